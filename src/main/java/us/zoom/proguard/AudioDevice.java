package us.zoom.proguard;

import androidx.annotation.NonNull;

import us.zoom.hybridsdk.host.internal.audio.core.AudioDeviceType;

/** An audio output the call can use: its kind and the name the system gives it. */
public class AudioDevice {
    @NonNull
    private final AudioDeviceType deviceType;
    @NonNull
    private final String deviceName;

    public AudioDevice(@NonNull AudioDeviceType deviceType, @NonNull String deviceName) {
        this.deviceType = deviceType;
        this.deviceName = deviceName;
    }

    @NonNull
    public AudioDeviceType getDeviceType() {
        return deviceType;
    }

    @NonNull
    public String getDeviceName() {
        return deviceName;
    }

    @NonNull
    @Override
    public String toString() {
        return deviceType + "(" + deviceName + ")";
    }
}
