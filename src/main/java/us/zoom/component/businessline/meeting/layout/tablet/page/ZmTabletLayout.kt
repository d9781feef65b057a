/*
 * Builds a tablet meeting screen in Compose with a main area, an optional bottom panel, overlaid
 * control and tip pages, and an optional right panel. The constructor creates all five child pages
 * once and stores them in childPages under fixed route keys, and MainPage looks them up by those
 * same keys. The controller's featureState decides which side panels show. A non-empty route shows
 * its panel and passes the route to that side's controller, while an empty one clears that child
 * page. Users can resize each panel with a drag handle, within limits set by the space available.
 */
package us.zoom.component.businessline.meeting.layout.tablet.page

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.max
import androidx.compose.ui.unit.min
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import us.zoom.component.businessline.meeting.layout.common.page.ZmMeetingTipPage
import us.zoom.component.businessline.meeting.layout.tablet.controller.ZmTabletLayoutController
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage
import us.zoom.proguard.PageHost
import us.zoom.proguard.AppContextProvider.SessionHolder
import us.zoom.proguard.ZmMeetingControlPage
import us.zoom.proguard.ZmTabletBottomSideController
import us.zoom.proguard.ZmTabletBottomSidePage
import us.zoom.proguard.ZmTabletDragHandle
import us.zoom.proguard.ZmTabletRightSideController
import us.zoom.proguard.ZmTabletRightSidePage
import us.zoom.proguard.ZmTabletRootPage

/**
 * Layout page whose children are created in init and rendered by MainPage, with each child
 * receiving this instance as its parent.
 */
class ZmTabletLayout(
    private val controller: ZmTabletLayoutController,
    private val host: PageHost,
    private val parent: ZmAbsComposePage?,
) : ZmAbsComposePage(controller, host, parent) {

    companion object {
        private const val TAG = "ZmTabletLayout"

        /**
         * These strings are keys into childPages only. They differ from the rightRoute and
         * bottomRoute values that arrive in featureState.
         */
        private val rootRoute = "root_route"
        private val rightSideRoute = "right_side_route"
        private val bottomSideRoute = "bottom_side_route"
        private val controlRoute = "ctrl_route"
        private val tipRoute = "tip_route"

        fun getRootRouteKey() = rootRoute
        fun getRightSideRouteKey() = rightSideRoute
        fun getBottomSideRoute() = bottomSideRoute
        fun getControlRouteKey() = controlRoute
        fun getTipRouteKey() = tipRoute
    }

    /**
     * Kept as a field because it is used twice: once to build the right side page in init and
     * again later when the route is forwarded from RightSidePage. Kotlin runs property
     * initializers and init blocks in declaration order, so this must stay above init.
     */
    private val rightController: ZmTabletRightSideController =
        with (SessionHolder) {
            getComponent().getControllerProvider().getTabletRightSideController()
        }

    private val bottomController: ZmTabletBottomSideController =
        with (SessionHolder) {
            getComponent().getControllerProvider().getTabletBottomSideController()
        }

    init {
        // Each page receives host and this layout as its parent, and MainPage renders only the
        // keys put here. A page stored under a key that MainPage does not read is never shown.
        val pages = mutableMapOf<String, ZmAbsComposePage>().apply {
            put(
                rootRoute,
                with (SessionHolder) {
                    ZmTabletRootPage(
                        getComponent().getControllerProvider().getTabletRootPageController(),
                        host,
                        this@ZmTabletLayout
                    )
                })

            put(
                rightSideRoute,
                ZmTabletRightSidePage(rightController, host, this@ZmTabletLayout)
            )

            put(
                bottomSideRoute,
                ZmTabletBottomSidePage(bottomController, host, this@ZmTabletLayout)
            )

            put(
                controlRoute,
                with (SessionHolder) {
                    ZmMeetingControlPage(
                        getComponent().getControllerProvider().getMeetingControlPageController(),
                        host,
                        this@ZmTabletLayout
                    )
                })

            put(
                tipRoute,
                with (SessionHolder) {
                    ZmMeetingTipPage(
                        getComponent().getControllerProvider().getMeetingTipPageController(),
                        host,
                        this@ZmTabletLayout
                    )
                })
        }
        // Assigned once and never replaced, which is why every lookup in MainPage can use the
        // constant keys directly.
        childPages = pages
    }

    @Composable
    override fun MainPage() {
        super.MainPage()
        // State collection is lifecycle-aware, so a new featureState value recomposes the layout
        // and can show or hide either side panel.
        val panelState by controller.featureState.collectAsStateWithLifecycle()
        val rightSidePageRoute = panelState.rightRoute
        val bottomSidePageRoute = panelState.bottomRoute
        Row(
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Takes all width the right panel does not use, because weight(1f) is measured after
            // the panel's fixed width.
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .weight(1f),
                contentAlignment = Alignment.TopStart
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // weight(1f) gives the root page whatever height remains below it after the
                    // bottom panel is sized.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f),
                        contentAlignment = Alignment.TopStart
                    ) {
                        childPages?.get(rootRoute)?.MainPage()
                    }
                    if (bottomSidePageRoute.isNotEmpty()) {
                        BottomSidePage(bottomSidePageRoute)
                    }
                }
                // The control and tip pages are later children of the same Box as the Column, so
                // they are drawn on top of the root and bottom pages rather than beside them.
                childPages?.get(controlRoute)?.MainPage()
                childPages?.get(tipRoute)?.MainPage()
            }
            if (rightSidePageRoute.isNotEmpty()) {
                RightSidePage(rightSidePageRoute)
            }
        }

        // 路由为空时清理对应子页面
        LaunchedEffect(bottomSidePageRoute) {
            if (bottomSidePageRoute.isEmpty()) {
                childPages?.get(getBottomSideRoute())?.clear()
            }
        }
        LaunchedEffect(rightSidePageRoute) {
            if (rightSidePageRoute.isEmpty()) {
                childPages?.get(getRightSideRouteKey())?.clear()
            }
        }
    }

    @Composable
    private fun RightSidePage(route: String) {
        // maxWidth here is the width the Row leaves for the panel, so every limit below is a share
        // of that space.
        BoxWithConstraints {
            val density = LocalDensity.current
            // Keyed on maxWidth, so any change in available width resets the panel to its default
            // size.
            var offset by remember(maxWidth) {
                mutableStateOf(0f)
            }

            // 面板尺寸 = actualWidth - offset，offset 限制在 [offsetEdgeMin, dragEdgeMax]，即面板尺寸介于 dragMinWidth 与 dragMaxWidth 之间
            val dragMaxWidth = remember(maxWidth) {
                // Worked example at maxWidth 900dp: the largest size is 600dp, the smallest is
                // 180dp, and the default is min(300, 600) = 300dp, which is already above 180dp.
                maxWidth / 3 * 2
            }
            val dragMinWidth = remember(maxWidth) {
                maxWidth / 5
            }
            val actualWidth = remember(maxWidth) {
                // The default is 300dp, capped by the maximum and then raised to the minimum if
                // smaller. At maxWidth 300dp it becomes min(300, 200) = 200dp.
                max(min(300.dp, dragMaxWidth), dragMinWidth)
            }
            // With a 300dp default and a 180dp minimum, offset can rise to 120dp in pixels, and at
            // that value the panel reaches its smallest width.
            val dragEdgeMax = remember(maxWidth) {
                with(density) {
                    (actualWidth - dragMinWidth).toPx()
                }
            }
            // With a 300dp default and a 600dp maximum, this gives -300dp in pixels, so a negative
            // offset widens the panel up to its maximum.
            val offsetEdgeMin = remember(maxWidth) {
                with(density) {
                    (actualWidth - dragMaxWidth).toPx()
                }
            }

            val panelWidth = actualWidth - with(density) {
                offset.toDp()
            }
            // The handle sits to the left of the panel, so a positive horizontal delta, a drag to
            // the right, increases offset and narrows the panel. Clamping after each delta keeps
            // the width within [dragMinWidth, dragMaxWidth].
            val state = rememberDraggableState { delta ->
                offset += delta
                if (offset > dragEdgeMax) {
                    offset = dragEdgeMax
                }
                if (offset < offsetEdgeMin) {
                    offset = offsetEdgeMin
                }
            }

            Row(

            ) {
                ZmTabletDragHandle.renderRightHandle(
                    modifier = Modifier
                        .padding(4.dp)
                        .align(Alignment.CenterVertically)
                        .draggable(
                            state = state, orientation = Orientation.Horizontal
                        )
                )
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .width(panelWidth),
                    contentAlignment = Alignment.TopStart
                ) {
                    childPages?.get(rightSideRoute)?.MainPage()
                }
            }
        }

        // Runs after composition when the panel first appears and on every route change, so the
        // right controller receives the route only after the panel has started composing its child
        // page.
        LaunchedEffect(route) {
            rightController.setRoute(route)
        }
    }

    @Composable
    private fun BottomSidePage(route: String) {
        // The same scheme applies vertically, using maxHeight, which is the height the Column
        // leaves below the root page.
        BoxWithConstraints {
            val density = LocalDensity.current
            // Any change in available height resets the drag offset, and with it the panel returns
            // to its default height.
            var offset by remember(maxHeight) {
                mutableStateOf(0f)
            }

            // 面板尺寸 = actualWidth - offset，offset 限制在 [offsetEdgeMin, dragEdgeMax]，即面板尺寸介于 dragMinWidth 与 dragMaxWidth 之间
            val dragMaxWidth = remember(maxHeight) {
                // Worked example at maxHeight 800dp: the maximum is 400dp, the minimum is 160dp,
                // and the default is min(200, 400) = 200dp. Offset then ranges from -200dp to 40dp
                // in pixels.
                maxHeight / 2
            }
            val dragMinWidth = remember(maxHeight) {
                maxHeight / 5
            }
            val actualWidth = remember(maxHeight) {
                max(min(200.dp, dragMaxWidth), dragMinWidth)
            }
            val dragEdgeMax = remember(maxHeight) {
                with(density) {
                    (actualWidth - dragMinWidth).toPx()
                }
            }
            val offsetEdgeMin = remember(maxHeight) {
                with(density) {
                    (actualWidth - dragMaxWidth).toPx()
                }
            }

            val panelWidth = actualWidth - with(density) {
                offset.toDp()
            }
            // The handle sits above the panel, so a positive delta, a drag downward, shrinks the
            // panel. A drag upward grows it until it reaches half of maxHeight.
            val state = rememberDraggableState { delta ->
                offset += delta
                if (offset > dragEdgeMax) {
                    offset = dragEdgeMax
                }
                if (offset < offsetEdgeMin) {
                    offset = offsetEdgeMin
                }
            }

            Column(

            ) {
                ZmTabletDragHandle.renderBottomHandle(
                    modifier = Modifier
                        .padding(4.dp)
                        .align(Alignment.CenterHorizontally)
                        .draggable(
                            state = state, orientation = Orientation.Vertical
                        )
                )
                // Despite its name, panelWidth sets this panel's height here.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(panelWidth),
                    contentAlignment = Alignment.TopStart
                ) {
                    childPages?.get(bottomSideRoute)?.MainPage()
                }
            }
        }

        // Passes the bottom route to its controller after composition. This runs again only when
        // the route string changes.
        LaunchedEffect(route) {
            bottomController.setRoute(route)
        }
    }


}
