/*
 * Builds the share-viewer screen as one Compose column. A paged video stripe sits on top and
 * appears only while the video list has streams. Below it come the share-viewer overlay and a
 * hosted fragment that the controller creates. All displayed data is read from the controller's
 * state holders. Page clicks and page-count updates from the stripe go back to the controller's
 * videoCtrl.
 */
package us.zoom.component.businessline.meeting.feature.scene.shareviewer.page

import android.os.Bundle
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import us.zoom.component.businessline.meeting.feature.scene.shareviewer.controller.ZmShareViewerPageController
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage
import us.zoom.component.clientbase.uicore.compose.ZmAbsFragmentComposePage
import us.zoom.proguard.PageHost
import us.zoom.proguard.ShareViewerOverlay
import us.zoom.proguard.ShareViewerState
import us.zoom.proguard.StreamInfo
import us.zoom.proguard.StripeLayout

internal class ZmShareViewerPage(
    private val controller: ZmShareViewerPageController,
    private val host: PageHost,
    private val parent: ZmAbsComposePage?
) : ZmAbsFragmentComposePage(controller, host, parent) {

    companion object {
        private const val TAG = "ZmShareViewerPage"
        /**
         * Stripe height, applied in dp only when streams exist.
         */
        private const val STRIPE_HEIGHT = 162
    }

    @Composable
    override fun MainPage() {
        // The base page's content is composed before this page's column.
        super.MainPage()
        // collectAsStateWithLifecycle collects the video list only while the lifecycle is at least
        // STARTED.
        val state = controller.videoCtrl.videoListState.collectAsStateWithLifecycle()
        // When the list empties, the stripe leaves the composition and the overlay and fragment
        // move up to the top.
        val hasStreams = state.streamInfos().isNotEmpty()

        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The video stripe is only shown while there are streams to display
            if (hasStreams) {
                // STRIPE_HEIGHT is taken as dp, so the stripe keeps the same dp height at any density.
                val stripeHeight = STRIPE_HEIGHT.dp
                // pageIndex and pageCount are collected separately. The stripe reports its own
                // page count back through onStripePageCountChanged.
                StripeLayout.Content(
                    modifier = Modifier.fillMaxWidth().height(stripeHeight),
                    streamInfos = state.streamInfos(),
                    pageIndex = controller.videoCtrl.currentPageIndexState.collectAsStateWithLifecycle().pageIndex(),
                    pageCount = controller.videoCtrl.pageCountState.collectAsStateWithLifecycle().pageCount(),
                    onClickPrevPage = controller.videoCtrl::onClickPrevPage,
                    onClickNextPage = controller.videoCtrl::onClickNextPage,
                    onUpdatePageCount = controller.videoCtrl::onStripePageCountChanged,
                )
            }
            // collectAsState keeps collecting for as long as this is composed, whatever the
            // lifecycle state.
            ShareViewerOverlay.Content(state = controller.uiState.collectAsState().viewerState())
            FragmentContent(modifier = Modifier.fillMaxSize())
        }
    }

    /**
     * Each helper only reads value. Reading it inside composition makes the caller recompose when
     * the state changes.
     */
    private fun State<List<StreamInfo>>.streamInfos(): List<StreamInfo> {
        return this.value
    }

    private fun State<Int>.pageIndex(): Int {
        return this.value
    }

    private fun State<Int>.pageCount(): Int {
        return this.value
    }

    private fun State<ShareViewerState>.viewerState(): ShareViewerState {
        return this.value
    }

    /**
     * The controller supplies the fragment instance, and no arguments Bundle is attached.
     */
    override fun createFragment(): Fragment = controller.createPresentModeFragment()

    override fun createArguments(): Bundle? = null

    override fun getFragmentTag(): String {
        return "ZmPresentModeViewerFragmentTag"
    }
}
