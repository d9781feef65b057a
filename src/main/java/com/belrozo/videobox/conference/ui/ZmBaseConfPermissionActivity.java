package com.belrozo.videobox.conference.ui;

import android.os.SystemClock;

import androidx.annotation.NonNull;

import us.zoom.proguard.ConfActivityHost;
import us.zoom.uicommon.activity.ZMActivity;

/**
 * Base of the conference screens: it asks for the runtime permissions the meeting needs (camera,
 * microphone), at most once within a short interval, so that several parts of the screen asking at
 * the same moment show the system dialog once.
 */
public abstract class ZmBaseConfPermissionActivity extends ZMActivity implements ConfActivityHost {
    /** Two requests closer than this are one request. */
    private static final long MIN_REQUEST_INTERVAL_MS = 1000;

    private long mLastRequestTime = 0;

    /** Asks for {@code permission} after {@code delayMs} milliseconds (at once for 0). */
    @Override
    public void requestPermission(@NonNull String permission, int requestCode, long delayMs) {
        Runnable request = () -> {
            long now = SystemClock.elapsedRealtime();
            if (mLastRequestTime != 0 && now - mLastRequestTime < MIN_REQUEST_INTERVAL_MS) {
                return;
            }
            mLastRequestTime = now;
            zm_requestPermissions(new String[]{permission}, requestCode);
        };
        if (delayMs > 0) {
            getWindow().getDecorView().postDelayed(request, delayMs);
        } else {
            request.run();
        }
    }

    /** Lets the next request through at once (the user asked for the permission themselves). */
    public void resetRequestPermissionTime() {
        mLastRequestTime = 0;
    }
}
