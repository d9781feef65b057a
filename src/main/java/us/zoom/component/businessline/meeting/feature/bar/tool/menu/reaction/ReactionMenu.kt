/*
 * Renders a reaction picker as a toolbar page: a menu 380dp wide that is always expanded and holds
 * up to four stacked rows of reactions, feedback and raise hand. MenuContent collects four flows
 * from the reaction controller and uses the menu page state to decide which rows appear, while the
 * toggle, skin-tone and clap values decide how the rows look. Each click goes back through one
 * private handler. The handler first passes the action to the reaction controller and then tells
 * the page controller that this page was dismissed, so every choice closes the menu after it acts.
 */
package us.zoom.component.businessline.meeting.feature.bar.tool.menu.reaction

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import us.zoom.component.businessline.meeting.feature.bar.tool.controller.ZmToolbarPageController
import us.zoom.proguard.DynamicReactionRow
import us.zoom.proguard.MenuPageState
import us.zoom.proguard.NonVerbalFeedbackRow
import us.zoom.proguard.NormalReactionRow
import us.zoom.proguard.RaiseHandRow
import us.zoom.proguard.ReactionController
import us.zoom.proguard.ReactionToggleState
import us.zoom.proguard.ToolbarPage
import us.zoom.proguard.ZMMenu
import us.zoom.proguard.ZmTheme

/**
 * baseController only receives dismissal notices with this page as the argument; controller both
 * supplies the state flows and carries out every user action.
 */
class ReactionMenu(
    private val baseController: ZmToolbarPageController,
    private val controller: ReactionController,
    override val tag: String,
) : ToolbarPage {

    companion object {
        private const val TAG = "ReactionMenu"
    }

    /**
     * expanded is fixed to true, so the menu keeps no open or closed state of its own; a dismiss
     * request from the menu is only reported to baseController through onClickDismiss.
     */
    @Composable
    override fun MainPage() {
        ZMMenu(
            modifier = Modifier
                .width(380.dp)
                .background(ZmTheme.menuBackgroundColor()),
            expanded = true,
            onDismissRequest = ::onClickDismiss,
        ) {
            MenuContent()
        }
    }

    @Composable
    private fun MenuContent() {
        // Each collectAsStateWithLifecycle call subscribes only while the lifecycle is at least
        // STARTED, and a new emission from any of the four flows recomposes this whole column.
        val menuState: MenuPageState by controller.menuStateFlow().collectAsStateWithLifecycle()
        val toolState: ReactionToggleState by controller.toggleStateFlow().collectAsStateWithLifecycle()
        // The skin tone is shared by the dynamic, normal and raise-hand rows, so one change from
        // the controller restyles all three; the feedback row does not use it.
        val reactionState by controller.skinToneFlow().collectAsStateWithLifecycle()
        // Only the normal row uses the clap state, through its clapped parameter.
        val clapState by controller.clapStateFlow().collectAsStateWithLifecycle()

        Column(modifier = Modifier.padding(8.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // 动态表情
            if (menuState.showDynamicReactions()) {
                DynamicReactionRow(
                    skinTone = reactionState,
                    onBalloonClick = ::onClickDynamicBalloon,
                    onRocketClick = ::onClickDynamicRocket,
                    onThumbupClick = ::onClickDynamicThumbup,
                    onJoyClick = ::onClickDynamicJoy,
                    onTadaClick = ::onClickDynamicTada,
                    onHeartClick = ::onClickDynamicHeart,
                )
                // The spacer is inside the if, so a hidden row leaves no gap; the raise-hand row
                // comes last and has no trailing spacer.
                Spacer(modifier = Modifier.height(20.dp))
            }

            // 基础表情
            if (menuState.showNormalReactions()) {
                NormalReactionRow(
                    skinTone = reactionState,
                    clapped = clapState,
                    onClapClick = ::onClickNormalClap,
                    onThumbupClick = ::onClickNormalThumbup,
                    onHeartClick = ::onClickNormalHeart,
                    onJoyClick = ::onClickNormalJoy,
                    onOpenMouthClick = ::onClickNormalOpenMouth,
                    onTadaClick = ::onClickNormalTada,
                )
                Spacer(modifier = Modifier.height(20.dp))
            }

            // 非语音反馈
            if (menuState.showNonVerbalFeedback()) {
                // Each marked flag is read separately from the toggle state, so several feedback
                // items can show as marked at once if the controller reports them that way.
                NonVerbalFeedbackRow(
                    yesMarked = toolState.isYesSelected(),
                    noMarked = toolState.isNoSelected(),
                    slowMarked = toolState.isSlowSelected(),
                    fastMarked = toolState.isFastSelected(),
                    coffeeMarked = toolState.isCoffeeSelected(),
                    onYesClick = ::onClickNVFYes,
                    onNoClick = ::onClickNVFNo,
                    onSlowClick = ::onClickNVFSlow,
                    onFastClick = ::onClickNVFFast,
                    onCoffeeClick = ::onClickNVFCoffee,
                )
                Spacer(modifier = Modifier.height(20.dp))
            }

            // 举手
            if (menuState.showRaiseHand()) {
                // The raised state of the hand comes from the same toggle state as the feedback
                // marks, but the skin tone comes from the skin-tone flow.
                RaiseHandRow(
                    skinTone = reactionState,
                    hand = toolState.isHandRaised(),
                    onHandClick = ::onClickRaiseHand,
                )
            }
        }

    }

    /**
     * Tapping outside the menu or dismissing it another way only reports the dismissal and sends
     * no reaction to the controller.
     */
    private fun onClickDismiss() {
        baseController.onMenuDismissed(this)
    }

    /**
     * The action runs before the dismissal, so the controller handles the reaction while this page
     * is still the active menu; the handlers below follow the same two-step order.
     */
    private fun onClickDynamicBalloon() {
        controller.handleDynamicBalloon()
        baseController.onMenuDismissed(this)
    }

    private fun onClickDynamicHeart() {
        controller.handleDynamicHeart()
        baseController.onMenuDismissed(this)
    }

    private fun onClickDynamicJoy() {
        controller.handleDynamicJoy()
        baseController.onMenuDismissed(this)
    }

    private fun onClickDynamicRocket() {
        controller.handleDynamicRocket()
        baseController.onMenuDismissed(this)
    }

    private fun onClickDynamicTada() {
        controller.handleDynamicTada()
        baseController.onMenuDismissed(this)
    }

    private fun onClickDynamicThumbup() {
        controller.handleDynamicThumbup()
        baseController.onMenuDismissed(this)
    }

    /**
     * Feedback handlers also close the menu, so a user who toggles one item must reopen the menu
     * to see the new marks.
     */
    private fun onClickNVFCoffee() {
        controller.handleNVFCoffee()
        baseController.onMenuDismissed(this)
    }

    private fun onClickNVFFast() {
        controller.handleNVFFast()
        baseController.onMenuDismissed(this)
    }

    private fun onClickNVFNo() {
        controller.handleNVFNo()
        baseController.onMenuDismissed(this)
    }

    private fun onClickNVFSlow() {
        controller.handleNVFSlow()
        baseController.onMenuDismissed(this)
    }

    private fun onClickNVFYes() {
        controller.handleNVFYes()
        baseController.onMenuDismissed(this)
    }

    private fun onClickNormalClap() {
        controller.handleNormalClap()
        baseController.onMenuDismissed(this)
    }

    private fun onClickNormalHeart() {
        controller.handleNormalHeart()
        baseController.onMenuDismissed(this)
    }

    private fun onClickNormalJoy() {
        controller.handleNormalJoy()
        baseController.onMenuDismissed(this)
    }

    private fun onClickNormalOpenMouth() {
        controller.handleNormalOpenMouth()
        baseController.onMenuDismissed(this)
    }

    private fun onClickNormalTada() {
        controller.handleNormalTada()
        baseController.onMenuDismissed(this)
    }

    private fun onClickNormalThumbup() {
        controller.handleNormalThumbup()
        baseController.onMenuDismissed(this)
    }

    /**
     * No raised state is passed in, so the controller decides from its own state what pressing the
     * hand means.
     */
    private fun onClickRaiseHand() {
        controller.handleRaiseHand()
        baseController.onMenuDismissed(this)
    }

}
