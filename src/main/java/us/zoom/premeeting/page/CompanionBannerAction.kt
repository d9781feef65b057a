/*
 * Runs the item's companion action, then sets the banner status to 4.
 */
package us.zoom.premeeting.page

import us.zoom.android.navigation.NavigationViewModel
import us.zoom.proguard.MeetingListItem

suspend fun companionBannerAction(
    item: MeetingListItem,
    viewModel: NavigationViewModel
) {
    item.companionAction().invoke()
    viewModel.setBannerStatus(4)
}
