package us.zoom.zphone.zpbx.ui;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PhoneProtos;

/**
 * An aimed park code of the lines page (CmmAimedParkCodeInfoProto): where a call can be parked, and whether the
 * current call may be parked there now (the lines page decides it from the code's line key and group type).
 */
public class CmmAimedParkCodeInfoBean {
    @NonNull
    private final PhoneProtos.CmmAimedParkCodeInfoProto proto;
    private boolean canPark;

    public CmmAimedParkCodeInfoBean(@NonNull PhoneProtos.CmmAimedParkCodeInfoProto proto) {
        this.proto = proto;
    }

    @Nullable
    public String getParkCode() {
        return proto.getParkCode();
    }

    @Nullable
    public String getAlias() {
        return proto.getAlias();
    }

    /** 2: the code is a line key of a park group. */
    public int getLineKeyType() {
        return proto.getLineKeyType();
    }

    /** 2: the park group is shared (global). */
    public int getPrivateGroupType() {
        return proto.getPrivateGroupType();
    }

    public boolean isCanPark() {
        return canPark;
    }

    public void setCanPark(boolean canPark) {
        this.canPark = canPark;
    }
}
