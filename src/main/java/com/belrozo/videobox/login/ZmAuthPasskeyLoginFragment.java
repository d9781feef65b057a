/*
 * Drives passkey sign-in for the account held by the base login fragment. The flow runs in steps:
 * performLogin asks zmLoginApp for passkey options; the answer comes back through
 * onGetPasskeyAuthOptionsDone and is queued on the event task manager;
 * processPasskeyAuthResultProto then gives the options to PasskeyManager, whose callback queues
 * either passkeyAuthSuccess, which submits loginWithPasskey, or passkeyAuthError. setupViews
 * registers the options listener and onDestroyView removes it, so a result arrives only while a
 * view exists. The fields for the cancellation signal and the manager are shared between these
 * steps, and onDestroyView clears both.
 */
package com.belrozo.videobox.login;

import android.os.Bundle;
import android.os.CancellationSignal;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PTAppProtos;

import us.zoom.prism.toast.ZMPrismToast;
import us.zoom.proguard.EventTask;
import us.zoom.proguard.EventTarget;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.OnGetPasskeyAuthOptionsDoneListener;
import us.zoom.proguard.StringUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

/**
 * Passkey登录Fragment。
 * 负责处理用户的Passkey登录流程。
 */
public class ZmAuthPasskeyLoginFragment extends BaseAuthLoginFragment implements
    OnGetPasskeyAuthOptionsDoneListener {
    
    private static final String TAG = "ZmAuthPasskeyLoginFragment";
    
    private Button mNextButton;
    // 当前Passkey验证取消信号
    private CancellationSignal mCurrentCancellationSignal;
    // 是否自动触发Passkey登录
    private boolean mAutoLoginPasskey = false;
    
    // PasskeyManager 代理对象
    private PasskeyManager mPasskeyManager;

    /**
     * The manager is created here and again in onCreateView after onDestroyView clears it, so a
     * late options result that arrives without a view finds it null and stops at the null-manager branch.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 初始化 PasskeyManager
        mPasskeyManager = new PasskeyManager();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mPasskeyManager == null) {
            mPasskeyManager = new PasskeyManager();
        }
        // 尝试从 arguments 获取 autoLoginPasskey 标记
        Bundle arguments = getArguments();
        if (arguments != null) {
            // The flag is read from the arguments each time a view is created, so a view rebuilt
            // with the flag still set schedules another automatic attempt.
            mAutoLoginPasskey = arguments.getBoolean("auto_login_passkey", false);
        }
        
        // Auto login is scheduled only after the base class has built the view, because the
        // delayed call is posted to that view.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        
        // 在视图加载完成后检查是否需要自动登录
        if (mAutoLoginPasskey) {
            Logger2.info(TAG, "setupViews - Auto login enabled, performing login automatically");
            // 延迟1秒后自动执行登录
            if (view != null) {
                // The delayed call goes through the same checks as the Next button, so a missing
                // network, login app or account still stops it; when the view is null, no
                // automatic attempt happens.
                view.postDelayed(() -> performLogin(), 1000);
            }
        }
        
        return view;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outBundle) {
        // Only the base state is saved; the auto-login flag comes back from the arguments rather
        // than from this bundle.
        super.onSaveInstanceState(outBundle);
    }

    @Override
    public void onDestroyView() {
        // 移除监听器
        if (mainService != null) {
            // This undoes the registration made in setupViews, so an options result arriving after
            // the view is gone is not delivered here.
            mainService.removeOnGetPasskeyAuthOptionsDoneListener(this);
        }
        // 取消任何进行中的Passkey验证
        if (mCurrentCancellationSignal != null) {
            // Cancelling aborts a passkey prompt that is still open, and clearing the field keeps
            // a later teardown from cancelling the same signal twice.
            mCurrentCancellationSignal.cancel();
            mCurrentCancellationSignal = null;
        }
        // 清理 PasskeyManager 引用
        mPasskeyManager = null;
        // Listener removal and cancellation happen before the base teardown runs.
        super.onDestroyView();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.zm_fragment_passkey_login;
    }

    @Override
    public void initViews(View root) {
        mNextButton = root.findViewById(R.id.btnNext);
        mTryAnotherWayButton = root.findViewById(R.id.btnTryAnotherWay);

        // Both buttons route to onClick, which dispatches by view id.
        mNextButton.setOnClickListener(this);
        mTryAnotherWayButton.setOnClickListener(this);
    }

    @Override
    public void setupViews() {
        // 更新按钮文本
        mTryAnotherWayButton.setText(getString(R.string.zm_signin_try_another_signin_way_1001615));
        
        // 注册监听器
        if (mainService != null) {
            // Without this registration the options request made in performLogin would never reach
            // processPasskeyAuthResultProto.
            mainService.addOnGetPasskeyAuthOptionsDoneListener(this);
        }
    }

    @Override
    public void performLogin() {
        // 执行登录
        if (!checkNetworkAndValidate()) {
            return;
        }

        if (zmLoginApp == null) {
            Logger2.error(TAG, "performLogin - zmLoginApp is null");
            return;
        }

        if (StringUtils.isEmpty(mLoginAccount)) {
            Logger2.error(TAG, "performLogin - mLoginAccount is null or empty");
            return;
        }

        // 调用SDK获取Passkey认证选项
        String accountForPasskey = formatLoginAccountForPasskey();
        Logger2.info(TAG, "performLogin - Starting Passkey authentication for account: " + accountForPasskey);
        
        // Only a true return marks sign-in as in progress and shows waiting; on false the failure
        // is only logged and the screen stays idle.
        if (zmLoginApp.getPasskeyAuthOptions(accountForPasskey, mSnsType)) {
            mIsSignIng = true;
            showWaiting();
            loginFailed = false;
        } else {
            Logger2.error(TAG, "performLogin - Failed to get Passkey auth options");
        }
    }
    
    @Override
    public void clearPassword() {
        // 对于Passkey登录，不需要清除密码
    }

    @Override
    public void displayErrorView(SpannableStringBuilder error) {
        // Errors appear as a toast, and only when the host activity is a ZMActivity; otherwise
        // they are dropped.
        if (getActivity() instanceof ZMActivity) {
            ZMPrismToast.make(getActivity(), error).setTypeIcon(3).show();
        }
    }

    @Override
    public void displayErrorView(Spanned errorMessage) {
        if (getActivity() instanceof ZMActivity) {
            // The Spanned overload also sets LinkMovementMethod so that links inside the message
            // can be tapped.
            ZMPrismToast.make(getActivity(), errorMessage).setMessage(errorMessage, LinkMovementMethod.getInstance()).setTypeIcon(3).show();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnNext) {
            performLogin();
        } else if (id == R.id.btnTryAnotherWay) {
            onClickTryAnotherWay();
        }
    }

    @Override
    public void onGetPasskeyAuthOptionsDone(@NonNull PTAppProtos.PasskeyAssertionResultProto result) {
        // The result is queued rather than handled directly, so it is processed when the event
        // task manager runs it against a target that is this fragment type.
        getNonNullEventTaskManagerOrThrowException().push("onGetPasskeyAuthOptionsDone", 
            new EventTask("onGetPasskeyAuthOptionsDone") {
                @Override
                public void run(@NonNull EventTarget target) {
                    if (target instanceof ZmAuthPasskeyLoginFragment) {
                        ZmAuthPasskeyLoginFragment.this.processPasskeyAuthResultProto(result);
                    }
                }
            });
    }
    
    /**
     * 处理Passkey验证结果Proto
     */
    private void processPasskeyAuthResultProto(@NonNull PTAppProtos.PasskeyAssertionResultProto result) {
        // A nonzero code ends the attempt with a toast and a log entry; a zero code leads to the
        // passkey prompt, provided an activity and a manager are still present.
        int resultCode = result.getResultCode();
        Logger2.debug(TAG, "onGetPasskeyAuthOptionsDone result is: " + result.toString());
        
        if (resultCode != 0) {
            // 验证失败
            dismissWaiting();
            // 显示错误信息
            String errorMessage = result.getErrorMessage();
            if (!StringUtils.isEmpty(errorMessage) && getActivity() != null) {
                ZMPrismToast.show(getActivity(), errorMessage);
            }
            // The error message is logged even when it is empty and was not shown.
            trackClientLog(15, resultCode, errorMessage);
            return;
        }
        
        if (getActivity() == null) {
            Logger2.error(TAG, "onGetPasskeyAuthOptionsDone - Activity is null");
            trackClientLog(15, resultCode, "Activity is null");
            return;
        }
        
        // 使用 PasskeyManager 代理进行Passkey验证
        if (mPasskeyManager != null) {
            // A new signal is created for each attempt and kept in the field so that onDestroyView
            // can cancel the prompt.
            mCurrentCancellationSignal = new CancellationSignal();
            mPasskeyManager.authenticateWithPasskey(getActivity(), result, 
                mCurrentCancellationSignal,
                new PasskeyManager.PasskeyCallback() {
                    @Override
                    public void onSuccess(@NonNull PTAppProtos.PasskeySigninParamsProto signinParams) {
                        // The signal is cleared before queueing because the prompt has finished
                        // and has nothing left to cancel.
                        mCurrentCancellationSignal = null;
                        getNonNullEventTaskManagerOrThrowException()
                            .push("passkeyAuthSuccess", new EventTask("passkeyAuthSuccess") {
                                @Override
                                public void run(@NonNull EventTarget target) {
                                    if (target instanceof ZmAuthPasskeyLoginFragment) {
                                        ZmAuthPasskeyLoginFragment.this.passkeyAuthSuccess(signinParams);
                                    }
                                }
                            });
                    }
                    
                    @Override
                    public void onError(@NonNull Exception error) {
                        mCurrentCancellationSignal = null;
                        // The failure is logged at once, before the error handling is queued.
                        trackClientLog(16, 1, 
                            "authenticateWithPasskey onError:" + error.getMessage());
                        getNonNullEventTaskManagerOrThrowException()
                            .push("passkeyAuthError", new EventTask("passkeyAuthError") {
                                @Override
                                public void run(@NonNull EventTarget target) {
                                    if (target instanceof ZmAuthPasskeyLoginFragment) {
                                        ZmAuthPasskeyLoginFragment.this.passkeyAuthError(error);
                                    }
                                }
                            });
                    }
                });
        } else {
            Logger2.warn(TAG, "onGetPasskeyAuthOptionsDone - PasskeyManager is null, Fragment may be destroyed");
            dismissWaiting();
            trackClientLog(15, resultCode, "PasskeyManager is null");
            return;
        }
        
        // Reached only after the prompt has been started, so this entry records the successful
        // options step and not the passkey result.
        trackClientLog(15, resultCode, "");
    }
    
    /**
     * 处理Passkey验证成功
     */
    private void passkeyAuthSuccess(@NonNull PTAppProtos.PasskeySigninParamsProto signinParams) {
        Logger2.debug(TAG, "onGetPasskeyAuthOptionsDone - Passkey authentication successful");
        
        // 使用 Protobuf 序列化
        byte[] signinParamsBytes = signinParams.toByteArray();
        
        // An empty account abandons the login with waiting dismissed, because there is no identity
        // to submit.
        if (StringUtils.isEmpty(mLoginAccount)) {
            trackClientLog(16, 0, "passkeyAuthSuccess LoginAccount is null");
            dismissWaiting();
            Logger2.info(TAG, "onGetPasskeyAuthOptionsDone -mLoginAccount is null");
            return;
        }
        
        // 调用登录API
        String accountForPasskey = formatLoginAccountForPasskey();
        // The same formatting is used as for the options request, so both calls name the account
        // identically.
        int loginResult = zmLoginApp.loginWithPasskey(accountForPasskey, mSnsType, signinParamsBytes);
        trackClientLog(16, 0, "passkeyAuthSuccess loginResult:" + loginResult);
        
        // A nonzero code goes to handleLoginError; a zero code means the request was accepted, and
        // this method does nothing further.
        if (loginResult != 0) {
            Logger2.error(TAG, "onGetPasskeyAuthOptionsDone - Passkey login failed with result: " + loginResult);
            handleLoginError(loginResult);
        } else {
            Logger2.info(TAG, "onGetPasskeyAuthOptionsDone - Passkey login request submitted successfully");
        }
    }
    
    /**
     * 处理Passkey验证失败
     */
    private void passkeyAuthError(@NonNull Exception error) {
        Logger2.error(TAG, androidx.appcompat.widget.a.g(error,
                new StringBuilder("onGetPasskeyAuthOptionsDone - Passkey authentication failed: ")));
        
        // Waiting is dismissed before the toast so the user can retry from the idle screen.
        dismissWaiting();
        
        if (!StringUtils.isEmpty(error.getMessage()) && getActivity() != null) {
            ZMPrismToast.show(getActivity(), error.getMessage());
        }
    }
    
    /**
     * 格式化登录账号
     * 手机号登录且账号不带国际区号时，添加默认区号 +1
     */
    private String formatLoginAccountForPasskey() {
        // An empty or null account is returned unchanged, so callers see the same empty value they
        // passed in.
        if (StringUtils.isEmpty(mLoginAccount)) {
            return mLoginAccount;
        }
        
        // 如果是电话登录，检查是否需要添加国际区号前缀
        // 否则直接返回原账号（邮箱等）
        if (mSnsType == 11) {
            // 检查账号是否已包含国际区号前缀
            if (mLoginAccount.startsWith("+")) {
                // 已包含国际区号，直接使用
                return mLoginAccount;
            } else {
                // 不包含国际区号，添加默认区号 +1
                String formattedAccount = "+1" + mLoginAccount;
                Logger2.debug(TAG, "formatLoginAccountForPasskey - Added country code, original: "
                        + mLoginAccount + ", formatted: " + formattedAccount);
                return formattedAccount;
            }
        }
        
        return mLoginAccount;
    }
}
