package us.zoom.proguard;

import us.zoom.feature.newbo.ZmNewBOMgr;

/** The user's place among the new breakout rooms. */
public class BOIntheRoomUtil {
    /** The host assigned the user a room (the core names one). */
    public static boolean hasAssignedRoom() {
        return ZmNewBOMgr.getInstance().getAssignedRoomId() > 0;
    }
}
