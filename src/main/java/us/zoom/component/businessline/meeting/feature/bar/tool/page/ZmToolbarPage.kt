/*
 * Renders the meeting toolbar as a Compose page and carries out the one-off actions its controller
 * emits. MainPage collects the controller's item flow as lifecycle-aware state. It chooses a
 * full-width or floating layout from isFullWidth and passes the same primary, extra, menu and
 * expand values to either one. A LaunchedEffect collects the action flow while the page stays
 * composed. It turns each action into a host close request, or into a tab name, dialog, more menu
 * or service opened against the attached activity. Permission results go back to the controller
 * only for camera and microphone grants.
 */
package us.zoom.component.businessline.meeting.feature.bar.tool.page

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.belrozo.videobox.conference.ui.more.ZmNewMoreMenu
import us.zoom.component.businessline.meeting.feature.bar.tool.controller.ZmToolbarPageController
import us.zoom.component.businessline.meeting.feature.bar.tool.ui.FloatingToolbar
import us.zoom.component.businessline.meeting.feature.bar.tool.ui.FullWidthToolbar
import us.zoom.component.clientbase.uicore.activity.ZmBaseActivity
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage
import us.zoom.proguard.AppContextProvider
import us.zoom.proguard.ClosePageRequest
import us.zoom.proguard.PageHost
import us.zoom.proguard.ServiceNavigator
import us.zoom.proguard.TabNameManager
import us.zoom.proguard.ToolbarAction
import us.zoom.proguard.ToolbarDialogHelper
import us.zoom.proguard.ToolbarUiState

/**
 * The controller supplies the state and action flows, and the host supplies the attached activity
 * and handles close requests.
 */
public class ZmToolbarPage(
    private val controller: ZmToolbarPageController,
    private val host: PageHost,
    private val parent: ZmAbsComposePage?
) : ZmAbsComposePage(controller, host, parent) {

    /**
     * Inside composition, each read of state.value subscribes MainPage to recomposition when the
     * collected state changes.
     */
    private fun readState(state: State<ToolbarUiState>): ToolbarUiState {
        return state.value
    }

    @Composable
    public override fun MainPage() {
        super.MainPage()
        // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, so
        // the toolbar keeps showing the last value until collection resumes.
        val state: State<ToolbarUiState> = controller.getItemsFlow().collectAsStateWithLifecycle()
        if (readState(state).isFullWidth) {
            val primaryItems = readState(state).primaryItems
            val extraItems = readState(state).extraItems
            val mMenu = readState(state).menuItem
            val canExpand = readState(state).canExpand
            // onVisibleCountChanged reports back to the controller how many items the layout can
            // show.
            FullWidthToolbar(
                dynamicItems = primaryItems,
                lastFixedItems = extraItems,
                itemMore = mMenu,
                alwaysShowMore = canExpand,
                onVisibleCountChanged = controller::onVisibleCountChanged
            )
        } else {
            // Only the floating branch gets the 10 dp bottom padding, and the full-width call
            // passes no modifier.
            val modifier = Modifier.padding(bottom = 10.dp)
            val primaryItems = readState(state).primaryItems
            val extraItems = readState(state).extraItems
            val mMenu = readState(state).menuItem
            val canExpand = readState(state).canExpand
            FloatingToolbar(modifier, primaryItems, extraItems, mMenu, canExpand, controller::onVisibleCountChanged)
        }
        // Handles one-off toolbar actions emitted by the controller
        LaunchedEffect(true) {
            // The effect key never changes, so collection starts once and is cancelled only when
            // MainPage leaves composition.
            controller.getActionFlow().collect { value ->
                when (value) {
                    is ToolbarAction.ClosePage -> {
                        host.requestClosePage(ClosePageRequest(true))
                    }
                    is ToolbarAction.ShowTabName -> {
                        // Without an attached ZmBaseActivity, the action is dropped silently.
                        val findBaseActivity = findBaseActivity()
                        if (findBaseActivity != null) {
                            TabNameManager.show(value.payload, findBaseActivity, true)
                        }
                    }
                    is ToolbarAction.ShowDialog -> {
                        val findBaseActivity = findBaseActivity()
                        // BTN_MORE opens the new more menu with the controller attached, and every
                        // other dialog id goes to ToolbarDialogHelper.
                        if (findBaseActivity != null && value.payload == ZmToolbarPageController.BTN_MORE) {
                            ZmNewMoreMenu.show(findBaseActivity.supportFragmentManager, controller)
                        } else if (findBaseActivity != null) {
                            ToolbarDialogHelper.show(value.payload, findBaseActivity, true)
                        }
                    }
                    is ToolbarAction.OpenService -> {
                        val findBaseActivity = findBaseActivity()
                        if (findBaseActivity != null) {
                            // Opens the service the registry returns, with the attached activity
                            // as its context.
                            ServiceNavigator.open(
                                AppContextProvider.get().getServiceRegistry().getService(),
                                findBaseActivity
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Walks permissions and grantResults in parallel. getOrNull keeps a shorter grantResults array
     * from throwing, and a missing entry counts as not granted. 0 is PERMISSION_GRANTED, so only
     * granted camera or audio entries reach the controller, each with the original requestCode,
     * and denials are ignored.
     */
    public override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        var i: Int = 0
        val size: Int = permissions.size
        while (i < size) {
            if ("android.permission.CAMERA" == permissions[i]) {
                if (grantResults.getOrNull(i) == 0) {
                    controller.onCamPermGranted(requestCode)
                }
            }
            if ("android.permission.RECORD_AUDIO" == permissions[i]) {
                if (grantResults.getOrNull(i) == 0) {
                    controller.onMicPermGranted(requestCode)
                }
            }
            i++
        }
    }

    /**
     * Returns null when the host has no activity or when that activity is not a ZmBaseActivity.
     */
    private fun findBaseActivity(): ZmBaseActivity? {
        return host.getAttachedActivity() as? ZmBaseActivity
    }

    public companion object {
        private const val TAG: String = "ZmToolbarPage"
    }
}
