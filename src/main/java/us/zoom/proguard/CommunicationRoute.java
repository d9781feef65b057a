package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.webrtc.audiomgr.common.ICommunicationRoute;

import java.util.Objects;

/**
 * An audio route of a device the system lists: its type, the device id and, for Bluetooth, the
 * device address. Two routes are the same route when they have the same type and the same device: by
 * address for Bluetooth (the id of a Bluetooth device changes between connections), by id otherwise.
 */
public class CommunicationRoute implements ICommunicationRoute {
    private static final int NO_ID = -1;

    @NonNull
    private final Type mType;
    private final int mId;
    @NonNull
    private final String mAddress;
    @NonNull
    private String mName = "";
    private boolean mWristWatch;

    public CommunicationRoute(@NonNull Type type, int id) {
        this(type, id, "");
    }

    public CommunicationRoute(@NonNull Type type, @Nullable String address) {
        this(type, NO_ID, address);
    }

    public CommunicationRoute(@NonNull Type type, int id, @Nullable String address) {
        mType = type;
        mId = id;
        mAddress = address == null ? "" : address;
    }

    public void setName(@Nullable String name) {
        mName = name == null ? "" : name;
    }

    public void setWristWatch(boolean wristWatch) {
        mWristWatch = wristWatch;
    }

    @Override
    public boolean isMuted() {
        return false;
    }

    @Override
    public int getId() {
        return mId;
    }

    @Override
    public boolean isConnected() {
        return true;
    }

    @Override
    public boolean isOngoing() {
        return false;
    }

    @Override
    public boolean isActive() {
        return false;
    }

    @NonNull
    @Override
    public String getAddress() {
        return mAddress;
    }

    @Override
    public boolean isSpeakerphoneOn() {
        return mType == Type.SPEAKER_PHONE;
    }

    @NonNull
    @Override
    public String getName() {
        return mName.isEmpty() ? mType.toString() : mName;
    }

    @NonNull
    @Override
    public Type getType() {
        return mType;
    }

    /** The phone's own routes (earpiece, speaker) are the default ones. */
    @Override
    public boolean isDefault() {
        return mType.isBuiltIn();
    }

    @Override
    public boolean isInUse() {
        return false;
    }

    /** A valid type, and not a watch (a watch does not carry a call's audio). */
    @Override
    public boolean isSupported() {
        return mType.isValid() && !mWristWatch;
    }

    @Override
    public boolean isHeadsetConnected() {
        return mType.isWired() || mType.isBluetooth();
    }

    @NonNull
    @Override
    public String getProductName() {
        return mName;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ICommunicationRoute)) {
            return false;
        }
        ICommunicationRoute other = (ICommunicationRoute) o;
        if (mType != other.getType()) {
            return false;
        }
        return mType.isBluetooth() ? mAddress.equals(other.getAddress()) : mId == other.getId();
    }

    @Override
    public int hashCode() {
        return mType.isBluetooth() ? Objects.hash(mType, mAddress) : Objects.hash(mType, mId);
    }

    @NonNull
    @Override
    public String toString() {
        return "CommunicationRoute{" + mType + ", id=" + mId + ", name=" + mName + "}";
    }
}
