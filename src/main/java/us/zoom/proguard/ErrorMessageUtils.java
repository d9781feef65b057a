package us.zoom.proguard;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.belrozo.videobox.IMActivity;

import java.nio.charset.StandardCharsets;

import us.zoom.videomeetings.R;

/**
 * Sign-in helpers shared by the login, sign-up and bind screens: error texts for the inline error
 * line, the login error codes of the core, password bytes, and the step to the home screen once
 * signed in.
 */
public final class ErrorMessageUtils {
    /** snsType / login type values the core uses. */
    public static final int SNS_PHONE = 11;
    public static final int SNS_ZOOM = 100;
    public static final int SNS_SSO = 101;
    public static final int SNS_NONE = 102;
    /** Real-name (phone number) sign-in, which needs the real-name confirmation. */
    public static final int LOGIN_TYPE_REAL_NAME = 12;

    private static final int ERROR_COLOR = Color.rgb(0xE0, 0x24, 0x24);

    private ErrorMessageUtils() {
    }

    // ---- error texts ------------------------------------------------------------------------

    /** The error line text: the message (HTML allowed) in the error colour. */
    @NonNull
    public static SpannableStringBuilder buildErrorText(@Nullable Context context, @Nullable String message) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (StringUtils.isEmpty(message)) {
            return builder;
        }
        Spanned html = Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY);
        builder.append(html);
        builder.setSpan(new ForegroundColorSpan(ERROR_COLOR), 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    @NonNull
    public static SpannableStringBuilder buildErrorMessage(@Nullable Context context, @Nullable String message) {
        return buildErrorText(context, message);
    }

    /**
     * The text of a string resource; {@code formatArg} (when non-zero) and {@code suffix} (when
     * given) are the resource's format argument and a sentence appended after it.
     */
    @NonNull
    public static SpannableStringBuilder buildErrorTextFromRes(@Nullable Context context, @StringRes int resId,
            int formatArg, @Nullable String suffix) {
        if (context == null || resId == 0) {
            return new SpannableStringBuilder();
        }
        String text = formatArg != 0 ? context.getString(resId, formatArg) : context.getString(resId);
        if (!StringUtils.isEmpty(suffix)) {
            text = text + " " + suffix;
        }
        return buildErrorText(context, text);
    }

    @NonNull
    public static SpannableStringBuilder buildErrorMessage(@Nullable Context context, @StringRes int resId,
            int formatArg, @Nullable String suffix) {
        return buildErrorTextFromRes(context, resId, formatArg, suffix);
    }

    // ---- login error codes ------------------------------------------------------------------

    /** The message for a failed login result of the core, or an empty string without a context. */
    @NonNull
    public static String getLoginErrorMessage(@Nullable Context context, long result, int ptLoginType) {
        if (context == null) {
            return "";
        }
        return context.getString(getLoginErrorRes(result, ptLoginType));
    }

    @StringRes
    static int getLoginErrorRes(long result, int ptLoginType) {
        if (result == 1001 || result == 1002) {
            return ptLoginType == SNS_PHONE || ptLoginType == SNS_ZOOM
                    ? R.string.zm_signin_incorrect_password_916786 : R.string.zm_alert_login_failed;
        }
        if (result == 1006 || result == 5514) {
            return R.string.zm_signin_too_many_attempts_916786;
        }
        if (result == 1003) {
            return R.string.zm_alert_account_inactive_or_locked_126436;
        }
        if (result == 5502 || result == 1023) {
            return R.string.zm_signin_incorrent_code_916786;
        }
        if (result == 5504) {
            return R.string.zm_signin_code_expired_916786;
        }
        if (result == 5003 || result == 10056728) {
            return R.string.zm_alert_network_disconnected;
        }
        return R.string.zm_alert_login_failed;
    }

    /** The message shown when a sign-in of this kind is refused; 0 when there is none. */
    @StringRes
    public static int getLoginErrorRes(int snsType) {
        return snsType == SNS_NONE ? 0 : R.string.zm_alert_login_failed;
    }

    /** The message for "the web service could not be reached" for this sign-in kind; 0 for none. */
    @StringRes
    public static int getWebAccessFailMessageRes(int snsType) {
        return snsType == SNS_NONE ? 0 : R.string.zm_lbl_profile_change_fail_cannot_connect_service;
    }

    /** The message for an inactive or locked account, empty when the core gives none. */
    @NonNull
    public static String getAccountInactiveMessage(@Nullable Context context) {
        if (context == null) {
            return "";
        }
        return context.getString(R.string.zm_alert_account_inactive_or_locked_126436);
    }

    /** Third-party (social) sign-in: anything but e-mail, phone, SSO or none. */
    public static boolean isSnsLogin(int snsType) {
        return snsType != SNS_ZOOM && snsType != SNS_PHONE && snsType != SNS_SSO && snsType != SNS_NONE;
    }

    public static boolean isRealNameLoginType(int ptLoginType) {
        return ptLoginType == LOGIN_TYPE_REAL_NAME;
    }

    /** Only e-mail and phone accounts have a password the app can change. */
    public static boolean isPasswordUnavailable(int loginType) {
        return loginType != SNS_ZOOM && loginType != SNS_PHONE;
    }

    // ---- credentials ------------------------------------------------------------------------

    /** The field's text as UTF-8 bytes (callers wipe them after use); null without a field. */
    @Nullable
    public static byte[] getPasswordBytes(@Nullable EditText editText) {
        if (editText == null || editText.getText() == null) {
            return null;
        }
        return editText.getText().toString().getBytes(StandardCharsets.UTF_8);
    }

    /** Signs in with e-mail and password; the core's immediate result (0 = request sent). */
    public static int loginWithEmail(@Nullable String email, @Nullable byte[] password, boolean rememberMe,
            @Nullable Boolean keepSignedIn) {
        LoginApp loginApp = SignServiceHelper.getInstance().findLoginApp();
        if (loginApp == null || StringUtils.isEmpty(email) || password == null) {
            return 1;
        }
        return loginApp.loginWithPassword(email, password, rememberMe, keepSignedIn != null && keepSignedIn);
    }

    @NonNull
    public static String safeString(@Nullable String s) {
        return StringUtils.safeString(s);
    }

    // ---- leaving the sign-in screens -------------------------------------------------------

    /** Opens the home screen (IMActivity) as the new root of the task. */
    public static void launchHome(@Nullable Context context, boolean fromLogin) {
        launchHome(context, fromLogin, null);
    }

    /** Opens the home screen after a sign-up, handing over the names the user typed. */
    public static void launchHomeWithName(@Nullable Context context, @Nullable String firstName,
            @Nullable String lastName, @Nullable String source) {
        Bundle extras = new Bundle();
        extras.putString("first_name", firstName);
        extras.putString("last_name", lastName);
        extras.putString("source", source);
        launchHome(context, true, extras);
    }

    public static void onLoginSuccess(@Nullable Context context, boolean isZoomAccount) {
        launchHome(context, true);
    }

    /** A sign-in started from somewhere with its own model (e.g. join after sign-in) goes home with it. */
    public static void onLoginSuccessWithBundle(@Nullable Context context, @Nullable Bundle bundle) {
        launchHome(context, true, bundle);
    }

    /** After the passkey bind step. */
    public static void showNextPage(@Nullable Context context, boolean isFreeAccount) {
        launchHome(context, true);
    }

    /** After the phone bind step. */
    public static void startNextPage(@Nullable Context context, boolean isPrivateEmail) {
        launchHome(context, true);
    }

    private static void launchHome(@Nullable Context context, boolean fromLogin, @Nullable Bundle extras) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, IMActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("from_login", fromLogin);
        if (extras != null) {
            intent.putExtras(extras);
        }
        ActivityLauncher.startActivity(context, intent);
    }
}
