package us.zoom.proguard

import android.content.Context
import androidx.annotation.StyleRes

/** A context styled with a widget style, for prism views built in code. */
fun wrapWithStyle(context: Context, @StyleRes style: Int): Context = ActivityLocaleHelper.createStyledContext(context, style)
