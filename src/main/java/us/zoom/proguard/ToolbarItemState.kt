package us.zoom.proguard

import android.view.View

/** How a button or the title of a page's top bar shows: its visibility (a View constant), whether it is enabled, its text. */
class ToolbarItemState(
    private val visibility: Int = View.VISIBLE,
    private val enabled: Boolean = true,
    private val text: CharSequence? = null,
) {
    fun visibility(): Int = visibility

    fun isEnabled(): Boolean = enabled

    fun text(): CharSequence? = text
}
