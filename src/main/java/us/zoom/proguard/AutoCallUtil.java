package us.zoom.proguard;

import us.zoom.libtools.storage.PreferenceUtil;

/**
 * "Auto call me": when one of my meetings starts, the meeting calls my phone. The account must
 * offer it (the core's flag), the admin may lock it, and the user switches it on in the settings.
 */
public final class AutoCallUtil {
    static final String KEY_AUTO_CALL_ME = "zm_auto_call_me_enabled";

    private AutoCallUtil() {
    }

    /** The signed-in account offers the feature. */
    public static boolean isAutoCallFeatureOpen() {
        LoginApp loginApp = SignServiceHelper.getInstance().findLoginApp();
        return loginApp != null && loginApp.isWebSignedOn() && loginApp.isAutoCallMeFeatureEnabled();
    }

    /** The admin fixed the setting; the user cannot change it. */
    public static boolean isAutoCallMeLocked() {
        LoginApp loginApp = SignServiceHelper.getInstance().findLoginApp();
        return loginApp != null && loginApp.isAutoCallMeLocked();
    }

    public static boolean isAutoCallMeEnabled() {
        return isAutoCallFeatureOpen() && PreferenceUtil.readBooleanValue(KEY_AUTO_CALL_ME, false);
    }

    public static void setAutoCallMeEnabled(boolean enabled) {
        if (!isAutoCallMeLocked()) {
            PreferenceUtil.saveBooleanValue(KEY_AUTO_CALL_ME, enabled);
        }
    }

}
