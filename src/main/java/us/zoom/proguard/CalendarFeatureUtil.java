package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.ptapp.ZMServiceHubHelper;

/**
 * Meeting-list actions on a meeting that runs on another device of the account (a transfer item: the device's
 * resource id and device id). The device this app can reach is the paired Zoom Room, through the service hub:
 * companion mode joins this device to the room's meeting as a companion, switch moves the room's meeting here.
 */
public final class CalendarFeatureUtil {
    private static final String TAG = "CalendarFeatureUtil";

    private CalendarFeatureUtil() {
    }

    public static void connectCompanionMode(@NonNull String resId, @NonNull String deviceId, @Nullable FragmentManager fm) {
        ZMServiceHubHelper hub = ZMServiceHubHelper.getInstance();
        if (!isPairedRoom(hub, deviceId)) {
            Logger2.info(TAG, "connectCompanionMode: device is not the paired room, resId=" + resId);
            return;
        }
        hub.connectAsCompanion(hub.getRoomMeetingNumber());
    }

    public static void switchMeeting(@NonNull String resId, @NonNull String deviceId, @Nullable FragmentManager fm) {
        ZMServiceHubHelper hub = ZMServiceHubHelper.getInstance();
        if (!isPairedRoom(hub, deviceId)) {
            Logger2.info(TAG, "switchMeeting: device is not the paired room, resId=" + resId);
            return;
        }
        hub.switchMeetingZR2C(hub.getRoomMeetingNumber());
    }

    private static boolean isPairedRoom(@NonNull ZMServiceHubHelper hub, @NonNull String deviceId) {
        return !StringUtils.isEmpty(deviceId) && hub.isPaired() && deviceId.equals(hub.getRoomDeviceId());
    }
}
