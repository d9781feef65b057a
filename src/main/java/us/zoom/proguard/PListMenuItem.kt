package us.zoom.proguard

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/** One entry of a participant list action menu as drawn: its text, its optional icon and what a tap does. */
data class PListMenuItem(
    @StringRes val textRes: Int,
    @DrawableRes val iconRes: Int? = null,
    val onClick: () -> Unit = {},
)
