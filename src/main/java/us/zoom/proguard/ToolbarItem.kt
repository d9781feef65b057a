package us.zoom.proguard

import androidx.annotation.DrawableRes

/**
 * A button of the meeting's top bar: the tag naming the button, its icon, what a click does, whether it can be pressed,
 * what a screen reader says for it and for its state, and the menu it has open (null: none).
 */
data class ToolbarItem(
    val tag: String,
    val onClick: () -> Unit,
    @DrawableRes val icon: Int,
    val enabled: Boolean = true,
    val contentDescription: String? = null,
    val contentStateDescription: String? = null,
    val menu: ToolbarPage? = null,
)
