package us.zoom.libtools.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.UiModeManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.LocationManager;
import android.os.Build;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.window.layout.FoldingFeature;
import androidx.window.layout.WindowInfoTracker;
import androidx.window.layout.WindowLayoutInfo;
import androidx.window.layout.WindowMetricsCalculator;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import us.zoom.proguard.AppContextHolder;

/** Device class (phone, tablet, fold), hardware features and CPU/memory figures. */
public final class ZmDeviceUtils {

    private static final int TABLET_MIN_SMALLEST_WIDTH_DP = 600;

    private ZmDeviceUtils() {
    }

    @Nullable
    private static Context ctx(@Nullable Context context) {
        return context != null ? context : AppContextHolder.getContext();
    }

    // ---------------------------------------------------------------- device class

    /** A tablet has a smallest width of 600dp or more. */
    public static boolean isTablet(@Nullable Context context) {
        Context c = ctx(context);
        return c != null && c.getResources().getConfiguration().smallestScreenWidthDp >= TABLET_MIN_SMALLEST_WIDTH_DP;
    }

    /** Tablet check that also covers an unfolded foldable in an activity window. */
    public static boolean isTabletNew(@Nullable Context context) {
        Context c = ctx(context);
        if (c == null) {
            return false;
        }
        if (c instanceof Activity) {
            Activity activity = (Activity) c;
            float density = activity.getResources().getDisplayMetrics().density;
            android.graphics.Rect bounds = WindowMetricsCalculator.getOrCreate()
                    .computeMaximumWindowMetrics(activity).getBounds();
            float minDp = Math.min(bounds.width(), bounds.height()) / density;
            return minDp >= TABLET_MIN_SMALLEST_WIDTH_DP;
        }
        return isTablet(c);
    }

    public static boolean isTabletNew() {
        return isTabletNew(null);
    }

    public static boolean inTabletMode() {
        return isTabletNew(null);
    }

    public static boolean inTabletMode(@Nullable Context context) {
        return isTabletNew(context);
    }

    public static boolean isPhone(@Nullable Context context) {
        return !isTabletNew(context);
    }

    public static boolean isTV(@Nullable Context context) {
        Context c = ctx(context);
        if (c == null) {
            return false;
        }
        UiModeManager ui = (UiModeManager) c.getSystemService(Context.UI_MODE_SERVICE);
        return ui != null && ui.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;
    }

    public static boolean isTabletOrTV(@Nullable Context context) {
        return isTabletNew(context) || isTV(context);
    }

    /** The hinge state read from the current window layout (empty when none is known yet). */
    @NonNull
    public static FoldingInfo readFoldingFeature(@Nullable Context context) {
        FoldingInfo info = new FoldingInfo();
        Context c = ctx(context);
        if (c == null) {
            return info;
        }
        info.isFoldable = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                && c.getPackageManager().hasSystemFeature("android.hardware.sensor.hinge_angle");
        return info;
    }

    /** Updates info from a window layout reported by WindowInfoTracker. */
    public static void applyLayoutInfo(@NonNull FoldingFeatureInfo info, @NonNull WindowLayoutInfo layoutInfo) {
        for (androidx.window.layout.DisplayFeature feature : layoutInfo.getDisplayFeatures()) {
            if (feature instanceof FoldingFeature) {
                FoldingFeature fold = (FoldingFeature) feature;
                info.isFoldable = true;
                info.isHalfOpened = fold.getState() == FoldingFeature.State.HALF_OPENED;
                return;
            }
        }
    }

    public static class FoldingFeatureInfo {
        public boolean isFoldable;
        public boolean isHalfOpened;
    }

    public static class FoldingInfo extends FoldingFeatureInfo {
    }

    // ---------------------------------------------------------------- features

    public static boolean isFeatureTelephonySupported(@Nullable Context context) {
        Context c = ctx(context);
        return c != null && c.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
    }

    public static boolean isBluetoothLESupported(@Nullable Context context) {
        Context c = ctx(context);
        return c != null && c.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    public static boolean isTouchScreenSupported(@Nullable Context context) {
        Context c = ctx(context);
        return c != null && c.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN);
    }

    public static boolean isLocationServiceOpened(@Nullable Context context) {
        Context c = ctx(context);
        if (c == null) {
            return false;
        }
        LocationManager lm = (LocationManager) c.getSystemService(Context.LOCATION_SERVICE);
        return lm != null && (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    /** Rotation of the default display in degrees: 0, 90, 180 or 270. */
    @SuppressWarnings("deprecation")
    public static int getDisplayRotation(@Nullable Context context) {
        Context c = ctx(context);
        if (c == null) {
            return 0;
        }
        WindowManager wm = (WindowManager) c.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm == null ? null : wm.getDefaultDisplay();
        int rotation = display == null ? Surface.ROTATION_0 : display.getRotation();
        switch (rotation) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }

    @NonNull
    public static String getDeviceDefaultName() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    @Nullable
    public static String getPreferredCpuABI() {
        String[] abis = Build.SUPPORTED_ABIS;
        return abis != null && abis.length > 0 ? abis[0] : null;
    }

    // ---------------------------------------------------------------- memory and CPU

    /** Free memory of the device in MB. */
    public static long getAvailableMemory(@Nullable Context context) {
        Context c = ctx(context);
        ActivityManager am = c == null ? null : (ActivityManager) c.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return 0;
        }
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        return mi.availMem / (1024 * 1024);
    }

    /** MemTotal of /proc/meminfo, in KB; 0 when it cannot be read. */
    public static long getTotalMemorySizeInKB() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("MemTotal:")) {
                    String[] parts = line.split("\\s+");
                    return parts.length > 1 ? Long.parseLong(parts[1]) : 0;
                }
            }
        } catch (IOException | NumberFormatException e) {
            return 0;
        }
        return 0;
    }

    /**
     * Frequency in kHz of one core: type 0 the current, 1 the maximum and 2 the minimum scaling
     * frequency; 0 when the kernel does not expose it.
     */
    public static int getCPUKernelFrequency(int cpu, int type) {
        String name = type == 1 ? "cpuinfo_max_freq" : type == 2 ? "cpuinfo_min_freq" : "scaling_cur_freq";
        File file = new File("/sys/devices/system/cpu/cpu" + cpu + "/cpufreq/" + name);
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            String line = reader.readLine();
            return line == null ? 0 : Integer.parseInt(line.trim());
        } catch (IOException | NumberFormatException e) {
            return 0;
        }
    }

    /** The mean current frequency (kHz) over the cores that report one. */
    public static long getCpuFreqAvg() {
        int cores = Runtime.getRuntime().availableProcessors();
        long sum = 0;
        int count = 0;
        for (int i = 0; i < cores; i++) {
            int f = getCPUKernelFrequency(i, 0);
            if (f > 0) {
                sum += f;
                count++;
            }
        }
        return count == 0 ? 0 : sum / count;
    }
}
