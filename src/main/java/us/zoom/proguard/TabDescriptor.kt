package us.zoom.proguard

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * One tab of the team chat's tab bar (MMCLTabItemDef): its key (saved in the user's tab order),
 * name, optional description (0 = none), icon (0 = none) and badge. Copied into each tab group
 * that shows it.
 */
data class TabDescriptor(
    val key: String,
    @StringRes val nameRes: Int,
    @StringRes val descriptionRes: Int,
    @DrawableRes val iconRes: Int,
    val badge: TabBadgeConfig
)
