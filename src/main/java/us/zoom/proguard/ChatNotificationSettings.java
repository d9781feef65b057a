package us.zoom.proguard;

import androidx.annotation.NonNull;

import us.zoom.libtools.storage.PreferenceUtil;

/** Whether the meeting chat's notifications are muted (the mute button of the meeting chat's title bar); kept in the app's preferences. */
public class ChatNotificationSettings {

    private static final String KEY_MUTED = "meeting_chat_notification_muted";
    private static final ChatNotificationSettings INSTANCE = new ChatNotificationSettings();

    @NonNull
    public static ChatNotificationSettings c() {
        return INSTANCE;
    }

    /** Muted: no notification for the meeting chat's messages. */
    public boolean d() {
        return PreferenceUtil.readBooleanValue(KEY_MUTED, false);
    }

    public void a(boolean muted) {
        PreferenceUtil.saveBooleanValue(KEY_MUTED, muted);
    }
}
