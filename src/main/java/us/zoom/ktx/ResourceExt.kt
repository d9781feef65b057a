package us.zoom.ktx

import android.content.Context
import android.view.View
import androidx.annotation.StringRes
import us.zoom.proguard.AppContextHolder
import kotlin.math.roundToInt

/** This many dp in pixels on this view's display. */
fun View.dpToPx(dp: Float): Int = context.dpToPx(dp)

/** This many dp in pixels on this context's display. */
fun Context.dpToPx(dp: Float): Int = (dp * resources.displayMetrics.density).roundToInt()

/** This many dp in pixels on the app's display. */
fun Float.dpToPx(): Int = AppContextHolder.requireApplicationContext().dpToPx(this)

/** The string resource in this view's context. */
fun View.resString(@StringRes resId: Int): String = context.getString(resId)

/** The string resource in this view's context. */
fun View.resToString(@StringRes resId: Int): String = context.getString(resId)

/** This string resource in the app's context. */
fun Int.res2String(): String = AppContextHolder.getString(this)

/** The size of this dimension resource in whole pixels. */
fun Int.dimenToPx(): Int = AppContextHolder.requireApplicationContext().resources.getDimensionPixelSize(this)
