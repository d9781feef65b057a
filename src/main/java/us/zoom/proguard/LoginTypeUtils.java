package us.zoom.proguard;

import androidx.annotation.NonNull;

import com.belrozo.videobox.login.model.AuthTypeUI;

/**
 * Sign-in types the server offers for an account, as a bit mask: 4 a code by SMS (phone accounts),
 * 8 a code by e-mail (magic code), 16 a passkey. The password is always offered.
 */
public final class LoginTypeUtils {
    public static final int TYPE_SMS_CODE = 4;
    public static final int TYPE_MAGIC_CODE = 8;
    public static final int TYPE_PASSKEY = 16;

    private LoginTypeUtils() {
    }

    /** The first screen: the server's default type when the account supports it, else the password. */
    @NonNull
    public static AuthTypeUI getDefaultAuthType(int supportedLoginTypes, int defaultLoginType) {
        if (defaultLoginType == TYPE_PASSKEY && FlagUtils.hasFlag(supportedLoginTypes, TYPE_PASSKEY)) {
            return AuthTypeUI.PASSKEY_LOGIN;
        }
        if ((defaultLoginType == TYPE_SMS_CODE || defaultLoginType == TYPE_MAGIC_CODE)
                && FlagUtils.hasFlag(supportedLoginTypes, defaultLoginType)) {
            return AuthTypeUI.GENERAL_CODE_LOGIN;
        }
        return AuthTypeUI.PASSWORD_LOGIN;
    }

    /** The selector ("try another way") is worth showing only when there is more than the password. */
    public static boolean canShowAuthSelector(int supportedLoginTypes) {
        return (supportedLoginTypes & (TYPE_SMS_CODE | TYPE_MAGIC_CODE | TYPE_PASSKEY)) != 0;
    }
}
