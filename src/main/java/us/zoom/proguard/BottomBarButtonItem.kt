package us.zoom.proguard

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/** A button of the in-person meeting's bottom bar: icon, label, whether it reacts, its spoken label and its action. */
data class BottomBarButtonItem(
    @DrawableRes val icon: Int,
    @StringRes val name: Int,
    val enabled: Boolean,
    @StringRes val id: Int,
    val action: () -> Unit
)
