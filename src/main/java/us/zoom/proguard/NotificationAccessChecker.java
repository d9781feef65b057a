package us.zoom.proguard;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

/** Looks up the system's notification settings screens. */
public final class NotificationAccessChecker {

    private NotificationAccessChecker() {
    }

    /** True when the system settings app has the notification filter screen (some vendors' builds). */
    public static boolean hasNotificationFilterSettings(@NonNull Context context) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.android.settings",
                "com.android.settings.Settings$NotificationFilterActivity"));
        return intent.resolveActivity(context.getPackageManager()) != null;
    }
}
