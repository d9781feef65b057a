package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.ConfAppProtos;

/** A breakout room as the core lists it: its id, name, how many are in it and how many it takes (0: no limit). */
public class BORoom {
    private static final String TAG = "BORoom";

    private final long id;
    @NonNull
    private final String name;
    private final long userCount;
    private final long userLimit;

    public BORoom(@NonNull ConfAppProtos.BORoomInfo info) {
        id = info.getId();
        name = info.getName();
        userCount = info.getUserCount();
        userLimit = info.getUserLimit();
    }

    /** The room the core sent (OnBORoomAttrUpdate); null when the bytes are missing or not a room. */
    @Nullable
    public static BORoom parse(@Nullable byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        try {
            return new BORoom(ConfAppProtos.BORoomInfo.parseFrom(bytes));
        } catch (Exception e) {
            Logger2.error(TAG, e, "parse: not a room");
            return null;
        }
    }

    public long getId() {
        return id;
    }

    @NonNull
    public String getName() {
        return name;
    }

    public long getUserCount() {
        return userCount;
    }

    public long getUserLimit() {
        return userLimit;
    }

    /** The room holds as many as it takes. */
    public boolean isFull() {
        return userLimit > 0 && userCount >= userLimit;
    }

    @NonNull
    @Override
    public String toString() {
        return "BORoom{id=" + id + ", name=" + name + ", userCount=" + userCount + ", userLimit=" + userLimit + '}';
    }
}
