/*
 * Runs the item's switch action, then sets banner status 4, the same value companionBannerAction
 * sets.
 */
package us.zoom.premeeting.page

import us.zoom.android.navigation.NavigationViewModel
import us.zoom.proguard.MeetingListItem

suspend fun switchBannerAction(
    item: MeetingListItem,
    viewModel: NavigationViewModel
) {
    item.switchAction().invoke()
    viewModel.setBannerStatus(4)
}
