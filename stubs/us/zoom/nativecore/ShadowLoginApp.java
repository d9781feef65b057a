package us.zoom.nativecore;

import java.util.ArrayList;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import us.zoom.module.api.sign.model.UserAccount;
import us.zoom.proguard.LoginApp;
import us.zoom.proguard.ZmUrlConfig;

/**
 * Stand-in for the native core's sign-in part (LoginApp's JNI methods): a password sign-in with an account and
 * a password succeeds, and the user stays signed in until sign-out; sign-up is offered. The accounts signed in
 * during the process are the saved accounts (the account switcher's list, each with the app's web address it
 * signed in to) until the app removes one; switching to one signs it in again. A common-area phone's account signs
 * in to the phone alone.
 */
@Implements(LoginApp.class)
public class ShadowLoginApp {
    @Implementation
    protected static int loginWithPasswordBytesImpl(String account, byte[] password, boolean rememberMe, boolean keepSignedIn) {
        return NativeCore.signIn(account, password == null ? 0 : password.length, ZmUrlConfig.INSTANCE.getWebDomain(false));
    }

    @Implementation
    protected static int loginWithPasswordImpl(String account, String password, boolean rememberMe, boolean keepSignedIn) {
        return NativeCore.signIn(account, password == null ? 0 : password.length(), ZmUrlConfig.INSTANCE.getWebDomain(false));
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

    /** A common-area phone's account (ShadowCmmSIPCallManager.accountKind) signs in to the phone alone. */
    @Implementation
    protected static boolean isCommonAreaLoginImpl() {
        return NativeCore.isSignedIn() && ShadowCmmSIPCallManager.KIND_COMMON_AREA.equals(ShadowCmmSIPCallManager.accountKind());
    }

    @Implementation
    protected static boolean isPhoneOnlyLoginImpl() {
        return isCommonAreaLoginImpl();
    }

    @Implementation
    protected static boolean isSupportSignupImpl() {
        return true;
    }

    @Implementation
    protected static UserAccount getCurrentAccountImpl() {
        String account = NativeCore.account();
        return account == null ? null : savedAccount(account, NativeCore.savedAccounts().get(account));
    }

    @Implementation
    protected static UserAccount[] getAllAccountsImpl() {
        ArrayList<UserAccount> accounts = new ArrayList<>();
        for (Map.Entry<String, String> saved : NativeCore.savedAccounts().entrySet()) {
            accounts.add(savedAccount(saved.getKey(), saved.getValue()));
        }
        return accounts.toArray(new UserAccount[0]);
    }

    @Implementation
    protected static void removeAccountImpl(int snsType, String zoomUid, String url) {
        NativeCore.removeSavedAccount(zoomUid);
    }

    @Implementation
    protected static int switchAccountImpl(int snsType, String zoomUid, String url) {
        return NativeCore.switchTo(zoomUid, url);
    }

    /**
     * A saved account: the e-mail it signs in with is its id, it signs in with a password (SNS type 100), and its
     * url is the web address it signed in to.
     */
    private static UserAccount savedAccount(String email, String url) {
        UserAccount account = new UserAccount();
        account.zoomUid = email;
        account.email = email;
        account.snsType = 100;
        account.url = url;
        return account;
    }
}
