package us.zoom.feature.newbo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.proguard.BOList;

/** The new breakout rooms of the meeting as the core holds them: the room list and the room the host assigned. */
public class ZmNewBOMgr {
    private static final ZmNewBOMgr INSTANCE = new ZmNewBOMgr();

    @NonNull
    public static ZmNewBOMgr getInstance() {
        return INSTANCE;
    }

    /** The rooms now; null when the core has none to give. */
    @Nullable
    public BOList getBOList() {
        return BOList.parse(ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getBOControlApi().getBOList());
    }

    /** The room the host assigned the user (0: none). */
    public long getAssignedRoomId() {
        return ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getBOControlApi().getAssignedRoomId();
    }
}
