package us.zoom.proguard;

import android.content.Context;

import androidx.annotation.NonNull;

/** How capable this device is for the meeting's heavier features (the core rates the device). */
public class DeviceCapabilityUtils {

    /** The core rates this device as high-end. */
    public static boolean isHighEndDevice(@NonNull Context context) {
        return MainboardGate.isLoaded() && isHighEndDeviceImpl();
    }

    /** The core's rating of this device, 0 to 100 (0 when the core is not loaded). */
    public static int getDeviceScore(@NonNull Context context) {
        return MainboardGate.isLoaded() ? getDeviceScoreImpl() : 0;
    }

    private static native boolean isHighEndDeviceImpl();

    private static native int getDeviceScoreImpl();
}
