package us.zoom.proguard;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.belrozo.videobox.LoginActivity;
import com.belrozo.videobox.WelcomeActivity;

import java.util.ArrayList;
import java.util.List;

import us.zoom.module.api.sign.IZmSignService;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.videomeetings.R;

/**
 * Sign-in results that the app's sign-in restriction refuses (the core answers a login call with
 * one of the RESULT_RESTRICTED_* codes when the account or its domain may not sign in on this
 * app), and the steps around signing in and out.
 */
public final class LoginRestrictionUtils {
    /** The account type may not sign in on this app. */
    public static final int RESULT_RESTRICTED_ACCOUNT = 1135;
    /** The account's domain is not among the domains allowed to sign in. */
    public static final int RESULT_RESTRICTED_DOMAIN = 1136;

    private LoginRestrictionUtils() {
    }

    public static boolean isRestrictedResult(long result) {
        return result == RESULT_RESTRICTED_ACCOUNT || result == RESULT_RESTRICTED_DOMAIN;
    }

    /**
     * Shows the restriction alert when the result is a restricted one; true when it was (the
     * caller then ends its sign-in attempt).
     */
    public static boolean showRestrictedLoginErrorDlgIfNeeded(int result, boolean finishOnDismiss) {
        if (!isRestrictedResult(result)) {
            return false;
        }
        ZMActivity activity = ZMActivity.getFrontActivity();
        if (activity != null && !activity.isFinishing()) {
            new ZmAlertDialog.Builder(activity)
                    .setTitle(R.string.zm_alert_login_failed)
                    .setMessage(R.string.zm_alert_account_inactive_or_locked_126436)
                    .setCancelable(false)
                    .setPositiveButton(R.string.zm_btn_ok, (dialog, which) -> {
                        if (finishOnDismiss) {
                            activity.finish();
                        }
                    })
                    .show();
        }
        return true;
    }

    /** Run-time permissions the app asks for after the first sign-in that are not granted yet. */
    @NonNull
    public static String[] getNeededPermissions(@Nullable Context context) {
        if (context == null) {
            return new String[0];
        }
        List<String> wanted = new ArrayList<>();
        wanted.add(Manifest.permission.RECORD_AUDIO);
        wanted.add(Manifest.permission.CAMERA);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            wanted.add(Manifest.permission.POST_NOTIFICATIONS);
        }
        List<String> needed = new ArrayList<>();
        for (String permission : wanted) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                needed.add(permission);
            }
        }
        return needed.toArray(new String[0]);
    }

    /** Signs out of the current account (the core's logout type) without further UI. */
    public static void logout(int logoutType, boolean keepCredentials) {
        LoginApp loginApp = SignServiceHelper.getInstance().findLoginApp();
        if (loginApp != null) {
            loginApp.logout(logoutType);
        }
        if (!keepCredentials) {
            CredentialStore store = CredentialStore.getInstance();
            if (store != null) {
                store.clear();
            }
        }
    }

    /** After a sign-out: back to the welcome screen. */
    public static void handleLogout(@Nullable Context context, boolean fromSwitchAccount) {
        if (context == null) {
            return;
        }
        WelcomeActivity.show(context, false, false);
    }

    /** Back to the sign-in screen, e.g. after a refused sign-up. */
    public static void showLoginUI(@Nullable Activity activity, boolean autoLogin) {
        if (activity == null) {
            return;
        }
        LoginActivity.show(activity, false, autoLogin);
    }

    /** The signed-in user's e-mail, or null. */
    @Nullable
    public static String getLoginEmail() {
        IZmSignService service = SignServiceHelper.getInstance().getSignService();
        return service == null ? null : service.getUserEmail();
    }
}
