package us.zoom.proguard;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.belrozo.mdm.ZoomMdmPolicyProvider;
import us.zoom.libtools.ZmBaseApplication;

/**
 * What the device administrator's policies (managed app restrictions) block or enable: handing data
 * to other apps (calendar, share sheets, QR codes), single features by name, and the management
 * integrations (such as "intune") the app runs with.
 */
public class NotificationBlockHelper {
    /** Restriction: data may not leave the app (calendar, share, QR code). */
    static final String KEY_BLOCK_DATA_SHARING = "block_data_sharing";
    /** Prefix of the restriction that blocks one feature ("block_" + feature). */
    static final String PREFIX_BLOCK = "block_";
    /** Prefix of the restriction that turns one integration on ("enable_" + name). */
    static final String PREFIX_ENABLE = "enable_";
    /** Restriction: the app runs under device management at all. */
    static final String KEY_MANAGED = "managed";

    @NonNull
    private static Bundle policies() {
        android.content.Context context = ZmBaseApplication.getAppContext();
        return context == null ? new Bundle() : new ZoomMdmPolicyProvider(context).getPolicies();
    }

    /** Whether the policies keep data from leaving the app. */
    public static boolean isBlocked() {
        return policies().getBoolean(KEY_BLOCK_DATA_SHARING, false);
    }

    /** Whether the policies block {@code feature}. */
    public static boolean isBlocked(@Nullable String feature) {
        return feature != null && policies().getBoolean(PREFIX_BLOCK + feature, false);
    }

    /**
     * Whether the policies block the app's notifications ("block_notification"): the notification
     * settings then show neither the turn-on prompt nor the notification choices.
     */
    public static boolean isNotificationSettingDisabled() {
        return isBlocked("notification");
    }

    /** Whether the app runs under device management. */
    public static boolean isEnabled() {
        return policies().getBoolean(KEY_MANAGED, false);
    }

    /** Whether the policies turn the management integration {@code name} on. */
    public static boolean isEnabled(@Nullable String name) {
        return name != null && policies().getBoolean(PREFIX_ENABLE + name, false);
    }
}
