package us.zoom.sdk;

import android.app.Notification;
import android.app.NotificationManager;

import androidx.annotation.NonNull;

import us.zoom.component.businessline.meeting.ZmMeetingService;
import us.zoom.proguard.NotificationIds;

/**
 * The meeting notification of an app that embeds the meeting (single process): the meeting service's own.
 */
public final class SDKNotificationMgr {
    private SDKNotificationMgr() {
    }

    /** Shows it, keeping the service in the foreground with the given service type when foreground is set. */
    public static void showConfNotificationForSDK(@NonNull ZmMeetingService service, boolean foreground, int serviceType) {
        Notification notification = service.createNotification();
        if (notification == null) {
            return;
        }
        if (foreground) {
            service.startForeground(NotificationIds.meetingId, notification, serviceType);
        } else {
            NotificationManager manager = service.getSystemService(NotificationManager.class);
            if (manager != null) {
                manager.notify(NotificationIds.meetingId, notification);
            }
        }
    }
}
