package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;

/** The host's side of the AI Companion requests. */
public final class ConfHostUtil {
    private ConfHostUtil() {
    }

    /** Whether the summary can be started together with requested questions. */
    public static boolean shouldTurnOnFeatures(@NonNull ConfInstInfo confInstInfo) {
        return ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getAicUniversalUi().canStartSummary(confInstInfo);
    }

    /** Whether the user is the meeting's host. */
    public static boolean isHost() {
        return ZmMeetingSDKMgr.INSTANCE.getConfig().getConfModule().getUserApi().isHost(currentConfInstInfo());
    }

    @NonNull
    private static ConfInstInfo currentConfInstInfo() {
        return ZmMeetingSDKMgr.INSTANCE.getConfig().getConfContext().getCurrentConfInstInfo();
    }

    /** Whether the user may run the meeting summary (it holds the summary privilege in the given meeting, or the current one). */
    public static boolean hasSummaryPermission(@Nullable ConfInstInfo confInstInfo) {
        return hasSummaryPermissionImpl(ConfInstInfoCodec.Encoder.encode(confInstInfo != null ? confInstInfo : currentConfInstInfo()));
    }

    /** Whether the user may run the meeting questions (it holds the questions privilege in the given meeting, or the current one). */
    public static boolean hasQuestionsPermission(@Nullable ConfInstInfo confInstInfo) {
        return hasQuestionsPermissionImpl(ConfInstInfoCodec.Encoder.encode(confInstInfo != null ? confInstInfo : currentConfInstInfo()));
    }

    private static native boolean hasSummaryPermissionImpl(@NonNull byte[] confInstInfo);

    private static native boolean hasQuestionsPermissionImpl(@NonNull byte[] confInstInfo);
}
