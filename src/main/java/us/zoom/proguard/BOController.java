package us.zoom.proguard;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;

/** The new breakout rooms as the user moves between them: joining a room, the room the user is in, the session's status. */
public class BOController {
    private static final String TAG = "BOController";
    private static final BOController INSTANCE = new BOController();

    public static BOController getInstance() {
        return INSTANCE;
    }

    private static BOControlApi api() {
        return ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getBOControlApi();
    }

    /** Joins the room; false when the core refused. */
    public boolean joinBO(long roomId) {
        boolean ok = api().joinBO(roomId);
        Logger2.info(TAG, "joinBO roomId=%d ok=%b", roomId, ok);
        return ok;
    }

    /** Joins the room the host invited the user to. */
    public boolean joinRoom(long roomId) {
        return joinBO(roomId);
    }

    /** The room the user is in now (0: the main session). */
    public long getCurrentRoomId() {
        return ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getBOJavaHelperApi().getCurrentRoomId();
    }

    /** The session's status: 1 starting, 2 open, 3 closing, 0 none. */
    public int getBOStatus() {
        return api().getBoStatus();
    }
}
