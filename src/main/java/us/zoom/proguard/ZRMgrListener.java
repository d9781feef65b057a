package us.zoom.proguard;

/**
 * Told when the room system detection state changes (nearby room detected / back to normal); the listener reads the
 * new state from its source. Added to and removed from the meeting manager (ZmConfMgr.addListener/removeListener).
 */
public interface ZRMgrListener {
    void onDetectZoomRoomStateChange();
}
