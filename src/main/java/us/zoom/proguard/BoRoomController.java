package us.zoom.proguard;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;

/**
 * The conference screen's control of the new breakout rooms that its dialogs reach through ServiceLocator3
 * (registered by ZmConfActivity): ending all rooms.
 */
public class BoRoomController {
    private static final String TAG = "BoRoomController";

    /** Closes all breakout rooms (the users go back to the main session); false when the core refused. */
    public boolean endAllBo() {
        boolean ok = ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getBOControlApi().stop();
        Logger2.info(TAG, "endAllBo ok=%b", ok);
        return ok;
    }
}
