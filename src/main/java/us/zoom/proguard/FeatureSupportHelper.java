package us.zoom.proguard;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import us.zoom.libtools.utils.ZmDeviceUtils;

/** Whether this device is strong enough for the heavier meeting features, and the pacing that goes with it. */
public final class FeatureSupportHelper {

    /** Virtual backgrounds segment every camera frame: a 64-bit CPU with at least 4 cores and 3 GB. */
    private static final int VB_MIN_CORES = 4;
    private static final long VB_MIN_MEMORY_KB = 3L * 1024 * 1024;
    /** Animated reactions: 2 GB. */
    private static final long ANIMATION_MIN_MEMORY_KB = 2L * 1024 * 1024;
    private static final int BASE_DELAY_LOW_END_MS = 1000;
    private static final int BASE_DELAY_MS = 500;
    private static final int REFRESH_THRESHOLD_MS = 300;

    private FeatureSupportHelper() {
    }

    private static boolean is64Bit() {
        return Build.SUPPORTED_64_BIT_ABIS != null && Build.SUPPORTED_64_BIT_ABIS.length > 0;
    }

    private static boolean isLowRamDevice() {
        Context context = AppContextHolder.getContext();
        ActivityManager am = context == null ? null : (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        return am != null && am.isLowRamDevice();
    }

    public static boolean isVirtualBackgroundSupported() {
        return is64Bit() && Runtime.getRuntime().availableProcessors() >= VB_MIN_CORES
                && ZmDeviceUtils.getTotalMemorySizeInKB() >= VB_MIN_MEMORY_KB && !isLowRamDevice();
    }

    public static boolean isAnimatedReactionSupported() {
        return ZmDeviceUtils.getTotalMemorySizeInKB() >= ANIMATION_MIN_MEMORY_KB && !isLowRamDevice();
    }

    /** The delay unit for refreshing long lists: doubled on low-end devices. */
    public static int getBaseDelay() {
        return isVirtualBackgroundSupported() ? BASE_DELAY_MS : BASE_DELAY_LOW_END_MS;
    }

    /** Round-trip time from which a list refresh is held back. */
    public static int getRefreshThreshold() {
        return REFRESH_THRESHOLD_MS;
    }
}
