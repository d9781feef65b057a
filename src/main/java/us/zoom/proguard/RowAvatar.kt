package us.zoom.proguard

import android.content.Context
import android.graphics.drawable.Drawable

/** One avatar of a prism avatar row: its image and the words read out for it. */
interface RowAvatar {
    fun drawable(context: Context): Drawable

    fun contentDescription(): String?
}
