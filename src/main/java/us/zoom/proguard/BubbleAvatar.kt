package us.zoom.proguard

import android.content.Context
import android.graphics.drawable.Drawable

/** One avatar of a prism avatar bubble (a group avatar of up to three round avatars). */
interface BubbleAvatar {
    fun drawable(context: Context): Drawable
}
