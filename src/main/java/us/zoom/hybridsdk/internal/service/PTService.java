/*
 * Unbound foreground service that keeps a silent, low-importance, ongoing notification on its own
 * channel while it runs. onCreate creates the channel, and the first start command moves the
 * service to the foreground on O and later, as reported by ZmOsUtils. When isAtLeastU holds, it
 * declares the media playback service type and falls back to the untyped call if that throws.
 * START_STICKY asks the system to recreate the service after it is killed.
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

public class PTService extends Service {
    private static final String TAG = "PTService";
    private static final String CHANNEL_ID = "pt_service_channel";
    /**
     * Differs from RestartService's notification ID, so the two notifications do not replace each
     * other.
     */
    private static final int NOTIFICATION_ID = 0x888;
    
    private Notification notification;
    /**
     * Set only after startForeground succeeds; it stops later start commands from repeating the
     * call and tells onDestroy whether there is foreground state to remove.
     */
    private boolean foregroundStarted = false;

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
        if (foregroundStarted) {
            // Passing true removes the notification together with the foreground state.
            stopForeground(true);
        }
        foregroundStarted = false;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startForegroundNotification();
        return START_STICKY;
    }

    private void createNotificationChannel() {
        // Notification channels exist only from O onward; before that the builder's priority
        // applies instead.
        if (!ZmOsUtils.isAtLeastO()) {
            return;
        }
        
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            NotificationChannel channel = new NotificationChannel(
                    CHANNEL_ID, "PT Service", NotificationManager.IMPORTANCE_LOW);
            channel.setDescription("Service for PT functionality");
            channel.setShowBadge(false);
            channel.enableVibration(false);
            // Clearing the sound and disabling vibration keep the ongoing notification silent.
            channel.setSound(null, null);
            notificationManager.createNotificationChannel(channel);
        }
    }

    @NonNull
    private Notification buildNotification() {
        // Built once and reused by every later start command.
        if (notification == null) {
            notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                    .setContentTitle("PT Service")
                    .setContentText("Service is running")
                    .setSmallIcon(android.R.drawable.ic_menu_info_details)
                    .setPriority(NotificationCompat.PRIORITY_LOW)
                    .setOngoing(true)
                    .setShowWhen(false)
                    .setAutoCancel(false)
                    .build();
        }
        return notification;
    }

    private void startForegroundNotification() {
        // Below O nothing is started in the foreground, and foregroundStarted stays false.
        if (!foregroundStarted && ZmOsUtils.isAtLeastO()) {
            Notification notification = buildNotification();
            if (ZmOsUtils.isAtLeastU()) {
                try {
                    startForeground(NOTIFICATION_ID, notification, 
                                  ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
                    foregroundStarted = true;
                } catch (Exception e) {
                    try {
                        startForeground(NOTIFICATION_ID, notification);
                        foregroundStarted = true;
                    } catch (Exception e2) {
                        // If neither form of startForeground succeeds, the service stops itself
                        // and foregroundStarted remains false.
                        stopSelf();
                    }
                }
            } else {
                startForeground(NOTIFICATION_ID, notification);
                foregroundStarted = true;
            }
        }
    }
}
