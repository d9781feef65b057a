package us.zoom.proguard;

import us.zoom.hybridsdk.api.IZMHybridSDK;
import us.zoom.hybridsdk.api.IZMHybridSDKConfMgr;

/**
 * The contact-center call screens' helpers: leaving the hybrid video meeting when the user lets a meeting or call
 * take the audio (MeetingCheckingOtherVoiceAppConfirmDialog).
 */
public final class CallUiUtils {
    private CallUiUtils() {
    }

    /** Leaves (does not end) the conference of every live hybrid SDK and clears the hybrid-video flag. */
    public static void leaveHybridVideo() {
        for (IZMHybridSDK sdk : HybridSDKInstanceManager.getInstances()) {
            IZMHybridSDKConfMgr confMgr = sdk.getConfMgr();
            if (confMgr != null) {
                confMgr.leaveHybridConference(false);
            }
        }
        HybridVideoUtils.setHybridVideoActive(false);
    }
}
