package us.zoom.proguard

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import us.zoom.component.businessline.meeting.feature.bar.tool.page.ZmToolbarPage
import us.zoom.component.businessline.meeting.feature.bar.top.page.ZmTopbarPage
import us.zoom.component.businessline.meeting.layout.common.controller.ZmMeetingControlPageController
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage

/**
 * The meeting's controls over the meeting: the top bar at the top and the toolbar at the bottom, shown while the
 * controller's control state is visible (a tap on the meeting toggles them; they hide on their own after a while).
 */
class ZmMeetingControlPage(
    private val controller: ZmMeetingControlPageController,
    host: PageHost,
    parent: ZmAbsComposePage?,
) : ZmAbsComposePage(controller, host, parent) {

    companion object {
        private const val TOPBAR_ROUTE = "topbar_route"
        private const val TOOLBAR_ROUTE = "toolbar_route"
    }

    init {
        childPages = linkedMapOf(
            TOPBAR_ROUTE to ZmTopbarPage(MeetingControllerProvider.getTopbarPageController(), host, this),
            TOOLBAR_ROUTE to ZmToolbarPage(MeetingControllerProvider.getToolbarPageController(), host, this),
        )
    }

    @Composable
    override fun MainPage() {
        super.MainPage()
        val state by controller.controlState.collectAsStateWithLifecycle()
        if (!state.isVisible) {
            return
        }
        Box(modifier = Modifier.fillMaxSize()) {
            Box(modifier = Modifier.fillMaxWidth().align(Alignment.TopCenter)) {
                childPages?.get(TOPBAR_ROUTE)?.MainPage()
            }
            Box(modifier = Modifier.fillMaxWidth().align(Alignment.BottomCenter)) {
                childPages?.get(TOOLBAR_ROUTE)?.MainPage()
            }
        }
    }
}
