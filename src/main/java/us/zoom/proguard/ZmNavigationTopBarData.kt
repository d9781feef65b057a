package us.zoom.proguard

import android.graphics.drawable.Drawable

/**
 * What a navigation item's top bar shows: avatar (drawable resource, -1 for none), the avatar's
 * drawable and content description, title, presence, whether the badge is shown and whether the bar
 * is visible. [tabBarTopMargin] is added below the top bar when the tab bar sits in it (tablet
 * landscape).
 */
class ZmNavigationTopBarData(
    var avatar: Int,
    var avatarDrawable: Drawable?,
    var avatarDescription: String?,
    var title: String,
    var presence: UserStatus,
    var isBadgeShown: Boolean,
    var isVisible: Boolean,
) {
    var tabBarTopMargin: Int = 0
}
