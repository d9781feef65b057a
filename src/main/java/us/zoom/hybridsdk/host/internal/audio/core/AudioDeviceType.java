/*
 * Lists four audio routes, each with a fixed int code (0 to 3) and a default label. fromValue
 * turns a code back into a constant, and getDisplayName prefers a label set at runtime over the
 * default.
 */
package us.zoom.hybridsdk.host.internal.audio.core;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.a;

import us.zoom.proguard.StringUtils;

public enum AudioDeviceType {
    BLUETOOTH("Bluetooth", 3),
    WIRED_HEADSET("Wired Headset", 2),
    EARPIECE("Earpiece", 1),
    SPEAKER("Speaker", 0);
    
    /**
     * Only mutable field. Enum constants are process-wide singletons, so a label set here is seen
     * by every user of that constant.
     */
    private String displayName;
    private final String name;
    private final int value;

    AudioDeviceType(String str, int i) {
        this.name = str;
        this.value = i;
    }

    @NonNull
    public static AudioDeviceType fromValue(int i) {
        for (AudioDeviceType audioDeviceType : values()) {
            if (audioDeviceType.value == i) {
                return audioDeviceType;
            }
        }
        // Any code outside 0 to 3 throws; for example fromValue(7) throws
        // IllegalArgumentException.
        throw new IllegalArgumentException(a.f(i, "Unknown device type value: "));
    }

    @NonNull
    public String getDisplayName() {
        // A null or empty override falls back to the fixed label, so "" cannot blank the name.
        return StringUtils.isEmpty(this.displayName) ? this.name : this.displayName;
    }

    public int getValue() {
        return this.value;
    }

    public boolean isBuiltIn() {
        // isBuiltIn and isExternal split the four constants with no overlap.
        return this == EARPIECE || this == SPEAKER;
    }

    public boolean isExternal() {
        return this == WIRED_HEADSET || this == BLUETOOTH;
    }

    public void setDisplayName(@NonNull String str) {
        this.displayName = str;
    }
}
