/*
 * Hosts the login screens (password, code, passkey and a login selector) and tracks which is on
 * top with two tags. The tags are the current and previous AuthTypeUI names, so only one step of
 * history is kept. Launch options arrive as intent extras, are copied into fields by
 * loadIntentData and are passed on to every screen through createFragmentArgs. Login screens
 * replace the container content, while the selector is added on top. goBack removes the selector
 * to reveal the screen beneath, or finishes the activity. Both tags are saved and restored across
 * recreation.
 */
package com.belrozo.videobox.login;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.login.model.AuthTypeUI;

import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.module.api.IMainService;
import us.zoom.proguard.ActivityAnimationHelper;
import us.zoom.proguard.ActivityColorHelper;
import us.zoom.proguard.ActivityLauncher;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.FragmentTransactionRunner;
import us.zoom.proguard.LoginTypeUtils;
import us.zoom.proguard.ModuleServiceProvider;
import us.zoom.proguard.StatusBarHelper;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

public class ZmAuthActivity extends ZMActivity {

    private static final String TAG = "ZmAuthActivity";

    /**
     * Holds an AuthTypeUI name, which doubles as the fragment tag used for lookups. PASSWORD_LOGIN
     * is used until a screen is shown or a saved value is restored.
     */
    private String mCurrentFragmentTag = AuthTypeUI.PASSWORD_LOGIN.name();

    /**
     * Null when there is no earlier screen. goBack then finishes instead of stepping back.
     */
    private String mPreviousFragmentTag = null;

    /**
     * The same fallback that loadIntentData uses when the extra is absent.
     */
    private int mSnsType = 102;
    private String mLoginAccount;
    private int mSupportedLoginTypes = 0;
    private int mDefaultLoginType = 0;
    @Nullable
    private Bundle mLoginBundle;

    /**
     * Starts the auth activity.
     * @param activity The host activity.
     * @param snsType SnsType of the service provider.
     * @param supportedLoginTypes Supported login types.
     * @param defaultSupportLoginType Default support login type.
     * @param loginAccount The login account.
     * @param loginModel The bundle with login time customized configuration.
     */
    public static void show(@Nullable ZMActivity activity, int snsType, int supportedLoginTypes,
            int defaultSupportLoginType, String loginAccount, Bundle loginModel) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, ZmAuthActivity.class);
        // Brings an existing instance of this activity to the front instead of stacking a second
        // one.
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("login_account", loginAccount);
        intent.putExtra("login_sns_type", snsType);
        intent.putExtra("support_login_type", supportedLoginTypes);
        // The default login type.
        intent.putExtra("support_default_type", defaultSupportLoginType);
        // These extra keys must match loadIntentData and createFragmentArgs exactly, or the value
        // is silently lost.
        intent.putExtra("loginCustomiedModel", loginModel);
        ActivityLauncher.startActivity(activity, intent);
        ActivityAnimationHelper.overridePendingTransition(activity, R.anim.zm_slide_in_right, R.anim.zm_slide_out_left);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.disableFinishActivityByGesture(true);
        StatusBarHelper.setStatusBarColor(this, !DisplayUtils.isDarkMode(), R.color.zm_white, ActivityColorHelper.getColorMode(this));

        if (!ZmDeviceUtils.isTabletNew(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        IMainService mainService = ModuleServiceProvider.getInstance().getService(IMainService.class);
        // Without an initialized main service the activity closes before reading the intent or
        // inflating the layout. The return is needed so none of the setup below runs.
        if (mainService == null || !mainService.isMainBoardInitialized()) {
            finish();
            return;
        }

        loadIntentData();

        setContentView(R.layout.zm_auth_activity);
        initTitleBar();

        // On first creation the default type is chosen from the supported and default types and
        // shown with SSO allowed. On recreation the fragment manager restores the fragments
        // itself, so only the two tags are read back, keeping the current default if the saved
        // value is missing.
        if (savedInstanceState == null) {
            AuthTypeUI authTypeUI = LoginTypeUtils.getDefaultAuthType(mSupportedLoginTypes, mDefaultLoginType);
            showLoginType(authTypeUI, true);
        } else {
            mCurrentFragmentTag = savedInstanceState.getString("auth_current_fragment_tag", mCurrentFragmentTag);
            mPreviousFragmentTag = savedInstanceState.getString("auth_previous_fragment_tag");
        }
    }

    private void loadIntentData() {
        Intent intent = getIntent();
        mLoginAccount = intent.getStringExtra("login_account");
        mSnsType = intent.getIntExtra("login_sns_type", 102);
        mSupportedLoginTypes = intent.getIntExtra("support_login_type", 0);
        // The default login type.
        mDefaultLoginType = intent.getIntExtra("support_default_type", 0);
        mLoginBundle = intent.getBundleExtra("loginCustomiedModel");
    }

    private void initTitleBar() {
        ImageButton btnBack = findViewById(R.id.btnBack);
        if (btnBack != null) {
            btnBack.setOnClickListener(view -> goBack());
        }
    }

    public void goBack() {
        // Only the selector can step back. For example, with current=LOGIN_SELECTOR and
        // previous=PASSWORD_LOGIN, back removes the selector and leaves PASSWORD_LOGIN current
        // with previous=null, so the next back finishes. Any other current screen finishes at
        // once.
        if (AuthTypeUI.LOGIN_SELECTOR.name().equals(mCurrentFragmentTag)) {
            if (mPreviousFragmentTag == null || AuthTypeUI.LOGIN_SELECTOR.name().equals(mPreviousFragmentTag)) {
                finish();
            } else {
                resetCurrentFragment();
            }
        } else {
            finish();
        }
    }

    /**
     * Sets the accessibility importance of a fragment other than the login selector.
     *
     * @param hideOrShowPrevious If true, the current fragment is made important for accessibility;
     *                           otherwise the previous fragment and its descendants are hidden from it.
     */
    public void setAxForPreviousFragment(boolean hideOrShowPrevious) {
        String targetFragmentTag = hideOrShowPrevious ? mCurrentFragmentTag : mPreviousFragmentTag;
        // The selector is never changed here, and a null previous tag means there is nothing to
        // hide.
        if (targetFragmentTag == null || AuthTypeUI.LOGIN_SELECTOR.name().equals(targetFragmentTag)) {
            return;
        }

        Fragment fragment = getSupportFragmentManager().findFragmentByTag(targetFragmentTag);
        View view;
        // Nothing changes if the fragment is not found or its view has not been created yet.
        if (fragment != null && (view = fragment.getView()) != null) {
            ViewCompat.setImportantForAccessibility(
                    view, hideOrShowPrevious ? View.IMPORTANT_FOR_ACCESSIBILITY_YES : View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        }
    }

    /**
     * Replace removes every fragment in the container, including a selector added on top, before
     * adding the new one.
     */
    private void replaceFragment(@NonNull Fragment fragment, @NonNull String tag) {
        FragmentTransactionRunner runner = new FragmentTransactionRunner(getSupportFragmentManager());

        runner.execute(helper -> {
            helper.setReorderingAllowed(true);
            helper.replace(R.id.fragment_container, fragment, tag);
        });
    }

    /**
     * Add keeps the fragment below in the container, which is how removing the selector later
     * reveals it again.
     */
    private void addFragment(@NonNull Fragment fragment, @NonNull String tag) {
        FragmentTransactionRunner runner = new FragmentTransactionRunner(getSupportFragmentManager());
        runner.execute(helper -> {
            helper.setReorderingAllowed(true);
            helper.add(R.id.fragment_container, fragment, tag);
        });
    }

    /**
     * Looks the fragment up by the current tag. If none is found, nothing is removed, but
     * resetCurrentFragment still moves the tags.
     */
    private void removeCurrentFragment() {
        Fragment fragment =
                getSupportFragmentManager().findFragmentByTag(mCurrentFragmentTag);
        if (fragment != null) {
            FragmentTransactionRunner runner = new FragmentTransactionRunner(getSupportFragmentManager());
            runner.execute(helper -> {
                helper.setReorderingAllowed(true);
                helper.remove(fragment);
            });
        }
    }

    private void resetCurrentFragment() {
        removeCurrentFragment();
        mCurrentFragmentTag = mPreviousFragmentTag;
        // Clearing the previous tag limits history to one step: a second back from the restored
        // screen finishes the activity.
        mPreviousFragmentTag = null;
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    public boolean canShowAuthSelector() {
        return LoginTypeUtils.canShowAuthSelector(mSupportedLoginTypes);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so goBack and showLoginType still see the right stack after the activity is
        // recreated.
        outState.putString("auth_current_fragment_tag", mCurrentFragmentTag);
        outState.putString("auth_previous_fragment_tag", mPreviousFragmentTag);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        // Every finish gets the reverse slide, including the early exit in onCreate and every exit
        // through goBack.
        ActivityAnimationHelper.overridePendingTransition(this, R.anim.zm_slide_in_left, R.anim.zm_slide_out_right);
    }

    public void showLoginType(@NonNull AuthTypeUI authTypeUI, boolean useSsoIfPossible) {
        // When the requested type is the screen under the selector, the selector is removed
        // instead of building a new fragment. For example, previous=PASSWORD_LOGIN,
        // current=LOGIN_SELECTOR, request PASSWORD_LOGIN leads to a reset.
        if (authTypeUI.name().equals(mPreviousFragmentTag) && AuthTypeUI.LOGIN_SELECTOR.name().equals(mCurrentFragmentTag)) {
            resetCurrentFragment();
            return;
        }

        Fragment titleFragment = null;
        // Only the passkey screen keeps the caller's SSO choice; every other type forces it to
        // false.
        boolean useSsoIfPossibleNew = useSsoIfPossible;
        if (authTypeUI == AuthTypeUI.PASSWORD_LOGIN) {
            titleFragment = new ZmAuthPasswordLoginFragment();
            useSsoIfPossibleNew = false;
        } else if (authTypeUI == AuthTypeUI.GENERAL_CODE_LOGIN) {
            titleFragment = new ZmAuthMagicCodeLoginFragment();
            useSsoIfPossibleNew = false;
        } else if (authTypeUI == AuthTypeUI.PASSKEY_LOGIN) {
            titleFragment = new ZmAuthPasskeyLoginFragment();
        } else if (authTypeUI == AuthTypeUI.LOGIN_SELECTOR) {
            showLoginSelector();
            return;
        } else {
            useSsoIfPossibleNew = false;
        }

        // The tags shift before the transaction, so the screen being replaced becomes the previous
        // one.
        mPreviousFragmentTag = mCurrentFragmentTag;
        mCurrentFragmentTag = authTypeUI.name();

        Bundle args = createFragmentArgs();
        if (useSsoIfPossibleNew) {
            // Set only for passkey when SSO is allowed, for example on first launch where onCreate
            // passes true.
            args.putBoolean("auto_login_passkey", true);
        }
        titleFragment.setArguments(args);
        replaceFragment(titleFragment, authTypeUI.name());
    }

    public void showLoginSelector() {
        // The selector is added on top rather than replacing, so the screen recorded as previous
        // stays in the container beneath it.
        mPreviousFragmentTag = mCurrentFragmentTag;
        mCurrentFragmentTag = AuthTypeUI.LOGIN_SELECTOR.name();
        ZmAuthLoginSelectorFragment sLoginSelectorFragment = new ZmAuthLoginSelectorFragment();
        sLoginSelectorFragment.setArguments(createFragmentArgs());
        addFragment(sLoginSelectorFragment, AuthTypeUI.LOGIN_SELECTOR.name());
    }

    private Bundle createFragmentArgs() {
        // A new bundle is built for each screen, carrying the same keys and values that
        // loadIntentData read from the launch intent.
        Bundle bundle = new Bundle();
        bundle.putString("login_account", mLoginAccount);
        bundle.putInt("login_sns_type", mSnsType);
        bundle.putInt("support_login_type", mSupportedLoginTypes);
        bundle.putInt("support_default_type", mDefaultLoginType);
        bundle.putBundle("loginCustomiedModel", mLoginBundle);

        return bundle;
    }

    public String getLoginAccount() {
        return mLoginAccount;
    }

    public int getSnsType() {
        return mSnsType;
    }
}
