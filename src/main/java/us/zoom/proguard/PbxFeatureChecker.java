package us.zoom.proguard;

import com.belrozo.videobox.mainboard.Mainboard;
import com.belrozo.videobox.mainboard.ZmMainBoardMgr;

/**
 * Process checks of the simple page hosts: whether the app core (mainboard) of this process is up, so a host
 * restored without it closes at once, and whether this is a meeting process, whose pages open in the meeting's
 * simple activity.
 */
public final class PbxFeatureChecker {

    private PbxFeatureChecker() {
    }

    public static boolean isEnabled() {
        Mainboard mainboard = ZmMainBoardMgr.getMainboard();
        return mainboard != null && mainboard.isInitialized();
    }

    public static boolean isSimpleMeetingEnabled() {
        return AccountManagerProvider.isConfProcess();
    }
}
