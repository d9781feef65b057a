package com.belrozo.videobox;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.mainboard.Mainboard;
import com.belrozo.videobox.mainboard.ZmMainBoardMgr;

import us.zoom.module.api.sign.IZmSignService;
import us.zoom.proguard.LoginApp;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.ServiceLocator2;
import us.zoom.uicommon.activity.ZMActivity;

/**
 * The app's entry screen (MAIN/LAUNCHER, also the target of the home-screen shortcuts with their
 * "feature" extra). It shows nothing itself: once the mainboard is up it sends a signed-in user to the
 * main tabs ({@link IMActivity}, which receives the shortcut's feature and a new call's tel: data), the sign-in shortcut to
 * {@link LoginActivity}, and everyone else to the welcome screen, then finishes.
 */
public class LauncherActivity extends ZMActivity {
    private static final String TAG = "LauncherActivity";

    /** Extra of the shortcut intents: which feature the user picked. */
    public static final String EXTRA_FEATURE = "feature";

    public static final String FEATURE_SIGN_IN = "FEATURE_SIGN_IN";
    public static final String FEATURE_JOIN_MEETING = "FEATURE_JOIN_MEETING";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        route(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        route(intent);
    }

    private void route(@Nullable Intent intent) {
        String feature = intent == null ? null : intent.getStringExtra(EXTRA_FEATURE);
        Mainboard mainboard = ZmMainBoardMgr.getMainboard();
        boolean coreReady = mainboard != null && mainboard.isInitialized();
        boolean signedIn = coreReady && isSignedIn();
        Logger2.info(TAG, "route: feature=" + feature + ", coreReady=" + coreReady + ", signedIn=" + signedIn);
        if (signedIn) {
            IMActivity.show(this, false, feature, intent == null ? null : intent.getData());
        } else if (FEATURE_SIGN_IN.equals(feature)) {
            showLogin(this);
        } else if (FEATURE_JOIN_MEETING.equals(feature)) {
            WelcomeActivity.showJoinPage(this);
        } else {
            WelcomeActivity.show(this, false, false);
        }
        finish();
    }

    /**
     * Opens the sign-in screen.
     */
    static void showLogin(@NonNull Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, LOGIN_ACTIVITY);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    static final String LOGIN_ACTIVITY = LoginActivity.class.getName();

    /** Signed in means the sign-in service's login app reports a web sign-on. */
    static boolean isSignedIn() {
        IZmSignService signService = ServiceLocator2.getInstance().getService(IZmSignService.class);
        if (signService == null) {
            return false;
        }
        LoginApp loginApp = signService.getLoginApp();
        return loginApp != null && loginApp.isWebSignedOn();
    }
}
