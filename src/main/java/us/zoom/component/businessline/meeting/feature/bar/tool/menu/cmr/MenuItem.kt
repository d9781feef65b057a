package us.zoom.component.businessline.meeting.feature.bar.tool.menu.cmr

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/** A row of the recording menu: its title and icon, what a tap does, and whether it can be tapped. */
data class MenuItem(
    @StringRes val title: Int,
    @DrawableRes val iconId: Int,
    val onClick: () -> Unit,
    val enabled: Boolean = true,
)
