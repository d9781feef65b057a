package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.ConfAppProtos;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The breakout rooms of the meeting as the core lists them, and whether the rooms hold all they may. */
public class BOList {
    private static final String TAG = "BOList";

    @NonNull
    private final List<BORoom> rooms;
    private final boolean reachParticipantLimits;

    public BOList(@NonNull ConfAppProtos.BORoomList list) {
        List<BORoom> all = new ArrayList<>();
        for (ConfAppProtos.BORoomInfo info : list.getRoomsList()) {
            all.add(new BORoom(info));
        }
        rooms = Collections.unmodifiableList(all);
        reachParticipantLimits = list.getReachParticipantLimits();
    }

    /** The list the core sent (BOControl getBOList); null when the bytes are missing or not a list. */
    @Nullable
    public static BOList parse(@Nullable byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        try {
            return new BOList(ConfAppProtos.BORoomList.parseFrom(bytes));
        } catch (Exception e) {
            Logger2.error(TAG, e, "parse: not a room list");
            return null;
        }
    }

    @NonNull
    public List<BORoom> getRooms() {
        return rooms;
    }

    @Nullable
    public BORoom getRoomById(long id) {
        for (BORoom room : rooms) {
            if (room.getId() == id) {
                return room;
            }
        }
        return null;
    }

    public boolean isReachParticipantLimits() {
        return reachParticipantLimits;
    }

    @NonNull
    @Override
    public String toString() {
        return "BOList{rooms=" + rooms + ", reachParticipantLimits=" + reachParticipantLimits + '}';
    }
}
