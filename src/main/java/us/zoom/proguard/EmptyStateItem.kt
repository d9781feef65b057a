package us.zoom.proguard

import androidx.annotation.DrawableRes

/** The row a list shows when its folder has nothing: a title, a line below it and a picture. */
class EmptyStateItem(val title: String, val content: String, @DrawableRes val iconRes: Int)
