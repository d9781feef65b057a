package us.zoom.proguard

import android.graphics.drawable.Drawable

/**
 * A page of the main navigation with a floating action button: whether it shows, its icon and
 * accessibility label, and its click (the phone tab's button opens the dial pad).
 */
interface FloatingActionProvider {
    fun shouldShowFloatingActionButton(): Boolean

    fun onFloatingActionClicked()

    /** The button's icon; the host's default when null. */
    fun getFloatingActionIcon(): Drawable? = null

    /** The button's accessibility label; none by default. */
    fun fabContentDescription(): String? = null
}
