package us.zoom.proguard

import android.content.Context
import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.belrozo.videobox.ptapp.IMProtos
import us.zoom.component.features.chat.UI.message.action.MessageItemAction
import us.zoom.component.features.chat.UI.message.messageview.AbsMessageView
import us.zoom.component.sdk.messagesdk.ZmMessageSDKMgr
import us.zoom.prism.avatar.ZMPrismAvatarView
import us.zoom.zmsg.model.ZmBuddyMetaInfo
import us.zoom.zmsg.view.AvatarController

/** What the meeting cards of a chat share: their avatar row, content icons, time line, AI entry and interaction reports. */
object MeetingCardUtils {

    /** Side of an attendee avatar, in px (as the default avatar row: 24 dp). */
    @JvmStatic
    fun getAvatarSize(): Int = dpToPx(24f)

    /** How much neighbouring attendee avatars overlap, in px (as the default avatar row: 4 dp). */
    @JvmStatic
    fun getAvatarOverlap(): Int = dpToPx(4f)

    /** Tells the core the user acted on the card of the message (4 details, 7 AI entry, 9 join or start). */
    @JvmStatic
    fun notifyCardAction(messengerInst: MessengerInstance, messageId: String?, sessionId: String?, action: Int) {
        messengerInst.getScheduleChannelMeetingMgr()?.monitorMeetingAssetsCardInteraction2(action, sessionId, messageId)
    }

    /** The meeting's day and its time (start to end when the end is later). */
    @JvmStatic
    fun formatMeetingTime(info: IMProtos.ScheduleMeetingInfo, context: Context): Pair<String, String> {
        val start = TimeFormatUtil.formatTime(context, info.startTime)
        val time = if (info.endTime > info.startTime) start + " - " + TimeFormatUtil.formatTime(context, info.endTime) else start
        return Pair(TimeFormatUtil.formatDateShortWeekMonth(context, info.startTime), time)
    }

    /** The card offers its AI companion entry when the account's AI features are on. */
    @JvmStatic
    fun isAiEntryVisible(messengerInst: MessengerInstance): Boolean =
        messengerInst.getZoomMessenger() != null &&
            ZmMessageSDKMgr.getMessageProvider().getMessengerApi().isAiFeatureEnabled()

    /**
     * Placeholder: the AI companion entry of a card (type 1 a meeting to come, 2 an ended one) on its page (host: the
     * fragment or activity). No line says what it opens; it reports the AI companion panel action, with the card's
     * meeting, to the page's listener.
     */
    @JvmStatic
    fun openAiSummary(
        messageItem: ChatMessageItem?, host: Any?, listener: AbsMessageView.OnMessageActionListener?, type: Int
    ) {
        listener?.onMessageAction(
            MessageItemAction.MessageItemClickOpenAICPannel,
            MeetingActionArgs(messageItem?.getScheduleMeetingInfo(), messageItem?.messageId)
        )
    }

    /**
     * Shows the icon of each content the card holds (a flag of [flags]) and names them in [text] in the order of
     * [specs] (flag to icon, capitalised string, lower-case string): "Summary, recording"; the group is gone when
     * the card holds none.
     */
    @JvmStatic
    fun bindAttachmentIcons(group: View, text: TextView, specs: Map<Int, Triple<View, Int, Int>>, flags: Int) {
        val names = ArrayList<String>()
        for ((flag, spec) in specs) {
            val shown = flags and flag == flag
            spec.first.visibility = if (shown) View.VISIBLE else View.GONE
            if (shown) {
                names.add(text.context.getString(if (names.isEmpty()) spec.second else spec.third))
            }
        }
        text.text = names.joinToString(", ")
        group.visibility = if (names.isEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * Fills [panel] with the avatars of the first [limit] attendees (jids), each overlapping the one before, and
     * shows how many of [total] are left over in [moreCount] ("+3"; empty when all are shown).
     */
    @JvmStatic
    fun bindAvatars(
        messengerInst: MessengerInstance, panel: ViewGroup, moreCount: TextView, attendees: List<String>, total: Int,
        limit: Int
    ) {
        panel.removeAllViews()
        val messenger = messengerInst.getZoomMessenger()
        val shown = attendees.take(maxOf(limit, 0))
        for ((index, jid) in shown.withIndex()) {
            val view = ZMPrismAvatarView(panel.context)
            val params = LinearLayout.LayoutParams(getAvatarSize(), getAvatarSize())
            if (index > 0) {
                params.marginStart = -getAvatarOverlap()
            }
            panel.addView(view, params)
            val buddy = ZmBuddyMetaInfo.fromZoomBuddy(messenger?.getBuddyWithJID(jid), messengerInst)
            if (buddy != null) {
                AvatarHelper.getAvatarController(view, messengerInst)
                    .applyParamsBuilder(AvatarController.buildParamsBuilder(buddy))
            }
        }
        val rest = total - shown.size
        moreCount.text = if (rest > 0) "+$rest" else ""
    }

    private fun dpToPx(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
}
