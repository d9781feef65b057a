package us.zoom.proguard;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.belrozo.videobox.confapp.meeting.confhelper.ZmConfMultiInstHelper;
import com.belrozo.videobox.confapp.meeting.moreactionhelper.ZmMoreActionMultiInstHelper;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;

/**
 * The meeting's proctoring mode (the enhanced multi-share: everyone shares a screen to the host) as the share
 * screens ask for it; the mode itself is the main meeting's proctoring context (ZmConfMultiInstHelper).
 */
public class ProctoringHelper {

    /** The proctoring mode is on in the main meeting. */
    public static boolean isProctoring() {
        return ZmConfMultiInstHelper.getInstance().isProctoringModeStarted();
    }

    /** The toolbar may offer the whiteboard: not while the proctoring mode is on. */
    public static boolean canShowWhiteboard() {
        return !isProctoring();
    }

    /** Starts or ends the proctoring mode, keeping the share permission the running mode has. */
    public static void setProctoring(boolean enabled) {
        ZmConfMultiInstHelper helper = ZmConfMultiInstHelper.getInstance();
        if (!helper.setProctoringModeContext(enabled, helper.getProctoringModeSharePermission())) {
            Logger2.w("ProctoringHelper", "setProctoring(" + enabled + ") refused");
        }
    }

    /** The meeting offers the proctoring mode to this user (it supports the mode and the user runs the meeting). */
    public static boolean isProctoringAvailable() {
        return ZmMoreActionMultiInstHelper.getInstance().canShowProctoringModePanel();
    }

    /** Hands the host's choice to use proctoring to the meeting core (before a mode context is set). */
    public static void setProctoringEnabled(boolean enabled) {
        setProctoringEnabledImpl(enabled);
    }

    /** Placeholder: the SDK's whiteboard page registers here when it opens; nothing in this build reads it. */
    public static void register(@NonNull Activity activity) {
    }

    /** The current meeting has the cloud whiteboard turned on. */
    public static boolean isCloudWhiteboardEnabled() {
        return ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getConfMeetingOptions().isCloudWhiteboardEnabled(
                ZmMeetingSDKMgr.INSTANCE.getConfig().getConfContext().getCurrentConfInstInfo());
    }

    /** This client can open the cloud whiteboard (the core's answer). */
    public static boolean isCloudWhiteboardAvailable() {
        return MainboardGate.isLoaded() && isCloudWhiteboardAvailableImpl();
    }

    /** The user may share the cloud whiteboard in this meeting (the core's answer). */
    public static boolean isCloudWhiteboardAllowed() {
        return MainboardGate.isLoaded() && isCloudWhiteboardAllowedImpl();
    }

    private static native void setProctoringEnabledImpl(boolean enabled);

    private static native boolean isCloudWhiteboardAvailableImpl();

    private static native boolean isCloudWhiteboardAllowedImpl();
}
