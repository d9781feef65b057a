/*
 * Unbound foreground service that posts an ongoing low-importance notification on its own channel
 * each time it is started. It keeps no started flag, so every start command calls startForeground
 * again with the same ID. START_NOT_STICKY means the system does not recreate it after it is
 * killed. On O and later it asks for the media playback type when isAtLeastU holds, and retries
 * without a type if that call throws.
 */
package us.zoom.hybridsdk.internal.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.IBinder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import us.zoom.libtools.utils.ZmOsUtils;

public class RestartService extends Service {
    private static final String TAG = "RestartService";
    private static final String CHANNEL_ID = "restart_service_channel";
    /**
     * Differs from PTService's ID, so each service keeps its own notification.
     */
    private static final int NOTIFICATION_ID = 0x889;
    
    private Notification notification;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        createNotificationChannel();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs unconditionally, including below O, where startForeground was never called.
        stopForeground(true);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startForegroundNotification();
        return START_NOT_STICKY;
    }

    private void createNotificationChannel() {
        if (!ZmOsUtils.isAtLeastO()) {
            return;
        }
        
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            NotificationChannel channel = new NotificationChannel(
                    CHANNEL_ID, "Restart Service", NotificationManager.IMPORTANCE_LOW);
            channel.setDescription("Service for handling app restart");
            channel.setShowBadge(false);
            notificationManager.createNotificationChannel(channel);
        }
    }

    @NonNull
    private Notification buildNotification() {
        // Cached, so repeated start commands reuse one Notification object.
        if (notification == null) {
            notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                    .setContentTitle("Restart Service")
                    .setContentText("Conf Service is restarting")
                    .setSmallIcon(android.R.drawable.ic_menu_rotate)
                    .setPriority(NotificationCompat.PRIORITY_LOW)
                    .setOngoing(true)
                    .setShowWhen(false)
                    .build();
        }
        return notification;
    }

    private void startForegroundNotification() {
        if (ZmOsUtils.isAtLeastO()) {
            Notification notification = buildNotification();
            // Below O the service never enters the foreground, and the notification built above
            // goes unused.
            if (ZmOsUtils.isAtLeastU()) {
                try {
                    startForeground(NOTIFICATION_ID, notification, 
                                  ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
                } catch (Exception e) {
                    // An exception from this retry is not caught and propagates out of
                    // onStartCommand, whereas PTService stops itself in that case.
                    startForeground(NOTIFICATION_ID, notification);
                }
            } else {
                startForeground(NOTIFICATION_ID, notification);
            }
        }
    }
}
