package us.zoom.proguard;

import android.content.Context;
import android.media.AudioDeviceInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Audio device helpers for the route listener's logs and Bluetooth checks. */
public class AudioDeviceHelper {
    private AudioDeviceHelper() {
    }

    /** One line about a device: type, id, name and, when it has one, address. */
    @NonNull
    public static String describe(@Nullable AudioDeviceInfo device) {
        if (device == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder();
        sb.append("type=").append(device.getType())
                .append(", id=").append(device.getId())
                .append(", name=").append(device.getProductName())
                .append(", sink=").append(device.isSink());
        String address = device.getAddress();
        if (address != null && !address.isEmpty()) {
            sb.append(", address=").append(address);
        }
        return sb.toString();
    }

    public static boolean hasBluetoothPermission(@Nullable Context context) {
        return BluetoothPermissions.isGranted(context);
    }
}
