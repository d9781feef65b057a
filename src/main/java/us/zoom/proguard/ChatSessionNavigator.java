package us.zoom.proguard;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/** Opens a team chat session from a page (a message's link to a channel or a person). */
public final class ChatSessionNavigator {
    private ChatSessionNavigator() {
    }

    /** Opens the group chat groupId; fromPush: opened from a notification. */
    public static void a(@Nullable Fragment fragment, @Nullable String groupId, boolean fromPush) {
        ChatNavigator.openChat(fragment, groupId, null, fromPush);
    }

    /** Opens the one-to-one chat with the person of the session. */
    public static void a(@Nullable Fragment fragment, @Nullable String sessionId) {
        ChatNavigator.navigate(fragment, sessionId, null, false);
    }
}
