package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.ZMsgProtos;

import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/** Records a sent message's chat and kind, and the post-meeting pick-up tip (keyed telemetry), while the messenger runs. */
public final class ChatEventTracker {
    private ChatEventTracker() {
    }

    /** A message went to the session: a group chat or a one-to-one chat. */
    public static void trackSession(@Nullable MessengerInstance inst, @Nullable String sessionId) {
        ZoomMessenger messenger = inst == null ? null : inst.getZoomMessenger();
        boolean isGroup = messenger != null && sessionId != null && messenger.getGroupById(sessionId) != null;
        ZmTrackingHelper.trackAction(inst, isGroup ? "message_to_group" : "message_to_chat");
    }

    /** The message (messageId) sent to the session: its type, and whether it was encrypted end to end. */
    public static void trackMessage(@Nullable MessengerInstance inst, @Nullable String sessionId,
            @Nullable String messageId, @NonNull ZMsgProtos.MessageInput input) {
        ZmTrackingHelper.trackAction(inst, "message_type_" + input.getMsgType() + (input.getIsE2EMessage() ? "_e2e" : ""));
    }

    /** The user turned a message's translation on or off in the session: a group chat or a one-to-one chat. */
    public static void trackTranslate(@Nullable MessengerInstance inst, @Nullable String sessionId) {
        ZoomMessenger messenger = inst == null ? null : inst.getZoomMessenger();
        boolean isGroup = messenger != null && sessionId != null && messenger.getGroupById(sessionId) != null;
        ZmTrackingHelper.trackAction(inst, isGroup ? "translate_in_group" : "translate_in_chat");
    }

    /** The tip that points at the meeting's chat after the meeting (pick up in chat) was shown. */
    public static void trackPickUpTipShown(@Nullable MessengerInstance inst) {
        ZmTrackingHelper.trackAction(inst, "pick_up_tip_shown");
    }

    /** The user went to the meeting's chat from the pick-up tip. */
    public static void trackPickUpChatClicked(@Nullable MessengerInstance inst) {
        ZmTrackingHelper.trackAction(inst, "pick_up_go_to_chat");
    }
}
