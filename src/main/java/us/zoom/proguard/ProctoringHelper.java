package us.zoom.proguard;

import com.belrozo.videobox.confapp.meeting.confhelper.ZmConfMultiInstHelper;
import com.belrozo.videobox.confapp.meeting.moreactionhelper.ZmMoreActionMultiInstHelper;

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

    private static native void setProctoringEnabledImpl(boolean enabled);
}
