package us.zoom.proguard;

/** The meeting's recording settings as the native core keeps them. */
public final class ConfSettingsHelper {
    private ConfSettingsHelper() {
    }

    /** Whether the account's policy keeps this user from starting a recording. */
    public static boolean isStartRecordingDisabled() {
        return MainboardGate.isLoaded() && isStartRecordingDisabledImpl();
    }

    /** Whether attendees may ask the host to start a smart recording. */
    public static void setSmartRecordingRequestAllowed(boolean allowed) {
        if (MainboardGate.isLoaded()) {
            setSmartRecordingRequestAllowedImpl(allowed);
        }
    }

    private static native boolean isStartRecordingDisabledImpl();

    private static native void setSmartRecordingRequestAllowedImpl(boolean allowed);
}
