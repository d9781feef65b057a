package us.zoom.proguard;

import android.app.NotificationManager;
import android.content.Context;
import android.service.notification.StatusBarNotification;

import androidx.annotation.Nullable;

/** What the app shows in the status bar: whether a notification of an id is up. */
public class BadgeManager {
    public static boolean hasNotification(@Nullable Context context, int id) {
        if (context == null) {
            return false;
        }
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm == null) {
            return false;
        }
        for (StatusBarNotification notification : nm.getActiveNotifications()) {
            if (notification.getId() == id) {
                return true;
            }
        }
        return false;
    }
}
