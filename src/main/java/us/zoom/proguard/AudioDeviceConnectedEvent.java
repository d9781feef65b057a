/*
 * Carries the AudioDevice that AudioDeviceManager.refresh found newly present. The device field is
 * private and has no getter, so listeners read its type and name only through the delegating
 * getters.
 */
package us.zoom.proguard;

import androidx.annotation.NonNull;

import us.zoom.hybridsdk.host.internal.audio.core.AudioDeviceType;

/** An audio device was plugged in or paired. */
public class AudioDeviceConnectedEvent extends AudioDeviceEvent {
    @NonNull
    private final AudioDevice device;

    public AudioDeviceConnectedEvent(@NonNull AudioDevice device) {
        this.device = device;
    }

    @NonNull
    public AudioDeviceType getDeviceType() {
        return device.getDeviceType();
    }

    @NonNull
    public String getDeviceName() {
        return device.getDeviceName();
    }
}
