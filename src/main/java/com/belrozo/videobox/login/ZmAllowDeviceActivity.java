/*
 * Waits while a new sign-in is pending approval from another device. The screen shows the account
 * and listens to the main service for PTApp events for as long as it exists. It closes itself when
 * a web-login event arrives with result 0. Back and Cancel cancel the pending login in LoginApp
 * before leaving. Resend asks LoginApp to notify the other device again. The OTP button hands the
 * same account to ZmOTPLoginActivity and closes this screen.
 */
package com.belrozo.videobox.login;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.module.api.IMainService;
import us.zoom.proguard.ActivityLauncher;
import us.zoom.proguard.LoginApp;
import us.zoom.proguard.PTUIListener;
import us.zoom.proguard.ServiceLocator2;
import us.zoom.proguard.SignServiceHelper;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.ToastUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;
import us.zoom.videomeetings.databinding.ZmLayoutAllowDeviceBinding;

/**
 * A sign-in from a new device that must be allowed from a device already signed in (the core's
 * login result 1245). The signed-in device gets ZmOTPNotificationDialog; once it allows, the login
 * completes as the web-login event 0 and this screen closes. The user may instead ask for a
 * one-time password.
 */
public class ZmAllowDeviceActivity extends ZMActivity implements View.OnClickListener, PTUIListener {
    /**
     * This is the same key string that ZmOTPLoginActivity uses for its account extra.
     */
    private static final String ARG_ACCOUNT = "login_account";

    private ZmLayoutAllowDeviceBinding mBinding;
    /**
     * Null when the caller passed no account. It is then shown as empty text, and Resend does
     * nothing.
     */
    @Nullable
    private String mAccount;
    @Nullable
    private IMainService mMainService;

    public static void show(@Nullable ZMActivity activity, @Nullable String account) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, ZmAllowDeviceActivity.class);
        intent.putExtra(ARG_ACCOUNT, account);
        ActivityLauncher.startActivity(activity, intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Phones are locked to portrait, while tablets keep free orientation.
        if (!ZmDeviceUtils.isTabletNew(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        mAccount = getIntent().getStringExtra(ARG_ACCOUNT);
        mBinding = ZmLayoutAllowDeviceBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        mBinding.txtTitle.setText(R.string.zm_allow_device_pwd_title_382015);
        mBinding.txtAllowDesc.setText(R.string.zm_allow_device_pwd_desc_1065106);
        mBinding.txtNotification.setText(StringUtils.safeString(mAccount));
        mBinding.btnBack.setOnClickListener(this);
        mBinding.btnCancel.setOnClickListener(this);
        mBinding.btnResend.setOnClickListener(this);
        mBinding.btnVerifyOTP.setOnClickListener(this);
        // Without the main service no events arrive, so the screen closes only through its own
        // buttons.
        mMainService = ServiceLocator2.getInstance().getService(IMainService.class);
        if (mMainService != null) {
            mMainService.addPTUIListener(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering here stops the service from calling back into a destroyed activity.
        if (mMainService != null) {
            mMainService.removePTUIListener(this);
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The login is cancelled before the screen goes away, so the core stops waiting for
        // approval.
        cancelLogin();
        super.onBackPressed();
    }

    private void cancelLogin() {
        LoginApp loginApp = SignServiceHelper.getInstance().findLoginApp();
        if (loginApp != null) {
            loginApp.cancelLogin();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == mBinding.btnBack || v == mBinding.btnCancel) {
            cancelLogin();
            finish();
        } else if (v == mBinding.btnResend) {
            LoginApp loginApp = SignServiceHelper.getInstance().findLoginApp();
            if (loginApp != null && !StringUtils.isEmpty(mAccount)) {
                // The toast appears only when LoginApp accepts the resend. A refusal shows
                // nothing.
                if (loginApp.resendAllowDeviceNotification(mAccount)) {
                    ToastUtils.showToast(getString(R.string.zm_signin_verification_code_has_been_sent_916786, mAccount));
                }
            }
        } else if (v == mBinding.btnVerifyOTP) {
            // Switching to OTP does not cancel the pending login, unlike Back and Cancel.
            ZmOTPLoginActivity.show(this, mAccount);
            finish();
        }
    }

    @Override
    public void onPTAppEvent(int eventType, long result) {
        // Any other event type, or a nonzero result, is ignored and the screen stays open.
        if (eventType == 0 && result == 0) {
            finish();
        }
    }

    @Override
    public void onPTAppCustomEvent(int eventType, long result) {
    }

    @Override
    public void onDataNetworkStatusChanged(boolean connected) {
    }
}
