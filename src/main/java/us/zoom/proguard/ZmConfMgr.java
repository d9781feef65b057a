package us.zoom.proguard;

import androidx.annotation.NonNull;

import us.zoom.zspaces.jni.ZMSpacesZRMgr;

/**
 * The meeting's Zoom Room side as the meeting screens ask it: whether a room is paired with this device,
 * and whether the room options and the move-to-room action are offered. Answers come from the Zoom Room manager.
 */
public class ZmConfMgr {
    private static final ZmConfMgr INSTANCE = new ZmConfMgr();

    private ZmConfMgr() {
    }

    @NonNull
    public static ZmConfMgr getInstance() {
        return INSTANCE;
    }

    /** A Zoom Room is paired with this device. */
    public boolean isZRPaired() {
        return ZMSpacesZRMgr.getInstance().isPaired();
    }

    /** The room options (pair, or control the paired room) are offered on the meeting's bar. */
    public boolean canShowRoomOption() {
        return ZMSpacesZRMgr.getInstance().isAllowPairInConfBar();
    }

    /** The meeting can be moved to the paired room. */
    public boolean canShowTransferRoom() {
        return canShowRoomOption() && isZRPaired();
    }
}
