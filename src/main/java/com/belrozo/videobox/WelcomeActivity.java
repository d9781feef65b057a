package com.belrozo.videobox;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.fragment.tablet.home.ZmBaseJoinConfFragment;
import com.belrozo.videobox.fragment.SignUpWebpageFragment;
import com.belrozo.videobox.fragment.profile.ZmSettingsV2Fragment;

import us.zoom.module.api.sign.IZmSignService;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.ServiceLocator2;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.databinding.ZmWelcomeNewStaticBinding;

/**
 * The screen of a user who is not signed in (zm_welcome_new_static): join a meeting, sign up, sign in,
 * or open the settings. A user who is still signed in goes on to the main tabs, unless the screen was
 * opened after a logout.
 */
public class WelcomeActivity extends ZMActivity implements View.OnClickListener {
    private static final String TAG = "WelcomeActivity";

    public static final String ARG_AFTER_LOGOUT = "afterLogout";

    /** The join screen (a ZMDialogFragment page hosted by SimpleActivity). */
    static final String JOIN_CONF_FRAGMENT = ZmBaseJoinConfFragment.class.getName();
    /** The first page of the sign-up flow. */
    static final String SIGN_UP_FRAGMENT = SignUpWebpageFragment.class.getName();

    @Nullable
    private ZmWelcomeNewStaticBinding mBinding;

    /**
     * Opens the welcome screen. {@code clearTask} closes every other screen of the app (a new task);
     * {@code afterLogout} tells the screen that the user just signed out.
     */
    public static void show(@NonNull Context context, boolean clearTask, boolean afterLogout) {
        Intent intent = new Intent(context, WelcomeActivity.class);
        intent.putExtra(ARG_AFTER_LOGOUT, afterLogout);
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
        boolean afterLogout = getIntent().getBooleanExtra(ARG_AFTER_LOGOUT, false);
        if (!afterLogout && LauncherActivity.isSignedIn()) {
            Logger2.info(TAG, "signed in: going on to the main tabs");
            IMActivity.show(this, false, null, null);
            finish();
            return;
        }
        mBinding = ZmWelcomeNewStaticBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        mBinding.btnJoinConf.setOnClickListener(this);
        mBinding.btnLogin.setOnClickListener(this);
        mBinding.btnSignup.setOnClickListener(this);
        mBinding.btnSettings.setOnClickListener(this);
        mBinding.loginInternational.setOnClickListener(this);
        mBinding.panelConnecting.setVisibility(View.GONE);
        mBinding.btnReturnToConf.setVisibility(View.GONE);
        mBinding.survivabilityMode.setVisibility(View.GONE);
        IZmSignService signService = ServiceLocator2.getInstance().getService(IZmSignService.class);
        boolean signupSupported = signService == null || signService.isSupportSignup(this);
        mBinding.btnSignup.setVisibility(signupSupported ? View.VISIBLE : View.GONE);
    }

    /** Opens the join page of a user who is not signed in (from here, or from the launcher's join shortcut). */
    static void showJoinPage(@NonNull ZMActivity activity) {
        Bundle args = new Bundle();
        args.putString(ZmBaseJoinConfFragment.KEY_FROM_SOURCE, "welcome");
        SimpleActivity.show(activity, JOIN_CONF_FRAGMENT, args, 0);
    }

    @Override
    public void onClick(View v) {
        ZmWelcomeNewStaticBinding binding = mBinding;
        if (binding == null) {
            return;
        }
        if (v == binding.btnJoinConf) {
            showJoinPage(this);
        } else if (v == binding.btnLogin || v == binding.loginInternational) {
            LauncherActivity.showLogin(this);
        } else if (v == binding.btnSignup) {
            SimpleActivity.show(this, SIGN_UP_FRAGMENT, null, 0);
        } else if (v == binding.btnSettings) {
            ZmSettingsV2Fragment.show(this);
        }
    }
}
