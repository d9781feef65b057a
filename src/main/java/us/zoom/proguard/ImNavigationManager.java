package us.zoom.proguard;

import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Measures how fast the main screen's navigation shows a page: the first layout-to-draw pass of the
 * navigation layout and, per page, loading its data (local then remote) and drawing it. Durations go
 * to the log.
 */
public class ImNavigationManager {
    private static final String TAG = "ImNavigationManager";
    private static final ImNavigationManager INSTANCE = new ImNavigationManager();

    private long mLayoutStart;
    private long mDataLoadStart;
    private boolean mFirstDrawDone;

    @NonNull
    public static ImNavigationManager getInstance() {
        return INSTANCE;
    }

    public synchronized void onLayoutStarted() {
        if (!mFirstDrawDone && mLayoutStart == 0) {
            mLayoutStart = SystemClock.elapsedRealtime();
        }
    }

    public synchronized void onDrawFinished() {
        if (mFirstDrawDone || mLayoutStart == 0) {
            return;
        }
        mFirstDrawDone = true;
        Logger2.info(TAG, "navigation first shown in " + (SystemClock.elapsedRealtime() - mLayoutStart) + " ms");
    }

    public synchronized void onDataLoadStart() {
        mDataLoadStart = SystemClock.elapsedRealtime();
    }

    public synchronized void onDataLocalLoadEnd() {
        logSinceLoadStart("local data loaded");
    }

    public synchronized void onDataLoadEnd() {
        logSinceLoadStart("data loaded");
    }

    public synchronized void onPageDrawEnd(@Nullable String pageName) {
        logSinceLoadStart("page " + pageName + " drawn");
    }

    private void logSinceLoadStart(@NonNull String what) {
        if (mDataLoadStart != 0) {
            Logger2.info(TAG, what + " after " + (SystemClock.elapsedRealtime() - mDataLoadStart) + " ms");
        }
    }
}
