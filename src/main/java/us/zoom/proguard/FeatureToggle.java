package us.zoom.proguard;

/** Which phone-system features the account has switched on (answers of the native core). */
public class FeatureToggle {

    /** Whether text messages (SMS) over the phone system are on for the account. */
    public static boolean isEnabled() {
        return MainboardGate.isLoaded() && isSmsEnabledImpl();
    }

    private static native boolean isSmsEnabledImpl();
}
