/*
 * A singleton whose only action, stopRing, looks up the main service through ServiceLocator2 each
 * time and asks it to stop the phone ring; when no IMainService is registered, the call does
 * nothing.
 */
package com.belrozo.videobox.ptapp;

import androidx.annotation.NonNull;

import us.zoom.module.api.IMainService;
import us.zoom.proguard.ServiceLocator2;

/** The PT app's ringer: the incoming call ringtone the core plays. */
public final class PTRingMgr {

    private static final PTRingMgr INSTANCE = new PTRingMgr();

    private PTRingMgr() {
    }

    @NonNull
    public static PTRingMgr getInstance() {
        return INSTANCE;
    }

    public void stopRing() {
        IMainService mainService = ServiceLocator2.getInstance().getService(IMainService.class);
        if (mainService != null) {
            mainService.stopZoomPhoneRing();
        }
    }
}
