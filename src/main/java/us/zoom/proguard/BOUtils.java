package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import us.zoom.feature.newbo.ZmNewBOMgr;
import us.zoom.feature.newbo.view.ZmNewBOJoinFailDialog;

/** Lookups of the new breakout rooms by id, and what picking a room may need first. */
public class BOUtils {
    private static final String TAG = "BOUtils";

    @Nullable
    public static BORoom getRoomById(long roomId) {
        BOList list = ZmNewBOMgr.getInstance().getBOList();
        return list == null ? null : list.getRoomById(roomId);
    }

    /** The room's name; empty when the room is not listed. */
    @NonNull
    public static String getRoomName(long roomId) {
        BORoom room = getRoomById(roomId);
        return room == null ? "" : room.getName();
    }

    /** The picked room cannot be joined as it is: it holds as many as it takes. */
    public static boolean needShowDialog(@NonNull BORoomItem2 room) {
        return room.isFull();
    }

    /** Tells the user the room cannot be joined, with the reason code {@code type}. */
    public static void showDialog(int type, long roomId, @NonNull FragmentManager fragmentManager, @NonNull String tag) {
        Logger2.info(TAG, "showDialog type=%d roomId=%d from %s", type, roomId, tag);
        ZmNewBOJoinFailDialog.showJoinFail(fragmentManager, type);
    }
}
