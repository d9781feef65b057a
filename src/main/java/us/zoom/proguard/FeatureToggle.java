package us.zoom.proguard;

import us.zoom.libtools.storage.PreferenceUtil;

/** Which phone-system features the account has switched on (answers of the native core). */
public class FeatureToggle {
    static final String KEY_SHOW_SMS_DELEGATE_RELEASE = "pbx_sms_delegate_release_dialog_show";
    static final String KEY_SHOW_SMS_DELEGATE_REPLY = "pbx_sms_delegate_reply_dialog_show";

    /** Whether text messages (SMS) over the phone system are on for the account. */
    public static boolean isSmsEnabled() {
        return MainboardGate.isLoaded() && isSmsEnabledImpl();
    }

    /** Whether the note on releasing a delegated SMS session is shown again (its "do not show again" box). */
    public static void setShowSmsDelegateReleaseDialog(boolean show) {
        PreferenceUtil.saveBooleanValue(KEY_SHOW_SMS_DELEGATE_RELEASE, show);
    }

    /** Whether the note on replying in a delegated SMS session is shown again. */
    public static void setShowSmsDelegateReplyDialog(boolean show) {
        PreferenceUtil.saveBooleanValue(KEY_SHOW_SMS_DELEGATE_REPLY, show);
    }

    private static native boolean isSmsEnabledImpl();
}
