package com.belrozo.videobox.ptapp;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.proguard.LoginApp;
import us.zoom.proguard.Logger2;
import us.zoom.uicommon.activity.ZMActivity;

/**
 * Signs the user out. The core answers with PTUI event 1 (logout), which the screens listening to PTUI
 * act on; a caller that needs a step right after the request passes an {@link IListener}.
 * {@code logoutType} is the core's reason code (0 = by the user, 1 = to switch account).
 */
public class LogoutHandler {
    private static final String TAG = "LogoutHandler";

    /** Called once the logout request was handed to the core. */
    public interface IListener {
        void afterLogout();
    }

    private static final LogoutHandler INSTANCE = new LogoutHandler();

    @NonNull
    public static LogoutHandler getInstance() {
        return INSTANCE;
    }

    /** Signs out by the user's choice. */
    public void startLogout() {
        startLogout(null, null, 0);
    }

    public void startLogout(@Nullable ZMActivity activity, @Nullable IListener listener, int logoutType) {
        Logger2.info(TAG, "startLogout type=" + logoutType + " from "
                + (activity == null ? "no screen" : activity.getClass().getSimpleName()));
        boolean done = doLogout(logoutType);
        if (done && listener != null) {
            listener.afterLogout();
        }
    }

    /**
     * Hands the logout to the core. false when nobody is signed in (there is nothing to sign out of).
     */
    public boolean doLogout(int logoutType) {
        LoginApp loginApp = LoginApp.getInstance();
        if (!loginApp.isWebSignedOn() && !loginApp.isLoggedIn()) {
            Logger2.info(TAG, "doLogout: not signed in");
            return false;
        }
        loginApp.logout(logoutType);
        return true;
    }
}
