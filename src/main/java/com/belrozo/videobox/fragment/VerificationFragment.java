/*
 * Shows a sign-up verification dialog for one email address. The caller's arguments supply the
 * email, a time-to-live and a subscription flag, the user types a code and taps verify, and the
 * login app is asked to check it. Results arrive asynchronously through the sign-up listener
 * callbacks, which this fragment registers only between onResume and onPause. A waiting dialog,
 * tagged in the parent fragment manager, covers each pending request and is removed when a
 * callback arrives. The single resend text view switches between a clickable resend link, a
 * 60-second countdown and red error text, and a successful check opens the account creation
 * screen.
 */
package com.belrozo.videobox.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.belrozo.videobox.CreateAccountActivity;
import com.belrozo.videobox.login.view.ZmVerifySmsCodeView;

import us.zoom.module.api.IMainService;
import us.zoom.module.api.sign.IZmSignService;
import us.zoom.proguard.FragmentTransactionHelper;
import us.zoom.proguard.FragmentTransactionRunner;
import us.zoom.proguard.KeyboardUtils;
import us.zoom.proguard.LoginApp;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.ServiceLocator2;
import us.zoom.proguard.SignUpListener;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.ToastUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.WaitingDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;

/**
 * 注册流程验证页面
 */
public class VerificationFragment extends ZMDialogFragment implements View.OnClickListener, ZmVerifySmsCodeView.VerifyCodeListener, SignUpListener {

    private static final String TAG = "VerificationFragment";
    /**
     * The countdown before resend is offered again runs 60 000 ms and ticks every 1000 ms, so the
     * text counts down whole seconds from about 60.
     */
    private static final long COUNTDOWN_TOTAL = 60 * 1000;
    private static final long COUNTDOWN_INTERVAL = 1000;

    private ImageButton backBtn;
    /**
     * Set from the arguments in onCreateView and from a successful send callback, and reset to 0
     * when the countdown finishes; otherwise it is read only by log lines.
     */
    private long timeToLive = 0L;
    /**
     * The address the code was sent to, used in the tip texts and in both the verify and the
     * resend requests; it becomes null if the arguments hold a bundle without this key.
     */
    private String email = "";
    /**
     * The subscription flag from the arguments, passed unchanged to the account creation screen.
     */
    private boolean sub = false;
    private TextView emailTv;
    private ZmVerifySmsCodeView verifyCodeView;
    private Button verifyButton;
    /**
     * Non-null only while a countdown is running; cancelCountDown and onFinish both set it back to
     * null.
     */
    private CountDownTimer countDownTimer;
    private TextView resendTv;
    /**
     * Null when no sign service is registered; submitting then does nothing at all, and resend
     * changes only the UI without sending.
     */
    @Nullable
    private LoginApp loginApp;
    /**
     * The source of sign-up notifications; when it is null no result callbacks reach this
     * fragment.
     */
    private IMainService mainService;
    private final View.OnClickListener resendClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            requestResendCode();
        }
    };
    /**
     * Applies the no-title dialog style before any dialog is built from this fragment.
     */
    public VerificationFragment() {
        setStyle(DialogFragment.STYLE_NO_TITLE, AppResources.style.ZMDialog);
    }

    /**
     * Packs the three values into the arguments under the keys onCreateView reads back, then adds
     * the fragment over the activity's content view on the back stack, tagged with its class name.
     */
    public static void show(ZMActivity activity, String email, long timeToLive, boolean subscription) {
        VerificationFragment fragment = new VerificationFragment();
        Bundle bundle = new Bundle();
        bundle.putString("email", email);
        bundle.putLong("timeToLive", timeToLive);
        bundle.putBoolean("subscription", subscription);
        fragment.setArguments(bundle);
        new FragmentTransactionRunner(activity.getSupportFragmentManager()).execute(
            (FragmentTransactionHelper transaction) -> {
                transaction.setAddToBackStack(true);
                transaction.add(android.R.id.content, fragment, VerificationFragment.class.getName());
            });
    }

    /**
     * Hides the keyboard while the view still exists and then finishes the fragment; closeDialog
     * and the back and close buttons all end up here.
     */
    @Override
    public void dismiss() {
        KeyboardUtils.hideSoftKeyboard(getActivity(), getView());
        finishFragment(true);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Back and close both dismiss; verify submits whatever code has been typed.
        if (id == AppResources.ViewIds.btnBack || id == AppResources.ViewIds.btnClose) {
            closeDialog();
        } else if (id == AppResources.ViewIds.btnVerify) {
            submitVerifyCode();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only inflates the layout and reads state here; the views are looked up in onViewCreated,
        // and the services are fetched again on every view creation.
        View v = inflater.inflate(AppResources.layout.zm_verification_layout, null);

        Bundle bundle = getArguments();

        mainService = ServiceLocator2.getInstance().getService(IMainService.class);

        loginApp = fetchLoginApp();

        // Without arguments the field defaults above stay in place.
        if (bundle != null) {
            timeToLive = bundle.getLong("timeToLive", 0L);
            email = bundle.getString("email");
            sub = bundle.getBoolean("subscription", false);
        }

        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Nullable
    private LoginApp fetchLoginApp() {
        // Returns null when the service locator has no sign service.
        IZmSignService zmSignService = ServiceLocator2.getInstance().getService(IZmSignService.class);
        if (zmSignService != null) {
            return zmSignService.getLoginApp();
        }
        return null;
    }

    @Override
    public void onDestroyView() {
        // Stops the timer before the view goes away, so no later tick or finish updates the old
        // text view.
        cancelCountDown();
        super.onDestroyView();
    }

    private void closeDialog() {
        dismiss();
    }

    @Override
    public void onInputComplete(String verifyCode) {
        // Only logs; entering the last digit does not submit, only the verify button does.
        Logger2.info(TAG, "onInputComplete: verify code is " + verifyCode);
    }

    /**
     * Needs at least six characters; empty or shorter input shows a toast naming the email and
     * sends nothing. Before sending, it stops the countdown and restores the resend link, so the
     * link stays clickable while the request is pending.
     */
    private void submitVerifyCode() {
        if(null == verifyCodeView) {
            return;
        }
        final String verifyCode = verifyCodeView.getVerifyCode();
        if (!StringUtils.isEmpty(verifyCode) && verifyCode.length() >= 6) {
            if (loginApp != null) {
                cancelCountDown();
                showResendLink();
                loginApp.verifySignUpCode(email, verifyCode, "");
                KeyboardUtils.hideSoftKeyboard(getActivity(), getView());
                showWaitingDialog();
            }
        } else {
            String verifyCodeMessage = getString(AppResources.string.zm_signin_enter_code_tip_916786, email);
            ToastUtils.showToast(verifyCodeMessage);
        }
    }

    public void dismissWaitingDialog() {
        // Finds the dialog by the same tag that showWaitingDialog uses, and does nothing if none
        // is showing.
        WaitingDialog waitingDialog = (WaitingDialog) getParentFragmentManager().findFragmentByTag("Verification_Waiting");
        if (waitingDialog != null) {
            waitingDialog.dismiss();
        }
    }

    public void showWaitingDialog() {
        WaitingDialog waitingDialog = WaitingDialog.newInstance(AppResources.string.zm_msg_waiting, true);
        // Cancelable, so the user can back out of a pending request before any callback arrives.
        waitingDialog.setCancelable(true);
        waitingDialog.show(getParentFragmentManager(), "Verification_Waiting");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the registration in onResume, so callbacks reach this fragment only while it
        // is in the foreground.
        if (mainService != null) {
            mainService.removeNotifySignUpListener(this);
        }
    }
    
    @Override
    public void onResume() {
        super.onResume();
        if (mainService != null) {
            mainService.addNotifySignUpListener(this);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        backBtn = view.findViewById(AppResources.ViewIds.btnBack);
        backBtn.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(this);
		Logger2.info(TAG, "onViewCreated: mCurTime =" + timeToLive);
        emailTv = view.findViewById(AppResources.ViewIds.zm_signup_verification_email_textview);
        emailTv.setText(getString(AppResources.string.zm_signup_verify_code_tips_442801, email));

        verifyCodeView = view.findViewById(AppResources.ViewIds.zm_signup_verification_verifyCode);
        verifyCodeView.setmVerifyCodeListener(this);
        verifyCodeView.setEnabled(true);
        verifyCodeView.initialize();
        verifyCodeView.setEnableParseText(true);

        verifyButton = view.findViewById(AppResources.ViewIds.btnVerify);
        verifyButton.setOnClickListener(this);

        resendTv = view.findViewById(AppResources.ViewIds.resend);
        resendTv.setVisibility(View.VISIBLE);
        showResendLink();
    }

    /**
     * Stops any countdown, shows the waiting dialog, resets the link and clears the typed code
     * before asking for a new email; the countdown restarts only when onNotifySendSignUpEmail
     * reports success.
     */
    private void requestResendCode() {
        cancelCountDown();
        showWaitingDialog();

        showResendLink();
        if (verifyCodeView != null) {
            verifyCodeView.clear();
        }
        if (loginApp != null) {
            loginApp.sendSignUpEmail(this.email, true);
        }
    }
    
    @Override
    public void onSignUpStatusChanged(String requestId, int ret, String errorMessage) {

    }

    @Override
    public void onNotifySendSignUpEmail(String requestId, int ret, int timeToLive, String ssoVanityUrl, String errorMessage) {
        Logger2.info(TAG, "onNotifySendSignUpEmail: requestId = " + requestId + " result=" + ret + " timeToLive =" + timeToLive + " ssoVanityUrl =" + ssoVanityUrl + " errorMessage = " + errorMessage);
        dismissWaitingDialog();
        if (ret == 0) {
            startCountDown();
            this.timeToLive = timeToLive;
            String message = this.getString(AppResources.string.zm_signin_verification_code_has_been_sent_916786,
                    email);
            ToastUtils.showToast(message);
        } else if (ret == 5500) {
            ToastUtils.showToast(AppResources.string.zm_signup_reach_limit_tip_940792);
        } else if (ret == 5514) {
            ToastUtils.showToast(AppResources.string.zm_signup_reach_limit_one_day_tip_940792);
        } else {
            if (!TextUtils.isEmpty(errorMessage)) {
                ToastUtils.showToast(errorMessage);
            }
        }
    }

    @Override
    public void onNotifyVerifySignUpCode(String requestId, int ret, String firstName, String lastName, String pwdRegularExpression, String errorMessage) {
        dismissWaitingDialog();
        Logger2.info(TAG, "onNotifyVerifySignUpCode: requestId = " + requestId + " result=" + ret +
                " firstName =" + firstName + " lastName ="+ lastName + " pwdRegularExpression = " + pwdRegularExpression +
                " errorMessage = " + errorMessage);
        switch (ret) {
            case 0:
                cancelCountDown();
                if (getActivity() instanceof ZMActivity) {
                    CreateAccountActivity.show((ZMActivity) getActivity(), firstName, lastName, this.email, pwdRegularExpression, this.sub);
                }
                break;
            case 300:
                showErrorMessage(AppResources.string.zm_signup_invalid_verify_code_442801, 0);
                break;
            case 1050:
                // Shows the server text as plain text; unlike showErrorMessage, this leaves the
                // view's click listener as it was.
                if (!TextUtils.isEmpty(errorMessage)) {
                    showErrorText(errorMessage);
                }
                break;
            case 1025:
                showErrorMessage(AppResources.string.zm_signup_verify_code_expired_tips_940792,
                        getResources().getColor(AppResources.color.zm_signin_select_text_color));
                break;
            case 1026:
                showErrorMessage(AppResources.string.zm_signup_incorrent_code_tip_940792,
                        getResources().getColor(AppResources.color.zm_signin_select_text_color));
                break;
            default:
                break;
        }
    }


    /**
     * A color of 0 means the string is used without format arguments. Any other color is
     * passed into the string. The result is parsed as HTML.
     */
    private void showErrorMessage(int stringResId, int color) {
        // Acts only once the view is bound. It turns the text red and makes the error message
        // itself a resend link, so a new code can be requested straight from the error.
        if (resendTv != null) {
            resendTv.setTextColor(getResources().getColor(AppResources.color.zm_v2_txt_channel_link_red));
            String message = getString(stringResId);
            if (color != 0) {
                message = getString(stringResId, color);
            }
            Spanned spannedText = Html.fromHtml(message);
            resendTv.setText(spannedText);
            resendTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestResendCode();
                }
            });
            setContentDescriptionIfVisible(resendTv, getString(AppResources.string.zm_accessibility_button_99142, spannedText.toString()));
        }
    }

    private void showErrorText(String message) {
        // Shows the message literally, without HTML parsing, and keeps whatever click listener the
        // view already had.
        if (resendTv != null) {
            resendTv.setTextColor(getResources().getColor(AppResources.color.zm_v2_txt_channel_link_red));
            resendTv.setText(message);
            setContentDescriptionIfVisible(resendTv, message);
        }
    }

    private void startCountDown() {
        // Skipped before the view is bound; it always counts down the fixed COUNTDOWN_TOTAL.
        if(resendTv == null) {
            return;
        }
        countDownTimer = new CountDownTimer(COUNTDOWN_TOTAL, COUNTDOWN_INTERVAL) {
            @Override
            public void onTick(long millisUntilFinished) {
                Logger2.info(TAG, "onTick: mCurTime =" + timeToLive + " millisUntilFinished =" + millisUntilFinished);
                // The timer can still fire after the fragment detaches, and getString and
                // getResources need a context.
                if (getContext() == null) {
                    return;
                }
                // Rounds down to whole seconds, so 45 300 ms left shows 45.
                long remainTime = millisUntilFinished / 1000;
                setResendCountdownText(remainTime);

            }
          
            @Override
            public void onFinish() {
                if (getContext() == null) {
                    return;
                }
                // When time runs out, the link becomes clickable again and the stored time-to-live
                // is cleared.
                showResendLink();
                countDownTimer = null;
                timeToLive = 0L;
                dismissWaitingDialog();
            }           
        };
        
        countDownTimer.start();
    }

    private void cancelCountDown() {
        // Does nothing when no timer is running, so callers need not check first.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    private void showResendLink() {
        // Shows grey tip text, parsed as HTML with the highlight color passed as a format
        // argument, plus a click listener that requests a new code.
        if (getContext() != null && resendTv != null) {
            resendTv.setTextColor(getResources().getColor(AppResources.color.zm_v2_setting_description));
            String tips = getString(AppResources.string.zm_signup_verify_get_code_tips_940792,
                    getResources().getColor(AppResources.color.zm_signin_select_text_color));
            Spanned spannedTips = Html.fromHtml(tips);
            resendTv.setText(spannedTips);
            resendTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestResendCode();
                }
            });
            setContentDescriptionIfVisible(resendTv, getString(AppResources.string.zm_accessibility_button_99142, spannedTips.toString()));
        }
    }

    private void setResendCountdownText(long remainTime) {
        // Removes the click listener so the text cannot trigger a resend while counting. For
        // example, remainTime 42 gives the no-code prompt, a space, then the seconds text
        // formatted with 42.
        if (resendTv != null) {
            resendTv.setTextColor(getResources().getColor(AppResources.color.zm_v2_setting_description));
            String message = getString(AppResources.string.zm_otp_not_get_code_344945) + " " + getString(AppResources.string.zm_description_resend_code_seconds_109213, remainTime);
            resendTv.setText(message);
            resendTv.setOnClickListener(null);
            setContentDescriptionIfVisible(resendTv, message);
        }
    }

    private void setContentDescriptionIfVisible(View view, String description) {
        // Accessibility text is set only on a non-null, visible view; a hidden view keeps its
        // previous description.
        if (view != null && view.getVisibility() == View.VISIBLE) {
            view.setContentDescription(description);
        }
    }
}
