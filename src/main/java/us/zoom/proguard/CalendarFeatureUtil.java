package us.zoom.proguard;

import android.content.ActivityNotFoundException;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.CalendarContract;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.ptapp.ZMServiceHubHelper;
import com.belrozo.videobox.view.ScheduledMeetingItem;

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

    /**
     * Opens the meeting's event in the device calendar (the merged calendar-and-meeting list keeps meetings as
     * calendar events): its event when the item has a calendar event id, else the calendar at its start time.
     */
    public static void openEventDetails(@Nullable Context context, @NonNull ScheduledMeetingItem item) {
        if (context == null) {
            return;
        }
        Uri uri;
        long eventId = parseEventId(item.getCalendarEventId());
        if (eventId > 0) {
            uri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId);
        } else {
            uri = ContentUris.withAppendedId(CalendarContract.CONTENT_URI.buildUpon().appendPath("time").build(),
                    item.getStartTime());
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger2.info(TAG, "openEventDetails: no calendar app for " + uri);
        }
    }

    private static long parseEventId(@Nullable String eventId) {
        if (StringUtils.isEmpty(eventId)) {
            return -1;
        }
        try {
            return Long.parseLong(eventId);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static boolean isPairedRoom(@NonNull ZMServiceHubHelper hub, @NonNull String deviceId) {
        return !StringUtils.isEmpty(deviceId) && hub.isPaired() && deviceId.equals(hub.getRoomDeviceId());
    }
}
