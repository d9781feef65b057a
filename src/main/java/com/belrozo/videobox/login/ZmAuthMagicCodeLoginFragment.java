/*
 * Drives the screen where a user types a one-time code sent either by SMS or by a magic-code
 * request, choosing between the two flows by mSnsType (11 or 100). setupViews registers
 * send-result listeners on mainService and sends the first code once, guarded by two flags that
 * survive recreation through the saved instance state; onDestroyView removes those listeners
 * again. Each send starts a 60-second CountDownTimer that hides the resend button and shows the
 * remaining seconds until it finishes. A code is verified either when the code view reports
 * complete input or when the sign-in button is tapped, and non-zero results go to
 * handleLoginError. Send outcomes arrive through the two Done callbacks, which show toasts or
 * inline errors.
 */
package com.belrozo.videobox.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.login.view.ZmVerifySmsCodeView;
import com.belrozo.videobox.ptapp.PTAppProtos;

import us.zoom.module.api.IMainService;
import us.zoom.proguard.ErrorMessageUtils;
import us.zoom.proguard.KeyboardUtils;
import us.zoom.proguard.LoginResultListener;
import us.zoom.proguard.LoginRestrictionUtils;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.SendCodeResultListener;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.ToastUtils;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

/**
 * Verify SMS code when sign in from phone number.
 */
public class ZmAuthMagicCodeLoginFragment extends BaseAuthLoginFragment
        implements ZmVerifySmsCodeView.VerifyCodeListener,LoginResultListener, SendCodeResultListener {

    private static final String TAG = "ZmAuthMagicCodeLoginFragment";
    /**
     * Total countdown length in milliseconds (60 seconds) before the resend button comes back.
     */
    private static final long MILLIS_IN_FUTURE = 60000L;
    /**
     * Tick period; also the divisor that turns remaining milliseconds into whole seconds in
     * onTick.
     */
    private static final long COUNTDOWN_INTERVAL = 1000L;

    private ZMCommonTextView mResendButton;
    private CountDownTimer mCountDownTimer;
    private TextView mCountDownTextView;
    private ZmVerifySmsCodeView mVerifySmsCodeView;
    private TextView mDescriptionTextView;

    /**
     * Each flag lets sendFirstCode send its kind of code only once: it starts true, is cleared
     * after the first send, and is restored in onCreate so a recreated fragment does not send
     * again. Resends never touch it.
     */
    private boolean mIsFirstSendMagicCode = true;
    private boolean mIsFirstSendSms = true;

    @Override
    public int getLayoutResId() {
        return AppResources.layout.zm_fragment_magic_code_login;
    }

    /**
     * Binds views from the inflated layout and routes clicks on the four buttons to onClick;
     * setupViews uses several of these references without null checks, so this must run first.
     */
    @Override
    public void initViews(View root) {
        mVerifySmsCodeView = root.findViewById(AppResources.id.zm_sign_verify_code_view);
        mSignInButton = root.findViewById(AppResources.id.btnSignIn);
        mResendButton = root.findViewById(AppResources.id.resend);
        mAccountTextView = root.findViewById(AppResources.id.zm_display_title);
        mCountDownTextView = root.findViewById(AppResources.id.zm_sign_verification_countdown);
        mDescriptionTextView = root.findViewById(AppResources.id.descText);
        mChangeButton = root.findViewById(AppResources.id.zm_change_btn);
        mTryAnotherWayButton = root.findViewById(AppResources.id.btnTryAnotherWay);

        mErrorView = root.findViewById(AppResources.id.zm_sign_code_errorMsgView);

        mSignInButton.setOnClickListener(this);
        mResendButton.setOnClickListener(this);
        mChangeButton.setOnClickListener(this);
        mTryAnotherWayButton.setOnClickListener(this);

        // Makes this fragment receive onInputComplete when the code view is filled; the listener
        // is cleared again in onDestroyView.
        mVerifySmsCodeView.setmVerifyCodeListener(this);
    }

    /**
     * Sends the initial code for the current type and starts the countdown, but only while the
     * matching first-send flag is still true; with a null zmLoginApp or a type other than 11 or
     * 100 nothing is sent and no timer starts.
     */
    private void sendFirstCode() {

        if (zmLoginApp != null) {
            if (mSnsType == 11 && mIsFirstSendSms) {
                zmLoginApp.sendSmsCode("+1", mLoginAccount, "US", "");
                mIsFirstSendSms = false;
                startCountDownTimer();
            } else if (mSnsType == 100 && mIsFirstSendMagicCode) {
                zmLoginApp.sendMagicCode(mLoginAccount);
                mIsFirstSendMagicCode = false;
                startCountDownTimer();
            }
        }
    }

    /**
     * Called by the code view once input is complete; verifies the code directly and only logs
     * when it is empty. Unlike performLogin it does no network, length or restriction check.
     */
    @Override
    public void onInputComplete(String verifyCode) {
        if (!StringUtils.isEmpty(verifyCode)) {
            if (zmLoginApp != null) {
                KeyboardUtils.hideSoftKeyboard(getActivity(), getView());
                // -1 stays as the result when mSnsType is neither 11 nor 100, so that case is
                // passed to handleLoginError.
                int result = -1;
                if (mSnsType == 11) {
                    result = zmLoginApp.verifySmsCode(verifyCode, mLoginAccount, "+1", true);
                } else if (mSnsType == 100) {
                    result = zmLoginApp.verifyMagicCode(verifyCode, mLoginAccount, true);
                }
                // Zero means the verify call succeeded, so a waiting indicator is shown; any other
                // code goes to handleLoginError.
                if (result == 0) {
                    showWaiting();
                } else {
                    handleLoginError(result);
                }
            }
        } else {
            Logger2.d(TAG, "onInputComplete: verify code is null");
        }
    }

    /**
     * Tears down in reverse of setup: detaches the code-view listener, cancels any running
     * countdown so its callbacks stop touching these views, and removes the three mainService
     * listeners added in setupViews before the superclass destroys the view.
     */
    @Override
    public void onDestroyView() {
        if (mVerifySmsCodeView != null) {
            mVerifySmsCodeView.setmVerifyCodeListener(null);
        }
        resetCountDown();

        if (mainService != null) {
            mainService.removeOnSendSMSCodeForBindPhoneDoneListener(this);
            mainService.removeOnSendVerifyCodeForBindPhoneDoneListener(this);
            mainService.removeOnSendMagicCodeForLoginDoneListener(this);
        }
        super.onDestroyView();
    }

    /**
     * Restarts the send cycle: cancels the current timer first so two timers never run at once,
     * clears the typed digits, sends a new code of the current type, then starts a fresh 60-second
     * countdown. The timer starts even when zmLoginApp is null or the type matches neither branch.
     */
    private void onClickResend() {
        resetCountDown();

        if (mVerifySmsCodeView != null) {
            mVerifySmsCodeView.clear();
        }
        if (zmLoginApp != null) {
            if (mSnsType == 11) {
                zmLoginApp.sendSmsCode("+1", mLoginAccount, "US", "");
            } else if (mSnsType == 100) {
                zmLoginApp.resendMagicCode(mLoginAccount);
            }
        }
        startCountDownTimer();

    }

    /**
     * Cancels and drops the timer; with no timer running it does nothing, so it serves both before
     * a restart and on teardown.
     */
    private void resetCountDown() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    /**
     * Shows the countdown and description text, hides the resend button, and starts a new timer
     * kept in mCountDownTimer. It does nothing if any of the three views is unbound.
     */
    private void startCountDownTimer() {
        if (mResendButton == null || mDescriptionTextView == null || mCountDownTextView == null) {
            return;
        }
        mCountDownTextView.setVisibility(View.VISIBLE);
        mDescriptionTextView.setVisibility(View.VISIBLE);
        if (mResendButton != null) {
            mResendButton.setVisibility(View.GONE);
        }
        mCountDownTimer = new CountDownTimer(MILLIS_IN_FUTURE, COUNTDOWN_INTERVAL) {

            @Override
            public void onTick(long millisUntilFinished) {
                Logger2.d(TAG, "onTick: mCurTime =" + MILLIS_IN_FUTURE + "" + " millisUntilFinished =" + millisUntilFinished);
                // Ticks may arrive after the fragment is detached; getString needs an attached
                // context and would throw, so the tick is dropped.
                if (getContext() == null) {
                    return;
                }
                if (mCountDownTextView != null) {
                    // Integer division gives whole seconds: 42300 ms remaining becomes 42, which
                    // is formatted into the resend-seconds string.
                    mCountDownTextView.setText(getString(AppResources.string.zm_description_resend_code_seconds_109213, millisUntilFinished / COUNTDOWN_INTERVAL));
                }
            }

            // After 60 seconds the resend button returns and the countdown text is emptied and
            // hidden; the reference is cleared so resetCountDown has nothing left to cancel.
            @Override
            public void onFinish() {
                if (getContext() == null) {
                    return;
                }
                if (mResendButton != null) {
                    mResendButton.setVisibility(View.VISIBLE);
                }
                if (mCountDownTextView != null) {
                    mCountDownTextView.setText("");
                    mCountDownTextView.setVisibility(View.GONE);
                }
                mCountDownTimer = null;
                dismissWaiting();
            }
        };
        mCountDownTimer.start();
    }

    /**
     * Dispatches by view id to the four button actions registered in initViews; any other id is
     * ignored.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == AppResources.id.btnSignIn) {
            performLogin();
        } else if (id == AppResources.id.resend) {
            onClickResend();
        } else if (id == AppResources.id.zm_change_btn) {
            onClickChange();
        } else if (id == AppResources.id.btnTryAnotherWay) {
            onClickTryAnotherWay();
        }
    }

    /**
     * Manual sign-in path: checks network and form, then requires a code of at least 6 characters,
     * using an inline error for an empty code and a toast for a short one, so a 4-digit entry
     * shows the enter-code toast and sends nothing. Only after both checks pass is the error view
     * hidden and the keyboard closed.
     */
    @Override
    public void performLogin() {
        if (!checkNetworkAndValidate()) {
            return;
        }

        if (mVerifySmsCodeView == null || StringUtils.isEmpty(mVerifySmsCodeView.getVerifyCode())) {
            displayErrorView(ErrorMessageUtils.buildErrorMessage(getContext(), AppResources.string.zm_signin_incorrent_code_916786, 0, null));
            return;
        }
        if (mVerifySmsCodeView.getVerifyCode().length() < 6) {
            ToastUtils.showToast(getString(AppResources.string.zm_signin_enter_code_tip_916786, mLoginAccount));
            return;
        }
        mErrorView.setVisibility(View.GONE);
        FragmentActivity activity = getActivity();
        if (activity != null) {
            KeyboardUtils.hideSoftKeyboard(activity, getView());
        }

        if (zmLoginApp != null) {
            // The result starts at 1 when mSnsType matches neither branch. Restricted results
            // stop here; any other non-zero value is passed to handleLoginError.
            int result = 1;
            if (mSnsType == 11) {
                result = zmLoginApp.verifySmsCode(mVerifySmsCodeView.getVerifyCode(), mLoginAccount, "+1", true);
            } else if (mSnsType == 100) {
                result = zmLoginApp.verifyMagicCode(mVerifySmsCodeView.getVerifyCode(), mLoginAccount, true);
            }
            // The restriction check takes precedence over the generic error handling and also
            // dismisses any waiting indicator.
            if (LoginRestrictionUtils.showRestrictedLoginErrorDlgIfNeeded(result, false)) {
                Logger2.e(TAG, "loginZoom ShowRestrictedLoginErrorDlg==true");
                dismissWaiting();
                return;
            }
            if (result != 0) {
                handleLoginError(result);
                return;
            }
            // Success marks sign-in as in progress, shows waiting and resets the failure flag for
            // this attempt.
            mIsSignIng = true;
            showWaiting();
            loginFailed = false;
        }
    }

    /**
     * Persists the two first-send flags so a recreated fragment does not send a second initial
     * code.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("mIsFirstSendMagicCode", mIsFirstSendMagicCode);
        outState.putBoolean("mIsFirstSendSms", mIsFirstSendSms);
    }

    /**
     * Restores the flags, defaulting to true when a key is absent; nothing is restored on a fresh
     * start.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            mIsFirstSendMagicCode = savedInstanceState.getBoolean("mIsFirstSendMagicCode", true);
            mIsFirstSendSms = savedInstanceState.getBoolean("mIsFirstSendSms", true);
        }
    }

    /**
     * Fills the texts, prepares the code view, registers the send-result listeners and only then
     * sends the first code, so the send outcome has a registered receiver. For type 11 the account
     * is shown after a "+1 " prefix, matching the "+1" passed to sendSmsCode.
     */
    @Override
    public void setupViews() {
        if (!StringUtils.isEmpty(mLoginAccount)) {
            if (mSnsType == 11) {
                mAccountTextView.setText("+1 " + mLoginAccount);
            } else {
                mAccountTextView.setText(mLoginAccount);
            }
        }
        mTryAnotherWayButton.setText(getString(AppResources.string.zm_signin_try_another_signin_way_1001615));
        mResendButton.setText(getString(AppResources.string.zm_otp_resend_code_344945));
        mDescriptionTextView.setText(getString(AppResources.string.zm_signin_didnot_get_code_916786));
        mChangeButton.setText(getString(AppResources.string.zm_signin_change_916786));
        mChangeButton.setContentDescription(getString(AppResources.string.zm_signin_change_ax_916786));
        mVerifySmsCodeView.setVisibility(View.VISIBLE);
        mVerifySmsCodeView.setEnabled(true);
        mVerifySmsCodeView.initialize();
        mVerifySmsCodeView.setEnableParseText(true);
        if (mainService != null) {
            mainService.addOnSendSMSCodeForBindPhoneDoneListener(this);
            mainService.addOnSendVerifyCodeForBindPhoneDoneListener(this);
            mainService.addOnSendMagicCodeForLoginDoneListener(this);
        }

        sendFirstCode();
    }

    /**
     * Maps two result codes, 5502 and 1023, to the same incorrect-code inline error and reports
     * them handled; every other code is left to the superclass. The int results from verification
     * widen to long here.
     */
    @Override
    public boolean handleLoginError(long result) {
        if (result == 5502L) {
            displayErrorView(ErrorMessageUtils.buildErrorMessage(getContext(), getString(AppResources.string.zm_signin_incorrent_code_916786)));
            return true;
        } else if (result == 1023L) {
            displayErrorView(ErrorMessageUtils.buildErrorMessage(getContext(), getString(AppResources.string.zm_signin_incorrent_code_916786)));
            return true;
        }
        return super.handleLoginError(result);
    }

    /**
     * Gives feedback for an SMS send: 0, 5514 and 5500 use toasts, 5515 and 5516 use the inline
     * error view, and any other code only gets the debug log. 5500 and 5515 show the same wait
     * text, one as a toast and one inline.
     */
    @Override
    public void onSendSMSCodeForLoginDone(int result) {
        Logger2.d(TAG, "onSendSMSCodeForLoginDone: result =" + result);

        switch (result) {
            case 0:
                ToastUtils.showToast(getString(AppResources.string.zm_signin_verification_code_has_been_sent_916786, mLoginAccount));
                break;
            case 5514:
                ToastUtils.showToast(AppResources.string.zm_signin_send_toomany_code_1day_916786);
                break;
            case 5500:
                ToastUtils.showToast(AppResources.string.zm_signin_wait_verify_code_916786);
                break;
            case 5515:
                displayErrorView(ErrorMessageUtils.buildErrorMessage(getContext(), getString(AppResources.string.zm_signin_wait_verify_code_916786)));
                break;
            case 5516:
                displayErrorView(ErrorMessageUtils.buildErrorMessage(getContext(), getString(AppResources.string.zm_signin_verify_failed_tip_916786)));
                break;
        }
    }

    /**
     * These static accessors expose private fields to other code holding the fragment, with no
     * null check on frag.
     */
    public static TextView getCountDownTextView(ZmAuthMagicCodeLoginFragment frag) {
        return frag.mCountDownTextView;
    }

    public static ZMCommonTextView getResendButton(ZmAuthMagicCodeLoginFragment frag) {
        return frag.mResendButton;
    }

    /**
     * Only drops the reference; a running timer is not cancelled by this call.
     */
    public static void clearCountDownTimer(ZmAuthMagicCodeLoginFragment frag) {
        frag.mCountDownTimer = null;
    }

    /**
     * Decodes the magic-code send result from protobuf bytes. Zero gives a success toast;
     * otherwise a non-empty error message from the result wins over the code-specific texts, so a
     * 5500 result that carries a message shows that message. Unknown codes are only logged.
     */
    @Override
    public void onSendMagicCodeForLoginDone(byte[] result) {
        Logger2.d(TAG, "onSendMagicCodeForLoginDone: result =" + result);
        if (result == null) {
            Logger2.e(TAG, "onSendMagicCodeForLoginDone => datas is null");
            return;
        }

        // A malformed payload makes parseFrom throw; the exception is logged and swallowed, so the
        // user sees no error.
        try {
            PTAppProtos.SendMagicCodeForLoginResult mSendMagicCodeForLoginResult = PTAppProtos.SendMagicCodeForLoginResult.parseFrom(result);
            Logger2.e(TAG, "onSendMagicCodeForLoginDone => SendMagicCodeForLoginResult = " + mSendMagicCodeForLoginResult);
            if (mSendMagicCodeForLoginResult != null) {
                int resultCode = mSendMagicCodeForLoginResult.getResult();
                if (resultCode == 0) {
                    ToastUtils.showToast(getString(AppResources.string.zm_signin_verification_code_has_been_sent_985350, mLoginAccount));
                    return;
                }
                if (!StringUtils.isEmpty(mSendMagicCodeForLoginResult.getErrorMessage())) {
                    displayErrorView(ErrorMessageUtils.buildErrorMessage(getContext(), mSendMagicCodeForLoginResult.getErrorMessage()));
                    return;
                }
                if (resultCode == 5003) {
                    String tip = getString(AppResources.string.zm_lbl_profile_change_fail_cannot_connect_service);
                    displayErrorView(ErrorMessageUtils.buildErrorMessage(getContext(), tip));
                } else if (resultCode == 10056728) {
                    displayErrorView(ErrorMessageUtils.buildErrorMessage(getContext(), AppResources.string.zm_alert_network_disconnected, 0, null));
                } else if (resultCode == 5500) {
                    String tip = getString(AppResources.string.zm_signin_reach_limit_tip_916786);
                    displayErrorView(ErrorMessageUtils.buildErrorMessage(getContext(), tip));
                } else {
                    Logger2.w(TAG, "onSendMagicCodeForLoginDone => result:" + resultCode);
                }
            }
        } catch (Exception e) {
            Logger2.w(TAG, "onSendMagicCodeForLoginDone => error:" + e.toString());
        }
    }
}
