package us.zoom.proguard;

import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.webrtc.audiomgr.common.ICommunicationRoute;

/**
 * Says which route an output device is when the route managers do not know its type (devices beyond
 * the earpiece, speaker, wired and classic Bluetooth ones).
 */
public interface IRouteTypeProvider {
    @Nullable
    ICommunicationRoute.Type getRouteType(@NonNull AudioManager audioManager, @NonNull AudioDeviceInfo device);

    /** The routes of the other device types Android lists for calls. */
    class DefaultProvider implements IRouteTypeProvider {
        @NonNull
        @Override
        public ICommunicationRoute.Type getRouteType(@NonNull AudioManager audioManager, @NonNull AudioDeviceInfo device) {
            if (!device.isSink()) {
                return ICommunicationRoute.Type.UNKNOWN;
            }
            switch (device.getType()) {
                case AudioDeviceInfo.TYPE_BUILTIN_SPEAKER_SAFE:
                    return ICommunicationRoute.Type.SPEAKER_PHONE;
                case AudioDeviceInfo.TYPE_USB_DEVICE:
                case AudioDeviceInfo.TYPE_USB_ACCESSORY:
                    return ICommunicationRoute.Type.USB_HEADSET;
                case AudioDeviceInfo.TYPE_HEARING_AID:
                    return ICommunicationRoute.Type.BLUETOOTH_AID;
                default:
                    if (Build.VERSION.SDK_INT >= 31 && (device.getType() == AudioDeviceInfo.TYPE_BLE_HEADSET
                            || device.getType() == AudioDeviceInfo.TYPE_BLE_SPEAKER)) {
                        return ICommunicationRoute.Type.BLUETOOTH_LE;
                    }
                    return ICommunicationRoute.Type.UNKNOWN;
            }
        }
    }
}
