package us.zoom.proguard;

import androidx.annotation.Nullable;

import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.zmsg.ptapp.mm.NotificationSettingMgr;

/**
 * The chat notification choices of Settings > Notifications, kept by the messenger's notification
 * settings: which messages notify (block-all settings entry 0 = direct messages, 1 = channels:
 * {1,1} all, {1,4} direct messages and mentions, {2,..} nothing), when (entry 2: 1 = at once,
 * 2 = only when idle), and whether chat notifications stay silent during meetings.
 */
public final class MessageNotificationSettings {
    static final String KEY_NEW_USER = "NEW_USER_SET_MESSAGES_PREFERENCES_KEY";

    private MessageNotificationSettings() {
    }

    @Nullable
    private static NotificationSettingMgr mgr() {
        return ChatInputFactory.getInstance().getNotificationSettingMgr();
    }

    /** Writes the three entries, keeping those given as -1. */
    private static void apply(int dm, int group, int active) {
        NotificationSettingMgr mgr = mgr();
        if (mgr == null) {
            return;
        }
        int[] current = mgr.getBlockAllSettings();
        if (current == null || current.length < 3) {
            current = new int[] {1, 4, 1};
        }
        mgr.applyBlockAllSettings(dm < 0 ? current[0] : dm, group < 0 ? current[1] : group,
                active < 0 ? current[2] : active);
    }

    public static void setNotifyAllMessages() {
        apply(1, 1, -1);
    }

    public static void setNotifyPrivateMessages() {
        apply(1, 4, -1);
    }

    public static void setNotifyNothing() {
        apply(2, -1, -1);
    }

    public static void setAlertInstant() {
        apply(-1, -1, 1);
    }

    public static void setAlertIdle() {
        apply(-1, -1, 2);
    }

    /** The user has not picked a message choice yet (the page then marks direct messages). */
    public static boolean isNewUserSetting() {
        return PreferenceUtil.readBooleanValue(KEY_NEW_USER, false);
    }

    public static boolean isDisabledInMeeting() {
        NotificationSettingMgr mgr = mgr();
        return mgr != null && mgr.isDisableInMeeting();
    }

    public static void setDisabledInMeeting(boolean disabled) {
        NotificationSettingMgr mgr = mgr();
        if (mgr != null) {
            mgr.setDisableInMeeting(disabled);
        }
    }

    /** The account's admin fixed the in-meeting choice. */
    public static boolean isDisableInMeetingLocked() {
        NotificationSettingMgr mgr = mgr();
        return mgr != null && mgr.isDisableInMeetingLocked();
    }
}
