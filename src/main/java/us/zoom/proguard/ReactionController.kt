package us.zoom.proguard

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import us.zoom.component.businessline.meeting.feature.bar.tool.controller.ZmToolbarPageController
import us.zoom.component.businessline.meeting.feature.bar.tool.menu.reaction.DynamicEmojiType

/** Which rows the reaction menu shows. */
class MenuPageState(
    private val dynamicReactions: Boolean,
    private val normalReactions: Boolean,
    private val nonVerbalFeedback: Boolean,
    private val raiseHand: Boolean,
) {
    fun showDynamicReactions(): Boolean = dynamicReactions

    fun showNormalReactions(): Boolean = normalReactions

    fun showNonVerbalFeedback(): Boolean = nonVerbalFeedback

    fun showRaiseHand(): Boolean = raiseHand
}

/** The reaction menu's marks: the user's non-verbal feedback and raised hand. */
class ReactionToggleState(
    private val yes: Boolean = false,
    private val no: Boolean = false,
    private val slow: Boolean = false,
    private val fast: Boolean = false,
    private val coffee: Boolean = false,
    private val handRaised: Boolean = false,
) {
    fun isYesSelected(): Boolean = yes

    fun isNoSelected(): Boolean = no

    fun isSlowSelected(): Boolean = slow

    fun isFastSelected(): Boolean = fast

    fun isCoffeeSelected(): Boolean = coffee

    fun isHandRaised(): Boolean = handRaised
}

/**
 * The reaction menu's state and actions (ReactionMenu): the animated reactions while the meeting offers them
 * (DynamicEmojiType), the six reactions by their codes (clap 1, thumbs up 2, heart 3, joy 4, open mouth 5, tada 6, as
 * MorePanelController sends three of them) in the user's skin tone, and the toolbar's raised hand.
 */
class ReactionController(private val toolbar: ZmToolbarPageController) {

    companion object {
        private const val TAG = "ReactionController"
    }

    private val skinTone = MutableStateFlow(ReactionIcons.currentSkinTone())

    /** Placeholder: the non-verbal feedback row stays hidden - no line gives its feedback types. */
    private val menuState = MutableStateFlow(
        MenuPageState(
            dynamicReactions = CameraPolicy.isDynamicEmojiEnabled(),
            normalReactions = !ReactionIcons.isHideReactionsIfNoSkin(),
            nonVerbalFeedback = false,
            raiseHand = true,
        )
    )

    private val toggleState = MutableStateFlow(ReactionToggleState(handRaised = toolbar.isHandRaised()))

    /** Placeholder: no line says when the clap reaction stays on. */
    private val clapState = MutableStateFlow(false)

    fun menuStateFlow(): StateFlow<MenuPageState> = menuState

    fun toggleStateFlow(): StateFlow<ReactionToggleState> = toggleState

    fun skinToneFlow(): StateFlow<Int> = skinTone

    fun clapStateFlow(): StateFlow<Boolean> = clapState

    private fun sendDynamic(type: DynamicEmojiType) {
        Logger2.i(TAG, "sendDynamic, type=$type")
        EmojiSender.sendDynamicEmoji(type.ordinal, skinTone.value)
    }

    private fun sendNormal(code: Int) {
        Logger2.i(TAG, "sendNormal, code=$code")
        EmojiSender.sendEmoji(code, skinTone.value)
    }

    /** Placeholder: the feedback row is hidden, so nothing is sent. */
    private fun sendFeedback(name: String) {
        Logger2.i(TAG, "sendFeedback, $name: no feedback type known")
    }

    fun handleDynamicBalloon() = sendDynamic(DynamicEmojiType.Balloon)

    fun handleDynamicRocket() = sendDynamic(DynamicEmojiType.Rocket)

    fun handleDynamicThumbup() = sendDynamic(DynamicEmojiType.Thumbsup)

    fun handleDynamicJoy() = sendDynamic(DynamicEmojiType.Joy)

    fun handleDynamicTada() = sendDynamic(DynamicEmojiType.Tada)

    fun handleDynamicHeart() = sendDynamic(DynamicEmojiType.Heart)

    fun handleNormalClap() = sendNormal(1)

    fun handleNormalThumbup() = sendNormal(2)

    fun handleNormalHeart() = sendNormal(3)

    fun handleNormalJoy() = sendNormal(4)

    fun handleNormalOpenMouth() = sendNormal(5)

    fun handleNormalTada() = sendNormal(6)

    fun handleNVFYes() = sendFeedback("yes")

    fun handleNVFNo() = sendFeedback("no")

    fun handleNVFSlow() = sendFeedback("slow")

    fun handleNVFFast() = sendFeedback("fast")

    fun handleNVFCoffee() = sendFeedback("coffee")

    fun handleRaiseHand() {
        toolbar.handleHandClick()
        toggleState.value = ReactionToggleState(handRaised = toolbar.isHandRaised())
    }
}
