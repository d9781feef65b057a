package us.zoom.proguard;

import android.app.Activity;

import androidx.annotation.Nullable;

import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * Session checks and openings for a messenger: whether a chat session exists on this device, and opening it
 * (a one-to-one chat or a channel) from a screen. Sessions open through ChatNavigator (the router's thread page).
 */
public final class ChannelSessionUtils {
    private static final String TAG = "ChannelSessionUtils";

    private ChannelSessionUtils() {
    }

    /** Whether the messenger holds a session with this id (a contact's jid or a channel id). */
    public static boolean containsSession(@Nullable MessengerInstance inst, @Nullable String sessionId) {
        ZoomMessenger messenger = inst == null ? null : inst.getZoomMessenger();
        return messenger != null && !StringUtils.isEmpty(sessionId) && messenger.getSessionById(sessionId) != null;
    }

    /** Whether the team chat session is a group chat or channel (not a one-to-one chat). */
    public static boolean isGroupSession(@Nullable String sessionId) {
        ZoomMessenger messenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        return messenger != null && messenger.getGroupById(sessionId) != null;
    }

    /** Opens the session over the given screen (the front one when none). */
    public static void openSession(@Nullable MessengerInstance inst, @Nullable Activity activity,
            @Nullable String sessionId) {
        if (inst == null || StringUtils.isEmpty(sessionId)) {
            return;
        }
        ChatNavigator.openSession(sessionId);
    }

    /**
     * Opens the session a message belongs to. The message lies in the thread of threadId (the message itself
     * when it is no reply); the times are the server times of message and thread.
     */
    public static void openMessage(@Nullable MessengerInstance inst, @Nullable NavContext navContext,
            @Nullable Activity activity, @Nullable String sessionId, @Nullable String messageId,
            @Nullable String threadId, long messageTime, long threadTime) {
        if (!containsSession(inst, sessionId)) {
            Logger2.info(TAG, "openMessage: no session %s", sessionId);
            return;
        }
        Logger2.info(TAG, "openMessage: session %s, message %s in thread %s", sessionId, messageId, threadId);
        openSession(inst, activity, sessionId);
    }
}
