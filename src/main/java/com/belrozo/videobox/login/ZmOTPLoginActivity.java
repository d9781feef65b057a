/*
 * Signs in one account, carried in the intent, with a one-time code. The user asks LoginApp for a
 * code by SMS or voice call, types it into a ZmVerifySmsCodeView, and submits either by filling
 * the boxes or by tapping Verify. An accepted verify request sets mVerifying until the web-login
 * event answers. Success closes the screen; failure clears the boxes and shows the error under
 * them.
 */
package com.belrozo.videobox.login;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.belrozo.videobox.login.view.ZmVerifySmsCodeView;

import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.module.api.IMainService;
import us.zoom.proguard.ActivityLauncher;
import us.zoom.proguard.ErrorMessageUtils;
import us.zoom.proguard.KeyboardUtils;
import us.zoom.proguard.LoginApp;
import us.zoom.proguard.PTUIListener;
import us.zoom.proguard.ServiceLocator2;
import us.zoom.proguard.SignServiceHelper;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.ToastUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

/**
 * One-time-password sign-in (the core's login result 1230): the server wants a code sent to the
 * account by SMS or a voice call. Once six digits are in they are verified; the outcome arrives
 * as the web-login event, where 0 means signed in.
 */
public class ZmOTPLoginActivity extends ZMActivity implements View.OnClickListener, PTUIListener,
        ZmVerifySmsCodeView.VerifyCodeListener {
    /**
     * This is the same key as in ZmAllowDeviceActivity, which hands its account to this screen.
     */
    private static final String ARG_ACCOUNT = "login_account";
    /**
     * Channel ids passed to LoginApp.sendOTPCode as they stand.
     */
    public static final int CHANNEL_SMS = 1;
    public static final int CHANNEL_VOICE = 2;

    @Nullable
    private String mAccount;
    private ZmVerifySmsCodeView mVerifyCode;
    private TextView mInvalidWarn;
    private TextView mSendTip;
    @Nullable
    private IMainService mMainService;
    /**
     * Set only when LoginApp accepts a verify request. It stops double submission and makes
     * onPTAppEvent ignore events that do not answer this screen.
     */
    private boolean mVerifying = false;

    public static void show(@Nullable ZMActivity activity, @Nullable String account) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, ZmOTPLoginActivity.class);
        intent.putExtra(ARG_ACCOUNT, account);
        ActivityLauncher.startActivity(activity, intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!ZmDeviceUtils.isTabletNew(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        mAccount = getIntent().getStringExtra(ARG_ACCOUNT);
        setContentView(R.layout.zm_layout_otp_auth);
        mVerifyCode = findViewById(R.id.verifyCode);
        mInvalidWarn = findViewById(R.id.invalidwarn);
        mSendTip = findViewById(R.id.sendTip);
        TextView desc = findViewById(R.id.descText);
        desc.setText(StringUtils.safeString(mAccount));
        mInvalidWarn.setVisibility(View.GONE);
        mVerifyCode.setmVerifyCodeListener(this);
        mVerifyCode.setEnableParseText(true);
        // One listener serves all six buttons, and onClick tells them apart by view id.
        for (int id : new int[] {R.id.btnBack, R.id.btnCancel, R.id.sendViaSMS, R.id.sendViaPhone, R.id.resend,
                R.id.btnMFAVerify}) {
            findViewById(id).setOnClickListener(this);
        }
        mMainService = ServiceLocator2.getInstance().getService(IMainService.class);
        if (mMainService != null) {
            mMainService.addPTUIListener(this);
        }
    }

    @Override
    protected void onDestroy() {
        if (mMainService != null) {
            mMainService.removePTUIListener(this);
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnBack || id == R.id.btnCancel) {
            onBackPressed();
        } else if (id == R.id.sendViaSMS || id == R.id.resend) {
            sendCode(CHANNEL_SMS);
        } else if (id == R.id.sendViaPhone) {
            sendCode(CHANNEL_VOICE);
        } else if (id == R.id.btnMFAVerify) {
            onInputComplete(mVerifyCode.getVerifyCode());
        }
    }

    private void sendCode(int channel) {
        LoginApp loginApp = SignServiceHelper.getInstance().findLoginApp();
        // Without an account there is nowhere to send a code, so the tap does nothing.
        if (loginApp == null || StringUtils.isEmpty(mAccount)) {
            return;
        }
        // Old digits are cleared before each send, so a stale code cannot be submitted alongside
        // the new one.
        mVerifyCode.clear();
        // On success the tip names the account the code went to. On refusal a toast reports the
        // failure.
        if (loginApp.sendOTPCode(mAccount, channel)) {
            mSendTip.setText(getString(R.string.zm_signin_verification_code_has_been_sent_916786, mAccount));
        } else {
            ToastUtils.showToast(R.string.zm_signin_verify_failed_tip_916786);
        }
    }

    @Override
    public void onInputComplete(String code) {
        if (mVerifying) {
            return;
        }
        // Rejects short input: if CODE_LENGTH is 6, five digits show the incorrect-code warning
        // without any call to LoginApp. Longer input passes this check.
        if (StringUtils.isEmpty(code) || code.length() < ZmVerifySmsCodeView.CODE_LENGTH) {
            mInvalidWarn.setVisibility(View.VISIBLE);
            mInvalidWarn.setText(R.string.zm_signin_incorrent_code_916786);
            return;
        }
        LoginApp loginApp = SignServiceHelper.getInstance().findLoginApp();
        if (loginApp == null) {
            return;
        }
        KeyboardUtils.hideSoftKeyboard(this, mVerifyCode);
        mInvalidWarn.setVisibility(View.GONE);
        // A refused request leaves mVerifying false, so the user can submit again at once.
        mVerifying = loginApp.verifyOTPCode(StringUtils.safeString(mAccount), code);
    }

    @Override
    public void onPTAppEvent(int eventType, long result) {
        if (eventType != 0 || !mVerifying) {
            return;
        }
        mVerifying = false;
        // Success closes the screen. Any other result clears the boxes and puts its login error
        // text in the warning line.
        if (result == 0) {
            finish();
            return;
        }
        mVerifyCode.clear();
        mInvalidWarn.setVisibility(View.VISIBLE);
        mInvalidWarn.setText(ErrorMessageUtils.getLoginErrorMessage(this, result, ErrorMessageUtils.SNS_ZOOM));
    }

    @Override
    public void onPTAppCustomEvent(int eventType, long result) {
    }

    @Override
    public void onDataNetworkStatusChanged(boolean connected) {
    }
}
