package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.ZMsgProtos;

import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/** Records a sent message's chat and kind (keyed telemetry) while the messenger runs. */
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
}
