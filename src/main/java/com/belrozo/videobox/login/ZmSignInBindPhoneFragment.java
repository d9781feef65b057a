/*
 * Asks the user to add a phone number after sign-in. The user requests an SMS code through the
 * verify-code view, types the code, and submits number and code to bind, or skips the step.
 * Requests go through the login app taken from the sign service. Results come back later through
 * two listener callbacks, which are registered on the main service in onCreateView and removed in
 * onDestroyView. Each request shows a shared waiting dialog that the callbacks dismiss, and result
 * codes map to string resources shown in either the phone error line or the code error line.
 * Success, skip and opt-out all close other activities in the stack and open the next page.
 */
package com.belrozo.videobox.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.view.ZMVerifyCodeView;

import us.zoom.module.api.IMainService;
import us.zoom.module.api.sign.IZmSignService;
import us.zoom.proguard.ErrorMessageUtils;
import us.zoom.proguard.LoginApp;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.OnSendSmsCodeForBindPhoneDoneListener;
import us.zoom.proguard.OnSendVerifyCodeForBindPhoneDoneListener;
import us.zoom.proguard.ServiceLocator2;
import us.zoom.proguard.KeyboardUtils;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.ToastUtils;
import us.zoom.proguard.AccessibilityUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.WaitingDialog;
import us.zoom.uicommon.fragment.ZMFragment;
import us.zoom.videomeetings.R;

/**
 * Acts as its own click listener for the three buttons and as the receiver of both bind-phone
 * result callbacks.
 */
public class ZmSignInBindPhoneFragment extends ZMFragment implements View.OnClickListener,
        OnSendVerifyCodeForBindPhoneDoneListener, OnSendSmsCodeForBindPhoneDoneListener {

    private static final String TAG = "ZmSignInBindPhoneFragment";

    private Button mSkipBtn;

    private Button mNotInterestBtn;

    private Button mAddBtn;

    private EditText mEditNumber;

    private EditText mEditCode;

    private ZMVerifyCodeView zmVerifyCodeView;

    private TextView mInputPhoneErrorView;
    private TextView mInputCodeErrorView;

    /**
     * Null when the service locator has no main service; then no result callbacks are registered
     * and onClickAdd returns before validating anything.
     */
    @Nullable
    private IMainService mainService;

    /**
     * Set in onCreateView from the sign service; if it stays null, send, bind and skip requests
     * are not made, but skipping still moves to the next page.
     */
    private LoginApp zmLoginApp;

    /**
     * 登录的来源类型
     */
    private int mSnsType = 102;

    /**
     * Receives the outcome of sendSmsCodeForBindPhone; 0 means the code was sent and toasts the
     * typed number. Other values are sorted into phone-level errors (showId) or code-level errors
     * (errorCodeId); a value with no case shows nothing and leaves the send control as it was.
     */
    @Override
    public void onSendSMSCodeForBindPhoneDone(int result) {
        Logger2.info(TAG, "onSendSMSCodeForBindPhoneDone: result =" + result);
        // Dismissed before branching so the waiting dialog opened by onClickSendCode closes on
        // success and on failure alike.
        dismissWaiting();
        if (result == 0) {
            EditText editNumber = mEditNumber;
            if (editNumber != null) {
                String num = editNumber.getText().toString();
                ToastUtils.show(getString(R.string.zm_signin_verification_code_has_been_sent_916786, num));
                zmVerifyCodeView.setSendCodeEnabled(true);
            }
            return;
        }

        // No case sets both ids, so at most one error line is shown; for example 5501 sets
        // errorCodeId to the expired-code text, while 5508 sets showId to the valid-phone text.
        int errorCodeId = 0, showId = 0;
        switch (result) {
            case 5500:
                showId = R.string.zm_signin_too_many_attempts_916786;
                break;
            case 5501:
                errorCodeId = R.string.zm_signin_code_expired_916786;
                break;
            case 5502:
                errorCodeId = R.string.zm_signin_incorrent_code_916786;
                break;
            case 5504:
                errorCodeId = R.string.zm_signin_too_many_attempts_916786;
                break;
            case 5505:
                showId = R.string.zm_signin_have_trouble_with_signin_number__916786;
                break;
            case 5506:
                showId = R.string.zm_signin_change_phone_tip_916786;
                break;
            case 5508:
                showId = R.string.zm_signin_enter_a_valid_phone_916786;
                break;
            case 5509:
                showId = R.string.zm_signin_landline_number_not_support_916786;
                break;
            case 5510:
                showId = R.string.zm_signin_toll_free_number_not_support_916786;
                break;
            case 5511:
                showId = R.string.zm_signin_have_trouble_add_phone_tip_916786;
                break;
            case 5512:
                showId = R.string.zm_signin_phone_number_not_support_916786;
                break;
            case 5514:
                errorCodeId = R.string.zm_signin_send_toomany_code_1day_916786;
                break;
            case 5516:
                errorCodeId = R.string.zm_signin_verify_failed_tip_916786;
                break;
            default:
                break;
        }
        if (showId > 0) {
            displayPhoneErrorView(showId);
            // 5500 (too many attempts) is the one phone-level code that does not re-enable
            // sending.
            if (result != 5500) {
                zmVerifyCodeView.setSendCodeEnabled(true);
            }
        }
        if (errorCodeId > 0) {
            displayCodeErrorView(errorCodeId);
            // 5504 and 5514 carry the rate-limit texts, so sending is not re-enabled for them;
            // 5502, for example, shows the incorrect-code text and re-enables sending.
            if (result != 5504
                    && result != 5514) {
                zmVerifyCodeView.setSendCodeEnabled(true);
            }
        }
    }

    /**
     * Receives the outcome of bindPhoneNumber issued by onClickAdd; 0 opens the next page and
     * toasts success.
     */
    @Override
    public void onSendVerifyCodeForBindPhoneDone(int result) {
        Logger2.info(TAG, "onSendVerifyCodeForBindPhoneDone: result =" + result);
        dismissWaiting();
        if (result == 0) {
            gotoNextPage();
            ToastUtils.show(R.string.zm_signin_phone_number_add_successfully_tip_916786);
        } else {
            // Re-enabled first for every failure; only 5504 turns it off again below. Values with
            // no case leave errorCodeId at 0, so no message appears.
            zmVerifyCodeView.setSendCodeEnabled(true);
            int errorCodeId = 0;
            switch (result) {
                case 5502:
                    errorCodeId = R.string.zm_signin_incorrent_code_916786;
                    break;
                case 5501:
                    errorCodeId = R.string.zm_signin_code_expired_916786;
                    break;
                case 5508:
                    errorCodeId = R.string.zm_signin_enter_a_valid_phone_916786;
                    break;
                case 5503:
                    errorCodeId = R.string.zm_signin_incorrect_password_916786;
                    break;
                case 5504:
                    errorCodeId = R.string.zm_signin_too_many_attempts_916786;
                    zmVerifyCodeView.setSendCodeEnabled(false);
                    break;
                case 5515:
                    errorCodeId = R.string.zm_signin_wait_verify_code_916786;
                    break;
                case 5506:
                    errorCodeId = R.string.zm_signin_change_phone_tip_916786;
                    break;
                case 5509:
                    errorCodeId = R.string.zm_signin_landline_number_not_support_916786;
                    break;
                case 5511:
                    errorCodeId = R.string.zm_signin_have_trouble_add_phone_tip_916786;
                    break;
                case 5512:
                    errorCodeId = R.string.zm_signin_phone_number_not_support_916786;
                    break;
                case 5510:
                    errorCodeId = R.string.zm_signin_toll_free_number_not_support_916786;
                    break;
            }
            if (errorCodeId > 0) {
                displayCodeErrorView(errorCodeId);
            }
        }
    }

    /**
     * Every send and bind request passes these constants, so the country sent is always US with
     * +1, whatever number is typed.
     */
    private static final String mPhoneCountry = "US";
    private static final String mCountryCode = "+1";

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view id; ids other than the three buttons are ignored.
        int i = v.getId();
        if (i == R.id.btnAdd) {
            onClickAdd();

        } else if (i == R.id.btnSkipBind) {
            onClickSkipBind();

        } else if (i == R.id.btnNotInterest) {
            onClickNotInterest();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null root, layout attributes on the XML root element are not applied from the
        // container.
        View view = LayoutInflater.from(getActivity())
                .inflate(R.layout.zm_fragment_sms_for_bind, null, false);
        mainService = ServiceLocator2.getInstance().getService(IMainService.class);
        IZmSignService zmSignService = ServiceLocator2.getInstance().getService(IZmSignService.class);
        if (zmSignService != null) {
            zmLoginApp = zmSignService.getLoginApp();
        }
        if (mainService != null) {
            // Paired with the removals in onDestroyView, so callbacks are delivered only while
            // this view exists.
            mainService.addOnSendVerifyCodeForBindPhoneDoneListener(this);
            mainService.addOnSendSMSCodeForBindPhoneDoneListener(this);
        }
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Falls back to 102 when the argument is missing; in gotoNextPage only 100 sets the
            // private-email flag.
            mSnsType = bundle.getInt("login_sns_type", 102);
        }
        zmVerifyCodeView = view.findViewById(R.id.zmVerifyCodeView);
        mEditCode = (EditText) view.findViewById(R.id.edtCode);
        mEditNumber = (EditText) view.findViewById(R.id.edtNumber);
        mInputPhoneErrorView = view.findViewById(R.id.zm_sign_input_phone_error);
        mInputCodeErrorView = view.findViewById(R.id.zm_sign_input_code_error);
        mSkipBtn = (Button) view.findViewById(R.id.btnSkipBind);
        mNotInterestBtn = (Button) view.findViewById(R.id.btnNotInterest);
        mAddBtn = (Button) view.findViewById(R.id.btnAdd);
        mSkipBtn.setOnClickListener(this);
        mNotInterestBtn.setOnClickListener(this);
        mAddBtn.setOnClickListener(this);
        // Returns whether a request was issued: false for an empty number, a missing login app or
        // a refused request, and true only after the waiting dialog is shown.
        zmVerifyCodeView.setmVerifyCodeCallBack(new ZMVerifyCodeView.VerifyCodeCallBack() {
            @Override
            public boolean onClickSendCode() {
                // Both error lines are cleared before validating, so a stale message does not stay
                // next to a new result.
                hideErrorMsgFor(ZmSignInBindPhoneFragment.this);
                String phoneNumber = getEditNumber(ZmSignInBindPhoneFragment.this).getText().toString();
                if (StringUtils.isEmpty(phoneNumber)) {
                    showPhoneErrorFor(ZmSignInBindPhoneFragment.this, R.string.zm_signin_enter_phone_number_916786);
                    return false;
                }
                LoginApp zmLoginApp = getZmLoginApp(ZmSignInBindPhoneFragment.this);
                if (zmLoginApp != null) {
                    // True only means the request was accepted; the outcome arrives later in
                    // onSendSMSCodeForBindPhoneDone, which closes the waiting dialog.
                    boolean result = zmLoginApp.sendSmsCodeForBindPhone(mCountryCode, phoneNumber, mPhoneCountry, "");
                    if (result) {
                        showWaitingFor(ZmSignInBindPhoneFragment.this);
                    } else {
                        ToastUtils.show(R.string.zm_signin_verify_failed_tip_916786);
                    }
                    return result;
                }
                return false;
            }
        });
        mEditNumber.requestFocus();
        return view;
    }

    @Override
    public void onDestroyView() {
        if (mainService != null) {
            mainService.removeOnSendVerifyCodeForBindPhoneDoneListener(this);
            mainService.removeOnSendSMSCodeForBindPhoneDoneListener(this);
        }
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * 显示等待框
     */
    private void showWaiting() {
        // Tagged with the dialog class name, the tag dismissWaiting looks up to find it again.
        WaitingDialog.newInstance(R.string.zm_msg_waiting)
                .show(getFragmentManager(), WaitingDialog.class.getName());
    }

    /**
     * dismiss等待框
     */
    public void dismissWaiting() {
        // Has no effect when the fragment has no manager or no dialog with that tag is present.
        FragmentManager fm = getFragmentManager();
        if (fm != null) {
            WaitingDialog dialog = (WaitingDialog) fm.findFragmentByTag(WaitingDialog.class.getName());
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }

    /**
     * 关闭除前台界面以外的其它界面
     */
    private void finishBackgroundActivity() {
        // Walks the in-process activity stack from the highest index down to 0 and finishes every
        // entry except the current front activity, skipping nulls; with three entries, one of them
        // in front, the other two are finished.
        ZMActivity activity = ZMActivity.getFrontActivity();
        int count = ZMActivity.getInProcessActivityCountInStack();
        if (count <= 0) {
            return;
        }
        for (int i = count - 1; i >= 0; i--) {
            Activity theActivity = ZMActivity.getInProcessActivityInStackAt(i);
            if (theActivity == null || activity == theActivity) {
                continue;
            }
            theActivity.finish();
        }
    }

    /**
     * 显示验证手机错误
     *
     * @param resId 要显示的提示语的资源Id
     */
    private void displayPhoneErrorView(int resId) {
        // Shows the phone line and hides the code line so only one message is visible; the text is
        // updated only while attached to an activity, otherwise the previous text stays.
        if (mInputPhoneErrorView != null) {
            mInputPhoneErrorView.setVisibility(View.VISIBLE);
            if (getActivity() != null) {
                mInputPhoneErrorView.setText(ErrorMessageUtils.buildErrorText(
                        getActivity(), getActivity().getString(resId)));
            }
            mInputCodeErrorView.setVisibility(View.GONE);
            accessibilityForErrorView(mInputPhoneErrorView);
        }
    }

    /**
     * 显示验证码错误
     *
     * @param resId 要显示的提示语的资源Id
     */
    private void displayCodeErrorView(int resId) {
        // Mirror of displayPhoneErrorView for the code line: shows it and hides the phone line.
        if (mInputCodeErrorView != null) {
            mInputCodeErrorView.setVisibility(View.VISIBLE);
            if (getActivity() != null) {
                mInputCodeErrorView.setText(ErrorMessageUtils.buildErrorText(
                        getActivity(), getActivity().getString(resId)));
            }
            mInputPhoneErrorView.setVisibility(View.GONE);
            accessibilityForErrorView(mInputCodeErrorView);
        }
    }

    /**
     * 隐藏提示
     */
    private void hideErrorMsg() {
        // Each line is null-checked, so this can run before the views are found.
        if (mInputCodeErrorView != null) {
            mInputCodeErrorView.setVisibility(View.GONE);
        }
        if (mInputPhoneErrorView != null) {
            mInputPhoneErrorView.setVisibility(View.GONE);
        }
    }

    /**
     * 跳转下一个页面
     */
    private void gotoNextPage() {
        // Other activities are finished before the next page starts. An mSnsType of 100 passes
        // true for the private-email flag; the default 102 passes false.
        finishBackgroundActivity();
        boolean isPrivateEmail = mSnsType == 100;
        ErrorMessageUtils.startNextPage(getContext(), isPrivateEmail);
    }

    /**
     * 点击添加绑定手机按钮回调
     */
    private void onClickAdd() {
        // Checks run in order: keyboard hidden, network, number, then code. The first failing
        // check stops the method, and the number and code checks show their message. A bind
        // returning false shows an unknown-error message at once; true shows the waiting dialog,
        // and the result arrives in onSendVerifyCodeForBindPhoneDone.
        FragmentActivity act = getActivity();
        hideErrorMsg();
        String phoneNumber = mEditNumber.getText().toString();
        String verifyCode = mEditCode.getText().toString();
        if (act != null) {
            KeyboardUtils.hideSoftKeyboard(act, getView());
        }
        // Returns with no message set here when there is no main service or the network check
        // fails.
        if (mainService == null || !mainService.checkNetWork(this)) {
            return;
        }

        if (StringUtils.isEmpty(phoneNumber)) {
            displayPhoneErrorView(R.string.zm_signin_enter_phone_number_916786);
            return;
        }

        if (StringUtils.isEmpty(verifyCode)) {
            displayCodeErrorView(R.string.zm_pbx_call_out_phone_verify_code_hint_553196);
            return;
        }

        // Without a login app, a click that passes validation does nothing further.
        if (zmLoginApp != null) {
            if (!zmLoginApp.bindPhoneNumber(mCountryCode, phoneNumber, mPhoneCountry, verifyCode)) {
                displayCodeErrorView(R.string.zm_alert_unknown_error);
            } else {
                showWaiting();
            }
        }
    }

    /**
     * Static accessors used by the anonymous send-code callback in onCreateView, each taking the
     * fragment explicitly.
     */
    public static EditText getEditNumber(ZmSignInBindPhoneFragment page) {
        return page.mEditNumber;
    }

    public static void showPhoneErrorFor(ZmSignInBindPhoneFragment page, int strId) {
        page.displayPhoneErrorView(strId);
    }

    public static void showWaitingFor(ZmSignInBindPhoneFragment page) {
        page.showWaiting();
    }

    public static void hideErrorMsgFor(ZmSignInBindPhoneFragment page) {
        page.hideErrorMsg();
    }

    public static LoginApp getZmLoginApp(ZmSignInBindPhoneFragment page) {
        return page.zmLoginApp;
    }

    /**
     * 处理返回键逻辑
     */
    public void onBackPressed() {
        // 模拟点击跳过绑定
        onClickSkipBind();
    }

    /**
     * 点击放弃绑定手机
     */
    private void onClickSkipBind() {
        // Passes false as the second flag, where onClickNotInterest passes true; back press also
        // ends here.
        if (zmLoginApp != null) {
            zmLoginApp.skipBindPhone(true, false, "");
        }
        gotoNextPage();
    }

    /**
     * 点击不再绑定手机
     */
    private void onClickNotInterest() {
        if (zmLoginApp != null) {
            zmLoginApp.skipBindPhone(true, true, "");
        }
        gotoNextPage();
    }

    /**
     * When touch exploration is on, a focus event is sent after 1000 ms, and only if the line is
     * still visible then, so a line hidden meanwhile gets no event.
     */
    private void accessibilityForErrorView(View errorView) {
        if (AccessibilityUtils.isTouchExplorationEnabled(getContext())) {
            errorView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (errorView.getVisibility() == View.VISIBLE) {
                        errorView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                    }
                }
            }, 1000);
        }
    }
}
