/*
 * Decides whether the cross banner is shown and wires its taps. crossBannerCheck dismisses the
 * banner when there are no transfer or lobby entries. Otherwise it attaches a menu action and a
 * tap action to the shared config banner and hands it to the view model. Tapping opens the
 * transfer view, the lobby, or a companion/switch menu, depending on the entry counts. The menu
 * callbacks then launch the matching suspend action on the given scope.
 */
package us.zoom.premeeting.page

import android.content.Context
import android.view.Gravity
import android.view.View
import androidx.compose.runtime.State
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import us.zoom.android.navigation.NavigationViewModel
import us.zoom.proguard.ActionMenu
import us.zoom.proguard.BannerConfig
import us.zoom.proguard.LobbyParamsHolder
import us.zoom.proguard.MeetingListItem
import us.zoom.proguard.PrismMenuItem
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.videomeetings.R

suspend fun crossBannerCheck(
    viewModel: NavigationViewModel?,
    isCrossBannerClosed: Boolean,
    transferMeetingList: State<List<MeetingListItem>>,
    lobbyReceivedPostData: State<List<LobbyParamsHolder.LobbyParams>>,
    configBanner: State<BannerConfig>,
    page: ZmPreMeetingPage,
    context: Context,
    scope: CoroutineScope
) {
    if (viewModel == null) return
    if (isCrossBannerClosed) return

    ZmPreMeetingPage.getTransferList(transferMeetingList).size
    ZmPreMeetingPage.getLobbyList(lobbyReceivedPostData).size
    // For example, 0 transfers + 0 invites dismisses the banner, while 1 + 0 goes on to configure
    // it.
    if (ZmPreMeetingPage.getTransferList(transferMeetingList).size +
        ZmPreMeetingPage.getLobbyList(lobbyReceivedPostData).size == 0
    ) {
        viewModel.dismissBanner()
        return
    }

    // The lambdas capture page, context and scope, and the menu reads the lists from the page's
    // view model at tap time, not from the states passed here.
    ZmPreMeetingPage.getConfigBanner(configBanner)
        .setPrimaryAction { view -> showCrossBannerMenu(page, context, scope, viewModel, view) }
    ZmPreMeetingPage.getConfigBanner(configBanner)
        .setSecondaryAction { view -> onCrossBannerViewTap(page, view) }

    // The same config object receives both actions before it is handed over, so the banner set
    // here carries them.
    ZmPreMeetingPage.getConfigBanner(configBanner).let { viewModel.setBanner(it) }
}

private fun showCrossBannerMenu(
    page: ZmPreMeetingPage,
    context: Context,
    scope: CoroutineScope,
    viewModel: NavigationViewModel,
    view: View
) {
    val transferList = ZmPreMeetingPage.getViewModel(page).transferMeetingList().value
    val lobbyList = ZmPreMeetingPage.getViewModel(page).lobbyReceivedPostData().value
    val transferListSize = transferList.size
    val inviteListSize = lobbyList.size

    // For example, 1 transfer + 1 invite totals 2 and opens the transfer view. 1 + 0 takes the
    // single-transfer branch, and 0 + 1 opens the lobby.
    if (transferListSize + inviteListSize > 1) {
        ZmPreMeetingPage.getViewModel(page).showTransferView()
    } else if (transferListSize > 0) {
        val item = transferList.firstOrNull() ?: return

        // The copy reroutes handle, join and dismiss to the page's view model; the callbacks
        // capture the original item.
        val newItem = item.copy(
            onHandle = { handleBannerItem(page, item) },
            onJoin = { joinBannerItem(page, item) },
            onDismiss = { dismissBannerItem(page, item) }
        )

        // With any other context nothing happens. When it is a ZMActivity, in-meeting takes
        // precedence, then companion availability, then switch.
        if (context is ZMActivity) {
            if (newItem.isInMeeting()) {
                newItem.inMeetingAction().invoke()
            } else if (newItem.isCompanionAvailable()) {
                val companionPrismMenu = ActionMenu.Companion.create(context)
                companionPrismMenu.setOnMenuItemClickListener {
                    onMenuItemSelected(
                        scope,
                        companionPrismMenu,
                        newItem,
                        viewModel,
                        it
                    )
                }
                val menuItems: MutableList<List<PrismMenuItem>>? = mutableListOf()
                val itemList1: MutableList<PrismMenuItem> = mutableListOf()
                // Action 1: companion mode, action 2: switch
                val companionMenuItem = PrismMenuItem(context.getString(R.string.cross_banner_menu_companion_981625))
                // These action codes must match the cases in onMenuItemSelected.
                companionMenuItem.setAction(1)
                itemList1.add(companionMenuItem)
                val switchMenuItem = PrismMenuItem(context.getString(R.string.cross_banner_menu_switch_981625))
                switchMenuItem.setAction(2)
                itemList1.add(switchMenuItem)
                menuItems?.add(itemList1)
                // The menu is anchored to the tapped view and aligned to its end.
                companionPrismMenu.setGravity(Gravity.END)
                companionPrismMenu.setMenuItems(menuItems)
                companionPrismMenu.show(view)
            } else {
                newItem.switchAction().invoke()
            }
        }
    } else if (inviteListSize > 0) {
        ZmPreMeetingPage.getViewModel(page).onOpenLobbyClick()
    }
}

/**
 * Dispatches on the menu item's action code. Codes 1 and 2 launch their suspend actions on the
 * scope, and only any other code dismisses the menu here.
 */
private fun onMenuItemSelected(
    scope: CoroutineScope,
    companionPrismMenu: ActionMenu,
    item: MeetingListItem,
    viewModel: NavigationViewModel,
    it: PrismMenuItem
) {
    when (it.getAction()) {
        1 ->
            scope.launch(block = { companionBannerAction(item, viewModel) })

        2 ->
            scope.launch(block = { switchBannerAction(item, viewModel) })

        else ->
            companionPrismMenu.dismiss()
    }
}

/**
 * Transfers the meeting using the item's meeting id and info.
 */
private fun handleBannerItem(page: ZmPreMeetingPage, item: MeetingListItem) {
    ZmPreMeetingPage.getViewModel(page)
        .onTransferClick(
            item.meetingId(),
            item.meetingInfo()
        )
}

// The item's join is its join/rejoin button (not the companion mode): the controller's join action, which like
// onTransferClick needs the page's context to be a ZMActivity.
private fun joinBannerItem(page: ZmPreMeetingPage, item: MeetingListItem) {
    val viewModel = ZmPreMeetingPage.getViewModel(page)
    (viewModel.getContext() as? ZMActivity)?.let { viewModel.onJoinClick(it) }
}

/**
 * Removes the entry from the transfer list by its item id.
 */
private fun dismissBannerItem(page: ZmPreMeetingPage, item: MeetingListItem) {
    ZmPreMeetingPage.getViewModel(page).dismissTransferItem(item.itemId())
}


/**
 * Opens the transfer view whatever the list sizes; the tapped view is ignored.
 */
private fun onCrossBannerViewTap(page: ZmPreMeetingPage, view: View?) {
    ZmPreMeetingPage.getViewModel(page).showTransferView()
}
