/*
 * Base for sign-in screens that shows progress and errors and moves to the next screen once the
 * app reports a result. onCreate looks up the main and sign services and the login app, so it must
 * run before onCreateView, which reads the arguments, inflates the subclass layout and registers
 * this fragment for app events, login failures, privacy prompts, multi-factor requests and phone
 * or passkey binding prompts; onDestroyView unregisters the same set. onPTAppEvent dismisses the
 * waiting dialog and queues an EventTask, whose run method calls back into a handler on the
 * fragment target. handleOnWebLogin sends success to post-login navigation and any other result to
 * handleLoginError, which maps codes to follow-up screens, dialogs or the error text view.
 * Subclasses supply the layout, view setup and performLogin, and may override the
 * password-clearing and user-info hooks.
 */
package com.belrozo.videobox.login;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.PermissionGuideActivity;
import com.belrozo.videobox.fragment.ZMGDPRConfirmDialog;
import com.belrozo.videobox.ptapp.LogoutHandler;
import com.belrozo.videobox.ptapp.PTAppProtos;

import us.zoom.intunelib.ZmIntuneLoginManager;
import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.module.api.IMainService;
import us.zoom.module.api.sign.IZmSignService;
import us.zoom.proguard.MultiFactorAuthRequestListener;
import us.zoom.proguard.NotificationBlockHelper;
import us.zoom.proguard.AuthUIListener;
import us.zoom.proguard.LoginFailListener;
import us.zoom.proguard.DialogActionListener;
import us.zoom.proguard.NeedBindPasskeyListener;
import us.zoom.proguard.NeedBindPhoneListener;
import us.zoom.proguard.ToastUtils;
import us.zoom.proguard.LoginApp;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.ErrorMessageUtils;
import us.zoom.proguard.AccessibilityUtils;
import us.zoom.proguard.SnsLoginResultHandler;
import us.zoom.proguard.LoginRestrictionUtils;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.GDPRListener;
import us.zoom.proguard.ActivityAnimationHelper;
import us.zoom.proguard.ErrorReporter;
import us.zoom.proguard.EventTarget;
import us.zoom.proguard.PTUIListener;
import us.zoom.proguard.ServiceLocator2;
import us.zoom.proguard.EventTask;
import us.zoom.proguard.NetworkUtil;
import us.zoom.proguard.KeyboardUtils;
import us.zoom.telemetry.jni.TelemetryHelper;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.WaitingDialog;
import us.zoom.uicommon.fragment.ZMFragment;
import us.zoom.videomeetings.AppResources;

/**
 * Implements the listener interfaces itself, so the same instance is what onCreateView registers
 * with the main service, what the GDPR dialog calls back through performDialogAction, and what the
 * sink tasks expect as their target.
 */
public abstract class BaseAuthLoginFragment extends ZMFragment
        implements View.OnClickListener,
        DialogActionListener, AuthUIListener, LoginFailListener, PTUIListener, GDPRListener,
        MultiFactorAuthRequestListener, NeedBindPhoneListener, NeedBindPasskeyListener {

    /**
     * Log tag, also used as the prefix of the ClassCastException reports sent when the context is
     * not a ZMActivity.
     */
    protected static final String TAG = "BaseAuthLoginFragment";


    /**
     * Passed to the GDPR confirm dialog and matched in performDialogAction; a dialog result with
     * any other request code is ignored.
     */
    protected static final int REQUEST_DIALOG_GDPR = 1000;

    protected final String mCountryCode = "+1";

    protected final String mPhoneCode = "US";

    /**
     * Written by both displayErrorView overloads, which skip all work while it is null, so a
     * subclass that never assigns it gets no error text.
     */
    protected TextView mErrorView;

    @Nullable
    protected Button mSignInButton;

    /**
     * Saved in onSaveInstanceState and restored in onCreate, so it survives the fragment being
     * recreated.
     */
    protected boolean mIsSignIng = false;

    /**
     * Cleared when a login call starts and set when a failure message is shown; the generic branch
     * of handleLoginError only shows a message while it is false, so one attempt shows at most one
     * such error.
     */
    protected boolean loginFailed = false;

    /**
     * Taken from the "loginCustomiedModel" argument. On success its presence selects
     * onLoginSuccessWithBundle instead of the first-login and permission path.
     */
    protected Bundle mLoginBundle;

    /**
     * Read from the login app in onCreateView, before any login finishes, and checked on success
     * to decide whether the permission guide may be shown.
     */
    private boolean isFirstLogin = false;

    /**
     * Set in onCreate only when the sign service is found, so every use here checks it for null
     * first.
     */
    protected LoginApp zmLoginApp;

    protected TextView mAccountTextView;

    protected Button mChangeButton;

    /**
     * Null when there are no arguments, and an empty string when arguments exist without
     * "login_account". Passed to the OTP and allow-device screens and formatted into the success
     * toast.
     */
    @Nullable
    protected String mLoginAccount = null;

    /**
     * Time of the last accepted attempt in checkNetworkAndValidate. Starting at 0 lets the first
     * attempt through.
     */
    protected long mLastLoginStamp;

    protected Button mTryAnotherWayButton;

    /**
     * Null when the service locator has no IMainService; then no listeners are registered and
     * checkNetworkAndValidate always returns false.
     */
    @Nullable
    protected IMainService mainService;
    protected IZmSignService zmSignService;

    /**
     * Also the fallback when the "login_sns_type" argument is absent. Compared with 100 on success
     * to run saveZoomUserInfo, and passed to the error utilities and the bind screen.
     */
    protected int mSnsType = 102;

    /**
     * Static bridge that lets the queued task reach the private handler on whatever fragment the
     * task manager supplies as target.
     */
    public static void dispatchIMLogin(BaseAuthLoginFragment ref, long result) {
        ref.handleOnIMLogin(result);
    }

    public static void dispatchWebAccessFail(BaseAuthLoginFragment ref) {
        ref.handleOnWebAccessFail();
    }

    /**
     * A result of 3 dismisses the waiting dialog only while the login app is not authenticating.
     * For login types the error utilities treat as social sign-in, any nonzero result also goes to
     * SnsLoginResultHandler, so 3 with such a type does both.
     */
    private void handleOnIMLogin(long result) {
        Logger2.info(TAG, "handleOnIMLogin, result=%d", result);
        if (zmLoginApp != null) {
            if (result == 3 && !zmLoginApp.isAuthenticating()) {
                dismissWaiting();
            }
            if (ErrorMessageUtils.isSnsLogin(mSnsType) && result != 0) {
                SnsLoginResultHandler.getInstance().handleLoginResult(result, mSnsType);
                return;
            }
        }
    }

    /**
     * The dialog is always dismissed, but the error view is shown and loginFailed set only when
     * the utilities return a nonzero message resource for the current login type.
     */
    private void handleOnWebAccessFail() {
        dismissWaiting();
        int errorResId = ErrorMessageUtils.getWebAccessFailMessageRes(mSnsType);
        if (errorResId != 0) {
            loginFailed = true;
            final String sign = getResources().getString(errorResId);
            displayErrorView(ErrorMessageUtils.buildErrorText(getContext(), sign));
        }
    }

    /**
     * Both strings must be non-empty, or nothing happens. Any dialog already showing is dismissed
     * first, so at most one is open. A new one is shown only when the host is a ZMActivity, with
     * this fragment as its callback.
     */
    private void showGDPRConfirmDialog(@Nullable String title, @Nullable String statement) {
        if (StringUtils.isEmpty(title) || StringUtils.isEmpty(statement)) {
            return;
        }
        final ZMGDPRConfirmDialog dlg = ZMGDPRConfirmDialog.findDialog(getFragmentManager());
        if (dlg != null) {
            dlg.dismiss();
        }
        if (getActivity() instanceof ZMActivity) {
            ZMGDPRConfirmDialog.show(
                    (ZMActivity) getActivity(),
                    REQUEST_DIALOG_GDPR,
                    1,
                    statement,
                    title).setCallback(this);
        }
    }

    /**
     * Queues the result on the event task manager instead of handling it at once. When run, the
     * task hands the result to dispatchIMLogin if its target is this fragment type, and otherwise
     * only reports an error.
     */
    private void sinkIMLogin(long result) {
        getNonNullEventTaskManagerOrThrowException().push("sinkIMLogin",
                new EventTask("sinkIMLogin") {
                    @Override
                    public void run(@androidx.annotation.NonNull EventTarget target) {
                        if (target instanceof BaseAuthLoginFragment) {
                            dispatchIMLogin((BaseAuthLoginFragment) target, result);
                        } else {
                            ErrorReporter.report(
                                    "BaseAuthLoginFragment sinkIMLogin");
                        }
                    }
                });
    }

    /**
     * Same queuing pattern as sinkIMLogin, ending in handleOnWebAccessFail.
     */
    private void sinkWebAccessFail() {
        getNonNullEventTaskManagerOrThrowException().push("sinkWebAccessFail",
                new EventTask("sinkWebAccessFail") {
                    @Override
                    public void run(@androidx.annotation.NonNull EventTarget target) {
                        if (target instanceof BaseAuthLoginFragment) {
                            dispatchWebAccessFail((BaseAuthLoginFragment) target);
                        } else {
                            ErrorReporter.report(
                                    "BaseAuthLoginFragment sinkWebAccessFail");
                        }
                    }
                });
    }

    @Override
    public void OnShowPrivacyDialog(@Nullable String title, @Nullable String statement) {
        showGDPRConfirmDialog(title, statement);
    }

    /**
     * Logout starts even when the service or context is missing. finishBackgroundActivity skips
     * the front activity, so the host is finished separately after the welcome screen is opened.
     */
    @Override
    public void NotifyUIToLogOut() {
        LogoutHandler.getInstance().startLogout();
        if (mainService == null) {
            return;
        }
        if (getContext() == null) {
            return;
        }
        finishBackgroundActivity();
        mainService.showWelcomeActivity(getContext(), false, false);
        final Activity activity = getActivity();
        if (activity instanceof ZMActivity) {
            activity.finish();
        }
    }

    /**
     * The multi-factor flag is set on the main service before either route. A first-time request
     * opens the link from the message; otherwise the multi-factor activity opens only for a
     * ZMActivity host.
     */
    @Override
    public void OnMultiFactorAuthRequest(PTAppProtos.MultiFactorAuth mfa) {
        if (mfa == null) {
            return;
        }
        Logger2.info(TAG, "handleOnMultiFactorAuthRequest: " + mfa.toString());
        dismissWaiting();

        if (mainService != null) {
            mainService.setmIsInMFA(true);
        }
        if (mfa.getIsFirstTimeMFA()) {
            DisplayUtils.openUrl(getActivity(), mfa.getFirstMFALink());
        } else if (getActivity() instanceof ZMActivity) {
            ZmMultiFactorAuthActivity.show((ZMActivity) getActivity(), mfa);
        }
    }


    @LayoutRes
    public abstract int getLayoutResId();

    @Override
    public void onDataNetworkStatusChanged(boolean connected) {
    }

    /**
     * The arguments are read before initViews so subclasses can use the account and login type
     * when they bind views. The layout is inflated with attachToRoot false, as the fragment
     * framework attaches it.
     */
    @Nullable
    @Override
    public View onCreateView(
            @androidx.annotation.NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {

        Bundle bundle = getArguments();
        if (bundle != null) {
            mLoginAccount = bundle.getString("login_account", "");
            mSnsType = bundle.getInt("login_sns_type", 102);
            mLoginBundle = bundle.getBundle("loginCustomiedModel");
        }

        // initViews must run before setupViews, and both before the button visibility below,
        // because mTryAnotherWayButton is assigned by the subclass.
        View root = inflater.inflate(getLayoutResId(), container, false);

        initViews(root);

        setupViews();

        if (mTryAnotherWayButton != null
                && getActivity() instanceof ZmAuthActivity) {
            mTryAnotherWayButton.setVisibility(
                    ((ZmAuthActivity) getActivity()).canShowAuthSelector()
                            ? View.VISIBLE
                            : View.GONE);
        }

        // Sampled here, before any result arrives, so the success handler sees the state as it was
        // before this sign-in.
        isFirstLogin = zmLoginApp != null && zmLoginApp.isFirstLogin();

        // Paired with the removals in onDestroyView. A view recreated after destruction registers
        // again, so each view lifetime holds one registration.
        if (mainService != null) {
            mainService.addPTUIListener(this);
            mainService.addLoginFailListener(this);
            mainService.addGDPRListener(this);
            mainService.addOnMultiFactorAuthRequestListener(this);
            mainService.addNotifyNeedBindPhoneListener(this);
            mainService.addNotifyNeedBindPassKeyListener(this);
        }

        return root;
    }

    /**
     * Removes the same six listeners added in onCreateView before the superclass tears down the
     * view.
     */
    @Override
    public void onDestroyView() {
        if (mainService != null) {
            mainService.removeNotifyNeedBindPhoneListener(this);
            mainService.removeNotifyNeedBindPassKeyListener(this);
            mainService.removePTUIListener(this);
            mainService.removeOnMultiFactorAuthRequestListener(this);
            mainService.removeLoginFailListener(this);
            mainService.removeGDPRListener(this);
        }
        super.onDestroyView();
    }

    public abstract void initViews(View root);

    public abstract void setupViews();

    /**
     * Each handled event except 84 dismisses the waiting dialog before queuing its task. Event
     * types not listed are ignored.
     */
    @Override
    public void onPTAppEvent(int eventType, long result) {
        Logger2.debug(TAG, "onPTAppEvent event = " + eventType + " result = " + result);
        switch (eventType) {
            case 0:
                dismissWaiting();
                sinkWebLogin(result);
                break;

            case 8:
                dismissWaiting();
                sinkIMLogin(result);
                break;

            case 1:
                dismissWaiting();
                sinkWebLogout();
                break;

            case 38:
                dismissWaiting();
                sinkWebAccessFail();
                break;

            case 84:
                sinkIntuneTokenVerification(result);
                break;
        }
    }

    @Override
    public void onPTAppCustomEvent(int eventType, long result) {
    }

    /**
     * Leaves the waiting dialog up and only reports an error when the context is not a ZMActivity.
     * Otherwise it opens the bind screen with the current login type.
     */
    @Override
    public void onNotifyNeedBindPhone() {
        if (getContext() == null) {
            return;
        }

        if (!(getContext() instanceof ZMActivity)) {
            ErrorReporter.report(new ClassCastException(
                    TAG + "-> onNotifyNeedBindPhone: "
                            + getContext()));
            return;
        }

        dismissWaiting();

        ZmSignInBindActivity.show((ZMActivity) getContext(), mSnsType,
                1, false);
    }

    /**
     * Same checks as onNotifyNeedBindPhone. It opens the same bind screen with a different mode
     * value and passes completedPhone through.
     */
    @Override
    public void onNotifyNeedBindPasskey(boolean completedPhone) {
        if (getContext() == null) {
            return;
        }

        if (!(getContext() instanceof ZMActivity)) {
            ErrorReporter.report(new ClassCastException(
                    TAG + "-> onNotifyNeedBindPasskey: "
                            + getContext()));
            return;
        }

        dismissWaiting();

        ZmSignInBindActivity.show((ZMActivity) getContext(), mSnsType,
                2, completedPhone);
    }

    // 以下为可选重写勾子函数
    public void clearPassword() {
    }

    /**
     * Empty hook that handleOnWebLogin calls on success only when mSnsType is 100.
     */
    public void saveZoomUserInfo() {
    }

    /**
     * Always returns true. Codes 1230 and 1245 open a follow-up screen with the account and clear
     * the password, but only for a ZMActivity context. Codes 1037 and 1038 reset the login status
     * and show the incompatible-client dialog.
     */
    public boolean handleLoginError(long result) {
        if (result == 1230) {
            dismissWaiting();
            Context context = getContext();

            if (context instanceof ZMActivity) {
                ZmOTPLoginActivity
                        .show((ZMActivity) context, mLoginAccount);
                clearPassword();
            }
        } else if (result == 1245) {
            dismissWaiting();
            Context context = getContext();

            if (context instanceof ZMActivity) {
                ZmAllowDeviceActivity
                        .show((ZMActivity) context, mLoginAccount);
                clearPassword();
            }
        } else if (result == 1037
                || result == 1038) {
            if (zmLoginApp != null) {
                zmLoginApp.setLoginStatus(0);
            }
            dismissWaiting();
            Context context = getContext();

            if (context instanceof ZMActivity) {
                FragmentManager fm = ((ZMActivity) context)
                        .getSupportFragmentManager();
                if (mainService != null) {
                    mainService.showIncompatibleClientDialog(fm, result);
                }
            }
        } else if (result == 1003) {
            // Falls back to the built-in inactive-or-locked string when the utility returns an
            // empty message. The text is parsed as HTML, which selects the Spanned overload that
            // makes links clickable.
            final String message = ErrorMessageUtils
                    .getAccountInactiveMessage(getContext());
            displayErrorView(Html.fromHtml(StringUtils.isEmpty(message) ? getContext()
                    .getString(AppResources.string.zm_alert_account_inactive_or_locked_126436) : message));
        } else {

            dismissWaiting();
            // A restricted-login dialog, when shown, replaces the inline message. Otherwise the
            // message is built with login type 0 when there is no login app.
            if (!LoginRestrictionUtils
                    .showRestrictedLoginErrorDlgIfNeeded((int) result, false)) {

                Context context = getContext();
                String message = ErrorMessageUtils.getLoginErrorMessage(context, result,
                        zmLoginApp != null ? zmLoginApp.getPTLoginType() : 0);
                if (!loginFailed) {
                    loginFailed = true;
                    if (zmLoginApp != null) {
                        zmLoginApp.setLoginStatus(0);
                    }
                    displayErrorView(ErrorMessageUtils.buildErrorText(getContext(), message));
                }
            }
        }

        return true;
    }

    /**
     * Sends a telemetry trace with the caller's error code, version and string, alongside fixed
     * integers.
     */
    public void trackClientLog(int errorcode, int version, String kt) {
        TelemetryHelper.getInstance().trackClientV2LogTrace(errorcode, 1, 84,
                115, version, kt);
    }

    /**
     * Only a call that actually started clears the failure flag and shows the waiting dialog,
     * which onPTAppEvent and the error paths dismiss later.
     */
    @Override
    public void afterCallLoginAPISuccess(int loginType, boolean started) {
        if (started) {
            loginFailed = false;
            showWaiting();
        }
    }

    /**
     * A reset hides the soft keyboard from this fragment's view. Nothing happens once the fragment
     * is detached.
     */
    @Override
    public void beforeShowLoginUI(boolean isReset) {
        if (getContext() == null) {
            return;
        }
        if (isReset) {
            KeyboardUtils.hideSoftKeyboard(getContext(), getView());
        }
    }

    /**
     * Returns false without a main service, for a repeat within 500 ms, or without a data network.
     * The stamp is updated before the network check, so an attempt rejected for no network still
     * starts the window. Example: accepted at 1000 ms, ignored at 1300 ms (300 < 500, stamp stays
     * 1000), accepted at 1600 ms.
     */
    public boolean checkNetworkAndValidate() {
        if (mainService == null) {
            return false;
        }
        // Ignore login attempts repeated within 500 ms
        if (System.currentTimeMillis() - mLastLoginStamp < 500) {
            Logger2.info(TAG,
                    "frequently login , ignore it");
            return false;
        }
        mLastLoginStamp = System.currentTimeMillis();
        if (!NetworkUtil
                .hasDataNetwork(mainService.getGlobalContext())) {
            displayErrorView(ErrorMessageUtils.buildErrorTextFromRes(getContext(),
                    AppResources.string.zm_alert_network_disconnected, 0, null));
            return false;
        }
        return true;
    }

    /**
     * Walks the in-process stack from the top index down. With a count of 3 it checks indices 2, 1
     * and 0, and finishes each one that is not the front activity and that opts in through
     * shouldFinishWhenLoginLoginOut.
     */
    public void finishBackgroundActivity() {
        ZMActivity frontActivity = ZMActivity.getFrontActivity();
        int count = ZMActivity.getInProcessActivityCountInStack();
        if (count > 0) {
            for (int i = count - 1; i >= 0; i--) {
                ZMActivity activity = ZMActivity
                        .getInProcessActivityInStackAt(i);
                if (activity != null && frontActivity != activity &&
                        activity.shouldFinishWhenLoginLoginOut()) {
                    activity.finish();
                }
            }
        }
    }

    /**
     * Success clears the password and resets four preference flags before choosing a route. Any
     * nonzero result goes to handleLoginError.
     */
    public void handleOnWebLogin(long result) {
        Logger2.info(TAG, "onWebLogin, result=%d", result);
        if (result == 0) {
            boolean bZoomSns = mSnsType == 100;
            if (bZoomSns) {
                saveZoomUserInfo();
            }
            clearPassword();

            PreferenceUtil.saveBooleanValue("timed_chat",
                    false);
            PreferenceUtil.saveBooleanValue(
                    "timed_chat_mynote", false);
            PreferenceUtil.saveBooleanValue(
                    "out_of_storage_alert", false);
            PreferenceUtil
                    .saveBooleanValue("first_login", false);

            // The permission guide is shown only on a first login with no custom bundle, a
            // non-empty permission list and a ZMActivity context. Every other route without a
            // bundle finishes background activities, shows the toast and calls onLoginSuccess.
            if (mLoginBundle == null) {
                if (isFirstLogin) {
                    String[] needPermissions = LoginRestrictionUtils.getNeededPermissions(getContext());
                    if (needPermissions != null && needPermissions.length > 0) {
                        if (getContext() instanceof ZMActivity) {
                            finishBackgroundActivity();
                            Activity activity = (ZMActivity) getContext();
                            PermissionGuideActivity.show(getContext(), needPermissions, "", "",
                                    "sign_in");
                            // The host is finished after the guide starts, and the slide
                            // transition is applied to that finishing activity.
                            activity.finish();
                            ActivityAnimationHelper.overridePendingTransition(
                                    activity,
                                    AppResources.anim.zm_slide_in_right,
                                    AppResources.anim.zm_slide_out_left);
                        } else {
                            finishBackgroundActivity();
                            popupInfoToast();
                            ErrorMessageUtils
                                    .onLoginSuccess(getContext(), bZoomSns);
                        }
                    } else {
                        finishBackgroundActivity();
                        popupInfoToast();
                        ErrorMessageUtils
                                .onLoginSuccess(getContext(), bZoomSns);
                    }
                } else {
                    finishBackgroundActivity();
                    popupInfoToast();
                    ErrorMessageUtils.onLoginSuccess(getContext(),
                            bZoomSns);
                }
            } else {
                // Copied and then cleared, so the custom bundle drives exactly one success; a
                // later success takes the route without a bundle.
                Bundle bundle = new Bundle(mLoginBundle);
                mLoginBundle = null;
                finishBackgroundActivity();
                popupInfoToast();
                ErrorMessageUtils
                        .onLoginSuccessWithBundle(getContext(), bundle);
            }
        } else {
            handleLoginError(result);
        }
    }

    /**
     * Public counterpart of sinkIMLogin that queues handleOnWebLogin for the fragment target.
     */
    public void sinkWebLogin(long result) {
        getNonNullEventTaskManagerOrThrowException().push("sinkWebLogin",
                new EventTask("sinkWebLogin") {
                    @Override
                    public void run(@androidx.annotation.NonNull EventTarget target) {
                        if (target instanceof BaseAuthLoginFragment) {
                            ((BaseAuthLoginFragment) target)
                                    .handleOnWebLogin(result);
                        } else {
                            ErrorReporter.report(
                                    "BaseAuthLoginFragment sinkWebLogin");
                        }
                    }
                });

    }

    public void handleOnWebLogout() {
        dismissWaiting();
    }

    /**
     * Queues handleOnWebLogout, which only dismisses the waiting dialog again, after onPTAppEvent
     * has already done so.
     */
    public void sinkWebLogout() {
        getNonNullEventTaskManagerOrThrowException().push("sinkWebLogout",
                new EventTask("sinkWebLogout") {
                    @Override
                    public void run(@androidx.annotation.NonNull EventTarget target) {
                        if (target instanceof BaseAuthLoginFragment) {
                            ((BaseAuthLoginFragment) target)
                                    .handleOnWebLogout();
                        } else {
                            ErrorReporter.report(
                                    "BaseAuthLoginFragment sinkWebLogout");
                        }
                    }
                });
    }

    /**
     * The task acts only when its target is this fragment type and NotificationBlockHelper reports
     * the "intune" key enabled, and only for a ZMActivity host. Unlike the other sinks, a
     * mismatched target is not reported.
     */
    public void sinkIntuneTokenVerification(long result) {
        getNonNullEventTaskManagerOrThrowException()
                .push("sinkIntuneTokenVerification",
                        new EventTask(
                                "sinkIntuneTokenVerification") {
                            @Override
                            public void run(@androidx.annotation.NonNull EventTarget target) {
                                if (target instanceof BaseAuthLoginFragment
                                        && NotificationBlockHelper
                                        .isEnabled("intune")) {
                                    FragmentActivity activity = ((BaseAuthLoginFragment) target)
                                            .getActivity();
                                    if (activity instanceof ZMActivity) {
                                        ZmIntuneLoginManager
                                                .getInstance()
                                                .handleIntuneTokenVerification(
                                                        (ZMActivity) activity,
                                                        result);
                                    }
                                }
                            }
                        });
    }

    /**
     * Authorization is judged only by whether the waiting dialog fragment is present.
     */
    @Override
    public boolean isUiAuthorizing() {
        return isConnecting();
    }

    @Override
    public void showAuthorizing(boolean cancelable) {
        showWaiting();
    }

    /**
     * Every call creates a new dialog under the class-name tag, the same tag that dismissWaiting
     * and isConnecting look up.
     */
    public void showWaiting() {
        WaitingDialog
                .newInstance(AppResources.string.zm_msg_waiting)
                .show(getFragmentManager(), WaitingDialog.class.getName());
    }

    /**
     * A null manager means the fragment is not attached, so there is no dialog to dismiss.
     */
    public void dismissWaiting() {
        final FragmentManager fm = getFragmentManager();
        if (fm == null) {
            return;
        }
        WaitingDialog dlg = (WaitingDialog) fm
                .findFragmentByTag(WaitingDialog.class.getName());
        if (dlg != null) {
            dlg.dismiss();
        }
    }

    /**
     * Looks up the dialog in the host activity's support fragment manager. It returns false when
     * there is no context, or reports and returns false when the context is not a ZMActivity.
     */
    public boolean isConnecting() {
        if (getContext() == null) {
            return false;
        }
        if (!(getContext() instanceof ZMActivity)) {
            ErrorReporter.report(new ClassCastException(
                    TAG + "-> isConnecting: "
                            + getContext()));
            return false;
        }
        final FragmentManager fm = ((ZMActivity) getContext())
                .getSupportFragmentManager();
        if (fm == null) {
            return false;
        }
        final WaitingDialog dlg = (WaitingDialog) fm
                .findFragmentByTag(WaitingDialog.class.getName());
        return dlg != null;
    }

    /**
     * Shown only when the login app asks for it. The account is formatted into the string, so a
     * null or empty account appears as such.
     */
    public void popupInfoToast() {
        if (zmLoginApp != null && zmLoginApp.shouldShowNumberWithEmailTip()) {
            ToastUtils.show(
                    getString(
                            AppResources.string.zm_signin_sign_in_number_with_email_tip_916786,
                            mLoginAccount));
        }
    }

    /**
     * 1054 matches none of the specific codes in handleLoginError, so it takes the generic branch:
     * either the restricted-login dialog or the inline message, subject to loginFailed. The
     * expired-password dialog is then shown for a ZMActivity host.
     */
    @Override
    public void onShowPasswordExpiredDialog(@Nullable String email) {
        // reuse the web login result handling
        handleOnWebLogin(1054);


        FragmentActivity activity = getActivity();
        if (activity instanceof ZMActivity) {
            PvarExpiredDialog.showDialog((ZMActivity) activity, email);
        }
    }

    /**
     * The waiting dialog is dismissed first, even when the fragment is detached or the context has
     * the wrong type and no message is shown.
     */
    @Override
    public void onAuthFailed(@Nullable String message) {
        dismissWaiting();
        if (getContext() == null) {
            return;
        }
        if (!(getContext() instanceof ZMActivity)) {
            ErrorReporter.report(new ClassCastException(
                    TAG + "-> onAuthFailed: "
                            + getContext()));
            return;
        }
        displayErrorView(ErrorMessageUtils.buildErrorText(getContext(), message));
    }

    /**
     * Shows plain built error text. Unlike the Spanned overload, it does not set a movement
     * method.
     */
    public void displayErrorView(SpannableStringBuilder errorText) {
        if (mErrorView != null) {
            mErrorView.setVisibility(View.VISIBLE);
            mErrorView.setText(errorText);
            accessibilityForErrorView(mErrorView);
        }
    }

    /**
     * Sets LinkMovementMethod so links in text parsed from HTML respond to taps, then shows it
     * like the other overload.
     */
    public void displayErrorView(Spanned errorText) {
        if (mErrorView != null) {
            mErrorView.setMovementMethod(LinkMovementMethod.getInstance());
            mErrorView.setVisibility(View.VISIBLE);
            mErrorView.setText(errorText);
            accessibilityForErrorView(mErrorView);
        }
    }

    /**
     * Runs only with touch exploration on. It waits 1000 ms and re-checks visibility, so an error
     * hidden in the meantime is not focused for the screen reader.
     */
    public void accessibilityForErrorView(View errorTextView) {
        if (AccessibilityUtils.isTouchExplorationEnabled(getContext())) {
            errorTextView.postDelayed(new Runnable() {

                @Override
                public void run() {
                    if (errorTextView.getVisibility() == View.VISIBLE) {
                        errorTextView
                                .sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                    }
                }
            }, 1000);
        }
    }

    /**
     * The keyboard is hidden before the host finishes, while the view is still attached.
     */
    public void onClickChange() {
        if (getActivity() instanceof ZMActivity) {
            final ZMActivity activity = (ZMActivity) getActivity();
            KeyboardUtils.hideSoftKeyboard(activity, getView());
            activity.finish();
        }
    }

    /**
     * Does nothing unless the host is a ZmAuthActivity.
     */
    public void onClickTryAnotherWay() {
        if (getActivity() instanceof ZmAuthActivity) {
            ((ZmAuthActivity) getActivity()).showLoginSelector();
        }
    }

    /**
     * Subclass entry point for starting a sign-in; callers can gate it on checkNetworkAndValidate.
     */
    public abstract void performLogin();

    /**
     * The "mIsSignIng" key must match the one read in onCreate.
     */
    @Override
    public void onSaveInstanceState(@androidx.annotation.NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("mIsSignIng", mIsSignIng);
    }

    /**
     * Looks up the services here so they are set before onCreateView registers listeners. Any of
     * them may stay null.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            mIsSignIng = savedInstanceState.getBoolean("mIsSignIng");
        }

        mainService = ServiceLocator2.getInstance().getService(IMainService.class);
        zmSignService = ServiceLocator2.getInstance().getService(IZmSignService.class);
        if (zmSignService != null) {
            zmLoginApp = zmSignService.getLoginApp();
        }
    }

    /**
     * For the GDPR request code, the positive button confirms with true, while the negative button
     * and action 1 both confirm with false. Other actions and request codes are ignored, and
     * nothing happens without a login app.
     */
    @Override
    public void performDialogAction(int requestCode, int action, Bundle data) {
        if (requestCode == REQUEST_DIALOG_GDPR) {
            if (action == DialogInterface.BUTTON_POSITIVE) {
                if (zmLoginApp != null) {
                    zmLoginApp.confirmGDPR(true);
                }
            } else if (action == DialogInterface.BUTTON_NEGATIVE) {
                if (zmLoginApp != null) {
                    zmLoginApp.confirmGDPR(false);
                }
            } else if (action == 1) {
                if (zmLoginApp != null) {
                    zmLoginApp.confirmGDPR(false);
                }
            }
        }
    }
}
