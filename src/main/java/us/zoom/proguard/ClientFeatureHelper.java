package us.zoom.proguard;

/** Features this client build supports, as the core answers (they go with the client's version, not with the meeting). */
public class ClientFeatureHelper {

    /** Whether the client can show the account's own live-stream label instead of the standard "live on" text. */
    public static boolean isCustomLiveLabelSupported() {
        return MainboardGate.isLoaded() && isCustomLiveLabelSupportedImpl();
    }

    private static native boolean isCustomLiveLabelSupportedImpl();
}
