package com.belrozo.videobox;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.fragment.VerificationFragment;
import com.belrozo.videobox.login.ZmDomainsFragment;

import us.zoom.module.api.IMainService;
import us.zoom.module.api.sign.IZmSignService;
import us.zoom.proguard.LoginApp;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.ServiceLocator2;
import us.zoom.proguard.SignUpListener;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.WaitingDialog;
import us.zoom.videomeetings.R;
import us.zoom.videomeetings.databinding.ZmSignupBinding;

/**
 * The sign-up screen (zm_signup): the user enters an e-mail address (and may subscribe to news), the
 * core sends a code to it, and once it reports the mail as sent the code page ({@link VerificationFragment})
 * opens over this screen. The title opens the sign-in domain list, like the sign-in screen's.
 */
public class SignupActivity extends ZMActivity implements View.OnClickListener, SignUpListener {
    private static final String TAG = "SignupActivity";
    private static final String TAG_WAITING = "Signup_Waiting";

    public static final String ARG_BIRTH_DATE = "birth_date";
    public static final String ARG_SHOW_INTERNATIONAL = "show_international";

    static final String DOMAINS_FRAGMENT = ZmDomainsFragment.class.getName();

    @Nullable
    private ZmSignupBinding mBinding;
    @Nullable
    private IMainService mMainService;
    @Nullable
    private String mEmail;

    /**
     * @param birthDate        the birth date the age notice asked for (kept with the screen's extras)
     * @param clearTask        start it as the only screen of a new task
     * @param showInternational also offer the third-party sign-up panel
     */
    public static void show(@NonNull ZMActivity activity, @Nullable String birthDate, boolean clearTask,
            boolean showInternational) {
        Intent intent = new Intent(activity, SignupActivity.class);
        intent.putExtra(ARG_BIRTH_DATE, birthDate);
        intent.putExtra(ARG_SHOW_INTERNATIONAL, showInternational);
        if (clearTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ZmSignupBinding binding = ZmSignupBinding.inflate(getLayoutInflater());
        mBinding = binding;
        setContentView(binding.getRoot());
        binding.btnBack.setOnClickListener(this);
        binding.btnClose.setOnClickListener(this);
        binding.btnSignupContinue.setOnClickListener(this);
        binding.txtTitle.setOnClickListener(this);
        binding.zmSignupEmailSubscrptionChkbox.setOnClickListener(this);
        if (getIntent().getBooleanExtra(ARG_SHOW_INTERNATIONAL, false)) {
            binding.viewStubInternational.inflate();
        }
        mMainService = ServiceLocator2.getInstance().getService(IMainService.class);
        if (mMainService != null) {
            mMainService.addNotifySignUpListener(this);
        }
        refreshDomain();
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshDomain();
    }

    @Override
    protected void onDestroy() {
        if (mMainService != null) {
            mMainService.removeNotifySignUpListener(this);
        }
        super.onDestroy();
    }

    /** Shows the domain the sign-up goes to in the title (after the user picked one in the domain list). */
    public void refreshDomain() {
        ZmSignupBinding binding = mBinding;
        if (binding == null) {
            return;
        }
        LoginApp loginApp = getLoginApp();
        String domain = loginApp == null ? null : loginApp.getCurrentDomain();
        if (!TextUtils.isEmpty(domain)) {
            binding.txtTitle.setText(domain);
        }
    }

    @Override
    public void onClick(View v) {
        ZmSignupBinding binding = mBinding;
        if (binding == null) {
            return;
        }
        if (v == binding.btnBack || v == binding.btnClose) {
            finish();
        } else if (v == binding.btnSignupContinue) {
            onClickContinue(binding);
        } else if (v == binding.txtTitle) {
            SimpleActivity.show(this, DOMAINS_FRAGMENT, null, 0);
        } else if (v == binding.zmSignupEmailSubscrptionChkbox) {
            binding.zmSignupEmailSubscrptionChkbox.toggle();
        }
    }

    private void onClickContinue(@NonNull ZmSignupBinding binding) {
        String email = binding.edtEmail.getText().toString().trim();
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            binding.edtEmail.setError(getString(R.string.zm_lbl_invalid_email_112365));
            binding.edtEmail.requestFocus();
            return;
        }
        LoginApp loginApp = getLoginApp();
        if (loginApp == null) {
            Logger2.warn(TAG, "no sign-in service: the code cannot be sent");
            binding.edtEmail.setError(getString(R.string.zm_alert_unknown_error));
            return;
        }
        // As on the code page, the core's report (onNotifySendSignUpEmail) decides what happens next.
        loginApp.sendSignUpEmail(email, false);
        mEmail = email;
        binding.btnSignupContinue.setEnabled(false);
        WaitingDialog.newInstance(R.string.zm_msg_waiting, true).show(getSupportFragmentManager(), TAG_WAITING);
    }

    @Override
    public void onNotifySendSignUpEmail(@Nullable String requestId, int ret, int timeToLive,
            @Nullable String ssoVanityUrl, @Nullable String errorMessage) {
        Logger2.info(TAG, "onNotifySendSignUpEmail: result=" + ret + " timeToLive=" + timeToLive);
        ZmSignupBinding binding = mBinding;
        String email = mEmail;
        if (binding == null || email == null) {
            return;
        }
        Fragment waiting = getSupportFragmentManager().findFragmentByTag(TAG_WAITING);
        if (waiting instanceof WaitingDialog) {
            ((WaitingDialog) waiting).dismiss();
        }
        binding.btnSignupContinue.setEnabled(true);
        // Later reports (the code page's resends) are the code page's own.
        mEmail = null;
        if (ret == 0) {
            VerificationFragment.show(this, email, timeToLive,
                    binding.zmSignupEmailSubscrptionChkbox.isChecked());
        } else {
            binding.edtEmail.setError(TextUtils.isEmpty(errorMessage)
                    ? getString(R.string.zm_alert_unknown_error) : errorMessage);
        }
    }

    @Nullable
    private static LoginApp getLoginApp() {
        IZmSignService signService = ServiceLocator2.getInstance().getService(IZmSignService.class);
        return signService == null ? null : signService.getLoginApp();
    }
}
