package us.zoom.proguard;

import com.belrozo.videobox.confapp.meeting.confhelper.ZmConfMultiInstHelper;

/**
 * The meeting's proctoring mode (the enhanced multi-share: everyone shares a screen to the host) as the share
 * screens ask for it; the mode itself is the main meeting's proctoring context (ZmConfMultiInstHelper).
 */
public class ProctoringHelper {

    /** The proctoring mode is on in the main meeting. */
    public static boolean isProctoring() {
        return ZmConfMultiInstHelper.getInstance().isProctoringModeStarted();
    }

    /** Starts or ends the proctoring mode, keeping the share permission the running mode has. */
    public static void setProctoring(boolean enabled) {
        ZmConfMultiInstHelper helper = ZmConfMultiInstHelper.getInstance();
        if (!helper.setProctoringModeContext(enabled, helper.getProctoringModeSharePermission())) {
            Logger2.w("ProctoringHelper", "setProctoring(" + enabled + ") refused");
        }
    }
}
