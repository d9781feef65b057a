package us.zoom.proguard

import us.zoom.android.navigation.NavigationItemId

/** Something ordered in the navigation bar by a packed [NavigationItemId] sort key. */
interface NavigationItem2 {
    var sortStrategy: NavigationItemId
}
