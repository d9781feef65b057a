/*
 * Every public instance method follows one pattern: it tests MainboardGate on each call, returns a
 * fixed fallback while the library is not loaded, and otherwise forwards its arguments unchanged
 * to a private native method of matching name. The class holds no state of its own beyond the
 * eager singleton; all sign-in state lives in the core. The only Java-side logic is the fallback
 * values, copying native arrays into new mutable lists, and a null check on the common-area user
 * id. The fallbacks are not uniform: isSignedOut answers true, and a few int calls answer 0 rather
 * than -1.
 */
package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import us.zoom.module.api.sign.model.UserAccount;

/**
 * The sign-in part of the native core (JNI facade): sign-in state, the ways to sign in, sign-up and
 * account verification. Each call reaches the core only once the mainboard's native library is loaded
 * (MainboardGate); before that it answers false, 0 (-1 where 0 means the request was sent), null or an empty
 * list and does nothing.
 */
public class LoginApp {
    /**
     * The instance is created when the class initialises and has no fields, so sharing it across
     * threads touches no Java state.
     */
    private static final LoginApp INSTANCE = new LoginApp();

    @NonNull
    public static LoginApp getInstance() {
        return INSTANCE;
    }

    /**
     * The gate is checked on every call rather than cached, so calls start reaching the core as
     * soon as the library loads, with no reset needed.
     */
    private static boolean isReady() {
        return MainboardGate.isLoaded();
    }

    /**
     * Answers false before load, so an unloaded core reads as not signed on to the web.
     */
    public boolean isWebSignedOn() {
        if (!isReady()) {
            return false;
        }
        return isWebSignedOnImpl();
    }

    /** Whether the user signed out (or never signed in) of the app. */
    public boolean isSignedOut() {
        // Unlike the other state queries, this answers true before load. A caller therefore sees
        // "signed out" here and also false from isLoggedIn while the core is absent.
        if (!isReady()) {
            return true;
        }
        return isSignedOutImpl();
    }

    /**
     * Answers false before load, consistent with isSignedOut reporting true then.
     */
    public boolean isLoggedIn() {
        if (!isReady()) {
            return false;
        }
        return isLoggedInImpl();
    }

    public boolean isSignInCompleted() {
        if (!isReady()) {
            return false;
        }
        return isSignInCompletedImpl();
    }

    public boolean isAuthenticating() {
        if (!isReady()) {
            return false;
        }
        return isAuthenticatingImpl();
    }

    /**
     * Answers false before load, so first-login flows are not started without the core.
     */
    public boolean isFirstLogin() {
        if (!isReady()) {
            return false;
        }
        return isFirstLoginImpl();
    }

    /**
     * A logout issued before load is dropped with no signal to the caller; logoutType is passed
     * through without checks.
     */
    public void logout(int logoutType) {
        if (!isReady()) {
            return;
        }
        logoutImpl(logoutType);
    }

    /**
     * This overload reaches a separate two-argument native method and carries the keepLoginInfo
     * choice.
     */
    public void logout(int logoutType, boolean keepLoginInfo) {
        if (!isReady()) {
            return;
        }
        logoutImpl(logoutType, keepLoginInfo);
    }

    /**
     * Answers 0 before load, so the caller cannot tell "not loaded" from a core that answers 0.
     */
    public int getPTLoginType() {
        if (!isReady()) {
            return 0;
        }
        return getPTLoginTypeImpl();
    }

    /**
     * The mode and status values are forwarded as-is, with no range check in Java.
     */
    public void setLoginMode(int mode) {
        if (!isReady()) {
            return;
        }
        setLoginModeImpl(mode);
    }

    public void setLoginStatus(int status) {
        if (!isReady()) {
            return;
        }
        setLoginStatusImpl(status);
    }

    /**
     * The account-type queries below all answer false before load, so an unloaded core reads as
     * none of these account kinds.
     */
    public boolean isNoMeetingLicenseUser() {
        if (!isReady()) {
            return false;
        }
        return isNoMeetingLicenseUserImpl();
    }

    public boolean isLicensedUser() {
        if (!isReady()) {
            return false;
        }
        return isLicensedUserImpl();
    }

    public boolean isOnPremUser() {
        if (!isReady()) {
            return false;
        }
        return isOnPremUserImpl();
    }

    public boolean isMigratedAccount() {
        if (!isReady()) {
            return false;
        }
        return isMigratedAccountImpl();
    }

    public boolean isCommonAreaLogin() {
        if (!isReady()) {
            return false;
        }
        return isCommonAreaLoginImpl();
    }

    public boolean isDod() {
        if (!isReady()) {
            return false;
        }
        return isDodImpl();
    }

    /** The user signed in with an email address and password; the core knows. */
    public boolean isEmailLogin() {
        // The short-circuit && skips the native call before load, giving the same result as the
        // if-form used elsewhere.
        return isReady() && isEmailLoginImpl();
    }

    /**
     * A null url is forwarded; how null is handled is up to the core.
     */
    public boolean isGovUrl(@Nullable String url) {
        if (!isReady()) {
            return false;
        }
        return isGovUrlImpl(url);
    }

    public boolean isMenuRestricted() {
        if (!isReady()) {
            return false;
        }
        return isMenuRestrictedImpl();
    }

    /** The account may call, meet and chat only from the desktop app (a basic user): the phone offers none of it. */
    public boolean isAllowed() {
        // Answers false before load.
        if (!isReady()) {
            return false;
        }
        return isAllowedImpl();
    }

    public boolean isJoinActionHidden() {
        if (!isReady()) {
            return false;
        }
        return isJoinActionHiddenImpl();
    }

    public boolean isScheduleEditHidden() {
        if (!isReady()) {
            return false;
        }
        return isScheduleEditHiddenImpl();
    }

    public boolean isRealNameAuthNeeded() {
        if (!isReady()) {
            return false;
        }
        return isRealNameAuthNeededImpl();
    }

    public boolean shouldShowNumberWithEmailTip() {
        if (!isReady()) {
            return false;
        }
        return shouldShowNumberWithEmailTipImpl();
    }

    public boolean isAutoCallMeFeatureEnabled() {
        if (!isReady()) {
            return false;
        }
        return isAutoCallMeFeatureEnabledImpl();
    }

    public boolean isAutoCallMeLocked() {
        if (!isReady()) {
            return false;
        }
        return isAutoCallMeLockedImpl();
    }

    public boolean canAccessGoogleCalendar() {
        if (!isReady()) {
            return false;
        }
        return canAccessGoogleCalendarImpl();
    }

    public boolean canAccessOutlookExchange() {
        if (!isReady()) {
            return false;
        }
        return canAccessOutlookExchangeImpl();
    }

    /**
     * The type value is forwarded unchecked; the result is false both before load and when the
     * core refuses.
     */
    public boolean canSwitchToDisasterMode(int type) {
        if (!isReady()) {
            return false;
        }
        return canSwitchToDisasterModeImpl(type);
    }

    @NonNull
    public List<String> getDomainList() {
        // Before load the caller gets an empty list it can still modify.
        if (!isReady()) {
            return new ArrayList<>();
        }
        String[] domains = getDomainListImpl();
        // The core may return null, which yields an empty list. Otherwise the array is copied into
        // a new ArrayList, because Arrays.asList alone would be fixed-size; for example, two
        // domains give a two-element list that callers may grow or shrink.
        return domains == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(domains));
    }

    @Nullable
    public String getCurrentDomain() {
        if (!isReady()) {
            return null;
        }
        return getCurrentDomainImpl();
    }

    /**
     * setCurrentDomain and removeDomain forward null as well; they have no effect before load.
     */
    public void setCurrentDomain(@Nullable String domain) {
        if (!isReady()) {
            return;
        }
        setCurrentDomainImpl(domain);
    }

    public void removeDomain(@Nullable String domain) {
        if (!isReady()) {
            return;
        }
        removeDomainImpl(domain);
    }

    /**
     * The result is typed Object, so callers must cast to whatever type the core hands back.
     */
    @Nullable
    public Object getWorkSpace() {
        if (!isReady()) {
            return null;
        }
        return getWorkSpaceImpl();
    }

    /**
     * Answers null before load, so callers must handle null even when signed in.
     */
    @Nullable
    public UserAccount getCurrentAccount() {
        if (!isReady()) {
            return null;
        }
        return getCurrentAccountImpl();
    }

    @Nullable
    public PTUserProfile2 getCurrentUserProfile() {
        if (!isReady()) {
            return null;
        }
        return getCurrentUserProfileImpl();
    }

    @Nullable
    public String getMyName() {
        if (!isReady()) {
            return null;
        }
        return getMyNameImpl();
    }

    @Nullable
    public String getUserEmail() {
        if (!isReady()) {
            return null;
        }
        return getUserEmailImpl();
    }

    @Nullable
    public String getBrandingDomain() {
        if (!isReady()) {
            return null;
        }
        return getBrandingDomainImpl();
    }

    @Nullable
    public String getActivationCodeToForceLogin() {
        if (!isReady()) {
            return null;
        }
        return getActivationCodeToForceLoginImpl();
    }

    @Nullable
    public String getWorkspaceMobilePortalAppid() {
        if (!isReady()) {
            return null;
        }
        return getWorkspaceMobilePortalAppidImpl();
    }

    /**
     * Answers 0 before load, indistinguishable from a core value of 0.
     */
    public int getFreeUserMeetingDurationLimit() {
        if (!isReady()) {
            return 0;
        }
        return getFreeUserMeetingDurationLimitImpl();
    }

    /**
     * This is the String-password overload. Passing an untyped null password does not compile,
     * because it matches this overload and the byte[] one equally.
     */
    public int loginWithPassword(@Nullable String account, @Nullable String password, boolean rememberMe, boolean keepSignedIn) {
        if (!isReady()) {
            return -1;
        }
        return loginWithPasswordImpl(account, password, rememberMe, keepSignedIn);
    }

    /**
     * As with loginWithPassword, an untyped null password is ambiguous between the String and
     * byte[] overloads.
     */
    public int loginWithPhonePassword(@Nullable String phoneNumber, @Nullable String countryCode, @Nullable String password, boolean rememberMe) {
        if (!isReady()) {
            return -1;
        }
        return loginWithPhonePasswordImpl(phoneNumber, countryCode, password, rememberMe);
    }

    /**
     * Answers false both before load and when the core does not start SSO.
     */
    public boolean loginWithSSO(@Nullable String domain, boolean emailMode) {
        if (!isReady()) {
            return false;
        }
        return loginWithSSOImpl(domain, emailMode);
    }

    /**
     * The two maps are widened to Object for the native call; the core receives the Map objects
     * themselves.
     */
    public void loginWithSwitchAccountInfo(int snsType, @Nullable String snsId, @Nullable String snsToken, @Nullable String userId, @Nullable String userName, @Nullable String email, @Nullable Map<String, String> actionExt, @Nullable Map<String, String> ext) {
        if (!isReady()) {
            return;
        }
        loginWithSwitchAccountInfoImpl(snsType, snsId, snsToken, userId, userName, email, actionExt, ext);
    }

    /**
     * Answers 0 before load, unlike the -1 fallback of the other int-returning sign-in calls.
     */
    public int loginRingCentralWithLocalToken() {
        if (!isReady()) {
            return 0;
        }
        return loginRingCentralWithLocalTokenImpl();
    }

    public void cancelLogin() {
        if (!isReady()) {
            return;
        }
        cancelLoginImpl();
    }

    /**
     * The reason and the byUser flag are forwarded together; the no-argument overload reaches a
     * different native method.
     */
    public void cancelLogin(@Nullable String reason, boolean byUser) {
        if (!isReady()) {
            return;
        }
        cancelLoginImpl(reason, byUser);
    }

    public void cancelSsoLogin() {
        if (!isReady()) {
            return;
        }
        cancelSsoLoginImpl();
    }

    /**
     * The agreement choice is forwarded; nothing is recorded in Java before load.
     */
    public void confirmGDPR(boolean agreed) {
        if (!isReady()) {
            return;
        }
        confirmGDPRImpl(agreed);
    }

    public void clearGDPRConfirmFlag() {
        if (!isReady()) {
            return;
        }
        clearGDPRConfirmFlagImpl();
    }

    public void clearLoginDisclaimerConfirmFlag() {
        if (!isReady()) {
            return;
        }
        clearLoginDisclaimerConfirmFlagImpl();
    }

    /**
     * The url and the confirmed flag go together to the core; the result is false before load.
     */
    public boolean confirmQRCodeLogin(@Nullable String url, boolean confirmed) {
        if (!isReady()) {
            return false;
        }
        return confirmQRCodeLoginImpl(url, confirmed);
    }

    /**
     * A cancelled submission is still forwarded, with its code, for the core to handle.
     */
    public boolean submitRecaptcha(@Nullable String code, boolean cancelled) {
        if (!isReady()) {
            return false;
        }
        return submitRecaptchaImpl(code, cancelled);
    }

    public void refreshRecaptcha() {
        if (!isReady()) {
            return;
        }
        refreshRecaptchaImpl();
    }

    public void refreshInAppBilling() {
        if (!isReady()) {
            return;
        }
        refreshInAppBillingImpl();
    }

    public void requestUserProfileRefresh() {
        if (!isReady()) {
            return;
        }
        requestUserProfileRefreshImpl();
    }

    public void doServiceActionInFrontForSignIn() {
        if (!isReady()) {
            return;
        }
        doServiceActionInFrontForSignInImpl();
    }

    public void showLoginExpiredNotification(int reason) {
        if (!isReady()) {
            return;
        }
        showLoginExpiredNotificationImpl(reason);
    }

    /**
     * skipBind and skipBindPhone forward the skip and remember flags; the phone variant also
     * passes the number.
     */
    public void skipBind(boolean skip, boolean remember) {
        if (!isReady()) {
            return;
        }
        skipBindImpl(skip, remember);
    }

    public void skipBindPhone(boolean skip, boolean remember, @Nullable String phoneNumber) {
        if (!isReady()) {
            return;
        }
        skipBindPhoneImpl(skip, remember, phoneNumber);
    }

    /**
     * sendSmsCodeForBindPhone and bindPhoneNumber take the same countryCode, phoneNumber and
     * phoneCountry; the received code goes to bindPhoneNumber as verifyCode.
     */
    public boolean sendSmsCodeForBindPhone(@Nullable String countryCode, @Nullable String phoneNumber, @Nullable String phoneCountry, @Nullable String token) {
        if (!isReady()) {
            return false;
        }
        return sendSmsCodeForBindPhoneImpl(countryCode, phoneNumber, phoneCountry, token);
    }

    public boolean bindPhoneNumber(@Nullable String countryCode, @Nullable String phoneNumber, @Nullable String phoneCountry, @Nullable String verifyCode) {
        if (!isReady()) {
            return false;
        }
        return bindPhoneNumberImpl(countryCode, phoneNumber, phoneCountry, verifyCode);
    }

    public boolean respondToOTPNotification(boolean allow, @Nullable String reason, @Nullable String code, @Nullable String from) {
        if (!isReady()) {
            return false;
        }
        return respondToOTPNotificationImpl(allow, reason, code, from);
    }

    /**
     * The channel value is forwarded unchecked.
     */
    public boolean sendOTPCode(@Nullable String account, int channel) {
        if (!isReady()) {
            return false;
        }
        return sendOTPCodeImpl(account, channel);
    }

    public boolean verifyOTPCode(@Nullable String account, @Nullable String code) {
        if (!isReady()) {
            return false;
        }
        return verifyOTPCodeImpl(account, code);
    }

    /**
     * sendMultiFactorAuthCode and verifyMultiFactorAuth are keyed by the same type value.
     */
    public boolean sendMultiFactorAuthCode(int type) {
        if (!isReady()) {
            return false;
        }
        return sendMultiFactorAuthCodeImpl(type);
    }

    public boolean verifyMultiFactorAuth(int type, @Nullable String code) {
        if (!isReady()) {
            return false;
        }
        return verifyMultiFactorAuthImpl(type, code);
    }

    public boolean resendAllowDeviceNotification(@Nullable String account) {
        if (!isReady()) {
            return false;
        }
        return resendAllowDeviceNotificationImpl(account);
    }

    public boolean reportUUIDBlock(@Nullable String name, @Nullable String email) {
        if (!isReady()) {
            return false;
        }
        return reportUUIDBlockImpl(name, email);
    }

    /**
     * The sign-up calls chain on the same email: sendSignUpEmail, then verifySignUpCode with a
     * token, then submitSignUpInfo with a token. All of them answer false before load.
     */
    public boolean sendSignUpEmail(@Nullable String email, boolean resend) {
        if (!isReady()) {
            return false;
        }
        return sendSignUpEmailImpl(email, resend);
    }

    public boolean verifySignUpCode(@Nullable String email, @Nullable String code, @Nullable String token) {
        if (!isReady()) {
            return false;
        }
        return verifySignUpCodeImpl(email, code, token);
    }

    /**
     * Unlike changePassword, the sign-up password travels as a byte array.
     */
    public boolean submitSignUpInfo(@Nullable String email, @Nullable String firstName, @Nullable String lastName, @Nullable byte[] password, @Nullable String token, boolean subscription) {
        if (!isReady()) {
            return false;
        }
        return submitSignUpInfoImpl(email, firstName, lastName, password, token, subscription);
    }

    /**
     * Passkey enrollment uses getCredentialCreationOptions, then enrollPasskey with the params
     * bytes, then onPasskeyEnrolled. None of these reaches the core before load.
     */
    public boolean getCredentialCreationOptions() {
        if (!isReady()) {
            return false;
        }
        return getCredentialCreationOptionsImpl();
    }

    public boolean enrollPasskey(@Nullable byte[] params) {
        if (!isReady()) {
            return false;
        }
        return enrollPasskeyImpl(params);
    }

    public void onPasskeyEnrolled() {
        if (!isReady()) {
            return;
        }
        onPasskeyEnrolledImpl();
    }

    /**
     * A null deviceId is forwarded; kickOutAllDevices takes no id.
     */
    public void kickOutDevice(@Nullable String deviceId) {
        if (!isReady()) {
            return;
        }
        kickOutDeviceImpl(deviceId);
    }

    public void kickOutAllDevices() {
        if (!isReady()) {
            return;
        }
        kickOutAllDevicesImpl();
    }

    /**
     * registerWebView and unregisterWebView take the same webViewId string.
     */
    public void registerWebView(@Nullable String webViewId) {
        if (!isReady()) {
            return;
        }
        registerWebViewImpl(webViewId);
    }

    public void unregisterWebView(@Nullable String webViewId) {
        if (!isReady()) {
            return;
        }
        unregisterWebViewImpl(webViewId);
    }

    /**
     * The policy flags below all answer false before load, so with no core every forced or
     * restricted sign-in mode reads as off.
     */
    public boolean isForceSsoLogin() {
        if (!isReady()) {
            return false;
        }
        return isForceSsoLoginImpl();
    }

    public boolean isForceSSOUrl() {
        if (!isReady()) {
            return false;
        }
        return isForceSSOUrlImpl();
    }

    public boolean isForceMicrosoftLogin() {
        if (!isReady()) {
            return false;
        }
        return isForceMicrosoftLoginImpl();
    }

    public boolean isDisableAutoLaunchSSO() {
        if (!isReady()) {
            return false;
        }
        return isDisableAutoLaunchSSOImpl();
    }

    public boolean isEnableEmbedBrowserForSSO() {
        if (!isReady()) {
            return false;
        }
        return isEnableEmbedBrowserForSSOImpl();
    }

    public boolean isIntuneFetchingToken() {
        if (!isReady()) {
            return false;
        }
        return isIntuneFetchingTokenImpl();
    }

    /**
     * The isSupport… queries answer false before load, so a sign-in page built then offers no
     * method.
     */
    public boolean isSupportEmailLogin() {
        if (!isReady()) {
            return false;
        }
        return isSupportEmailLoginImpl();
    }

    public boolean isSupportSsoLogin() {
        if (!isReady()) {
            return false;
        }
        return isSupportSsoLoginImpl();
    }

    public boolean isSupportGoogleLogin() {
        if (!isReady()) {
            return false;
        }
        return isSupportGoogleLoginImpl();
    }

    public boolean isSupportFaceBookLogin() {
        if (!isReady()) {
            return false;
        }
        return isSupportFaceBookLoginImpl();
    }

    public boolean isSupportAppleLogin() {
        if (!isReady()) {
            return false;
        }
        return isSupportAppleLoginImpl();
    }

    public boolean isSupportMicrosoftLogin() {
        if (!isReady()) {
            return false;
        }
        return isSupportMicrosoftLoginImpl();
    }

    /**
     * Answers false before load.
     */
    public boolean isSupportSignup() {
        if (!isReady()) {
            return false;
        }
        return isSupportSignupImpl();
    }

    public boolean isShowNickName() {
        if (!isReady()) {
            return false;
        }
        return isShowNickNameImpl();
    }

    public boolean isShowConfirmDialogWhenWebJoin() {
        if (!isReady()) {
            return false;
        }
        return isShowConfirmDialogWhenWebJoinImpl();
    }

    public boolean isMultipleAccountsSwitchDisabled() {
        if (!isReady()) {
            return false;
        }
        return isMultipleAccountsSwitchDisabledImpl();
    }

    public boolean isDisableReportProblem() {
        if (!isReady()) {
            return false;
        }
        return isDisableReportProblemImpl();
    }

    public boolean isDisablePersonalLinkNameChange() {
        if (!isReady()) {
            return false;
        }
        return isDisablePersonalLinkNameChangeImpl();
    }

    /** Asks the service to change the user's personal link (vanity URL) name; false when the request was not sent. */
    public boolean modifyVanityUrlName(@Nullable String name) {
        if (!isReady()) {
            return false;
        }
        return modifyVanityUrlNameImpl(name);
    }

    /**
     * Answers false before load, which leaves the logout button visible.
     */
    public boolean hideLogoutButton() {
        if (!isReady()) {
            return false;
        }
        return hideLogoutButtonImpl();
    }

    public boolean isEnforceAppSignInToJoin() {
        if (!isReady()) {
            return false;
        }
        return isEnforceAppSignInToJoinImpl();
    }

    /**
     * Answers false before load, matching isEnforceAppSignInToJoin.
     */
    public boolean isEnforceAppSignInToJoinWebinar() {
        if (!isReady()) {
            return false;
        }
        return isEnforceAppSignInToJoinWebinarImpl();
    }

    public boolean isBiometricAuthRequired() {
        if (!isReady()) {
            return false;
        }
        return isBiometricAuthRequiredImpl();
    }

    /** The password as bytes (the callers wipe them after the call); 0 = the request was sent. */
    public int loginWithPassword(@Nullable String account, @Nullable byte[] password, boolean rememberMe, boolean keepSignedIn) {
        // This overload reaches a native method separate from the String-password one.
        if (!isReady()) {
            return -1;
        }
        return loginWithPasswordBytesImpl(account, password, rememberMe, keepSignedIn);
    }

    /**
     * This is the byte[] overload; it reaches a native method separate from the String-password
     * one.
     */
    public int loginWithPhonePassword(@Nullable String phoneNumber, @Nullable String countryCode, @Nullable byte[] password, boolean rememberMe) {
        if (!isReady()) {
            return -1;
        }
        return loginWithPhonePasswordBytesImpl(phoneNumber, countryCode, password, rememberMe);
    }

    /** Sends a sign-in code by SMS; the result comes through the send-code listeners. */
    public boolean sendSmsCode(@Nullable String countryCode, @Nullable String phoneNumber, @Nullable String phoneCountry, @Nullable String token) {
        if (!isReady()) {
            return false;
        }
        return sendSmsCodeImpl(countryCode, phoneNumber, phoneCountry, token);
    }

    /** Sends a sign-in code to the e-mail account. */
    public boolean sendMagicCode(@Nullable String account) {
        // sendMagicCode and resendMagicCode take the same account; both answer false before load.
        if (!isReady()) {
            return false;
        }
        return sendMagicCodeImpl(account);
    }

    public boolean resendMagicCode(@Nullable String account) {
        if (!isReady()) {
            return false;
        }
        return resendMagicCodeImpl(account);
    }

    /** Signs in with the SMS code; 0 = the request was sent. */
    public int verifySmsCode(@Nullable String code, @Nullable String phoneNumber, @Nullable String countryCode, boolean rememberMe) {
        // The phoneNumber and countryCode should be the ones given to sendSmsCode; they are
        // forwarded without comparison.
        if (!isReady()) {
            return -1;
        }
        return verifySmsCodeImpl(code, phoneNumber, countryCode, rememberMe);
    }

    /** Signs in with the e-mailed code; 0 = the request was sent. */
    public int verifyMagicCode(@Nullable String code, @Nullable String account, boolean rememberMe) {
        // The account should be the one the code was sent to; it is forwarded without comparison.
        if (!isReady()) {
            return -1;
        }
        return verifyMagicCodeImpl(code, account, rememberMe);
    }

    /** Asks for the passkey challenge of the account; the answer comes through the passkey listeners. */
    public boolean getPasskeyAuthOptions(@Nullable String account, int snsType) {
        // getPasskeyAuthOptions and loginWithPasskey take the same account and snsType.
        if (!isReady()) {
            return false;
        }
        return getPasskeyAuthOptionsImpl(account, snsType);
    }

    /** Signs in with the passkey assertion (PasskeySigninParamsProto bytes); 0 = the request was sent. */
    public int loginWithPasskey(@Nullable String account, int snsType, @Nullable byte[] signinParams) {
        // Answers -1 before load; signinParams are forwarded as raw bytes.
        if (!isReady()) {
            return -1;
        }
        return loginWithPasskeyImpl(account, snsType, signinParams);
    }

    /** The accounts saved on this device (a list the caller may change). */
    @NonNull
    public List<UserAccount> getAllAccounts() {
        if (!isReady()) {
            return new ArrayList<>();
        }
        // The core may return null, which yields an empty list; otherwise the array is copied into
        // a new mutable ArrayList.
        UserAccount[] accounts = getAllAccountsImpl();
        return accounts == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(accounts));
    }

    /** Signs in with a saved account; 0 = the switch started. */
    public int switchAccount(int snsType, @Nullable String zoomUid, @Nullable String url) {
        // Answers -1 before load. This overload has three arguments, so calls never clash with
        // switchAccount(String).
        if (!isReady()) {
            return -1;
        }
        return switchAccountImpl(snsType, zoomUid, url);
    }

    /**
     * Switches the common-area phone to another of its department's accounts; the result comes to the main
     * service's switch listeners (with the token the next sign-in uses).
     */
    public boolean switchAccount(@Nullable String caUserId) {
        // This is the only Java-side argument check in the class: a null id returns false without
        // calling the core, so the native method never receives null.
        if (!isReady() || caUserId == null) {
            return false;
        }
        return switchCAUserImpl(caUserId);
    }

    /**
     * This takes the same snsType, zoomUid and url key as the int overload of switchAccount.
     */
    public void removeAccount(int snsType, @Nullable String zoomUid, @Nullable String url) {
        if (!isReady()) {
            return;
        }
        removeAccountImpl(snsType, zoomUid, url);
    }

    /**
     * Answers false before load.
     */
    public boolean isIMSignedOn() {
        if (!isReady()) {
            return false;
        }
        return isIMSignedOnImpl();
    }

    /** Forgets the sign-in state of the account just signed out of. */
    public void clearLoginState() {
        // This does nothing before load, so no sign-in state is cleared then.
        if (!isReady()) {
            return;
        }
        clearLoginStateImpl();
    }

    /** Signs in again with the saved credentials (a push that needs the account while signed out). */
    public void autoLogin() {
        if (!isReady()) {
            return;
        }
        // This does nothing before load.
        autoLoginImpl();
    }

    /** Checks the in-app subscription with the server (after a store purchase). */
    public void syncInAppSubscription() {
        if (!isReady()) {
            return;
        }
        // This does nothing before load.
        syncInAppSubscriptionImpl();
    }

    /** Signs in with a token the server issued (e.g. a common-area device); 0 = the request was sent. */
    public int loginWithToken(@Nullable String token, int loginType) {
        // Answers -1 before load; the token and loginType are forwarded unchecked.
        if (!isReady()) {
            return -1;
        }
        return loginWithTokenImpl(token, loginType);
    }

    /**
     * The extension and pin are forwarded together; the result is false before load.
     */
    public boolean verifyCommonAreaPin(@Nullable String extension, @Nullable String pin) {
        if (!isReady()) {
            return false;
        }
        return verifyCommonAreaPinImpl(extension, pin);
    }

    /** The account signs in with a phone number only (it has no e-mail). */
    public boolean isPhoneOnlyLogin() {
        if (!isReady()) {
            return false;
        }
        return isPhoneOnlyLoginImpl();
    }

    public boolean isGovUser() {
        if (!isReady()) {
            return false;
        }
        return isGovUserImpl();
    }

    public boolean changePassword(@Nullable String oldPassword, @Nullable String newPassword) {
        if (!isReady()) {
            return false;
        }
        // Both passwords are passed as Strings, unlike the byte[] sign-in overloads.
        return changePasswordImpl(oldPassword, newPassword);
    }

    /** Signs this device in with an activation code (MDM or QR); true when the request was sent. */
    public boolean loginWithActivationCode(@Nullable String code, @Nullable String deviceId) {
        if (!isReady()) {
            return false;
        }
        return loginWithActivationCodeImpl(code, deviceId);
    }

    /**
     * These signatures must match what the native library provides. A rename or a parameter change
     * shows up as UnsatisfiedLinkError on the first call that passes the gate.
     */
    private native boolean isSignedOutImpl();

    private native boolean isWebSignedOnImpl();
    private native boolean isLoggedInImpl();
    private native boolean isSignInCompletedImpl();
    private native boolean isAuthenticatingImpl();
    private native boolean isFirstLoginImpl();
    /**
     * These overloaded natives are told apart only by their parameter lists, so both signatures
     * must be kept.
     */
    private native void logoutImpl(int logoutType);
    private native void logoutImpl(int logoutType, boolean keepLoginInfo);
    private native int getPTLoginTypeImpl();
    private native void setLoginModeImpl(int mode);
    private native void setLoginStatusImpl(int status);
    private native boolean isNoMeetingLicenseUserImpl();
    private native boolean isLicensedUserImpl();
    private native boolean isOnPremUserImpl();
    private native boolean isMigratedAccountImpl();
    private native boolean isCommonAreaLoginImpl();
    private native boolean isDodImpl();

    private native boolean isEmailLoginImpl();
    private native boolean isGovUrlImpl(String url);
    private native boolean isMenuRestrictedImpl();
    private native boolean isAllowedImpl();
    private native boolean isJoinActionHiddenImpl();
    private native boolean isScheduleEditHiddenImpl();
    private native boolean isRealNameAuthNeededImpl();
    private native boolean shouldShowNumberWithEmailTipImpl();
    private native boolean isAutoCallMeFeatureEnabledImpl();
    private native boolean isAutoCallMeLockedImpl();
    private native boolean canAccessGoogleCalendarImpl();
    private native boolean canAccessOutlookExchangeImpl();
    private native boolean canSwitchToDisasterModeImpl(int type);
    /**
     * This may return null; getDomainList turns that into an empty list.
     */
    private native String[] getDomainListImpl();
    private native String getCurrentDomainImpl();
    private native void setCurrentDomainImpl(String domain);
    private native void removeDomainImpl(String domain);
    private native Object getWorkSpaceImpl();
    private native UserAccount getCurrentAccountImpl();
    private native PTUserProfile2 getCurrentUserProfileImpl();
    private native String getMyNameImpl();
    private native String getUserEmailImpl();
    private native String getBrandingDomainImpl();
    private native String getActivationCodeToForceLoginImpl();
    private native String getWorkspaceMobilePortalAppidImpl();
    private native int getFreeUserMeetingDurationLimitImpl();
    private native int loginWithPasswordImpl(String account, String password, boolean rememberMe, boolean keepSignedIn);
    private native int loginWithPhonePasswordImpl(String phoneNumber, String countryCode, String password, boolean rememberMe);
    private native boolean loginWithSSOImpl(String domain, boolean emailMode);
    /**
     * The map parameters are declared as Object here, so the wrapper's Map arguments widen without
     * conversion.
     */
    private native void loginWithSwitchAccountInfoImpl(int snsType, String snsId, String snsToken, String userId, String userName, String email, Object actionExt, Object ext);
    private native int loginRingCentralWithLocalTokenImpl();
    private native void cancelLoginImpl();
    private native void cancelLoginImpl(String reason, boolean byUser);
    private native void cancelSsoLoginImpl();
    private native void confirmGDPRImpl(boolean agreed);
    private native void clearGDPRConfirmFlagImpl();
    private native void clearLoginDisclaimerConfirmFlagImpl();
    private native boolean confirmQRCodeLoginImpl(String url, boolean confirmed);
    private native boolean submitRecaptchaImpl(String code, boolean cancelled);
    private native void refreshRecaptchaImpl();
    private native void refreshInAppBillingImpl();
    private native void requestUserProfileRefreshImpl();
    private native void doServiceActionInFrontForSignInImpl();
    private native void showLoginExpiredNotificationImpl(int reason);
    private native void skipBindImpl(boolean skip, boolean remember);
    private native void skipBindPhoneImpl(boolean skip, boolean remember, String phoneNumber);
    private native boolean sendSmsCodeForBindPhoneImpl(String countryCode, String phoneNumber, String phoneCountry, String token);
    private native boolean bindPhoneNumberImpl(String countryCode, String phoneNumber, String phoneCountry, String verifyCode);
    private native boolean respondToOTPNotificationImpl(boolean allow, String reason, String code, String from);
    private native boolean sendOTPCodeImpl(String account, int channel);
    private native boolean verifyOTPCodeImpl(String account, String code);
    private native boolean sendMultiFactorAuthCodeImpl(int type);
    private native boolean verifyMultiFactorAuthImpl(int type, String code);
    private native boolean resendAllowDeviceNotificationImpl(String account);
    private native boolean reportUUIDBlockImpl(String name, String email);
    private native boolean sendSignUpEmailImpl(String email, boolean resend);
    private native boolean verifySignUpCodeImpl(String email, String code, String token);
    /**
     * The password is handed to the core as a byte array.
     */
    private native boolean submitSignUpInfoImpl(String email, String firstName, String lastName, byte[] password, String token, boolean subscription);
    private native boolean getCredentialCreationOptionsImpl();
    private native boolean enrollPasskeyImpl(byte[] params);
    private native void onPasskeyEnrolledImpl();
    private native void kickOutDeviceImpl(String deviceId);
    private native void kickOutAllDevicesImpl();
    private native void registerWebViewImpl(String webViewId);
    private native void unregisterWebViewImpl(String webViewId);
    private native boolean isForceSsoLoginImpl();
    private native boolean isForceSSOUrlImpl();
    private native boolean isForceMicrosoftLoginImpl();
    private native boolean isDisableAutoLaunchSSOImpl();
    private native boolean isEnableEmbedBrowserForSSOImpl();
    private native boolean isIntuneFetchingTokenImpl();
    private native boolean isSupportEmailLoginImpl();
    private native boolean isSupportSsoLoginImpl();
    private native boolean isSupportGoogleLoginImpl();
    private native boolean isSupportFaceBookLoginImpl();
    private native boolean isSupportAppleLoginImpl();
    private native boolean isSupportMicrosoftLoginImpl();
    private native boolean isSupportSignupImpl();
    private native boolean isShowNickNameImpl();
    private native boolean isShowConfirmDialogWhenWebJoinImpl();
    private native boolean isMultipleAccountsSwitchDisabledImpl();
    private native boolean isDisableReportProblemImpl();
    private native boolean isDisablePersonalLinkNameChangeImpl();
    private native boolean modifyVanityUrlNameImpl(String name);
    private native boolean hideLogoutButtonImpl();
    private native boolean isEnforceAppSignInToJoinImpl();
    private native boolean isEnforceAppSignInToJoinWebinarImpl();
    private native boolean isBiometricAuthRequiredImpl();
    /**
     * The byte[] password variants are natives of their own, separate from the String-password
     * ones.
     */
    private native int loginWithPasswordBytesImpl(String account, byte[] password, boolean rememberMe, boolean keepSignedIn);
    private native int loginWithPhonePasswordBytesImpl(String phoneNumber, String countryCode, byte[] password, boolean rememberMe);
    private native boolean sendSmsCodeImpl(String countryCode, String phoneNumber, String phoneCountry, String token);
    private native boolean sendMagicCodeImpl(String account);
    private native boolean resendMagicCodeImpl(String account);
    private native int verifySmsCodeImpl(String code, String phoneNumber, String countryCode, boolean rememberMe);
    private native int verifyMagicCodeImpl(String code, String account, boolean rememberMe);
    private native boolean getPasskeyAuthOptionsImpl(String account, int snsType);
    private native int loginWithPasskeyImpl(String account, int snsType, byte[] signinParams);
    /**
     * This may return null; getAllAccounts turns that into an empty list.
     */
    private native UserAccount[] getAllAccountsImpl();
    private native int switchAccountImpl(int snsType, String zoomUid, String url);

    /**
     * This is reached only with a non-null id, because the wrapper returns false for null.
     */
    private native boolean switchCAUserImpl(String caUserId);
    private native void removeAccountImpl(int snsType, String zoomUid, String url);
    private native boolean isIMSignedOnImpl();
    private native void clearLoginStateImpl();
    private native void autoLoginImpl();
    private native void syncInAppSubscriptionImpl();
    private native int loginWithTokenImpl(String token, int loginType);
    private native boolean verifyCommonAreaPinImpl(String extension, String pin);
    private native boolean isPhoneOnlyLoginImpl();
    private native boolean isGovUserImpl();
    private native boolean changePasswordImpl(String oldPassword, String newPassword);
    /**
     * The device id may be null when it is forwarded from the wrapper.
     */
    private native boolean loginWithActivationCodeImpl(String code, String deviceId);
}
