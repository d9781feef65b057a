package us.zoom.proguard

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * One reaction or action button: its spoken description, its icon and what a tap does; [speakerOn] marks it as the
 * one currently sounding, [enabled] whether it can be tapped.
 */
data class ReactionItem(
    @StringRes val description: Int,
    @DrawableRes val icon: Int,
    val onClick: () -> Unit,
    val speakerOn: Boolean = false,
    val enabled: Boolean = true,
)
