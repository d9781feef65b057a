/*
 * Runs the second sign-in factor from a MultiFactorAuth proto passed as bytes in the intent.
 * mCurrentType chooses the visible panel and the method id sent to LoginApp for both sending and
 * verifying codes. It starts at the first method the account has and survives recreation through
 * the saved state. It changes through the public switch methods or through a result from
 * ZmMFAMethodOptionActivity. When LoginApp accepts a verify request, mVerifying is set; it blocks
 * repeat submissions and makes onPTAppEvent handle only the answer to that request. Leaving the
 * screen cancels the login.
 */
package com.belrozo.videobox.login;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.login.view.ZmVerifySmsCodeView;
import com.belrozo.videobox.ptapp.PTAppProtos;

import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.module.api.IMainService;
import us.zoom.proguard.ActivityLauncher;
import us.zoom.proguard.ErrorMessageUtils;
import us.zoom.proguard.KeyboardUtils;
import us.zoom.proguard.LoginApp;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.PTUIListener;
import us.zoom.proguard.ServiceLocator2;
import us.zoom.proguard.SignServiceHelper;
import us.zoom.proguard.StringUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;
import us.zoom.videomeetings.databinding.ZmLayoutMfaAuthBinding;

/**
 * The second sign-in step the server asks for after the password: a code from an authenticator
 * app (type 1), a code sent by SMS (2) or e-mail (5), or a recovery code (4). The methods the
 * account has set come in PTAppProtos.MultiFactorAuth; "other options" switches between them. The
 * verification result arrives as the web-login event: 0 signs in, anything else is shown here.
 */
public class ZmMultiFactorAuthActivity extends ZMActivity implements View.OnClickListener, PTUIListener,
        ZmVerifySmsCodeView.VerifyCodeListener {
    private static final String TAG = "ZmMultiFactorAuthActivity";
    /**
     * Holds the proto's serialized bytes. A missing or unparsable value makes onCreate close the
     * screen.
     */
    private static final String ARG_MFA = "ARG_MFA";
    private static final String KEY_TYPE = "mfa_type";
    /**
     * onActivityResult acts only on results that carry this request code.
     */
    static final int REQUEST_MFA_OPTION = 11002;

    /**
     * These method ids are passed to LoginApp and the option screen as they stand. TYPE_SMS and
     * TYPE_EMAIL share one panel.
     */
    public static final int TYPE_AUTH_APP = 1;
    public static final int TYPE_SMS = 2;
    public static final int TYPE_RECOVERY = 4;
    public static final int TYPE_EMAIL = 5;

    private ZmLayoutMfaAuthBinding mBinding;
    @Nullable
    private PTAppProtos.MultiFactorAuth mMultiFactorAuth;
    /**
     * This value holds only until onCreate replaces it with the saved type or the first available
     * type.
     */
    private int mCurrentType = TYPE_AUTH_APP;
    @Nullable
    private IMainService mMainService;
    /**
     * True from an accepted verify request until its web-login event arrives.
     */
    private boolean mVerifying = false;

    public static void show(@Nullable ZMActivity activity, @NonNull PTAppProtos.MultiFactorAuth mfa) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, ZmMultiFactorAuthActivity.class);
        // Protobuf messages are not Parcelable, so the message travels as bytes and onCreate
        // parses it back.
        intent.putExtra(ARG_MFA, mfa.toByteArray());
        ActivityLauncher.startActivity(activity, intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        disableFinishActivityByGesture(true);
        if (!ZmDeviceUtils.isTabletNew(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        try {
            // parseFrom throws on a null or malformed array, and the catch then leaves
            // mMultiFactorAuth null.
            mMultiFactorAuth = PTAppProtos.MultiFactorAuth.parseFrom(getIntent().getByteArrayExtra(ARG_MFA));
        } catch (Exception e) {
            Logger2.error(TAG, "onCreate: bad MultiFactorAuth " + e);
        }
        // Closing here happens before any view is inflated or listener registered. onDestroy copes
        // because mMainService is still null.
        if (mMultiFactorAuth == null) {
            finish();
            return;
        }
        // A recreated screen keeps the method the user had chosen. The fallback applies only when
        // the key is absent.
        mCurrentType = savedInstanceState != null
                ? savedInstanceState.getInt(KEY_TYPE, firstAvailableType()) : firstAvailableType();

        mBinding = ZmLayoutMfaAuthBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        mBinding.btnBack.setOnClickListener(this);
        mBinding.btnCancel.setOnClickListener(this);
        mBinding.btnVerifyApp.setOnClickListener(this);
        mBinding.btnMFAVerify.setOnClickListener(this);
        mBinding.sendViaSMS.setOnClickListener(this);
        mBinding.resend.setOnClickListener(this);
        mBinding.otherOptionsForSms.setOnClickListener(this);
        mBinding.otherOptionsInVerify.setOnClickListener(this);
        mBinding.recoveryOtherOptions.setOnClickListener(this);
        // Filling the code boxes reaches verify through onInputComplete, the same method the
        // Verify button ends in.
        mBinding.verifyCode.setmVerifyCodeListener(this);

        mMainService = ServiceLocator2.getInstance().getService(IMainService.class);
        if (mMainService != null) {
            mMainService.addPTUIListener(this);
        }
        // This runs last because it needs both the binding and the proto.
        showCurrentType();
    }

    @Override
    protected void onDestroy() {
        if (mMainService != null) {
            mMainService.removePTUIListener(this);
            mMainService.setmIsInMFA(false);
        }
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_TYPE, mCurrentType);
    }

    /**
     * The order of preference is app, then SMS, then e-mail. Recovery is the fallback even when
     * the proto does not mark it as set. For example, an account with only e-mail set starts on
     * TYPE_EMAIL.
     */
    private int firstAvailableType() {
        if (isAuthAppEnabled()) {
            return TYPE_AUTH_APP;
        }
        if (isSmsEnabled()) {
            return TYPE_SMS;
        }
        if (isEmailEnabled()) {
            return TYPE_EMAIL;
        }
        return TYPE_RECOVERY;
    }

    public int getCurrentType() {
        return mCurrentType;
    }

    public boolean isAuthAppEnabled() {
        return mMultiFactorAuth != null && mMultiFactorAuth.getAuthAppSet();
    }

    public boolean isRecoveryEnabled() {
        return mMultiFactorAuth != null && mMultiFactorAuth.getRecoveryCodeSet();
    }

    public boolean isSmsEnabled() {
        return mMultiFactorAuth != null && mMultiFactorAuth.getSmsSet();
    }

    public boolean isEmailEnabled() {
        return mMultiFactorAuth != null && mMultiFactorAuth.getEmailSet();
    }

    public void switchToAuthAppView() {
        switchTo(TYPE_AUTH_APP);
    }

    public void switchToRecoveryView() {
        switchTo(TYPE_RECOVERY);
    }

    public void switchToSmsMFAView() {
        switchTo(TYPE_SMS);
    }

    public void switchToEmailMFAView() {
        switchTo(TYPE_EMAIL);
    }

    /**
     * Shared by the four public switch methods. It redraws the panels and asks the bottom sheet,
     * through the fragment manager, to refresh.
     */
    private void switchTo(int type) {
        mCurrentType = type;
        showCurrentType();
        ZmMultiFactorAuthTryAnotherBottomSheet.refreshFromActivity(getSupportFragmentManager());
    }

    /** One of the three panels: app code, SMS/e-mail code, or recovery code. */
    private void showCurrentType() {
        // Errors are hidden first so that a message from the previous method never shows under the
        // new one.
        hideErrors();
        mBinding.appAuthView.setVisibility(mCurrentType == TYPE_AUTH_APP ? View.VISIBLE : View.GONE);
        boolean codeByMessage = mCurrentType == TYPE_SMS || mCurrentType == TYPE_EMAIL;
        mBinding.smsView.setVisibility(codeByMessage ? View.VISIBLE : View.GONE);
        mBinding.recoveryView.setVisibility(mCurrentType == TYPE_RECOVERY ? View.VISIBLE : View.GONE);
        // SMS and e-mail share smsView and differ only in the target text; for example, TYPE_EMAIL
        // shows getMfaEmail(). initialize() resets the code boxes on every switch into either
        // method.
        if (codeByMessage && mMultiFactorAuth != null) {
            String target = mCurrentType == TYPE_SMS ? mMultiFactorAuth.getMfaPhoneNumber() : mMultiFactorAuth.getMfaEmail();
            mBinding.phoneNumber.setText(getString(R.string.zm_signin_choose_mfa_sms_verify_tip_916786,
                    StringUtils.safeString(target)));
            mBinding.verifyCode.initialize();
        }
        // Counts the methods the account has set. When there is only one, for example the app
        // alone, all three "other options" links are hidden.
        boolean hasOthers = (isAuthAppEnabled() ? 1 : 0) + (isSmsEnabled() ? 1 : 0) + (isEmailEnabled() ? 1 : 0)
                + (isRecoveryEnabled() ? 1 : 0) > 1;
        int others = hasOthers ? View.VISIBLE : View.GONE;
        mBinding.otherOptionsForSms.setVisibility(others);
        mBinding.otherOptionsInVerify.setVisibility(others);
        mBinding.recoveryOtherOptions.setVisibility(others);
    }

    private void hideErrors() {
        mBinding.zmSignMfaVerifyErrorMsgView.setVisibility(View.GONE);
        mBinding.zmSignMfaSmsErrorMsgView.setVisibility(View.GONE);
        mBinding.zmSignMfaRecoveryErrorMsgView.setVisibility(View.GONE);
    }

    @NonNull
    private TextView currentErrorView() {
        // Each type maps to the error view of its own panel, and SMS and e-mail share one.
        if (mCurrentType == TYPE_AUTH_APP) {
            return mBinding.zmSignMfaVerifyErrorMsgView;
        }
        return mCurrentType == TYPE_RECOVERY ? mBinding.zmSignMfaRecoveryErrorMsgView : mBinding.zmSignMfaSmsErrorMsgView;
    }

    private void showError(@Nullable String message) {
        TextView error = currentErrorView();
        error.setText(ErrorMessageUtils.buildErrorText(this, message));
        error.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        if (v == mBinding.btnBack || v == mBinding.btnCancel) {
            onBackPressed();
        } else if (v == mBinding.btnVerifyApp) {
            verify(mBinding.enterCode.getText().toString());
        } else if (v == mBinding.btnMFAVerify) {
            // Recovery codes come from a plain text field, while SMS and e-mail codes are read
            // from the code-box view.
            verify(mCurrentType == TYPE_RECOVERY ? mBinding.enterVerifyCode.getText().toString()
                    : mBinding.verifyCode.getVerifyCode());
        } else if (v == mBinding.sendViaSMS || v == mBinding.resend) {
            sendCode();
        } else if (v == mBinding.otherOptionsForSms || v == mBinding.otherOptionsInVerify
                || v == mBinding.recoveryOtherOptions) {
            showOtherOptions();
        }
    }

    private void showOtherOptions() {
        // Tablets show a bottom sheet here. Phones open a separate screen whose choice comes back
        // through onActivityResult.
        if (ZmDeviceUtils.isTabletNew(this)) {
            ZmMultiFactorAuthTryAnotherBottomSheet.show(getSupportFragmentManager());
        } else if (mMultiFactorAuth != null) {
            ZmMFAMethodOptionActivity.show(this, mCurrentType, mMultiFactorAuth);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_MFA_OPTION && resultCode == RESULT_OK && data != null) {
            // The chosen type comes back under mfa_current_type. If that extra is missing, the
            // current type is kept but the panels are still redrawn.
            switchTo(data.getIntExtra("mfa_current_type", mCurrentType));
        }
    }

    private void sendCode() {
        LoginApp loginApp = SignServiceHelper.getInstance().findLoginApp();
        if (loginApp == null) {
            return;
        }
        // Sends a code for the method on screen. A refused request shows the failure tip, and an
        // accepted one shows nothing.
        if (!loginApp.sendMultiFactorAuthCode(mCurrentType)) {
            showError(getString(R.string.zm_signin_verify_failed_tip_916786));
        }
    }

    @Override
    public void onInputComplete(String code) {
        verify(code);
    }

    private void verify(@Nullable String code) {
        // While a request is in flight, further taps and completed inputs are dropped.
        if (mVerifying) {
            return;
        }
        if (StringUtils.isEmpty(code)) {
            showError(getString(R.string.zm_signin_incorrent_code_916786));
            return;
        }
        LoginApp loginApp = SignServiceHelper.getInstance().findLoginApp();
        if (loginApp == null) {
            return;
        }
        KeyboardUtils.hideSoftKeyboard(this, mBinding.getRoot());
        hideErrors();
        // mVerifying holds LoginApp's answer, so a refused request leaves it false and the next
        // attempt is allowed at once.
        mVerifying = loginApp.verifyMultiFactorAuth(mCurrentType, code.trim());
        if (!mVerifying) {
            showError(getString(R.string.zm_signin_verify_failed_tip_916786));
        }
    }

    @Override
    public void onBackPressed() {
        LoginApp loginApp = SignServiceHelper.getInstance().findLoginApp();
        if (loginApp != null) {
            // Back, Cancel and the system back all reach this point, so each of them cancels the
            // pending login in the core before leaving.
            loginApp.cancelLogin();
        }
        super.onBackPressed();
    }

    // PTUIListener: the verification's outcome is the web-login event (0).
    @Override
    public void onPTAppEvent(int eventType, long result) {
        // Events that arrive while no request is pending are ignored, for example those before any
        // verify call.
        if (eventType != 0 || !mVerifying) {
            return;
        }
        mVerifying = false;
        if (result == 0) {
            finish();
        } else if (result == 5502 || result == 1023) {
            showError(getString(R.string.zm_signin_incorrent_code_916786));
        } else {
            showError(ErrorMessageUtils.getLoginErrorMessage(this, result, ErrorMessageUtils.SNS_ZOOM));
        }
    }

    @Override
    public void onPTAppCustomEvent(int eventType, long result) {
    }

    @Override
    public void onDataNetworkStatusChanged(boolean connected) {
    }
}
