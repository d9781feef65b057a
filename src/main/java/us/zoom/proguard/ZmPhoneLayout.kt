package us.zoom.proguard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import us.zoom.component.businessline.meeting.layout.common.page.ZmMeetingTipPage
import us.zoom.component.businessline.meeting.layout.phone.page.scene.ZmMeetingScenePage
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage

/**
 * The meeting screen on a phone: the meeting's scenes fill the screen and the meeting controls and tips are drawn over
 * them (the tablet layout without its side panels; on a phone a feature, such as the participants list, opens over the
 * whole screen).
 */
class ZmPhoneLayout(
    private val controller: ZmPhoneLayoutController,
    host: PageHost,
    parent: ZmAbsComposePage?,
) : ZmAbsComposePage(controller, host, parent) {

    companion object {
        private const val SCENE_ROUTE = "scene_route"
        private const val CONTROL_ROUTE = "ctrl_route"
        private const val TIP_ROUTE = "tip_route"
        private const val FEATURE_ROUTE = "feature_route"
    }

    /** The store of the feature routes (participants, captions, transcript), shared with the tablet's right panel. */
    private val featureController = MeetingControllerProvider.getTabletRightSideController()

    init {
        childPages = linkedMapOf(
            SCENE_ROUTE to ZmMeetingScenePage(MeetingControllerProvider.getMeetingSceneController(), host, this),
            CONTROL_ROUTE to ZmMeetingControlPage(MeetingControllerProvider.getMeetingControlPageController(), host, this),
            TIP_ROUTE to ZmMeetingTipPage(MeetingControllerProvider.getMeetingTipPageController(), host, this),
            FEATURE_ROUTE to ZmTabletRightSidePage(featureController, host, this),
        )
    }

    @Composable
    override fun MainPage() {
        super.MainPage()
        val featureState by controller.featureState.collectAsStateWithLifecycle()
        val featureRoute = featureState.rightRoute
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            childPages?.get(SCENE_ROUTE)?.MainPage()
            childPages?.get(CONTROL_ROUTE)?.MainPage()
            childPages?.get(TIP_ROUTE)?.MainPage()
            if (featureRoute.isNotEmpty()) {
                Box(modifier = Modifier.fillMaxSize().background(Color.White)) {
                    childPages?.get(FEATURE_ROUTE)?.MainPage()
                }
            }
        }
        LaunchedEffect(featureRoute) {
            if (featureRoute.isEmpty()) {
                childPages?.get(FEATURE_ROUTE)?.clear()
            } else {
                featureController.setRoute(featureRoute)
            }
        }
    }
}
