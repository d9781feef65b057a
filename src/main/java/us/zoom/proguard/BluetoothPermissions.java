/*
 * Picks one permission name by the running API level and asks ContextCompat whether this app holds
 * it; the private constructor leaves only the static check.
 */
package us.zoom.proguard;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

/** Whether the app may read Bluetooth devices (BLUETOOTH_CONNECT from Android 12, BLUETOOTH before). */
public class BluetoothPermissions {
    private BluetoothPermissions() {
    }

    public static boolean isGranted(@Nullable Context context) {
        // With no context nothing can be checked, so the answer is no.
        if (context == null) {
            return false;
        }
        // SDK 31 is the threshold: on SDK 30 and below the legacy BLUETOOTH permission decides.
        String permission = Build.VERSION.SDK_INT >= 31 ? Manifest.permission.BLUETOOTH_CONNECT : Manifest.permission.BLUETOOTH;
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
