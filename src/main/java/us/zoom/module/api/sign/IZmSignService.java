/*
 * Declares the sign-in service that other modules query for login policy. It reports which login
 * methods are supported, which SSO, sign-up and account options are forced or disabled, and
 * whether calendars can be reached. It also exposes the signed-in user's name, email and profile.
 * It offers a few actions as well, such as showing the expired-login notification and clearing
 * stored confirmation flags.
 */
package us.zoom.module.api.sign;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.bridge.template.IZmService;
import us.zoom.proguard.LoginApp;
import us.zoom.proguard.PTUserProfile2;

public interface IZmSignService extends IZmService {

    boolean isLoginActivity(@Nullable String className);

    /**
     * The three CN login proxy methods are deprecated together; only the init call takes an
     * Activity.
     */
    @Deprecated
    void initCNLoginProxy(Activity activity);

    @Deprecated
    void registerCNLoginProxyApp();

    @Deprecated
    void unInitCNLoginProxy();

    int getPTLoginType();

    boolean isEnableEmbedBrowserForSSO();

    boolean isShowNickName();

    boolean isForceSSOUrl();

    boolean isMeetingSignIn();

    boolean isForceMicrosoftLogin();

    boolean isSupportFaceBookLogin(Context context);

    boolean isSupportGoogleLogin(Context context);

    boolean isIntuneFetchingToken();

    boolean isSupportMicrosoftLogin(Context context);

    boolean isDisableReportProblem();

    boolean isSupportSignup(@NonNull Context ctx);

    boolean isDisablePersonalLinkNameChange();

    boolean isSupportSsoLogin(Context context);

    boolean isMultipleAccountsSwitchDisabled();

    boolean hideLogoutButton();

    boolean isSupportEmailLogin(@NonNull Context ctx);

    boolean canAccessOutlookExchange();

    boolean canAccessGoogleCalendar();

    boolean isForceSsoLogin();

    boolean isDisableAutoLaunchSSO();

    boolean shouldAutoShowSsoLogin();

    void showLoginExpiredNotification(int n);

    boolean isSupportAppleLogin(Context context);

    boolean isShowConfirmDialogWhenWebJoin();

    void doServiceActionInFrontForSignIn();

    /**
     * Setter paired with isMeetingSignIn above.
     */
    void setMeetingSignedIn(boolean isSignIn);

    String getBrandingDomain();

    int getFreeUserMeetingDurationLimit();

    boolean isEnforceAppSignInToJoin(@NonNull Context ctx);

    String getUserEmail();

    boolean isEnforceAppSignInToJoinWebinar(@NonNull Context context);

    String getMyName();

    String getMaskSensitiveInfo(String maskContent);

    boolean canSwitchToDisasterMode(int type);

    String getWorkspaceMobilePortalAppid();

    boolean checkMicrosoftCalendar();

    @NonNull
    LoginApp getLoginApp();

    boolean checkGoogleCalendar();

    boolean checkGoogleMicrosoftCalendar();

    PTUserProfile2 getPTUserProfile();

    String getActivationCodeToForceLogin();

    void clearGDPRConfirmFlag();

    void clearLoginDisclaimerConfirmFlag();

    /**
     * Returns an int, not a boolean, so callers receive a result code.
     */
    int loginRingCentralWithLocalToken();
}
