package us.zoom.intunelib;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.proguard.LoginApp;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.SignServiceHelper;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.videomeetings.R;

/**
 * Sign-in of accounts whose company manages the app with Microsoft Intune. The core verifies the
 * Intune token after the web sign-in (PT event 84): a refusal signs the account out again. The
 * Intune SDK itself is not part of this build, so no device enrolment is held here.
 */
public final class ZmIntuneLoginManager {
    private static final String TAG = "ZmIntuneLoginManager";
    private static final ZmIntuneLoginManager INSTANCE = new ZmIntuneLoginManager();

    private boolean mVerified = false;

    private ZmIntuneLoginManager() {
    }

    @NonNull
    public static ZmIntuneLoginManager getInstance() {
        return INSTANCE;
    }

    public boolean isVerified() {
        return mVerified;
    }

    /** Result 0: the token is good and the sign-in goes on; any other result ends the sign-in. */
    public void handleIntuneTokenVerification(@Nullable ZMActivity activity, long result) {
        Logger2.info(TAG, "handleIntuneTokenVerification result=" + result);
        mVerified = result == 0;
        if (mVerified) {
            return;
        }
        LoginApp loginApp = SignServiceHelper.getInstance().findLoginApp();
        if (loginApp != null) {
            loginApp.logout(0);
        }
        if (activity != null && !activity.isFinishing()) {
            new ZmAlertDialog.Builder(activity)
                    .setTitle(R.string.zm_alert_login_failed)
                    .setPositiveButton(R.string.zm_btn_ok, null)
                    .show();
        }
    }

    /** The account signed out: forget the verification. */
    public void doLogout() {
        mVerified = false;
    }
}
