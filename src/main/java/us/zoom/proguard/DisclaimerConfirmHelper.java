package us.zoom.proguard;

import androidx.annotation.Nullable;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;

/**
 * Tells the core the user's answer to a disclaimer it sent with an id (a common disclaimer of the
 * current meeting).
 */
public final class DisclaimerConfirmHelper {
    private DisclaimerConfirmHelper() {
    }

    public static void confirm(boolean agree, @Nullable String disclaimerId) {
        ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getConfMeetingOptions().agreeCommonDisclaimer(
                ZmMeetingSDKMgr.INSTANCE.getConfig().getConfContext().getCurrentConfInstInfo(), agree, disclaimerId);
    }
}
