package us.zoom.proguard;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.concurrent.atomic.AtomicInteger;

/** Runtime permission checks and requests. */
public final class PermissionUtil {

    /** Request codes handed out here stay below 0x10000 (activity results allow 16 bits) and above 1000. */
    private static final AtomicInteger sNextRequestCode = new AtomicInteger(1000);

    private PermissionUtil() {
    }

    /** A request code no other caller of this method gets (until they wrap around after 64k). */
    public static int generateRequestCode() {
        int code = sNextRequestCode.getAndIncrement() & 0xffff;
        return code < 1000 ? code + 1000 : code;
    }

    public static boolean isPermissionGranted(@Nullable Context context, @NonNull String permission) {
        return context != null && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** The fragment's context holds the permission. */
    public static boolean isPermissionGranted(@NonNull Fragment fragment, @NonNull String permission) {
        return hasPermission(fragment, permission);
    }

    public static boolean hasPermission(@Nullable Context context, @NonNull String permission) {
        return isPermissionGranted(context, permission);
    }

    public static boolean hasPermission(@Nullable Fragment fragment, @NonNull String permission) {
        return fragment != null && isPermissionGranted(fragment.getContext(), permission);
    }

    /** All of permissions are granted. */
    public static boolean hasPermissions(@Nullable Context context, @NonNull String[] permissions) {
        if (context == null) {
            return false;
        }
        for (String permission : permissions) {
            if (!isPermissionGranted(context, permission)) {
                return false;
            }
        }
        return true;
    }

    public static void requestPermissions(@NonNull Activity activity, @NonNull String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    public static boolean canDrawOverlays(@Nullable Context context) {
        return context != null && (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context));
    }

    /** The overlay permission exists on this release and is not granted yet. */
    public static boolean shouldRequestOverlayPermission(@Nullable Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && !Settings.canDrawOverlays(context);
    }
}
