/*
 * Builds the speaker view as a Compose page: it collects the controller's speaker state, selected
 * video and strip video list with lifecycle-aware collection, so the page recomposes when any of
 * them emits. A centered column shows an optional paged strip of small tiles above one large tile
 * for the selected video. Strip paging is handed back to the stripe controller through its
 * previous, next and page-count callbacks.
 */
package us.zoom.component.businessline.meeting.feature.scene.speaker.page

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage
import us.zoom.proguard.PageHost
import us.zoom.proguard.SpeakerPageController
import us.zoom.proguard.StripeLayout
import us.zoom.proguard.VideoTile

/**
 * All three constructor arguments are also passed to the base page.
 */
class ZmSpeakerPage(
    private val controller: SpeakerPageController,
    private val host: PageHost,
    private val parent: ZmAbsComposePage?,
) : ZmAbsComposePage(controller, host, parent) {

    companion object {
        private const val TAG = "ZmSpeakerPage"
        /**
         * The f suffix makes this floating-point division, about 1.778; as integer division 16 / 9
         * would give 1.
         */
        private const val WIDE_ASPECT_RATIO = 16 / 9f
        private const val PORTRAIT_ASPECT_RATIO = 9 / 16f
        /**
         * Fixed strip height, converted to dp where it is used.
         */
        private const val STRIP_HEIGHT_DP = 162
    }

    @Composable
    override fun MainPage() {
        super.MainPage()

        // observe the speaker state
        val speakerState by controller.speakerStateFlow().collectAsStateWithLifecycle()
        // Nullable: while no video is selected, the large tile is not composed at all.
        val selectVideo by controller.selectedVideoFlow().collectAsStateWithLifecycle()
        val videoList by controller.stripeVideoCtrl().videoListState.collectAsStateWithLifecycle()
        // the stripe height is given in dp, so the stripe keeps the same dp height at any density
        val stripeHeight = STRIP_HEIGHT_DP.dp

        // The full-size Box gives the column the whole page to center in, while the column itself
        // only wraps its content.
        Box(
            modifier = Modifier
                .fillMaxSize(),
            contentAlignment = Alignment.TopStart,
        ) {

            // center UI layout
            Column(
                modifier = Modifier
                    .wrapContentSize()
                    .align(Alignment.Center),
                verticalArrangement = Arrangement.SpaceAround,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {

                // The video stripe layout can be enabled or disabled
                if (speakerState.isStripeVisible && videoList.size > 0) {

                    // currentPageIndexState and pageCountState drive the paging of the stripe layout
                    val currentPageIndexState by controller.stripeVideoCtrl().currentPageIndexState.collectAsStateWithLifecycle()
                    // These two states are collected inside the condition, so they are only
                    // observed while the strip is shown.
                    val pageCountState by controller.stripeVideoCtrl().pageCountState.collectAsStateWithLifecycle()
                    // The strip reports how many pages it needs through onUpdatePageCount, and the
                    // controller feeds the index and count back in.
                    StripeLayout.Content(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(stripeHeight),
                        streamInfos = videoList,
                        pageIndex = currentPageIndexState,
                        pageCount = pageCountState,
                        onClickPrevPage = controller.stripeVideoCtrl()::onClickPrevPage,
                        onClickNextPage = controller.stripeVideoCtrl()::onClickNextPage,
                        onUpdatePageCount = controller.stripeVideoCtrl()::onStripePageCountChanged
                    )
                }
                // Inside apply, the selected video is the receiver, which is why the tile receives
                // this@apply.
                selectVideo?.apply {
                    BoxWithConstraints {
                        // Example: with portrait allowed and constraints 400 wide by 700 tall, the
                        // ratio is 9/16 = 0.5625. Equal width and height picks the wide ratio.
                        val aspectRatio =
                            if (speakerState.isPortraitAllowed && maxWidth < maxHeight) {
                                PORTRAIT_ASPECT_RATIO
                            } else {
                                WIDE_ASPECT_RATIO
                            }
                        VideoTile(
                            modifier = Modifier
                                .aspectRatio(aspectRatio),
                            videoInfo = this@apply
                        )
                    }
                }
            }

        }
    }
}
