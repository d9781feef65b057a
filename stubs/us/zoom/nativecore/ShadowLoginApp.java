package us.zoom.nativecore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import us.zoom.proguard.LoginApp;

/**
 * Stand-in for the native core's sign-in part (LoginApp's JNI methods): a password sign-in with an account and
 * a password succeeds, and the user stays signed in until sign-out; sign-up is offered.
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
}
