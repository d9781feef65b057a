package us.zoom.proguard;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import java.util.ArrayList;

import us.zoom.libtools.storage.PreferenceUtil;

/**
 * The meeting UI options an SDK host app sets for its users (what the meeting screens hide, block or
 * add). Like the SDK's other options ("sdk_meeting_hidden_qa", "sdk_no_invite_room_call_out"), each is a
 * preference under an "sdk_" key that the host writes; an unset option keeps the app's own UI.
 */
public final class MeetingConfigHelper {

    /** The action id of the host's custom item in the share menu. */
    public static final int CUSTOM_SHARE_ITEM_ACTION = 62233;

    static final String KEY_HIDE_MEETING_ID = "sdk_hide_meeting_id";
    static final String KEY_HIDE_PASSCODE = "sdk_hide_meeting_passcode";
    static final String KEY_HIDE_INVITE_LINK = "sdk_hide_meeting_invite_link";
    public static final String KEY_HIDE_DISCONNECT_AUDIO = "sdk_hide_disconnect_audio";
    static final String KEY_NO_LEAVE_AUDIO = "sdk_no_leave_audio";
    static final String KEY_DISABLE_DIAL_IN = "sdk_disable_dial_in";
    static final String KEY_DISABLE_CALL_ME = "sdk_disable_call_me";
    static final String KEY_DISABLE_ALLOW_TALK = "sdk_disable_allow_talk_dialog";
    static final String KEY_DISABLE_HOST_RECORD = "sdk_disable_host_record";
    static final String KEY_DISABLE_REACTION = "sdk_disable_reaction";
    static final String KEY_FORCE_MINIMIZE = "sdk_force_minimize_button";
    static final String KEY_CUSTOM_NAME_PASSWORD = "sdk_custom_name_password_ui";
    static final String KEY_EXTRA_MENU = "sdk_extra_more_menu_enabled";
    static final String KEY_CUSTOM_SHARE_ITEM = "sdk_custom_share_item_title";

    private static final MeetingConfigHelper INSTANCE = new MeetingConfigHelper();

    /** Whether the SDK's share-out view is sharing the camera now. */
    private boolean mCameraShare;

    private MeetingConfigHelper() {
    }

    @NonNull
    public static MeetingConfigHelper getInstance() {
        return INSTANCE;
    }

    public boolean isMeetingIdHidden() {
        return PreferenceUtil.readBooleanValue(KEY_HIDE_MEETING_ID, false);
    }

    public boolean isMeetingPasscodeHidden() {
        return PreferenceUtil.readBooleanValue(KEY_HIDE_PASSCODE, false);
    }

    public boolean isPasscodeHidden() {
        return isMeetingPasscodeHidden();
    }

    public boolean isMeetingInviteLinkHidden() {
        return PreferenceUtil.readBooleanValue(KEY_HIDE_INVITE_LINK, false);
    }

    public boolean isInviteLinkHidden() {
        return isMeetingInviteLinkHidden();
    }

    public boolean isDisconnectAudioHidden() {
        return PreferenceUtil.readBooleanValue(KEY_HIDE_DISCONNECT_AUDIO, false);
    }

    public boolean isLeaveAudioBlocked() {
        return PreferenceUtil.readBooleanValue(KEY_NO_LEAVE_AUDIO, false);
    }

    public boolean isDialInDisabled() {
        return PreferenceUtil.readBooleanValue(KEY_DISABLE_DIAL_IN, false);
    }

    public boolean isCallMeDisabled() {
        return PreferenceUtil.readBooleanValue(KEY_DISABLE_CALL_ME, false);
    }

    public boolean isAllowTalkDisabled() {
        return PreferenceUtil.readBooleanValue(KEY_DISABLE_ALLOW_TALK, false);
    }

    public boolean isHostRecordDisabled() {
        return PreferenceUtil.readBooleanValue(KEY_DISABLE_HOST_RECORD, false);
    }

    public boolean isReactionDisabled() {
        return PreferenceUtil.readBooleanValue(KEY_DISABLE_REACTION, false);
    }

    public boolean isMinimizeForced() {
        return PreferenceUtil.readBooleanValue(KEY_FORCE_MINIMIZE, false);
    }

    /** The host shows its own name/password screen, so the meeting's dialog is not shown. */
    public boolean isBlocked() {
        return PreferenceUtil.readBooleanValue(KEY_CUSTOM_NAME_PASSWORD, false);
    }

    public boolean isExtraMenuEnabled() {
        return PreferenceUtil.readBooleanValue(KEY_EXTRA_MENU, false);
    }

    /** The share menu's items plus the host's custom item (when the host named one). */
    @NonNull
    public ArrayList<ZmIncomingMenuItem> appendCustomShareItems(@NonNull ArrayList<ZmIncomingMenuItem> items,
            @ColorInt int textColor) {
        String title = PreferenceUtil.readStringValue(KEY_CUSTOM_SHARE_ITEM, null);
        if (title != null && !title.isEmpty()) {
            items.add(new ZmIncomingMenuItem(title, CUSTOM_SHARE_ITEM_ACTION, textColor));
        }
        return items;
    }

    public void setCameraShare(boolean cameraShare) {
        mCameraShare = cameraShare;
    }
}
