package us.zoom.proguard;

import androidx.annotation.Nullable;

import us.zoom.libtools.storage.PreferenceUtil;

/**
 * Settings of the chat notifications' actions (reply, reaction), and the notification token ("nt")
 * the server sends with each chat push: the reply and reaction calls made from a notification,
 * while the app is not signed in, authenticate with it.
 */
public final class NotificationConfig {
    static final String KEY_LAST_TEXT = "zm_push_notification_token";
    static final String KEY_REPLY_ENABLED = "zm_notification_reply_action_enabled";
    static final String KEY_REACTION_ENABLED = "zm_notification_reaction_action_enabled";

    private NotificationConfig() {
    }

    @Nullable
    public static String getLastText() {
        return PreferenceUtil.readStringValue(KEY_LAST_TEXT, null);
    }

    public static void setLastText(@Nullable String lastText) {
        PreferenceUtil.saveStringValue(KEY_LAST_TEXT, lastText);
    }

    public static boolean isReplyActionEnabled() {
        return PreferenceUtil.readBooleanValue(KEY_REPLY_ENABLED, true);
    }

    public static boolean isReactionActionEnabled() {
        return PreferenceUtil.readBooleanValue(KEY_REACTION_ENABLED, true);
    }

    /** Chat notifications carry actions when at least one action is on. */
    public static boolean isEnabled() {
        return isReplyActionEnabled() || isReactionActionEnabled();
    }
}
