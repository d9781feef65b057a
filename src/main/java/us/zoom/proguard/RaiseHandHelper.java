package us.zoom.proguard;

/**
 * Raises or lowers the user's own hand in the meeting (the core's user commands 44 raise hand and
 * 45 lower hand, for the user's own node).
 */
public final class RaiseHandHelper {
    private static final int CMD_USER_RAISE_HAND = 44;
    private static final int CMD_USER_LOWER_HAND = 45;

    private RaiseHandHelper() {
    }

    public static boolean raiseHand() {
        return ConfContext2.getInstance().getDefaultConfInst().handleUserCmd(CMD_USER_RAISE_HAND, ConfMeetingUtil.getMyUserId());
    }

    public static boolean lowerHand() {
        return ConfContext2.getInstance().getDefaultConfInst().handleUserCmd(CMD_USER_LOWER_HAND, ConfMeetingUtil.getMyUserId());
    }
}
