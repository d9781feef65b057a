/*
 * Arranges the spatial meeting screen as a Row from one state that controller.state emits. The
 * left column holds the main area and, below it, a bottom panel of 240dp. The main area is the
 * phone layout with the popup drawn over it. To the right sits a panel of 360dp. Each panel and
 * the popup appear only while its route in the state is non-empty. Effects keyed on the right and
 * bottom routes hand a non-empty route to that panel's controller, or clear the panel's page when
 * the route empties.
 */
package us.zoom.proguard

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import us.zoom.component.businessline.meeting.layout.common.page.ZmMeetingPopupPage
import us.zoom.component.businessline.meeting.layout.xr.controller.ZmXRLayoutController
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage

/**
 * The meeting screen on a spatial (XR) display: the phone layout's meeting in the middle, the feature the controller
 * routes to the right or to the bottom in a panel beside it, and the routed popup over it. A panel whose route goes
 * empty is cleared.
 */
class ZmSpatialLayout(
    private val controller: ZmXRLayoutController,
    host: PageHost,
    parent: ZmAbsComposePage?,
) : ZmAbsComposePage(controller, host, parent) {

    companion object {
        /**
         * These keys only name entries in childPages; they are not feature routes.
         */
        private const val MAIN_ROUTE = "main_route"
        private const val RIGHT_ROUTE = "right_side_route"
        private const val BOTTOM_ROUTE = "bottom_side_route"
        private const val POPUP_ROUTE = "popup_route"
    }

    private val rightController = MeetingControllerProvider.getTabletRightSideController()
    private val bottomController = MeetingControllerProvider.getTabletBottomSideController()

    init {
        // linkedMapOf keeps the pages in insertion order, with main first and popup last.
        childPages = linkedMapOf(
            MAIN_ROUTE to ZmPhoneLayout(MeetingPageLoaders.getPhoneLoader(), host, this),
            RIGHT_ROUTE to ZmTabletRightSidePage(rightController, host, this),
            BOTTOM_ROUTE to ZmTabletBottomSidePage(bottomController, host, this),
            POPUP_ROUTE to ZmMeetingPopupPage(MeetingPageLoaders.getPopupLoader(), host, this),
        )
    }

    @Composable
    override fun MainPage() {
        super.MainPage()
        // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, so
        // the layout redraws only while it is visible.
        val state by controller.state.collectAsStateWithLifecycle()
        Row(modifier = Modifier.fillMaxSize()) {
            // weight(1f) gives the column whatever width the right panel leaves. On a 1200dp-wide
            // display that is 840dp with the panel open and 1200dp with it closed.
            Column(modifier = Modifier.fillMaxHeight().weight(1f)) {
                // In the same way, the main box takes the height the bottom panel leaves: 560dp of
                // an 800dp height while the bottom route is set.
                Box(modifier = Modifier.fillMaxWidth().weight(1f)) {
                    childPages?.get(MAIN_ROUTE)?.MainPage()
                    // The popup is drawn after the phone layout in the same Box, so it covers the
                    // meeting and not the side panels.
                    if (state.popupRoute.isNotEmpty()) {
                        childPages?.get(POPUP_ROUTE)?.MainPage()
                    }
                }
                if (state.bottomRoute.isNotEmpty()) {
                    Box(modifier = Modifier.fillMaxWidth().height(240.dp)) {
                        childPages?.get(BOTTOM_ROUTE)?.MainPage()
                    }
                }
            }
            if (state.rightRoute.isNotEmpty()) {
                Box(modifier = Modifier.fillMaxHeight().width(360.dp)) {
                    childPages?.get(RIGHT_ROUTE)?.MainPage()
                }
            }
        }
        // Keyed on the route, so setRoute or clear runs once per new route value rather than on
        // every recomposition. An effect runs after composition, so on a route's first frame the
        // panel is drawn before its controller receives the route.
        LaunchedEffect(state.rightRoute) {
            if (state.rightRoute.isEmpty()) {
                childPages?.get(RIGHT_ROUTE)?.clear()
            } else {
                rightController.setRoute(state.rightRoute)
            }
        }
        // The bottom panel follows the same rule as the right one, on its own controller and page.
        LaunchedEffect(state.bottomRoute) {
            if (state.bottomRoute.isEmpty()) {
                childPages?.get(BOTTOM_ROUTE)?.clear()
            } else {
                bottomController.setRoute(state.bottomRoute)
            }
        }
    }
}
