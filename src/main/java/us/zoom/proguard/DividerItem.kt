package us.zoom.proguard

import android.graphics.Rect
import android.graphics.drawable.Drawable

/** A list divider: its drawable, the insets it is drawn within, and whether it divides a thread's rows. */
data class DividerItem(
    val divDrawable: Drawable,
    val paddingRect: Rect = Rect(),
    val isThreadDivider: Boolean = false,
)
