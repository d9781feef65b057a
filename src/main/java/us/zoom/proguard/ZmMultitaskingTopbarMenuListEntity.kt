package us.zoom.proguard

import androidx.annotation.DrawableRes

/** One entry of a multitasking top bar's more menu: what it is called and its icon (none: 0). */
data class ZmMultitaskingTopbarMenuListEntity(val title: String, @DrawableRes val icon: Int = 0)
