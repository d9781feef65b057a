package us.zoom.proguard

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * A button of the meeting's toolbar (and of its more panel): the tag naming it ([id]), its icon and title, an optional
 * title text or spoken text that replaces the title, the unread badge ([count]) and the small number beside the icon
 * ([countInfo]), whether it is selected or can be pressed, a tip, the menu it has open (null: none) and what a click does.
 */
data class FeatureItem(
    @DrawableRes val icon: Int,
    @StringRes val label: Int,
    val id: String = "",
    val labelText: String? = null,
    val accessibilityText: String? = null,
    val count: Int = 0,
    val countInfo: Int = 0,
    val selected: Boolean = false,
    val enabled: Boolean = true,
    val tip: String? = null,
    val menu: ToolbarPage? = null,
    val onClick: () -> Unit,
)
