package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import us.zoom.feature.bo.BOObject;

/**
 * The breakout-room session of the meeting the user is in, as the native core runs it: its status,
 * its rooms (by index, by id, or the user's room by role) and joining a room.
 */
public class BOSessionManager {
    /** The session's status; 2 while the rooms are open. */
    public static int getBOStatus() {
        return MainboardGate.isLoaded() ? getBOStatusImpl() : 0;
    }

    public static boolean isBOStarted() {
        return MainboardGate.isLoaded() && isBOStartedImpl();
    }

    public static int getBOCount() {
        return MainboardGate.isLoaded() ? getBOCountImpl() : 0;
    }

    @Nullable
    public static BOObject getBOObjectAt(int index) {
        if (!MainboardGate.isLoaded()) {
            return null;
        }
        long handle = getBOObjectAtImpl(index);
        return handle == 0 ? null : new BOObject(handle);
    }

    /** The user's room in {@code role} (1 assigned, 2 the host's current room, 3 the attendee's current room). */
    @Nullable
    public static BOObject getBOObjectByRole(int role) {
        if (!MainboardGate.isLoaded()) {
            return null;
        }
        long handle = getBOObjectByRoleImpl(role);
        return handle == 0 ? null : new BOObject(handle);
    }

    /** The ids of all rooms of the session, in the core's order. */
    @NonNull
    public static List<String> getBOIds() {
        List<String> ids = new ArrayList<>();
        int count = getBOCount();
        for (int i = 0; i < count; i++) {
            BOObject bo = getBOObjectAt(i);
            if (bo != null && !StringUtils.isEmpty(bo.getBid())) {
                ids.add(bo.getBid());
            }
        }
        return ids;
    }

    /** The title of the room with id {@code bid}; empty when there is none. */
    @NonNull
    public static String getBOName(@Nullable String bid) {
        if (StringUtils.isEmpty(bid) || !MainboardGate.isLoaded()) {
            return "";
        }
        return StringUtils.safeString(getBONameImpl(bid));
    }

    /** The name of the main session's host shown when a request names no one. */
    @NonNull
    public static String getDefaultMasterName() {
        return MainboardGate.isLoaded() ? StringUtils.safeString(getDefaultMasterNameImpl()) : "";
    }

    /** Joins the room; false when the core refused. */
    public static boolean joinBO(@Nullable String bid) {
        if (StringUtils.isEmpty(bid) || !MainboardGate.isLoaded()) {
            return false;
        }
        return joinBOImpl(bid);
    }

    /** Asks to join the room with {@code flag}; false when the core refused. */
    public static boolean requestJoinBO(@Nullable String bid, int flag) {
        if (StringUtils.isEmpty(bid) || !MainboardGate.isLoaded()) {
            return false;
        }
        return requestJoinBOImpl(bid, flag);
    }

    private static native int getBOStatusImpl();

    private static native boolean isBOStartedImpl();

    private static native int getBOCountImpl();

    private static native long getBOObjectAtImpl(int index);

    private static native long getBOObjectByRoleImpl(int role);

    private static native String getBONameImpl(String bid);

    private static native String getDefaultMasterNameImpl();

    private static native boolean joinBOImpl(String bid);

    private static native boolean requestJoinBOImpl(String bid, int flag);
}
