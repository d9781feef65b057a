/*
 * Builds and holds the state for the more panel's reaction section: the user's skin tone, whether
 * reactions can be sent, a fixed list of three reaction items and the panel feature flags. Each
 * value is computed once, when the controller is constructed, and exposed as a read-only
 * StateFlow. Nothing in the class writes the flows afterwards. Clicking a reaction logs it and
 * sends either a dynamic emoji or a coded emoji, depending on the camera policy, tagged with the
 * current skin tone.
 */
package us.zoom.component.businessline.meeting.feature.bar.tool.panel.more

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import us.zoom.component.businessline.meeting.feature.bar.tool.menu.reaction.DynamicEmojiType
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr
import us.zoom.proguard.Logger2 as AppLogger
import us.zoom.proguard.CameraPolicy
import us.zoom.proguard.ConfUserInfo
import us.zoom.proguard.EmojiSender
import us.zoom.proguard.MeetingInfoProvider
import us.zoom.proguard.PanelState
import us.zoom.proguard.ReactionIcons
import us.zoom.proguard.ReactionItem
import us.zoom.videomeetings.R

public class MorePanelController(
    private val appCtx: Context,
) {

    public companion object {
        private const val TAG: String = "MorePanelController"
        public const val FALLBACK_ACTION_CODE: Int = 3
        public const val HEART_ACTION_CODE: Int = 3
    }

    /**
     * skinTone must stay declared before items because property initializers run top to bottom.
     * buildReactionItems reads skinTone.value for the thumb-up icon and would fail if skinTone
     * were not yet set.
     */
    private val skinTone: MutableStateFlow<Int> = MutableStateFlow(this.loadSkinTone())
    private val enabled: MutableStateFlow<Boolean> = MutableStateFlow(this.computeEnabled())
    private val items: MutableStateFlow<List<ReactionItem>> = MutableStateFlow(this.buildReactionItems())
    private val panelState: MutableStateFlow<PanelState> = MutableStateFlow(this.buildPanelState())

    private fun onClickHeart(): Unit {
        AppLogger.i(TAG, "onClickHeart called")
        // The dynamic path sends the enum ordinal, so reordering DynamicEmojiType changes which
        // emoji is sent. The fallback path sends a fixed code instead.
        if (CameraPolicy.isDynamicEmojiEnabled()) {
            EmojiSender.sendDynamicEmoji(DynamicEmojiType.Heart.ordinal, this.skinTone.value)
        } else {
            EmojiSender.sendEmoji(HEART_ACTION_CODE, this.skinTone.value)
        }
    }

    private fun onClickTada(): Unit {
        AppLogger.i(TAG, "onClickTada called")
        if (CameraPolicy.isDynamicEmojiEnabled()) {
            EmojiSender.sendDynamicEmoji(DynamicEmojiType.Tada.ordinal, this.skinTone.value)
        } else {
            EmojiSender.sendEmoji(6, this.skinTone.value)
        }
    }

    private fun onClickThumbUp(): Unit {
        AppLogger.i(TAG, "onClickThumbUp called")
        if (CameraPolicy.isDynamicEmojiEnabled()) {
            EmojiSender.sendDynamicEmoji(DynamicEmojiType.Thumbsup.ordinal, this.skinTone.value)
        } else {
            EmojiSender.sendEmoji(2, this.skinTone.value)
        }
    }

    private fun sendRocket(): Unit {
        AppLogger.i(TAG, "onClickNormalRocket called")
        EmojiSender.sendEmojiText("\ud83d\ude80")
    }

    /**
     * Returns false when there is no current user info. Otherwise it returns true if getUserRole
     * yields 1 or canSendReaction allows it. For example, role 2 with canSendReaction false gives
     * false.
     */
    private fun computeEnabled(): Boolean {
        val userInfo: ConfUserInfo? = MeetingInfoProvider.getMyUserInfo()
        if (userInfo == null) return false

        val isAttendee = ZmMeetingSDKMgr.config.getUserModule().getUserRepository().getUserRole(userInfo)
        val isReactionEnabled = EmojiSender.canSendReaction(userInfo)

        return isAttendee == 1 || isReactionEnabled
    }

    /**
     * The items come in the order tada, thumb up, heart. The thumb-up icon is chosen from the skin
     * tone at build time and is not rebuilt later. this@MorePanelController is needed because
     * inside buildList the receiver is the list.
     */
    private fun buildReactionItems(): List<ReactionItem> = buildList() {
        this.add(ReactionItem(
            description = R.string.zm_accessibility_btn_meeting_reactions_tada_146307,
            icon = R.drawable.reaction_1f389,
            onClick = this@MorePanelController::onClickTada,
        ))
        this.add(ReactionItem(
            description = R.string.zm_accessibility_btn_meeting_reactions_thumbup_122373,
            icon = ReactionIcons.thumbUpIcon(this@MorePanelController.skinTone.value),
            onClick = this@MorePanelController::onClickThumbUp,
        ))
        this.add(ReactionItem(
            description = R.string.zm_accessibility_btn_meeting_reactions_heart_146307,
            icon = R.drawable.reaction_2764,
            onClick = this@MorePanelController::onClickHeart,
        ))
    }

    /**
     * isShowHand is always true, and the above-nine flag is set when that feature is either
     * supported or allowed.
     */
    private fun buildPanelState(): PanelState = PanelState(
        isShowHand = true,
        isNumSupportHigherThanFive = EmojiSender.isHigherThanFiveSupported(),
        isNumSupportHigherThanNine = EmojiSender.isHigherThanNineSupported() || EmojiSender.isHigherThanNineAllowed(),
        isHideReactionsIfNoSkin = ReactionIcons.isHideReactionsIfNoSkin(),
    )

    private fun loadSkinTone(): Int = ReactionIcons.currentSkinTone()

    public fun getEnabledFlow(): StateFlow<Boolean> = this.enabled

    public fun getPanelStateFlow(): StateFlow<PanelState> = this.panelState

    public fun getItemsFlow(): StateFlow<List<ReactionItem>> = this.items

    public fun getSkinToneFlow(): StateFlow<Int> = this.skinTone
}
