/*
 * Shows a participant list page in Compose and, while the page is on screen, routes role-change
 * prompts into fragments. MainPage collects the controller's body, header and search flows as
 * lifecycle-aware state and lays them out top to bottom: header, optional search bar, then the
 * user panel filling the remaining height. User events go straight back to the controller through
 * method references. The observer is registered in onAddToScreen after the base call and removed
 * in onRemoveFromScreen before it, so prompts are only handled between those two calls.
 */
package us.zoom.component.features.plist.page

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.belrozo.videobox.confapp.ConfAppProtos.UuiConfUserKeyProto
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage
import us.zoom.component.features.plist.controller.ZmPListPageController
import us.zoom.component.features.plist.ui.listHeaderWrapper
import us.zoom.component.features.plist.ui.panelWrapper
import us.zoom.component.features.plist.ui.searchBarWrapper
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr
import us.zoom.component.sdk.meetingsdk.sink.universalui.ZmConfUserActionUniversalUISink
import us.zoom.plist.dialog.ZmRoleChangeDialog
import us.zoom.plist.newplist.fragment.ZmRoleChangeBottomSheetFragment
import us.zoom.proguard.ConfUserActionObserver
import us.zoom.proguard.PageHost
import us.zoom.proguard.PListBodyState
import us.zoom.proguard.PListHeaderState
import us.zoom.proguard.PListSearchState

/**
 * The controller supplies the state flows and event handlers; the host supplies the activity whose
 * fragment manager the role-change UI uses.
 */
class ZmPListPage(
    private val controller: ZmPListPageController,
    private val host: PageHost,
    private val parent: ZmAbsComposePage?,
) : ZmAbsComposePage(controller, host, parent) {

    companion object Companion {
        /**
         * Vertical padding in dp applied above and below the search bar.
         */
        private const val SPACING_DP = 8
        private const val TAG = "ZmPListPage"
    }

    /** The core's role change prompt (after making someone host or co-host): the sheet where abilities can be granted, else the dialog. */
    private val roleChangeObserver = object : ConfUserActionObserver {
        override fun ShowDialog(dialogType: Int, m: UuiConfUserKeyProto) {
            // With no attached activity the prompt is dropped without showing anything.
            val fm = host.getAttachedActivity()?.supportFragmentManager ?: return
            // canGrant is asked again on every call, so show and update each pick the sheet or the
            // dialog from the current grant data.
            if (canGrant(dialogType, m)) {
                // The proto is passed to the fragment in its serialized byte form.
                ZmRoleChangeBottomSheetFragment.show(fm, dialogType, m.toByteArray())
            } else {
                ZmRoleChangeDialog.show(fm, dialogType, m.toByteArray())
            }
        }

        override fun OnDialogUpdated(dialogType: Int, m: UuiConfUserKeyProto) {
            val fm = host.getAttachedActivity()?.supportFragmentManager ?: return
            // Only the kind of fragment matching the current canGrant result is looked up; if none
            // is found under that tag, the update does nothing.
            if (canGrant(dialogType, m)) {
                (fm.findFragmentByTag(ZmRoleChangeBottomSheetFragment.getDialogTag(dialogType)) as? ZmRoleChangeBottomSheetFragment)
                    ?.updateData(dialogType, m.toByteArray())
            } else {
                (fm.findFragmentByTag(ZmRoleChangeDialog.getFragmentTag(dialogType)) as? ZmRoleChangeDialog)
                    ?.updateData(dialogType, m.toByteArray())
            }
        }

        override fun HideDialog(dialogType: Int, m: UuiConfUserKeyProto) {
            val fm = host.getAttachedActivity()?.supportFragmentManager ?: return
            // Both kinds are dismissed because which one was shown is not recorded here.
            ZmRoleChangeBottomSheetFragment.dismiss(fm, dialogType)
            ZmRoleChangeDialog.dismiss(fm, dialogType)
        }

        private fun canGrant(dialogType: Int, m: UuiConfUserKeyProto): Boolean =
            ZmMeetingSDKMgr.config.getConfModule().getRoleChangeApi().getGrantCoOwnerData(dialogType, m).canGrant
    }

    override fun onAddToScreen() {
        super.onAddToScreen()
        // Registered only after the base class has added the page, so the activity lookups above
        // run while the page is on screen.
        ZmConfUserActionUniversalUISink.observe(roleChangeObserver)
    }

    override fun onRemoveFromScreen() {
        // Unregistered before the base teardown so no prompt arrives for a page that is being
        // removed.
        ZmConfUserActionUniversalUISink.unobserve(roleChangeObserver)
        super.onRemoveFromScreen()
    }

    @Composable
    override fun MainPage() {
        super.MainPage()

        // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED;
        // reading the value during composition makes MainPage recompose on each new emission.
        val pageData = getPageState(controller.getBodyFlow().collectAsStateWithLifecycle())
        val headerData = getHeaderState(controller.getHeaderFlow().collectAsStateWithLifecycle())
        val searchData = getSearchState(controller.getSearchFlow().collectAsStateWithLifecycle())

        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            listHeaderWrapper(
                showInvite = headerData.showInvite,
                showMore = headerData.showMore,
                showClose = headerData.closeEnabled,
                isMoreExpanded = headerData.isMoreExpanded,
                headerItem = headerData.menuSections,
                onClickClose = controller::onClickCloseOnHeader,
                onClickInvite = controller::onClickInviteOnHeader,
                onClickMore = controller::onClickMoreOnHeader,
                onDismissMore = controller::onDismissMoreActionOnHeader
            )

            // The search bar is left out of the composition entirely when hidden, so the panel
            // moves up to sit under the header.
            if (searchData.isVisible) {
                searchBarWrapper(
                    modifier = Modifier.padding(vertical = SPACING_DP.dp),
                    searchText = searchData.searchText,
                    onTextChanged = controller::onSearchTextChanged,
                    onClear = controller::onClearSearchText
                )
            }

            // weight(1f) gives the panel all height left after the header and optional search bar
            // in the full-size Column.
            panelWrapper(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                users = pageData.groups,
                loadData = controller::showUserActions,
                onItemClick = controller::loadUserSections,
                onDismissAction = controller::hideUserActions
            )
        }
    }

    /**
     * Reads the State's current value; called inside MainPage, so the read subscribes this
     * composition to changes of the body flow.
     */
    private fun getPageState(state: State<PListBodyState>): PListBodyState {
        return state.value
    }

    private fun getHeaderState(state: State<PListHeaderState>): PListHeaderState {
        return state.value
    }

    private fun getSearchState(state: State<PListSearchState>): PListSearchState {
        return state.value
    }
}
