/*
 * Carries the AudioDevice that AudioDeviceManager.refresh found gone. It is dispatched before any
 * fallback route event from the same refresh, and it forwards the device's type and name.
 */
package us.zoom.proguard;

import androidx.annotation.NonNull;

import us.zoom.hybridsdk.host.internal.audio.core.AudioDeviceType;

/** An audio device was unplugged or unpaired. */
public class AudioDeviceDisconnectedEvent extends AudioDeviceEvent {
    @NonNull
    private final AudioDevice device;

    public AudioDeviceDisconnectedEvent(@NonNull AudioDevice device) {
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
