package com.belrozo.videobox;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.mainboard.Mainboard;
import com.belrozo.videobox.mainboard.ZmMainBoardMgr;
import com.belrozo.videobox.ptapp.PTUI;
import com.belrozo.videobox.ptapp.ZmPTApp;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import us.zoom.annotation.ZmRoute;
import us.zoom.core.model.ZmMainboardType;
import us.zoom.module.api.IMainService;
import us.zoom.proguard.CredentialCreationOptionsListener;
import us.zoom.proguard.EnrollPasskeyListener;
import us.zoom.proguard.GDPRListener;
import us.zoom.proguard.LoginApp;
import us.zoom.proguard.LoginFailListener;
import us.zoom.proguard.MessageEvent;
import us.zoom.proguard.MultiFactorAuthRequestListener;
import us.zoom.proguard.NeedBindPasskeyListener;
import us.zoom.proguard.NeedBindPhoneListener;
import us.zoom.proguard.NetworkUtil;
import us.zoom.proguard.OnGetPasskeyAuthOptionsDoneListener;
import us.zoom.proguard.OnSendSmsCodeForBindPhoneDoneListener;
import us.zoom.proguard.OnSendVerifyCodeForBindPhoneDoneListener;
import us.zoom.proguard.PTUIListener;
import us.zoom.proguard.SendCodeResultListener;
import us.zoom.proguard.SignUpListener;
import us.zoom.proguard.ZmModule;
import us.zoom.videomeetings.R;

/**
 * The main (PT) process's IMainService (router path /videbox/IMainService, group "videobox"): the
 * app state the modules ask about and the registries of the native core's sign-in events.
 */
@ZmRoute(group = "videobox", name = "IMainService", path = "/videbox/IMainService")
public class ZmMainServiceImpl implements IMainService {
    private static final String MODULE_NAME = "videobox";

    private final List<LoginFailListener> mLoginFailListeners = new CopyOnWriteArrayList<>();
    private final List<GDPRListener> mGDPRListeners = new CopyOnWriteArrayList<>();
    private final List<MultiFactorAuthRequestListener> mMultiFactorAuthRequestListeners = new CopyOnWriteArrayList<>();
    private final List<NeedBindPhoneListener> mNeedBindPhoneListeners = new CopyOnWriteArrayList<>();
    private final List<NeedBindPasskeyListener> mNeedBindPasskeyListeners = new CopyOnWriteArrayList<>();
    private final List<SignUpListener> mSignUpListeners = new CopyOnWriteArrayList<>();
    private final List<OnSendSmsCodeForBindPhoneDoneListener> mSendSmsCodeForBindPhoneDoneListeners =
            new CopyOnWriteArrayList<>();
    private final List<OnSendVerifyCodeForBindPhoneDoneListener> mSendVerifyCodeForBindPhoneDoneListeners =
            new CopyOnWriteArrayList<>();
    private final List<SendCodeResultListener> mSendMagicCodeForLoginDoneListeners = new CopyOnWriteArrayList<>();
    private final List<OnGetPasskeyAuthOptionsDoneListener> mGetPasskeyAuthOptionsDoneListeners =
            new CopyOnWriteArrayList<>();
    private final List<CredentialCreationOptionsListener> mCredentialCreationOptionsListeners =
            new CopyOnWriteArrayList<>();
    private final List<EnrollPasskeyListener> mEnrollPasskeyListeners = new CopyOnWriteArrayList<>();

    /** Set while the multi-factor page of a sign-in is open. */
    private volatile boolean mIsInMFA;

    @NonNull
    @Override
    public String getModuleName() {
        return MODULE_NAME;
    }

    @Nullable
    @Override
    public ZmModule createModule(@NonNull ZmMainboardType mainboardType) {
        return null;
    }

    @Override
    public <T> void onMessageReceived(@NonNull MessageEvent<T> msg) {
    }

    // ------------------------------------------------------------------ app and process state

    @NonNull
    @Override
    public Context getGlobalContext() {
        return VideoBoxApplication.getNonNullAppContext();
    }

    @Override
    public boolean isMainBoardInitialized() {
        Mainboard mainboard = ZmMainBoardMgr.getMainboard();
        return mainboard != null && mainboard.isInitialized();
    }

    @Override
    public void checkInitPTMainboardAndautoSignin() {
        Mainboard mainboard = ZmMainBoardMgr.getMainboard();
        if (mainboard == null) {
            return;
        }
        if (!mainboard.isInitialized()) {
            mainboard.initialize(getGlobalContext());
        }
        if (!LoginApp.getInstance().isWebSignedOn()) {
            LoginApp.getInstance().autoLogin();
        }
    }

    @Override
    public boolean isUserLogin() {
        return LoginApp.getInstance().isWebSignedOn();
    }

    @Override
    public boolean isZClipsProcessRunning() {
        VideoBoxApplication app = VideoBoxApplication.getInstance();
        return app != null && app.isZClipsProcessRunning();
    }

    /** True when the device has a data network; otherwise tells the user and answers false. */
    @Override
    public boolean checkNetWork(@Nullable Fragment fragment) {
        Context context = fragment != null && fragment.getContext() != null ? fragment.getContext() : getGlobalContext();
        if (NetworkUtil.hasDataNetwork(context)) {
            return true;
        }
        Toast.makeText(context, R.string.zm_alert_network_disconnected, Toast.LENGTH_LONG).show();
        return false;
    }

    @Nullable
    @Override
    public String getMyName() {
        return LoginApp.getInstance().getMyName();
    }

    @Nullable
    @Override
    public String getUserProfileEmail() {
        return LoginApp.getInstance().getUserEmail();
    }

    @Override
    public void setmIsInMFA(boolean inMFA) {
        mIsInMFA = inMFA;
    }

    @Override
    public void setJoinMeetingScenarioLocation(int location) {
        ZmPTApp.getInstance().getConfApp().setJoinMeetingScenarioLocation(location);
    }

    @Override
    public void startActivity(@Nullable Context context, @NonNull Intent intent, @Nullable String tag,
            @Nullable Object options) {
        Context from = context != null ? context : getGlobalContext();
        if (!(from instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        from.startActivity(intent, options instanceof android.os.Bundle ? (android.os.Bundle) options : null);
    }

    // ------------------------------------------------------------------ listeners of the native core

    @Override
    public void addPTUIListener(@NonNull PTUIListener listener) {
        PTUI.getInstance().addPTUIListener(listener);
    }

    @Override
    public void removePTUIListener(@NonNull PTUIListener listener) {
        PTUI.getInstance().removePTUIListener(listener);
    }

    @Override
    public void addLoginFailListener(@NonNull LoginFailListener listener) {
        mLoginFailListeners.add(listener);
    }

    @Override
    public void removeLoginFailListener(@NonNull LoginFailListener listener) {
        mLoginFailListeners.remove(listener);
    }

    @Override
    public void addGDPRListener(@NonNull GDPRListener listener) {
        mGDPRListeners.add(listener);
    }

    @Override
    public void removeGDPRListener(@NonNull GDPRListener listener) {
        mGDPRListeners.remove(listener);
    }

    @Override
    public void addOnMultiFactorAuthRequestListener(@NonNull MultiFactorAuthRequestListener listener) {
        mMultiFactorAuthRequestListeners.add(listener);
    }

    @Override
    public void removeOnMultiFactorAuthRequestListener(@NonNull MultiFactorAuthRequestListener listener) {
        mMultiFactorAuthRequestListeners.remove(listener);
    }

    @Override
    public void addNotifyNeedBindPhoneListener(@NonNull NeedBindPhoneListener listener) {
        mNeedBindPhoneListeners.add(listener);
    }

    @Override
    public void removeNotifyNeedBindPhoneListener(@NonNull NeedBindPhoneListener listener) {
        mNeedBindPhoneListeners.remove(listener);
    }

    @Override
    public void addNotifyNeedBindPassKeyListener(@NonNull NeedBindPasskeyListener listener) {
        mNeedBindPasskeyListeners.add(listener);
    }

    @Override
    public void removeNotifyNeedBindPassKeyListener(@NonNull NeedBindPasskeyListener listener) {
        mNeedBindPasskeyListeners.remove(listener);
    }

    @Override
    public void addNotifySignUpListener(@NonNull SignUpListener listener) {
        mSignUpListeners.add(listener);
    }

    @Override
    public void removeNotifySignUpListener(@NonNull SignUpListener listener) {
        mSignUpListeners.remove(listener);
    }

    @Override
    public void addOnSendSMSCodeForBindPhoneDoneListener(@NonNull OnSendSmsCodeForBindPhoneDoneListener listener) {
        mSendSmsCodeForBindPhoneDoneListeners.add(listener);
    }

    @Override
    public void removeOnSendSMSCodeForBindPhoneDoneListener(@NonNull OnSendSmsCodeForBindPhoneDoneListener listener) {
        mSendSmsCodeForBindPhoneDoneListeners.remove(listener);
    }

    @Override
    public void addOnSendVerifyCodeForBindPhoneDoneListener(@NonNull OnSendVerifyCodeForBindPhoneDoneListener listener) {
        mSendVerifyCodeForBindPhoneDoneListeners.add(listener);
    }

    @Override
    public void removeOnSendVerifyCodeForBindPhoneDoneListener(
            @NonNull OnSendVerifyCodeForBindPhoneDoneListener listener) {
        mSendVerifyCodeForBindPhoneDoneListeners.remove(listener);
    }

    @Override
    public void addOnSendMagicCodeForLoginDoneListener(@NonNull SendCodeResultListener listener) {
        mSendMagicCodeForLoginDoneListeners.add(listener);
    }

    @Override
    public void removeOnSendMagicCodeForLoginDoneListener(@NonNull SendCodeResultListener listener) {
        mSendMagicCodeForLoginDoneListeners.remove(listener);
    }

    @Override
    public void addOnGetPasskeyAuthOptionsDoneListener(@NonNull OnGetPasskeyAuthOptionsDoneListener listener) {
        mGetPasskeyAuthOptionsDoneListeners.add(listener);
    }

    @Override
    public void removeOnGetPasskeyAuthOptionsDoneListener(@NonNull OnGetPasskeyAuthOptionsDoneListener listener) {
        mGetPasskeyAuthOptionsDoneListeners.remove(listener);
    }

    @Override
    public void addOnGetCredentialCreationOptionsDoneListener(@NonNull CredentialCreationOptionsListener listener) {
        mCredentialCreationOptionsListeners.add(listener);
    }

    @Override
    public void removeOnGetCredentialCreationOptionsDoneListener(@NonNull CredentialCreationOptionsListener listener) {
        mCredentialCreationOptionsListeners.remove(listener);
    }

    @Override
    public void addOnEnrollPasskeyDoneListener(@NonNull EnrollPasskeyListener listener) {
        mEnrollPasskeyListeners.add(listener);
    }

    @Override
    public void removeOnEnrollPasskeyDoneListener(@NonNull EnrollPasskeyListener listener) {
        mEnrollPasskeyListeners.remove(listener);
    }

    // ------------------------------------------------------------------ screens of the main app

    @Override
    public void showWelcomeActivity(@Nullable Context context, boolean clearTask, boolean fromLogout) {
        WelcomeActivity.show(context != null ? context : getGlobalContext(), clearTask, fromLogout);
    }
}
