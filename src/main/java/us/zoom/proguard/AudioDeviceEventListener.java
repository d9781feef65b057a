package us.zoom.proguard;

import androidx.annotation.NonNull;

/** Hears one kind of AudioDeviceManager event (see AudioDeviceManager.addListener). */
public interface AudioDeviceEventListener<E extends AudioDeviceEvent> {
    void onEvent(@NonNull E event);
}
