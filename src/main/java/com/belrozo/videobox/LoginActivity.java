/*
 * Signs a user in starting from an account name: the screen collects an email or phone and hands
 * it, with the sign-in type and every extra it was started with, to the authentication screen. The
 * static show overloads build the extras bundle and start the screen, adding task flags as the
 * caller's context needs. onCreate binds the layout, applies the extras and shows only the
 * controls the sign-in service supports. refreshDomain runs on create and on each resume so the
 * title follows a domain picked in the domain list. When started for an account switch, a core
 * listener registered in onCreate and removed in onDestroy closes the screen once the web sign-in
 * succeeds.
 */
package com.belrozo.videobox;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.login.ZmAuthActivity;
import com.belrozo.videobox.fragment.SwitchAccountFragment;
import com.belrozo.videobox.login.ZmDomainsFragment;
import com.belrozo.videobox.ptapp.PTUI;

import java.util.List;

import us.zoom.module.api.sign.IZmSignService;
import us.zoom.proguard.ErrorMessageUtils;
import us.zoom.proguard.LoginApp;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.PTUIListener;
import us.zoom.proguard.ServiceLocator2;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;
import us.zoom.videomeetings.databinding.ZmLoginwithBinding;

/**
 * The sign-in screen (zm_loginwith): the user enters an email or phone number and continues to the
 * authentication screen ({@link ZmAuthActivity}), or signs in with a third-party account from the
 * international panel, signs up, or switches to another saved account. Opened after a switch to a saved account
 * ({@link #ARG_FROM_SWITCH_ACCOUNT}), it waits for the core to sign that account in again and then goes home as
 * a password sign-in does.
 */
public class LoginActivity extends ZMActivity implements View.OnClickListener {
    private static final String TAG = "LoginActivity";

    /** Bundle keys the callers fill in. */
    public static final String ARG_NEED_SHOW_FINGERPRINT = "need_show_fingerprint";
    public static final String ARG_PREFILL_NAME = "prefill_name";
    public static final String ARG_NEED_LOAD_CACHE = "need_load_cache";
    public static final String ARG_SNS_TYPE = "sns_type";
    public static final String ARG_AUTO_LOGIN = "auto_login";
    public static final String ARG_FROM_SWITCH_ACCOUNT = "from_switch_account";

    /** Sign in with an app account (email or phone with password or code). */
    public static final int SNS_TYPE_ZOOM = 100;

    @Nullable
    private ZmLoginwithBinding mBinding;

    /**
     * Stays SNS_TYPE_ZOOM unless the intent carries a non-negative sns_type; it goes to the
     * authentication screen and sets the flag passed to onLoginSuccess.
     */
    private int mSnsType = SNS_TYPE_ZOOM;

    /** The core's web sign-in result of a switch to a saved account (0: signed in). */
    private final PTUIListener mSwitchSignInListener = new PTUIListener() {
        @Override
        public void onPTAppEvent(int eventType, long result) {
            // Any other event, or a non-zero result, is ignored and the screen stays open.
            if (eventType == VideoBoxApplication.PT_EVENT_WEB_LOGIN && result == 0) {
                ErrorMessageUtils.onLoginSuccess(LoginActivity.this, mSnsType == SNS_TYPE_ZOOM);
                finish();
            }
        }
    };

    public static void show(@NonNull Context context, boolean clearTask, @Nullable Bundle extras) {
        Intent intent = new Intent(context, LoginActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        start(context, intent, clearTask);
    }

    /** {@code needLoadCache}: fill the screen from the account the login app has cached. */
    public static void show(@NonNull Context context, boolean clearTask, boolean needLoadCache) {
        Bundle extras = new Bundle();
        extras.putBoolean(ARG_NEED_LOAD_CACHE, needLoadCache);
        show(context, clearTask, extras);
    }

    public static void show(@NonNull Context context, boolean clearTask, @Nullable String prefillName,
            boolean needShowFingerprint, int snsType, boolean autoLogin, boolean fromSwitchAccount,
            @Nullable Bundle extras) {
        Bundle all = new Bundle();
        all.putString(ARG_PREFILL_NAME, prefillName);
        all.putBoolean(ARG_NEED_SHOW_FINGERPRINT, needShowFingerprint);
        all.putInt(ARG_SNS_TYPE, snsType);
        all.putBoolean(ARG_AUTO_LOGIN, autoLogin);
        all.putBoolean(ARG_FROM_SWITCH_ACCOUNT, fromSwitchAccount);
        // Caller extras are put last, so a key they share with the named arguments wins; for
        // example extras holding auto_login false override autoLogin true.
        if (extras != null) {
            all.putAll(extras);
        }
        show(context, clearTask, all);
    }

    private static void start(@NonNull Context context, @NonNull Intent intent, boolean clearTask) {
        // A cleared task needs NEW_TASK as well; a context that is not an activity, such as the
        // application, needs NEW_TASK to start an activity at all.
        if (clearTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        } else if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ZmLoginwithBinding binding = ZmLoginwithBinding.inflate(getLayoutInflater());
        mBinding = binding;
        setContentView(binding.getRoot());
        binding.btnBack.setOnClickListener(this);
        binding.btnLoginZoom.setOnClickListener(this);
        binding.btnSignup.setOnClickListener(this);
        binding.zmSigninSwitchAccount.setOnClickListener(this);
        binding.titleText.setOnClickListener(this);
        binding.errorMsgView.setVisibility(View.GONE);

        Intent intent = getIntent();
        // -1 marks an absent extra, so only values of 0 and up replace the default.
        int snsType = intent.getIntExtra(ARG_SNS_TYPE, -1);
        if (snsType >= 0) {
            mSnsType = snsType;
        }
        String prefill = intent.getStringExtra(ARG_PREFILL_NAME);
        if (!TextUtils.isEmpty(prefill)) {
            binding.edtUserName.setText(prefill);
        }
        IZmSignService signService = getSignService();
        // The third-party panel is inflated only when the service supports at least one of the
        // four providers; without a service it stays uninflated.
        boolean showThirdParty = signService != null && (signService.isSupportGoogleLogin(this)
                || signService.isSupportFaceBookLogin(this) || signService.isSupportAppleLogin(this)
                || signService.isSupportSsoLogin(this));
        if (showThirdParty) {
            binding.viewStubInternational.inflate();
        }
        // With no sign-in service found, sign-up is still shown while account switching is hidden.
        boolean signupSupported = signService == null || signService.isSupportSignup(this);
        binding.btnSignup.setVisibility(signupSupported ? View.VISIBLE : View.GONE);
        binding.zmSigninSwitchAccount.setVisibility(
                signService != null && !signService.isMultipleAccountsSwitchDisabled() ? View.VISIBLE : View.GONE);
        refreshDomain();
        // Only a switch-account start registers the listener; onDestroy removes it either way.
        if (intent.getBooleanExtra(ARG_FROM_SWITCH_ACCOUNT, false)) {
            PTUI.getInstance().addPTUIListener(mSwitchSignInListener);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs again when the domain list opened from the title returns, so a newly picked domain
        // shows.
        refreshDomain();
    }

    @Override
    protected void onDestroy() {
        PTUI.getInstance().removePTUIListener(mSwitchSignInListener);
        super.onDestroy();
    }

    /** Shows the sign-in domain the login app uses now (after the user picked one in the domain list). */
    public void refreshDomain() {
        ZmLoginwithBinding binding = mBinding;
        if (binding == null) {
            return;
        }
        LoginApp loginApp = getLoginApp();
        String domain = loginApp == null ? null : loginApp.getCurrentDomain();
        List<String> domains = loginApp == null ? null : loginApp.getDomainList();
        binding.titleDomain.setText(domain == null ? "" : domain);
        binding.titleDomain.setVisibility(TextUtils.isEmpty(domain) ? View.GONE : View.VISIBLE);
        // The drop-down mark appears only with two or more domains to choose from; one domain or
        // none hides it.
        binding.titleDropDown.setVisibility(domains != null && domains.size() > 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        ZmLoginwithBinding binding = mBinding;
        if (binding == null) {
            return;
        }
        if (v == binding.btnBack) {
            onBackPressed();
        } else if (v == binding.btnLoginZoom) {
            onClickContinue(binding);
        } else if (v == binding.btnSignup) {
            SimpleActivity.show(this, WelcomeActivity.SIGN_UP_FRAGMENT, null, 0);
        } else if (v == binding.zmSigninSwitchAccount) {
            SwitchAccountFragment.showInActivity(this, R.string.zm_btn_switch_account, false);
        } else if (v == binding.titleText) {
            SimpleActivity.show(this, DOMAINS_FRAGMENT, null, 0);
        }
    }

    static final String DOMAINS_FRAGMENT = ZmDomainsFragment.class.getName();

    private void onClickContinue(@NonNull ZmLoginwithBinding binding) {
        // An empty account shows the error line and puts focus back in the field instead of
        // continuing.
        String account = binding.edtUserName.getRealText();
        if (TextUtils.isEmpty(account)) {
            binding.errorMsgView.setVisibility(View.VISIBLE);
            binding.edtUserName.requestInputFocus();
            return;
        }
        binding.errorMsgView.setVisibility(View.GONE);
        Logger2.info(TAG, "continue with snsType=" + mSnsType);
        // All extras this screen was started with travel on, so values such as auto_login or
        // from_switch_account reach the authentication screen.
        ZmAuthActivity.show(this, mSnsType, 0, 0, account, getIntent().getExtras());
    }

    @Nullable
    private static IZmSignService getSignService() {
        return ServiceLocator2.getInstance().getService(IZmSignService.class);
    }

    @Nullable
    private static LoginApp getLoginApp() {
        IZmSignService signService = getSignService();
        return signService == null ? null : signService.getLoginApp();
    }
}
