package us.zoom.proguard;

import androidx.annotation.NonNull;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;

/** The host's side of the AI Companion requests. */
public final class ConfHostUtil {
    private ConfHostUtil() {
    }

    /** Whether the summary can be started together with requested questions. */
    public static boolean shouldTurnOnFeatures(@NonNull ConfInstInfo confInstInfo) {
        return ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getAicUniversalUi().canStartSummary(confInstInfo);
    }
}
