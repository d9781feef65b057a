/*
 * Holds one audio route change as a fixed value: the constructor sets all three fields once and
 * the getters only read them, so a listener that keeps the event sees the same values later.
 */
package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.hybridsdk.host.internal.audio.core.AudioDeviceType;

/** The call's audio moved to another output: from which (null at first), to which, and why. */
public class AudioRouteChangedEvent extends AudioDeviceEvent {
    /**
     * The constructor accepts any non-null reason string, so a reason other than these three
     * constants is passed through unchecked.
     */
    public static final String REASON_DEVICE_CONNECTED = "device_connected";
    public static final String REASON_DEVICE_DISCONNECTED = "device_disconnected";
    public static final String REASON_USER_SELECTED = "user_selected";

    @Nullable
    private final AudioDeviceType previousDeviceType;
    @NonNull
    private final AudioDeviceType currentDeviceType;
    @NonNull
    private final String reason;

    /**
     * No check compares the two device types, so an event may name the same device as both
     * previous and current.
     */
    public AudioRouteChangedEvent(@Nullable AudioDeviceType previousDeviceType, @NonNull AudioDeviceType currentDeviceType,
            @NonNull String reason) {
        this.previousDeviceType = previousDeviceType;
        this.currentDeviceType = currentDeviceType;
        this.reason = reason;
    }

    @Nullable
    public AudioDeviceType getPreviousDeviceType() {
        return previousDeviceType;
    }

    @NonNull
    public AudioDeviceType getCurrentDeviceType() {
        return currentDeviceType;
    }

    @NonNull
    public String getReason() {
        return reason;
    }
}
