/*
 * Renders the toolbar's overflow panel as a fixed 380 by 410 dp grid of three rows and three
 * columns. Its values come from the reaction controller and the toolbar page controller. mainPage
 * turns each StateFlow into lifecycle-aware Compose state and reads the values. It passes them,
 * with four click callbacks, to ToolbarMorePanel. Every callback calls onDismissRequest first and
 * only then runs its action, so the panel is asked to close before the hand, menu or item action
 * takes effect.
 */
package us.zoom.component.businessline.meeting.feature.bar.tool.panel.more

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import us.zoom.component.businessline.meeting.feature.bar.tool.controller.ZmToolbarPageController
import us.zoom.proguard.FeatureItem
import us.zoom.proguard.PanelState
import us.zoom.proguard.ReactionItem

public class MorePanel(
    private val controller: MorePanelController,
    private val toolbarController: ZmToolbarPageController,
    private val onDismissRequest: () -> Unit,
) {

    /**
     * The read helpers only return state.value, but they are called inside mainPage, so the
     * snapshot read still happens during composition and subscribes mainPage to that state.
     */
    public companion object {
        private const val TAG: String = "MorePanel"

        private fun readCount(state: State<Int>): Int = state.value

        private fun readFeatureItems(state: State<List<FeatureItem>>): List<FeatureItem> = state.value

        private fun readReactionItems(state: State<List<ReactionItem>>): List<ReactionItem> = state.value

        private fun readIsEnabled(state: State<Boolean>): Boolean = state.value

        private fun readPanelState(state: State<PanelState>): PanelState = state.value
    }

    /**
     * showMoreReactions is true when either the above-nine or the above-five flag is set, so nine
     * false with five true still shows it. showReactions is the inverse of
     * isHideReactionsIfNoSkin. raiseHandRequested comes from a direct isHandRaised call, not from
     * a collected flow.
     */
    @Composable
    public fun mainPage(): Unit {
        // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so no
        // values are gathered while the owner is in the background.
        val moreToolsState = this.toolbarController.getVisibleItemsFlow().collectAsStateWithLifecycle()
        val feedbackItemsState = this.controller.getItemsFlow().collectAsStateWithLifecycle()
        val feedbackState = this.controller.getPanelStateFlow().collectAsStateWithLifecycle()
        val isEnabledState = this.controller.getEnabledFlow().collectAsStateWithLifecycle()
        val skinToneState = this.controller.getSkinToneFlow().collectAsStateWithLifecycle()
        // All state values are read inside this composable, so a new emission on any collected
        // flow recomposes mainPage. The panel-state snapshot is read four times; each read gives
        // the same value within one composition.
        ToolbarMorePanel(
            modifier = Modifier.size(380.dp, 410.dp),
            rows = 3,
            columns = 3,
            skinTone = MorePanel.readCount(skinToneState),
            featureItems = MorePanel.readFeatureItems(moreToolsState),
            reactionItems = MorePanel.readReactionItems(feedbackItemsState),
            onClickRaiseHand = ::onClickRaiseHand,
            onClickMore = ::onClickMore,
            onClickFeatureItem = ::onClickFeatureItem,
            onClickReactionItem = ::onClickReactionItem,
            raiseHandRequested = this.toolbarController.isHandRaised(),
            raiseHandEnabled = MorePanel.readIsEnabled(isEnabledState),
            showMoreReactions = MorePanel.Companion.readPanelState(feedbackState).isNumSupportHigherThanNine ||
                MorePanel.Companion.readPanelState(feedbackState).isNumSupportHigherThanFive,
            showRaiseHand = MorePanel.Companion.readPanelState(feedbackState).isShowHand,
            showReactions = !MorePanel.Companion.readPanelState(feedbackState).isHideReactionsIfNoSkin,
        )
    }

    private fun onClickMore(): Unit {
        this.onDismissRequest()
        this.toolbarController.showReactionMenuAgain()
    }

    private fun onClickRaiseHand(): Unit {
        this.onDismissRequest()
        this.toolbarController.handleHandClick()
    }

    /**
     * Feature and reaction items carry their own onClick, so this panel only adds the dismiss step
     * before delegating.
     */
    private fun onClickFeatureItem(item: FeatureItem): Unit {
        this.onDismissRequest()
        item.onClick()
    }

    private fun onClickReactionItem(item: ReactionItem): Unit {
        this.onDismissRequest()
        item.onClick()
    }
}
