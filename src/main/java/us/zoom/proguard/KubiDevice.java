package us.zoom.proguard;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

/**
 * A Kubi stand found by a Bluetooth scan (the Kubi service's scan-complete broadcast carries a list of
 * them under "devices"): its name, Bluetooth address and signal strength. Two reports of one stand are
 * equal (same address), so the settings page lists each stand once.
 */
public class KubiDevice implements Parcelable {
    @Nullable
    private final String name;
    @NonNull
    private final String address;
    private final int signalStrength;

    public KubiDevice(@Nullable String name, @NonNull String address, int signalStrength) {
        this.name = name;
        this.address = address;
        this.signalStrength = signalStrength;
    }

    protected KubiDevice(@NonNull Parcel in) {
        name = in.readString();
        String addr = in.readString();
        address = addr == null ? "" : addr;
        signalStrength = in.readInt();
    }

    /** The stand's name, or its address when it has none. */
    @NonNull
    public String getName() {
        return name == null || name.isEmpty() ? address : name;
    }

    @NonNull
    public String getAddress() {
        return address;
    }

    /** Received signal strength (RSSI, dBm): the higher, the nearer. */
    public int getSignalStrength() {
        return signalStrength;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        return o instanceof KubiDevice && address.equals(((KubiDevice) o).address);
    }

    @Override
    public int hashCode() {
        return Objects.hash(address);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(address);
        dest.writeInt(signalStrength);
    }

    public static final Creator<KubiDevice> CREATOR = new Creator<KubiDevice>() {
        @Override
        public KubiDevice createFromParcel(Parcel in) {
            return new KubiDevice(in);
        }

        @Override
        public KubiDevice[] newArray(int size) {
            return new KubiDevice[size];
        }
    };
}
