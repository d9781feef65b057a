/*
 * Handles password sign-in for an account already chosen in the base login fragment. initViews
 * binds the password field and the buttons, setupViews shows the account and the visibility state,
 * and onClick dispatches to login, forgot-password, change account and try another way.
 * performLogin reads the password as bytes, calls the email or phone password API according to
 * mSnsType, and overwrites the bytes after the call. The show-password flag survives recreation
 * through the instance-state bundle. saveZoomUserInfo encodes the credentials and saves them, and
 * handleLoginError clears the field for one specific result code before deferring other codes to
 * the base class.
 */
package com.belrozo.videobox.login;

import android.content.Context;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.ForgetPasswordActivity;

import java.util.Arrays;

import us.zoom.libtools.utils.ZmOsUtils;
import us.zoom.proguard.AccountCredentialUtil;
import us.zoom.proguard.AccountManagerProvider;
import us.zoom.proguard.ConfigFlags;
import us.zoom.proguard.CredentialManagerHelper;
import us.zoom.proguard.CredentialStore;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.ErrorMessageUtils;
import us.zoom.proguard.ErrorReporter;
import us.zoom.proguard.KeyboardUtils;
import us.zoom.proguard.LoginRestrictionUtils;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.StringUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

public class ZmAuthPasswordLoginFragment extends BaseAuthLoginFragment {
    private static final String TAG = "ZmAuthPasswordLoginFragment";

    private EditText mPasswordEditText;
    private Button mShowPasswordButton;
    /**
     * Toggled by the show button and written to the saved state, so the chosen visibility survives
     * recreation.
     */
    private boolean mShowPassword = false;
    private Button mForgetPasswordButton;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            // Restoring here, before the views exist, lets the first setupViews apply the saved
            // visibility.
            mShowPassword = savedInstanceState.getBoolean("show_password", false);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outBundle) {
        super.onSaveInstanceState(outBundle);
        outBundle.putBoolean("show_password", mShowPassword);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        
        // 自动请求密码输入框焦点并显示软键盘
        if (mPasswordEditText != null) {
            // The focus request is posted so that it runs after the view has been attached; the
            // field is null when initViews has not bound it.
            view.post(() -> requestPasswordFocus());
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.zm_fragment_password_login;
    }

    @Override
    public void initViews(View root) {
        mPasswordEditText = root.findViewById(R.id.txtPassword);
        mShowPasswordButton = root.findViewById(R.id.zm_sign_pwd_show_btn);
        mSignInButton = root.findViewById(R.id.btnSignIn);
        mForgetPasswordButton = root.findViewById(R.id.zm_forget_password_btn);
        mAccountTextView = root.findViewById(R.id.zm_display_title);
        mChangeButton = root.findViewById(R.id.zm_change_btn);
        mTryAnotherWayButton = root.findViewById(R.id.btnTryAnotherWay);
        mErrorView = root.findViewById(R.id.zm_sign_pass_errorMsgView);

        mShowPasswordButton.setOnClickListener(this);
        mSignInButton.setOnClickListener(this);
        mForgetPasswordButton.setOnClickListener(this);
        mChangeButton.setOnClickListener(this);
        mTryAnotherWayButton.setOnClickListener(this);
    }

    @Override
    public void setupViews() {
        if (!StringUtils.isEmpty(mLoginAccount)) {
            // For mSnsType 11 the account is shown with a "+1 " prefix, and the same "+1" is
            // passed as the country code at login and on the forgot-password screen.
            if (mSnsType == 11) {
                mAccountTextView.setText("+1 " + mLoginAccount);
            } else {
                mAccountTextView.setText(mLoginAccount);
            }
        }

        // The initial visibility comes from mShowPassword, which may have been restored from saved
        // state.
        updatePasswordVisibility();

        // 更新按钮的文本
        mTryAnotherWayButton.setText(getString(R.string.zm_signin_try_another_signin_way_1001615));

        // 更新 Change 按钮文案
        mChangeButton.setText(getString(R.string.zm_signin_change_916786));
        mChangeButton.setContentDescription(getString(R.string.zm_signin_change_ax_916786));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.zm_sign_pwd_show_btn) {
            onClickShowPassword();
        } else if (id == R.id.btnSignIn) {
            performLogin();
        } else if (id == R.id.zm_forget_password_btn) {
            onClickForgetPassword();
        } else if (id == R.id.zm_change_btn) {
            onClickChange();
        } else if (id == R.id.btnTryAnotherWay) {
            onClickTryAnotherWay();
        }
    }

    /**
     * 使用密码登录
     */
    @Override
    public void performLogin() {
        if (checkNetworkAndValidate()) {
            byte[] password = ErrorMessageUtils.getPasswordBytes(mPasswordEditText);
            // loginResult starts at 1 and stays 1 when mSnsType is neither 100 nor 11, because
            // then no login call is made.
            int loginResult = 1;

            // An empty password shows an inline error and returns before the keyboard is hidden or
            // any request is sent.
            if (password == null || password.length == 0) {
                displayErrorView(ErrorMessageUtils.buildErrorMessage(getContext(), R.string.zm_signin_enter_password_916786, 0, null));
                return;
            }
            // 隐藏错误视图
            mErrorView.setVisibility(View.GONE);
            // 登录前隐藏键盘
            FragmentActivity activity = getActivity();
            if (activity != null) {
                KeyboardUtils.hideSoftKeyboard(activity, getView());
            }

            if (zmLoginApp != null) {
                if (mSnsType == 100) {
                    loginResult = zmLoginApp.loginWithPassword(mLoginAccount, password, true, false);
                } else if (mSnsType == 11) {
                    loginResult = zmLoginApp.loginWithPhonePassword(mLoginAccount, "+1", password, true);
                }
                // When the restriction helper reports an error for this result, waiting is
                // dismissed and the method returns without marking sign-in in progress.
                boolean isErr = LoginRestrictionUtils.showRestrictedLoginErrorDlgIfNeeded(loginResult, false);
                if (isErr) {
                    Logger2.info(TAG, "loginZoom ShowRestrictedLoginErrorDlg==true");
                    dismissWaiting();
                    return;
                }

                // Zero-filling the byte copy means the password does not stay in this array after
                // the login call has been made.
                Arrays.fill(password, (byte) 0);
                mIsSignIng = true;
                showWaiting();
                loginFailed = false;
            }
        }
    }

    private void onClickForgetPassword() {
        if (getContext() != null) {
            // Both branches need a ZMActivity, so any other context is reported as a
            // ClassCastException and the click is ignored.
            if (!(getContext() instanceof ZMActivity)) {
                ErrorReporter.report(
                    new ClassCastException("ZmAuthPasswordLoginFragment-> onClickForgetPassword: " + getContext()));
                return;
            }
            ZMActivity activity = (ZMActivity) getContext();
            if (activity != null) {
                if (ConfigFlags.getBoolean(activity,
                    R.bool.zm_config_show_forgot_password_as_web_url, false)) {
                    String forgotPwdAddress = AccountManagerProvider.getInstance().getAccount().getURLByType(7);
                    // When no URL is available, the failure is only logged and nothing opens.
                    if (forgotPwdAddress != null) {
                        DisplayUtils.openUrl(activity, forgotPwdAddress);
                    } else {
                        Logger2.error(TAG, "onClickForgetPassword, cannot get forgot password URL via PT_NAV_FORGOTPASSWORD");
                    }
                } else {
                    ForgetPasswordActivity.show(activity, mLoginAccount, mSnsType, "+1");
                }
            }
        }
    }

    private void onClickShowPassword() {
        mShowPassword = !mShowPassword;
        updatePasswordVisibility();
    }

    private void updatePasswordVisibility() {
        // Plain-text display uses HideReturnsTransformationMethod, and the button's icon and
        // description always describe the action a tap will perform next.
        if (mShowPassword) {
            mPasswordEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            mShowPasswordButton.setBackgroundResource(R.drawable.zm_signup_pwd_hide_icon);
            mShowPasswordButton.setContentDescription(
                    getString(R.string.zm_sign_create_account_hide_password_610388));
        } else {
            mPasswordEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            mShowPasswordButton.setBackgroundResource(R.drawable.zm_signup_pwd_show_icon);
            mShowPasswordButton.setContentDescription(
                    getString(R.string.zm_sign_create_account_show_password_610388));
        }
        // Moves the cursor back to the end of the text after the transformation change.
        mPasswordEditText.setSelection(mPasswordEditText.length());
    }

    @Override
    public void saveZoomUserInfo() {
        // Credentials are saved only on API 23 and above, and only when the credential manager
        // reports itself enabled.
        if (!ZmOsUtils.isAtLeastM()) {
            return;
        }
        
        CredentialManagerHelper credMgr = CredentialManagerHelper.getInstance();
        // The cast assumes the fragment's context is a ZMActivity.
        credMgr.init((ZMActivity) getContext());
        if (!credMgr.isEnabled()) {
            return;
        }
        
        String email = mLoginAccount;
        int pwdLen = mPasswordEditText.length();
        // An empty account or an empty password field skips saving entirely.
        if (!StringUtils.isEmpty(email) && pwdLen > 0) {
            CredentialStore credentialStore = CredentialStore.getInstance();
            // A new store is created when getInstance returns null.
            if (credentialStore == null) {
                credentialStore = new CredentialStore();
            }
            Context context = getContext();
            if (context != null) {
                Context appContext = context.getApplicationContext();
                if (appContext != null) {
                    Logger2.info(TAG, "saveZoomUserInfo mLoginAccount=" + mLoginAccount);
                    byte[] password = ErrorMessageUtils.getPasswordBytes(mPasswordEditText);
                    // The account and the password are both encoded with the app package name, and
                    // the pair is saved only if both results are non-empty.
                    String account = AccountCredentialUtil.encodeAccount(appContext, email, appContext.getPackageName());
                    String pwd = AccountCredentialUtil.encodePassword(appContext, password, appContext.getPackageName());

                    if (!StringUtils.isEmpty(account) && !StringUtils.isEmpty(pwd)) {
                        credentialStore.save(account, pwd);
                    }
                }
            }
        }
    }

    /**
     * 清空密码输入框
     */
    @Override
    public void clearPassword() {
        if (mPasswordEditText != null) {
            mPasswordEditText.setText("");
        }
    }

    @Override
    public boolean handleLoginError(long result) {
        // For code 1054 this fragment marks the login as failed, dismisses waiting and clears the
        // field, returning true to show that it handled the code; every other code is handled by
        // the base class.
        if (result == 1054L) {
            loginFailed = true;
            dismissWaiting();
            clearPassword();
            return true;
        }
        return super.handleLoginError(result);
    }

    /**
     * 使输入密码的EditText获得焦点，并弹出软键盘
     */
    private void requestPasswordFocus() {
        // isAdded guards the posted call, because the fragment may have been detached before the
        // runnable runs.
        if (mPasswordEditText != null && isAdded()) {
            KeyboardUtils.showSoftKeyboard(mPasswordEditText);
        }
    }
}
