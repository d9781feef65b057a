package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/** The user's own notes: the chat with oneself (its session id is the user's own JID). */
public final class MyNoteUtils {

    private MyNoteUtils() {
    }

    /** Whether the session is the user's notes. */
    public static boolean isMyNoteSession(@Nullable String sessionId, @NonNull MessengerInstance inst) {
        ZoomMessenger messenger = inst.getZoomMessenger();
        ZoomBuddy myself = messenger == null ? null : messenger.getMyself();
        return myself != null && !StringUtils.isEmpty(sessionId) && sessionId.equals(myself.getJid());
    }

    /** Whether the id among group ids is the user's notes (the same check, under the group lists' name). */
    public static boolean isMyNoteGroup(@Nullable String groupId, @NonNull MessengerInstance inst) {
        return isMyNoteSession(groupId, inst);
    }

    /**
     * Whether the group chat's settings are locked (the core's answer): they are not changed in place, the chat
     * is made a channel instead. False for an unknown group.
     */
    public static boolean isLockedChat(@Nullable String groupId, @NonNull MessengerInstance inst) {
        ZoomMessenger messenger = inst.getZoomMessenger();
        return messenger != null && !StringUtils.isEmpty(groupId) && messenger.getGroupById(groupId) != null
                && isLockedChatImpl(groupId);
    }

    private static native boolean isLockedChatImpl(@NonNull String groupId);
}
