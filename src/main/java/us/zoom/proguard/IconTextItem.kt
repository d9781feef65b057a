package us.zoom.proguard

import androidx.annotation.DrawableRes

/** One icon-and-text pair of an icon text row (ZmIconTextGroupView). */
data class IconTextItem(
    @DrawableRes val iconRes: Int,
    val text: CharSequence,
)
