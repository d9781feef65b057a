package us.zoom.proguard;

import android.content.pm.ServiceInfo;

/**
 * The meeting SDK's service and viewer settings: the foreground service type the SDK's meeting service falls back to
 * (media playback, as the app's meeting service), and whether the SDK's whiteboard viewer follows the core's page
 * loads (the native core's answer; nothing while it is not loaded).
 */
public class NotificationBuilder {

    /** The foreground service type used when the current one cannot be used. */
    public static int getDefaultForegroundServiceType() {
        return ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK;
    }

    public static boolean isEnabled() {
        return MainboardGate.isLoaded() && isEnabledImpl();
    }

    private static native boolean isEnabledImpl();
}
