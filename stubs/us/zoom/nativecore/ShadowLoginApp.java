package us.zoom.nativecore;

import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import us.zoom.module.api.sign.model.UserAccount;
import us.zoom.proguard.LoginApp;

/**
 * Stand-in for the native core's sign-in part (LoginApp's JNI methods): a password sign-in with an account and
 * a password succeeds, and the user stays signed in until sign-out; sign-up is offered. The accounts signed in
 * during the process are the saved accounts (the account switcher's list) until the app removes one.
 */
@Implements(LoginApp.class)
public class ShadowLoginApp {
    @Implementation
    protected static int loginWithPasswordBytesImpl(String account, byte[] password, boolean rememberMe, boolean keepSignedIn) {
        return NativeCore.signIn(account, password == null ? 0 : password.length);
    }

    @Implementation
    protected static int loginWithPasswordImpl(String account, String password, boolean rememberMe, boolean keepSignedIn) {
        return NativeCore.signIn(account, password == null ? 0 : password.length());
    }

    @Implementation
    protected static boolean isWebSignedOnImpl() {
        return NativeCore.isSignedIn();
    }

    @Implementation
    protected static boolean isLoggedInImpl() {
        return NativeCore.isSignedIn();
    }

    @Implementation
    protected static boolean isSignInCompletedImpl() {
        return NativeCore.isSignedIn();
    }

    @Implementation
    protected static boolean isSignedOutImpl() {
        return !NativeCore.isSignedIn();
    }

    @Implementation
    protected static String getUserEmailImpl() {
        return NativeCore.account();
    }

    @Implementation
    protected static void logoutImpl(int logoutType) {
        NativeCore.signOut();
    }

    @Implementation
    protected static void logoutImpl(int logoutType, boolean keepLoginInfo) {
        NativeCore.signOut();
    }

    @Implementation
    protected static boolean isSupportSignupImpl() {
        return true;
    }

    @Implementation
    protected static UserAccount getCurrentAccountImpl() {
        String account = NativeCore.account();
        return account == null ? null : savedAccount(account);
    }

    @Implementation
    protected static UserAccount[] getAllAccountsImpl() {
        List<String> saved = NativeCore.savedAccounts();
        UserAccount[] accounts = new UserAccount[saved.size()];
        for (int i = 0; i < accounts.length; i++) {
            accounts[i] = savedAccount(saved.get(i));
        }
        return accounts;
    }

    @Implementation
    protected static void removeAccountImpl(int snsType, String zoomUid, String url) {
        NativeCore.removeSavedAccount(zoomUid);
    }

    /** A saved account: the e-mail it signs in with is its id, and it signs in with a password (SNS type 100). */
    private static UserAccount savedAccount(String email) {
        UserAccount account = new UserAccount();
        account.zoomUid = email;
        account.email = email;
        account.snsType = 100;
        return account;
    }
}
