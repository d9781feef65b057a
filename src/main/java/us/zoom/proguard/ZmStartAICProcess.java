/*
 * Starts or stops the AI Companion's features through the native bridge. It takes the conference
 * instance from ZmMeetingSDKMgr's context and passes it with an empty list. The call's return code
 * is only logged.
 */
package us.zoom.proguard;

import androidx.annotation.NonNull;

import java.util.Collections;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;

/** Starts and stops the AI Companion's features (summary, transcript) in the meeting the user is in. */
public class ZmStartAICProcess {
    private static final String TAG = "ZmStartAICProcess";

    @NonNull
    private static ConfInstInfo current() {
        return ZmMeetingSDKMgr.INSTANCE.getConfig().getConfContext().getCurrentConfInstInfo();
    }

    public static void setAICStarted(boolean started) {
        AicUniversalUi aic = ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getAicUniversalUi();
        // current() is looked up again on each call, so the feature always targets the conference
        // instance current at that moment.
        int ret = started ? aic.startAicFeature(current(), Collections.emptyList())
                : aic.stopAicFeature(current(), Collections.emptyList());
        // The return code is logged and not acted on, so callers cannot tell whether the start or
        // stop succeeded.
        Logger2.info(TAG, "setAICStarted " + started + ": " + ret);
    }
}
