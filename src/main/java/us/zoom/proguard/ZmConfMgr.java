package us.zoom.proguard;

import androidx.annotation.NonNull;

import com.belrozo.videobox.ptapp.ZMServiceHubHelper;

import us.zoom.zspaces.jni.ZMSpacesZRMgr;

/**
 * The meeting's Zoom Room side as the meeting screens ask it: whether a room is paired with this device,
 * whether the room options and the move-to-room action are offered, and what the paired room does with the
 * meeting as its companion. Answers come from the Zoom Room manager (pairing) and the service hub (the room's
 * companion action).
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

    /** What the paired room does with this meeting as its companion (the service hub's answer, 0 without one). */
    public int getCompanionMeetingAction() {
        return ZMServiceHubHelper.getInstance().getCompanionMeetingAction();
    }
}
