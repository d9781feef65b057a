package us.zoom.proguard;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.util.NotificationMgr;

import us.zoom.libtools.storage.PreferenceUtil;

/**
 * A push that starts the app for a call must show it fast: the preferences and the notification
 * channels are made ready once, before the call's own work.
 */
public final class StartupOptimizer {
    private static final StartupOptimizer INSTANCE = new StartupOptimizer();
    private boolean mApplied = false;

    private StartupOptimizer() {
    }

    @NonNull
    public static StartupOptimizer getInstance() {
        return INSTANCE;
    }

    public synchronized void applyStartupOptimization(@Nullable Context context) {
        if (mApplied || context == null) {
            return;
        }
        mApplied = true;
        PreferenceUtil.initialize(context.getApplicationContext());
        NotificationMgr.initNotificationChannel(context.getApplicationContext());
    }
}
