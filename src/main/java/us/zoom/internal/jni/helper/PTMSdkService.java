package us.zoom.internal.jni.helper;

import us.zoom.proguard.MainboardGate;

/**
 * The meeting SDK's pre-meeting service in the native core: the user's answer to the SDK's login
 * disclaimer.
 */
public class PTMSdkService {

    private PTMSdkService() {
    }

    public static void setDisclaimerAgreed(boolean agreed) {
        if (!MainboardGate.isLoaded()) {
            return;
        }
        setDisclaimerAgreedImpl(agreed);
    }

    private static native void setDisclaimerAgreedImpl(boolean agreed);
}
