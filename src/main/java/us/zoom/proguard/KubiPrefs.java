package us.zoom.proguard;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.util.ZMPolicyDataHelper;

import us.zoom.libtools.storage.PreferenceUtil;

/**
 * Settings the app keeps on the device: the Kubi stand, asking before leaving a meeting, and how a
 * chat notification alerts (sound, vibration). Plus the lock of a setting by the account's policy:
 * a setting the admin locked cannot be changed on the page.
 */
public final class KubiPrefs {
    static final String KEY_KUBI_ENABLED = "kubi_robot_enabled";
    static final String KEY_ASK_LEAVE = "ask_leave_enabled";
    static final String KEY_ALERT_SOUND = "im_notification_alert_sound";
    static final String KEY_ALERT_VIBRATE = "im_notification_alert_vibrate";

    private KubiPrefs() {
    }

    public static boolean isKubiEnabled() {
        return PreferenceUtil.readBooleanValue(KEY_KUBI_ENABLED, false);
    }

    public static void setKubiEnabled(boolean enabled) {
        PreferenceUtil.saveBooleanValue(KEY_KUBI_ENABLED, enabled);
    }

    /** The key the meeting pages read directly too. */
    public static void setAskLeaveEnabled(boolean enabled) {
        PreferenceUtil.saveBooleanValue(KEY_ASK_LEAVE, enabled);
    }

    public static boolean isAlertSoundEnabled() {
        return PreferenceUtil.readBooleanValue(KEY_ALERT_SOUND, true);
    }

    public static void setAlertSoundEnabled(boolean enabled) {
        PreferenceUtil.saveBooleanValue(KEY_ALERT_SOUND, enabled);
    }

    public static boolean isAlertVibrateEnabled() {
        return PreferenceUtil.readBooleanValue(KEY_ALERT_VIBRATE, true);
    }

    public static void setAlertVibrateEnabled(boolean enabled) {
        PreferenceUtil.saveBooleanValue(KEY_ALERT_VIBRATE, enabled);
    }

    /** Chat notifications alert the user in some way (sound or vibration), as telemetry reports it. */
    public static boolean isEnabled() {
        return isAlertSoundEnabled() || isAlertVibrateEnabled();
    }

    /**
     * Disables the views of a setting while the account's policy locks it (the policy of that id is
     * readable and holds a value of the given type).
     */
    public static void applyPolicy(int policyId, @NonNull Class<?> valueType, @Nullable View[] views) {
        if (views == null) {
            return;
        }
        boolean locked = ZMPolicyDataHelper.getInstance().isPolicyLocked(policyId);
        for (View view : views) {
            if (view != null) {
                view.setEnabled(!locked);
            }
        }
    }
}
