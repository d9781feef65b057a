/*
 * Shows the meeting's scenes as a horizontally swipeable pager with a page indicator, and keeps
 * the pager and the controller's selected scene in step in both directions. The init block builds
 * one child page per scene tag, each with its controller from the session's controller provider.
 * MainPage reads the scene list and selected tag from the controller's state flow and draws, at
 * each pager position, the child page stored under that position's tag. When the state or the
 * shown flag changes, the pager jumps to the selected scene. When a swipe settles, the settled
 * scene is sent back through selectScene.
 */
package us.zoom.component.businessline.meeting.layout.phone.page.scene

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage
import us.zoom.proguard.AppContextProvider.SessionHolder
import us.zoom.proguard.AslScenePage
import us.zoom.proguard.BlankScenePage
import us.zoom.proguard.DriverScenePage
import us.zoom.proguard.GalleryScenePage
import us.zoom.proguard.Logger2
import us.zoom.proguard.MeetingSceneController
import us.zoom.proguard.PageHost
import us.zoom.proguard.PrimaryScenePage
import us.zoom.proguard.PageIndicator

class ZmMeetingScenePage(
    private val controller: MeetingSceneController,
    private val host: PageHost,
    private val parent: ZmAbsComposePage?
) : ZmAbsComposePage(controller, host, parent) {

    companion object {
        private const val TAG = "ZmMeetingScenePage"

        /**
         * These tags are the keys of childPages. A scene in the state's list with no matching tag
         * here has no child page, so its pager slot draws nothing.
         */
        val BLANK_TAG = "meeting_mainscene_blank"
        val DRIVER_TAG = "meeting_mainscene_driver"
        val PRIMARY_TAG = "meeting_mainscene_primary"
        val ASL_TAG = "meeting_mainscene_asl"
        val GALLERY_TAG = "meeting_mainscene_gallery"
    }

    init {
        // Pager order comes from state.scenes(), not from this map's insertion order, because
        // pages look up their child by tag.
        childPages = LinkedHashMap<String, ZmAbsComposePage>().apply {
            put(BLANK_TAG, BlankScenePage(SessionHolder.getComponent().getControllerProvider().blankController(), host, this@ZmMeetingScenePage))
            put(DRIVER_TAG, DriverScenePage(SessionHolder.getComponent().getControllerProvider().driverController(), host, this@ZmMeetingScenePage))
            put(PRIMARY_TAG, PrimaryScenePage(SessionHolder.getComponent().getControllerProvider().primaryController(), host, this@ZmMeetingScenePage))
            put(ASL_TAG, AslScenePage(SessionHolder.getComponent().getControllerProvider().aslController(), host, this@ZmMeetingScenePage))
            put(GALLERY_TAG, GalleryScenePage(SessionHolder.getComponent().getControllerProvider().galleryController(), host, this@ZmMeetingScenePage))
        }
    }

    @Composable
    override fun MainPage() {
        super.MainPage()

        val isMainScenePageShown by controller.isShownFlow().collectAsStateWithLifecycle()

        val state by controller.sceneStateFlow().collectAsStateWithLifecycle()

        val scenes = state.scenes()
        val currentTag = state.selectedScene()
        // Example: if scenes = [primary, gallery] and the selected scene is driver, indexOf
        // returns -1, a warning is logged and the pager uses index 0.
        val selectedIndex = scenes.indexOf(currentTag)
            .takeIf { it >= 0 } ?: run {
            Logger2.warn(TAG, "Warning! $currentTag doesn't exist! scenes=$scenes")
            0
        }

        val updatedScenes by rememberUpdatedState(newValue = scenes)

        // selectedIndex only sets the initial page when this state is first remembered; later
        // selection changes go through the LaunchedEffect below. The count lambda reads
        // updatedScenes, so the page count follows each new list.
        val pagerState = rememberPagerState(selectedIndex, 0f) { updatedScenes.size }

        // Scroll the pager to the selected scene when it differs from the target page
        LaunchedEffect(state, isMainScenePageShown) {
            val currentScene = state.scenes()
                .getOrNull(pagerState.targetPage)
            val targetScene = state.scenes()
                .getOrNull(selectedIndex)

            if (
                targetScene != null &&
                currentScene != targetScene) {
                Logger2.info(
                    TAG,
                    "start changing page, current=" + currentScene + ", target=" + targetScene
                )
                pagerState.scrollToPage(selectedIndex)
            }
        }

        // Report the settled page back to the controller as the selected scene
        LaunchedEffect(pagerState) {
            // Collects for the life of this pager state. Because it reads updatedScenes, it
            // resolves the settled index against the latest list without being restarted.
            snapshotFlow { pagerState.settledPage }.collect { page ->
                val scene = updatedScenes.getOrNull(page)
                if (scene != null) {
                    controller.selectScene(scene)
                }
            }
        }

        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            HorizontalPager(
                state = pagerState,
                beyondViewportPageCount = 3,
                pageSpacing = 5.dp,
                userScrollEnabled = true,
                key = { updatedScenes[it] }
            ) {
                CompositionLocalProvider(
                    value = ZmAbsComposePage.LocalPageScope provides (it != pagerState.settledPage),
                    content = {
                        childPages?.get(updatedScenes[it])?.MainPage()
                    }
                )
            }

            // The indicator gets the current page, the target page and the offset fraction, so it
            // can show progress partway through a swipe.
            PageIndicator(
                totalPages = updatedScenes.size,
                currentPage = pagerState.currentPage,
                targetPage = pagerState.targetPage,
                pageOffsetFraction = pagerState.currentPageOffsetFraction,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(vertical = 10.dp)
            )
        }
    }
}
