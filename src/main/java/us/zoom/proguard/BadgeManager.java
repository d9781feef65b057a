package us.zoom.proguard;

import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.service.notification.StatusBarNotification;

import androidx.annotation.Nullable;

/**
 * What the app shows in the status bar: whether a notification of an id is up, and the count on the launcher icon.
 */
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

    /**
     * Sets the count on the app's launcher icon (the launcher badge broadcast) for the activity named className,
     * else the app's launcher activity.
     */
    public static void updateBadge(@Nullable Context context, @Nullable String className, int count) {
        if (context == null) {
            return;
        }
        String launcher = className;
        if (launcher == null) {
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            ComponentName component = launch != null ? launch.getComponent() : null;
            launcher = component != null ? component.getClassName() : null;
        }
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", Math.max(count, 0));
        intent.putExtra("badge_count_package_name", context.getPackageName());
        intent.putExtra("badge_count_class_name", launcher);
        context.sendBroadcast(intent);
    }

    /**
     * Whether the app may show a call's full-screen screen from its notification: always before Android 14,
     * from then on as the user allowed it.
     */
    public static boolean canUseFullScreenIntent(@Nullable Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            return true;
        }
        NotificationManager notificationManager = context == null ? null
                : (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        return notificationManager != null && notificationManager.canUseFullScreenIntent();
    }
}
