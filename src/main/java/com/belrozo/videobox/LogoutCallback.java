package com.belrozo.videobox;

import com.belrozo.videobox.ptapp.LogoutHandler;

import us.zoom.module.api.zr.IZmZRService;
import us.zoom.proguard.ServiceLocator2;

/**
 * What follows a sign-out the user asked for. {@code source} 1: from the account switcher. The room
 * Rooms pairing is told the user left, and the signed-out app starts over at the welcome screen.
 */
public final class LogoutCallback implements LogoutHandler.IListener {
    private final int source;

    public LogoutCallback(int source) {
        this.source = source;
    }

    @Override
    public void afterLogout() {
        IZmZRService zrService = ServiceLocator2.getInstance().getService(IZmZRService.class);
        if (zrService != null) {
            zrService.onLogout();
        }
        if (source == 1) {
            WelcomeActivity.show(VideoBoxApplication.getNonNullAppContext(), true, true);
        }
    }
}
