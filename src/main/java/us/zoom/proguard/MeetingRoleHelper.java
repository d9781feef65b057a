package us.zoom.proguard;

import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.CmmUser;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;

/**
 * The user's role in the meeting (host, co-host) and in its breakout rooms: which room the user is in, leaving it, the
 * rooms' countdown. Old breakout rooms are a state of the main conference; new ones run as a sub-conference.
 */
public final class MeetingRoleHelper {
    private static final String TAG = "MeetingRoleHelper";

    /** The conference instance type of a new breakout room (the sub-conference). */
    public static final int SUB_CONF_INST_TYPE = 5;

    private MeetingRoleHelper() {
    }

    @Nullable
    private static CmmUser myself() {
        return ConfContext2.getInstance().getUserList().getMyself();
    }

    private static BOControlApi boControl() {
        return ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getBOControlApi();
    }

    private static BOJavaHelperApi boHelper() {
        return ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getBOJavaHelperApi();
    }

    public static boolean isMeetingHost() {
        CmmUser me = myself();
        return me != null && me.isHost();
    }

    public static boolean isCoHost() {
        CmmUser me = myself();
        return me != null && me.isCoHost();
    }

    /** Host or co-host: the users the meeting's restrictions for participants do not apply to. */
    public static boolean isPrivilegedUser() {
        CmmUser me = myself();
        return me != null && me.isHostCoHost();
    }

    /** Whether the account's role limits what the user may change in the meeting (the security options). */
    public static boolean isRestrictedRole() {
        return MainboardGate.isLoaded() && isRestrictedRoleImpl();
    }

    /** In an old breakout room (a state of the main conference). */
    public static boolean isInBOMeeting() {
        CmmUser me = myself();
        return me != null && me.isInBOMeeting();
    }

    /** In a new breakout room. */
    public static boolean isInNewBO() {
        return boHelper().isInNewBoMeeting();
    }

    /** In a breakout room of either kind. */
    public static boolean isInBreakoutRoom() {
        return isInBOMeeting() || isInNewBO();
    }

    /** Whether the conference instance the user is in now is the sub-conference of a new breakout room. */
    public static boolean isSubConfInstActive() {
        return ConfContext2.getInstance().getCurrentConfInstType() == SUB_CONF_INST_TYPE;
    }

    /** Whether the meeting uses the new breakout rooms. */
    public static boolean isNewBOEnabled() {
        return MainboardGate.isLoaded() && isNewBOEnabledImpl();
    }

    /** Whether the new breakout rooms' screens are used (tablet more menu). */
    public static boolean isNewBOUIEnabled() {
        return MainboardGate.isLoaded() && isNewBOUIEnabledImpl();
    }

    /** Leaves the breakout room the user is in, back to the main session. */
    public static boolean leaveBreakoutRoom() {
        boolean ok = boControl().leaveBO();
        Logger2.info(TAG, "leaveBreakoutRoom ok=%b", ok);
        return ok;
    }

    /** The name of a new breakout room, null when the room is unknown. */
    @Nullable
    public static String getRoomName(long roomId) {
        BOList list = BOList.parse(boControl().getBOList());
        BORoom room = list == null ? null : list.getRoomById(roomId);
        return room == null ? null : room.getName();
    }

    /** Seconds left on the rooms' countdown (0 when none runs). */
    public static int getBoRemainingSeconds() {
        return (int) Math.max(0L, boControl().getBORemainTimerTime());
    }

    /** Minutes left on the rooms' countdown, rounded up (0 when none runs). */
    public static int getRemainingMinutes() {
        int seconds = getBoRemainingSeconds();
        return (seconds + 59) / 60;
    }

    private static native boolean isRestrictedRoleImpl();

    private static native boolean isNewBOEnabledImpl();

    private static native boolean isNewBOUIEnabledImpl();
}
