/*
 * Connects the sign-in module to the router and to the core. createModule starts the app lock and
 * builds a new SignInSession, and most other methods pass a question straight to the LoginApp
 * instance that getLoginApp returns. Because that instance is looked up on every call, each answer
 * reflects whatever the core holds at that moment. Only isLoginActivity, shouldAutoShowSsoLogin,
 * getMaskSensitiveInfo and the meeting sign-in flag compute or hold anything in this class.
 */
package com.belrozo.videobox.signin;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.LoginActivity;
import com.belrozo.videobox.WelcomeActivity;
import com.belrozo.videobox.login.ZmAuthActivity;
import com.belrozo.videobox.login.ZmMultiFactorAuthActivity;
import com.belrozo.videobox.login.ZmSignInBindActivity;

import us.zoom.annotation.ZmRoute;
import us.zoom.core.model.ZmMainboardType;
import us.zoom.module.api.sign.IZmSignService;
import us.zoom.proguard.BiometricAuthHelper;
import us.zoom.proguard.LoginApp;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.MessageEvent;
import us.zoom.proguard.PTUserProfile2;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.ZmModule;

/**
 * The sign-in module's service (router path /zsignin/service/ZmSignInService): other modules reach
 * the login facade and the account's sign-in policy through it. The policy values are the core's
 * (LoginApp); this class answers the questions that are the sign-in module's own.
 */
@ZmRoute(group = "signin", name = "IZmSignService", path = "/zsignin/service/ZmSignInService")
public class ZmSignInServiceImpl implements IZmSignService {
    private static final String TAG = "ZmSignInServiceImpl";
    /**
     * The same name is returned by getModuleName and given to every SignInSession that
     * createModule builds, so the module and the service always report the same name.
     */
    private static final String MODULE_NAME = "signin";

    /**
     * Lives only in this service object, not in LoginApp, and starts false whenever the object is
     * created. Only setMeetingSignedIn changes it and only isMeetingSignIn reads it; nothing in
     * this class resets it on sign-out.
     */
    private boolean mMeetingSignedIn = false;

    @NonNull
    @Override
    public String getModuleName() {
        return MODULE_NAME;
    }

    @Nullable
    @Override
    public ZmModule createModule(@NonNull ZmMainboardType mainboardType) {
        // The app lock watches the app from the moment the sign-in module exists.
        BiometricAuthHelper.start();
        // Each call builds a fresh SignInSession, and the mainboard type passes through unchanged.
        return new SignInSession(MODULE_NAME, mainboardType);
    }

    /**
     * The body is empty, so no message changes this service or reaches the core.
     */
    @Override
    public <T> void onMessageReceived(@NonNull MessageEvent<T> msg) {
    }

    @NonNull
    @Override
    public LoginApp getLoginApp() {
        // Not cached: every forwarding method below calls this again and so reaches
        // LoginApp.getInstance() each time.
        return LoginApp.getInstance();
    }

    /** The screens of the sign-in flow (the main screens close them when the user signs in or out). */
    @Override
    public boolean isLoginActivity(@Nullable String className) {
        // A null class name is simply not a sign-in screen; no exception is thrown.
        if (className == null) {
            return false;
        }
        // Exact full-name comparison against five classes, so a subclass of one of them gives
        // false because its name differs.
        return className.equals(LoginActivity.class.getName()) || className.equals(WelcomeActivity.class.getName())
                || className.equals(ZmAuthActivity.class.getName())
                || className.equals(ZmMultiFactorAuthActivity.class.getName())
                || className.equals(ZmSignInBindActivity.class.getName());
    }

    /** The China sign-in proxy is not part of this app; the three calls only log. */
    @Deprecated
    @Override
    public void initCNLoginProxy(Activity activity) {
        Logger2.info(TAG, "initCNLoginProxy: no CN login proxy");
    }

    @Deprecated
    @Override
    public void registerCNLoginProxyApp() {
        Logger2.info(TAG, "registerCNLoginProxyApp: no CN login proxy");
    }

    @Deprecated
    @Override
    public void unInitCNLoginProxy() {
        Logger2.info(TAG, "unInitCNLoginProxy: no CN login proxy");
    }

    @Override
    public int getPTLoginType() {
        return getLoginApp().getPTLoginType();
    }

    @Override
    public boolean isEnableEmbedBrowserForSSO() {
        return getLoginApp().isEnableEmbedBrowserForSSO();
    }

    @Override
    public boolean isShowNickName() {
        return getLoginApp().isShowNickName();
    }

    @Override
    public boolean isForceSSOUrl() {
        return getLoginApp().isForceSSOUrl();
    }

    @Override
    public boolean isMeetingSignIn() {
        // Answered from the local flag, not from LoginApp, so it can differ from the core's own
        // sign-in state.
        return mMeetingSignedIn;
    }

    @Override
    public void setMeetingSignedIn(boolean isSignIn) {
        mMeetingSignedIn = isSignIn;
    }

    @Override
    public boolean isForceMicrosoftLogin() {
        return getLoginApp().isForceMicrosoftLogin();
    }

    @Override
    public boolean isSupportFaceBookLogin(Context context) {
        // The Context argument is ignored here, as in the other checks that take one; the answer
        // comes from LoginApp alone.
        return getLoginApp().isSupportFaceBookLogin();
    }

    @Override
    public boolean isSupportGoogleLogin(Context context) {
        return getLoginApp().isSupportGoogleLogin();
    }

    @Override
    public boolean isIntuneFetchingToken() {
        return getLoginApp().isIntuneFetchingToken();
    }

    @Override
    public boolean isSupportMicrosoftLogin(Context context) {
        return getLoginApp().isSupportMicrosoftLogin();
    }

    @Override
    public boolean isDisableReportProblem() {
        return getLoginApp().isDisableReportProblem();
    }

    @Override
    public boolean isSupportSignup(@NonNull Context ctx) {
        return getLoginApp().isSupportSignup();
    }

    @Override
    public boolean isDisablePersonalLinkNameChange() {
        return getLoginApp().isDisablePersonalLinkNameChange();
    }

    @Override
    public boolean isSupportSsoLogin(Context context) {
        return getLoginApp().isSupportSsoLogin();
    }

    @Override
    public boolean isMultipleAccountsSwitchDisabled() {
        return getLoginApp().isMultipleAccountsSwitchDisabled();
    }

    @Override
    public boolean hideLogoutButton() {
        return getLoginApp().hideLogoutButton();
    }

    @Override
    public boolean isSupportEmailLogin(@NonNull Context ctx) {
        return getLoginApp().isSupportEmailLogin();
    }

    @Override
    public boolean canAccessOutlookExchange() {
        return getLoginApp().canAccessOutlookExchange();
    }

    @Override
    public boolean canAccessGoogleCalendar() {
        return getLoginApp().canAccessGoogleCalendar();
    }

    @Override
    public boolean isForceSsoLogin() {
        return getLoginApp().isForceSsoLogin();
    }

    @Override
    public boolean isDisableAutoLaunchSSO() {
        return getLoginApp().isDisableAutoLaunchSSO();
    }

    /** SSO opens by itself when it is forced and auto launch is not turned off. */
    @Override
    public boolean shouldAutoShowSsoLogin() {
        LoginApp loginApp = getLoginApp();
        // Either force flag is enough, but a disabled auto launch always wins. For example, forced
        // login true with auto launch not disabled gives true; both force flags false gives false;
        // disabled auto launch gives false whatever the force flags are.
        return (loginApp.isForceSsoLogin() || loginApp.isForceSSOUrl()) && !loginApp.isDisableAutoLaunchSSO();
    }

    @Override
    public void showLoginExpiredNotification(int n) {
        getLoginApp().showLoginExpiredNotification(n);
    }

    @Override
    public boolean isSupportAppleLogin(Context context) {
        return getLoginApp().isSupportAppleLogin();
    }

    @Override
    public boolean isShowConfirmDialogWhenWebJoin() {
        return getLoginApp().isShowConfirmDialogWhenWebJoin();
    }

    @Override
    public void doServiceActionInFrontForSignIn() {
        getLoginApp().doServiceActionInFrontForSignIn();
    }

    @Override
    public String getBrandingDomain() {
        return getLoginApp().getBrandingDomain();
    }

    @Override
    public int getFreeUserMeetingDurationLimit() {
        return getLoginApp().getFreeUserMeetingDurationLimit();
    }

    @Override
    public boolean isEnforceAppSignInToJoin(@NonNull Context ctx) {
        return getLoginApp().isEnforceAppSignInToJoin();
    }

    @Override
    public String getUserEmail() {
        return getLoginApp().getUserEmail();
    }

    @Override
    public boolean isEnforceAppSignInToJoinWebinar(@NonNull Context context) {
        return getLoginApp().isEnforceAppSignInToJoinWebinar();
    }

    @Override
    public String getMyName() {
        return getLoginApp().getMyName();
    }

    /**
     * Keeps the first and last character of the part before "@" (or of the whole text) and stars
     * the rest: "jane.doe@example.com" becomes "j******e@example.com", "5551234567" "5********7".
     */
    @Override
    public String getMaskSensitiveInfo(String maskContent) {
        // Both null and "" give "", never null.
        if (StringUtils.isEmpty(maskContent)) {
            return "";
        }
        // Only an "@" after the first character splits off a domain. "@host" has its "@" at index
        // 0, so the whole text is masked as "@***t".
        int at = maskContent.indexOf('@');
        String head = at > 0 ? maskContent.substring(0, at) : maskContent;
        String tail = at > 0 ? maskContent.substring(at) : "";
        if (head.length() <= 2) {
            return "*".repeat(head.length()) + tail;
        }
        // The star count is the length minus 2. For example, "abcde" (5 characters) gives "a" +
        // "***" + "e".
        return head.charAt(0) + "*".repeat(head.length() - 2) + head.charAt(head.length() - 1) + tail;
    }

    @Override
    public boolean canSwitchToDisasterMode(int type) {
        return getLoginApp().canSwitchToDisasterMode(type);
    }

    @Override
    public String getWorkspaceMobilePortalAppid() {
        return getLoginApp().getWorkspaceMobilePortalAppid();
    }

    @Override
    public boolean checkMicrosoftCalendar() {
        // Uses the same flag as canAccessOutlookExchange, so the two methods always agree; the
        // check below pairs in the same way with canAccessGoogleCalendar.
        return getLoginApp().canAccessOutlookExchange();
    }

    @Override
    public boolean checkGoogleCalendar() {
        return getLoginApp().canAccessGoogleCalendar();
    }

    @Override
    public boolean checkGoogleMicrosoftCalendar() {
        // True when either calendar can be reached. The first check short-circuits, so the second
        // is not asked when the first is true.
        return checkGoogleCalendar() || checkMicrosoftCalendar();
    }

    @Override
    public PTUserProfile2 getPTUserProfile() {
        return getLoginApp().getCurrentUserProfile();
    }

    @Override
    public String getActivationCodeToForceLogin() {
        return getLoginApp().getActivationCodeToForceLogin();
    }

    @Override
    public void clearGDPRConfirmFlag() {
        getLoginApp().clearGDPRConfirmFlag();
    }

    @Override
    public void clearLoginDisclaimerConfirmFlag() {
        getLoginApp().clearLoginDisclaimerConfirmFlag();
    }

    @Override
    public int loginRingCentralWithLocalToken() {
        // The core's int result is returned unchanged; its meaning is the core's.
        return getLoginApp().loginRingCentralWithLocalToken();
    }
}
