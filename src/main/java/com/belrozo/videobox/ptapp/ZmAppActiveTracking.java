/*
 * Repeatedly checks, on the main thread every few minutes, whether the app is active and reports
 * the active state through the messenger. The runnable reschedules itself by calling startChecker
 * again, and uninitialize cancels the pending run and clears it.
 */
package com.belrozo.videobox.ptapp;

import androidx.annotation.Nullable;

import com.belrozo.videobox.VideoBoxApplication;

import us.zoom.proguard.Logger2;
import us.zoom.proguard.PBXConfigManager;
import us.zoom.zimmsg.module.ZoomMessengerHolder;

public class ZmAppActiveTracking {
    private static final String TAG = "ZmAppActiveTracking";
    private static ZmAppActiveTracking zmAppActiveTracking;
    private boolean activated = true;
    /**
     * Interval in minutes, 20 unless the messenger gives a nonzero value.
     */
    private long frequency = 20;

    @Nullable
    private Runnable mActiveChecker;

    private ZmAppActiveTracking() {
    }

    public synchronized static ZmAppActiveTracking getInstance() {
        if(zmAppActiveTracking == null){
            zmAppActiveTracking = new ZmAppActiveTracking();
        }
        return zmAppActiveTracking;
    }
    public boolean isActivated() {
        return activated;
    }

    public void setActivated(boolean activated) {
        this.activated = activated;
    }

    public void startChecker() {

        Logger2.debug(TAG, "startChecker");

        // The interval is read only when the runnable is created, which happens on the first start
        // and after uninitialize; later reschedules reuse the stored value.
        if(null == mActiveChecker) {
            int fre = ZoomMessengerHolder.getInstance().getActiveCheckIntervalMinutes();
            if (fre != 0) {
                Logger2.debug(TAG, "startChecker fre: " + fre);
                frequency = fre;
            }
            // Each run schedules the next check.
            mActiveChecker = new Runnable() {
                @Override
                public void run() {
                    boolean isActive = PBXConfigManager.getInstance().isAppActive();
                    Logger2.debug(TAG, "startCheckerm run: " + isActive);
                    if (isActive) {
                        ZoomMessengerHolder.getInstance().reportActiveState();
                        activated = true;
                    } else {
                        // While inactive, only the first inactive run after an active one reports;
                        // since activated starts true, the first check also reports. For runs
                        // active, inactive, inactive the reports happen on runs one and two only.
                        if (ZmAppActiveTracking.this.isActivated()) {
                            ZoomMessengerHolder.getInstance().reportActiveState();
                        }
                        activated = false;
                    }

                    getInstance().startChecker();
                }
            };
        }

        // Minutes become milliseconds; the default 20 gives 1,200,000 ms.
        VideoBoxApplication.getNonNullSelfInstance().runOnMainThreadDelayed(mActiveChecker,  frequency * 60 * 1000);
    }

    public void uninitialize() {
        Logger2.debug(TAG, "uninitialize");
        VideoBoxApplication.getNonNullSelfInstance().removeCallbacks(mActiveChecker);
        mActiveChecker = null;
    }
}
