/*
 * The main process's side of the module bridge, serving IMainService to the feature modules. It
 * answers questions about app and process state, opens the main app's screens and notifications
 * for them, keeps the registries of listeners for the native core's sign-in, subscription,
 * meeting-process and room-detection reports, and forwards the rest to the core's native methods.
 * Most core-backed calls check MainboardGate.isLoaded() first; while that is false they return
 * false, null, 0 or -1, or do nothing, without entering native code. The core's callbacks arrive
 * at the public on... methods, which walk the matching registry and call each listener in the
 * order it was added.
 */
package com.belrozo.videobox;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.service.notification.StatusBarNotification;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import app.scanqr.ScanQRCodeFragment;

import com.belrozo.videobox.billing.PriceFormatter;
import com.belrozo.videobox.mainboard.Mainboard;
import com.belrozo.videobox.mainboard.ZmMainBoardMgr;
import com.belrozo.videobox.fragment.SimpleMessageDialog;
import com.belrozo.videobox.fragment.settings.ringtone.SettingRingtoneConfigFragment;
import com.belrozo.videobox.fragment.tablet.chats.AddrBookItemDetailsDialogFragment;
import com.belrozo.videobox.fragment.tablet.settings.SelectCountryCodeDialogFragment;
import com.belrozo.videobox.fragment.tablet.settings.ringtone.SettingRingtoneConfigDialogFragment;
import com.belrozo.videobox.view.mm.PhoneLabelActionSheetFragment;
import com.belrozo.videobox.zdiagnostics.data.ZmDiagnosticsFragment;
import com.belrozo.videobox.ptapp.PTAppProtos;
import com.belrozo.videobox.ptapp.PTUI;
import com.belrozo.videobox.ptapp.PhoneProtos;
import com.belrozo.videobox.ptapp.ZmPTApp;
import com.belrozo.videobox.ptapp.ZmPTConfApp;
import com.belrozo.videobox.util.NotificationMgr;
import com.belrozo.videobox.utils.meeting.ZmDynamicShortcutManager;
import com.belrozo.videobox.zpns.jni.PTZpnsSink;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import us.zoom.annotation.ZmRoute;
import us.zoom.bridge.core.BridgeRouter;
import us.zoom.core.model.ZmMainboardType;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.libtools.utils.ZmMimeTypeUtils;
import us.zoom.module.api.IMainService;
import us.zoom.module.api.PageAction;
import us.zoom.module.data.model.ZmLoginCustomiedModel;
import us.zoom.proguard.CallUiUtils;
import us.zoom.proguard.AppSettingsOpener;
import us.zoom.proguard.ConfProcessListener;
import us.zoom.proguard.FragmentPageRequest;
import us.zoom.proguard.InAppSubscriptionListener;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.MainboardGate;
import us.zoom.proguard.MeetingActionParams;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.TextLinkUtil;
import us.zoom.proguard.ZRDetectListener;
import us.zoom.proguard.ZpnsReceiver;
import us.zoom.proguard.CredentialCreationOptionsListener;
import us.zoom.proguard.EnrollPasskeyListener;
import us.zoom.proguard.GDPRListener;
import us.zoom.proguard.LoginApp;
import us.zoom.proguard.SwitchCAUserDoneCallback;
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
import us.zoom.telemetry.jni.TelemetryHelper;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zphone.server.ISIPModuleCreator;
import us.zoom.videomeetings.R;
import us.zoom.zphone.zpsi.server.CallHistoryMgr;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;

/**
 * The main (PT) process's IMainService (router path /videbox/IMainService, group "videobox"): the
 * app state the modules ask about and the registries of the native core's sign-in events.
 */
@ZmRoute(group = "videobox", name = "IMainService", path = "/videbox/IMainService")
public class ZmMainServiceImpl implements IMainService {
    /**
     * Returned by getModuleName; it is the same string as the group of the route annotation above
     * the class.
     */
    private static final String MODULE_NAME = "videobox";

    /**
     * Every registry is a CopyOnWriteArrayList, so a dispatch loop walks a snapshot. A listener
     * may remove itself, or add another, while being called without a
     * ConcurrentModificationException, and the change only takes effect from the next report. The
     * add methods of these sign-in registries do not check for duplicates, so a listener added
     * twice hears each report twice and needs two removes.
     */
    private final List<LoginFailListener> mLoginFailListeners = new CopyOnWriteArrayList<>();
    private final List<GDPRListener> mGDPRListeners = new CopyOnWriteArrayList<>();
    private final List<MultiFactorAuthRequestListener> mMultiFactorAuthRequestListeners = new CopyOnWriteArrayList<>();
    private final List<NeedBindPhoneListener> mNeedBindPhoneListeners = new CopyOnWriteArrayList<>();
    private final List<NeedBindPasskeyListener> mNeedBindPasskeyListeners = new CopyOnWriteArrayList<>();
    private final List<SignUpListener> mSignUpListeners = new CopyOnWriteArrayList<>();
    /**
     * Two core reports share this registry, onSendSMSCodeForBindPhoneDone and
     * onSendSMSCodeForLoginDone, so every listener added here hears both.
     */
    private final List<OnSendSmsCodeForBindPhoneDoneListener> mSendSmsCodeForBindPhoneDoneListeners =
            new CopyOnWriteArrayList<>();
    private final List<OnSendVerifyCodeForBindPhoneDoneListener> mSendVerifyCodeForBindPhoneDoneListeners =
            new CopyOnWriteArrayList<>();
    /**
     * Despite its name, this registry holds SendCodeResultListener; onSendMagicCodeForLoginDone
     * fans out to it.
     */
    private final List<SendCodeResultListener> mSendMagicCodeForLoginDoneListeners = new CopyOnWriteArrayList<>();
    private final List<OnGetPasskeyAuthOptionsDoneListener> mGetPasskeyAuthOptionsDoneListeners =
            new CopyOnWriteArrayList<>();
    private final List<CredentialCreationOptionsListener> mCredentialCreationOptionsListeners =
            new CopyOnWriteArrayList<>();
    private final List<EnrollPasskeyListener> mEnrollPasskeyListeners = new CopyOnWriteArrayList<>();

    /** The account's subscription state hears the core's reports from the start (the first comes right after sign-in). */
    private final List<InAppSubscriptionListener> mInAppSubscriptionListeners =
            new CopyOnWriteArrayList<>(Collections.singletonList(PriceFormatter.INSTANCE));
    /**
     * Unlike the sign-in registries, the conference-process, room-detection and subscription
     * registries are filled through add methods that skip a listener already present, so each
     * listener is called at most once per report.
     */
    private final List<ConfProcessListener> mConfProcessListeners = new CopyOnWriteArrayList<>();
    private final List<ZRDetectListener> mZRDetectListeners = new CopyOnWriteArrayList<>();

    /** Set while the multi-factor page of a sign-in is open. */
    private volatile boolean mIsInMFA;

    /**
     * Log tag for this service, and the fallback tag of zmfirebasePushLog when the caller passes
     * none.
     */
    private static final String TAG = "ZmMainServiceImpl";
    /**
     * Shortcut ids handed to requestPinShortcut: each pinned shortcut kind (new call, new SMS)
     * always uses the same id.
     */
    private static final String SHORTCUT_ID_PINNED_CALL = "pinned_phone_call";
    private static final String SHORTCUT_ID_PINNED_SMS = "pinned_phone_sms";
    /**
     * Five notification ids, consecutive from NotificationMgr.ID_INCOMING_CALL: incoming SIP call
     * at +0, missed at +1, system incoming at +2, push-to-talk at +3 and ongoing system call at
     * +4. Show, cancel and lookup all use these constants, so a notice can be replaced or removed
     * only through the same id it was posted with.
     */
    private static final int ID_SIP_INCOMING_CALL = NotificationMgr.ID_INCOMING_CALL;
    private static final int ID_SIP_MISSED_CALL = NotificationMgr.ID_INCOMING_CALL + 1;
    private static final int ID_SYSTEM_INCOMING_CALL = NotificationMgr.ID_INCOMING_CALL + 2;
    private static final int ID_PTT = NotificationMgr.ID_INCOMING_CALL + 3;
    private static final int ID_SYSTEM_CALL = NotificationMgr.ID_INCOMING_CALL + 4;

    // Pages of the feature modules the main service opens, by their class names.
    private static final String PAGE_DIAGNOSTICS = ZmDiagnosticsFragment.class.getName();
    /**
     * These page names are passed to SimpleActivity.show as strings, which opens the page by that
     * name.
     */
    private static final String PAGE_RINGTONE_CONFIG = SettingRingtoneConfigFragment.class.getName();
    /**
     * Named by a string literal rather than a class reference, so if the page class is renamed,
     * the compiler does not flag this line and the page fails to open.
     */
    private static final String PAGE_INVITE_TO_MEETING = "com.belrozo.videobox.view.sip.PhonePBXInviteToMeetingFragment";
    private static final String ACTIVITY_MY_GREETING = "com.belrozo.videobox.view.sip.videomail.SipMyGreetingActivity";
    /**
     * Bridge route of the home screen with its tabs; showPhoneTabFragment navigates to it with the
     * phone tab as the initial tab.
     */
    private static final String ROUTE_MAIN_TABS = "/videobox/activity/mmChatInIM";
    private static final String PAGE_SCAN_QR_CODE_CLASS = ScanQRCodeFragment.class.getName();

    /**
     * The module name the bridge identifies this service by.
     */
    @NonNull
    @Override
    public String getModuleName() {
        return MODULE_NAME;
    }

    /**
     * The main service brings no mainboard module of its own, so it returns null here, whereas the
     * ZmBaseModuleService subclasses each create one.
     */
    @Nullable
    @Override
    public ZmModule createModule(@NonNull ZmMainboardType mainboardType) {
        return null;
    }

    /**
     * Module messages addressed to the main service need no handling, so this method is empty.
     */
    @Override
    public <T> void onMessageReceived(@NonNull MessageEvent<T> msg) {
    }

    // ------------------------------------------------------------------ app and process state

    @NonNull
    @Override
    public Context getGlobalContext() {
        // The application context as a non-null value; most methods below fall back to it when the
        // caller gives no context.
        return VideoBoxApplication.getNonNullAppContext();
    }

    @Override
    public boolean isMainBoardInitialized() {
        // False both when no mainboard has been created yet and when one exists but is not
        // initialised.
        Mainboard mainboard = ZmMainBoardMgr.getMainboard();
        return mainboard != null && mainboard.isInitialized();
    }

    @Override
    public void checkInitPTMainboardAndautoSignin() {
        // Without a mainboard there is nothing to start, and no sign-in is tried either.
        Mainboard mainboard = ZmMainBoardMgr.getMainboard();
        if (mainboard == null) {
            return;
        }
        // Initialisation comes before autoLogin, so sign-in always runs on an initialised
        // mainboard; a mainboard that is already initialised is not set up a second time.
        if (!mainboard.isInitialized()) {
            mainboard.initialize(getGlobalContext());
        }
        // Auto sign-in runs only while there is no web sign-on, so repeated calls do not start a
        // second sign-in for a user who is already signed in.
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
        // Null before the application object is set, in which case the answer is false.
        VideoBoxApplication app = VideoBoxApplication.getInstance();
        return app != null && app.isZClipsProcessRunning();
    }

    /** True when the device has a data network; otherwise tells the user and answers false. */
    @Override
    public boolean checkNetWork(@Nullable Fragment fragment) {
        // Uses the fragment's context while it is attached; with no fragment, or a detached one,
        // it uses the application context, which can still show a toast.
        Context context = fragment != null && fragment.getContext() != null ? fragment.getContext() : getGlobalContext();
        if (NetworkUtil.hasDataNetwork(context)) {
            return true;
        }
        // The user sees why the action stopped; callers only need to check the boolean result.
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

    /**
     * mIsInMFA is volatile, so a value written here from one thread is seen by any thread that
     * reads it afterwards.
     */
    @Override
    public void setmIsInMFA(boolean inMFA) {
        mIsInMFA = inMFA;
    }

    @Override
    public void setJoinMeetingScenarioLocation(int location) {
        // Passed straight to the conference app of the PT core, without the mainboard check.
        ZmPTApp.getInstance().getConfApp().setJoinMeetingScenarioLocation(location);
    }

    @Override
    public void startActivity(@Nullable Context context, @NonNull Intent intent, @Nullable String tag,
            @Nullable Object options) {
        // With no caller context, the application context starts the activity.
        Context from = context != null ? context : getGlobalContext();
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK; without it the platform throws an AndroidRuntimeException.
        if (!(from instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // options is only used when it is a Bundle; any other object is ignored and the activity
        // starts with null options. The tag parameter is not used.
        from.startActivity(intent, options instanceof android.os.Bundle ? (android.os.Bundle) options : null);
    }

    // ------------------------------------------------------------------ listeners of the native core

    @Override
    public void addPTUIListener(@NonNull PTUIListener listener) {
        // PTUI keeps these listeners in its own list; this service only forwards the add and
        // remove calls to it.
        PTUI.getInstance().addPTUIListener(listener);
    }

    @Override
    public void removePTUIListener(@NonNull PTUIListener listener) {
        PTUI.getInstance().removePTUIListener(listener);
    }

    /**
     * Add and remove pairs for the sign-in registries: add appends to the end, and remove takes
     * out only the first equal entry, so a listener stays registered until it is removed as many
     * times as it was added.
     */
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

    // ------------------------------------------------------------------ sign-in reports of the native core
    // The core's sign-in callbacks (PTUI's sinks) hand their values to these, which pass them to the screens
    // registered above.

    public void onShowPasswordExpiredDialog(@Nullable String email) {
        // Each report is passed on in registration order, on whatever thread the core calls from.
        // If a listener throws, the loop stops and the listeners after it do not hear that report.
        for (LoginFailListener listener : mLoginFailListeners) {
            listener.onShowPasswordExpiredDialog(email);
        }
    }

    public void onShowPrivacyDialog(@Nullable String title, @Nullable String statement) {
        for (GDPRListener listener : mGDPRListeners) {
            listener.OnShowPrivacyDialog(title, statement);
        }
    }

    /**
     * A logout request from the core goes to the GDPR registry as well, so screens listening for
     * privacy dialogs also hear it.
     */
    public void onNotifyUIToLogOut() {
        for (GDPRListener listener : mGDPRListeners) {
            listener.NotifyUIToLogOut();
        }
    }

    /**
     * The multi-factor request proto is handed to each listener as is; nothing is copied or
     * checked here.
     */
    public void onMultiFactorAuthRequest(@NonNull PTAppProtos.MultiFactorAuth mfa) {
        for (MultiFactorAuthRequestListener listener : mMultiFactorAuthRequestListeners) {
            listener.OnMultiFactorAuthRequest(mfa);
        }
    }

    public void onNotifyNeedBindPhone() {
        for (NeedBindPhoneListener listener : mNeedBindPhoneListeners) {
            listener.onNotifyNeedBindPhone();
        }
    }

    public void onNotifyNeedBindPasskey(boolean completedPhone) {
        for (NeedBindPasskeyListener listener : mNeedBindPasskeyListeners) {
            listener.onNotifyNeedBindPasskey(completedPhone);
        }
    }

    /**
     * The result bytes, null included, go to every listener unchanged.
     */
    public void onSendMagicCodeForLoginDone(@Nullable byte[] result) {
        for (SendCodeResultListener listener : mSendMagicCodeForLoginDoneListeners) {
            listener.onSendMagicCodeForLoginDone(result);
        }
    }

    public void onSendSMSCodeForBindPhoneDone(int result) {
        for (OnSendSmsCodeForBindPhoneDoneListener listener : mSendSmsCodeForBindPhoneDoneListeners) {
            listener.onSendSMSCodeForBindPhoneDone(result);
        }
    }

    /**
     * A login SMS result goes to the same registry as bind-phone results, to each listener's
     * onSendSMSCodeForLoginDone.
     */
    public void onSendSMSCodeForLoginDone(int result) {
        for (OnSendSmsCodeForBindPhoneDoneListener listener : mSendSmsCodeForBindPhoneDoneListeners) {
            listener.onSendSMSCodeForLoginDone(result);
        }
    }

    public void onSendVerifyCodeForBindPhoneDone(int result) {
        for (OnSendVerifyCodeForBindPhoneDoneListener listener : mSendVerifyCodeForBindPhoneDoneListeners) {
            listener.onSendVerifyCodeForBindPhoneDone(result);
        }
    }

    public void onGetPasskeyAuthOptionsDone(@NonNull PTAppProtos.PasskeyAssertionResultProto result) {
        for (OnGetPasskeyAuthOptionsDoneListener listener : mGetPasskeyAuthOptionsDoneListeners) {
            listener.onGetPasskeyAuthOptionsDone(result);
        }
    }

    public void onGetCredentialCreationOptionsDone(@NonNull PTAppProtos.CredentialCreationOptionsResultProto result) {
        for (CredentialCreationOptionsListener listener : mCredentialCreationOptionsListeners) {
            listener.onGetCredentialCreationOptionsDone(result);
        }
    }

    public void onEnrollPasskeyDone(int result, @Nullable String errorMessage) {
        for (EnrollPasskeyListener listener : mEnrollPasskeyListeners) {
            listener.onEnrollPasskeyDone(result, errorMessage);
        }
    }

    /**
     * Each of the six sign-up reports goes to every SignUpListener. requestId is passed through
     * unchanged, so a listener with a request of its own has to compare it.
     */
    public void onSignUpStatusChanged(@Nullable String requestId, int ret, @Nullable String errorMessage) {
        for (SignUpListener listener : mSignUpListeners) {
            listener.onSignUpStatusChanged(requestId, ret, errorMessage);
        }
    }

    public void onNotifySendSignUpEmail(@Nullable String requestId, int ret, int timeToLive,
            @Nullable String ssoVanityUrl, @Nullable String errorMessage) {
        for (SignUpListener listener : mSignUpListeners) {
            listener.onNotifySendSignUpEmail(requestId, ret, timeToLive, ssoVanityUrl, errorMessage);
        }
    }

    public void onNotifyVerifySignUpCode(@Nullable String requestId, int ret, @Nullable String firstName,
            @Nullable String lastName, @Nullable String pwdRegularExpression, @Nullable String errorMessage) {
        for (SignUpListener listener : mSignUpListeners) {
            listener.onNotifyVerifySignUpCode(requestId, ret, firstName, lastName, pwdRegularExpression, errorMessage);
        }
    }

    public void onNotifyVerifySignUpEmail(@Nullable String requestId, int result, @Nullable String errorMessage) {
        for (SignUpListener listener : mSignUpListeners) {
            listener.onNotifyVerifySignUpEmail(requestId, result, errorMessage);
        }
    }

    public void onNotifySignUpResult(@Nullable String requestId, int result, int code, @Nullable String message,
            @Nullable String extra) {
        for (SignUpListener listener : mSignUpListeners) {
            listener.onNotifySignUpResult(requestId, result, code, message, extra);
        }
    }

    public void onNotifyAccountCheckResult(@Nullable String requestId, int result, @Nullable String message,
            @Nullable String first, @Nullable String second, @Nullable String third) {
        for (SignUpListener listener : mSignUpListeners) {
            listener.onNotifyAccountCheckResult(requestId, result, message, first, second, third);
        }
    }

    // ------------------------------------------------------------------ screens of the main app

    @Override
    public void showWelcomeActivity(@Nullable Context context, boolean clearTask, boolean fromLogout) {
        // With no context, the application context opens the welcome screen; WelcomeActivity.show
        // then adds FLAG_ACTIVITY_NEW_TASK, since that context is not an Activity.
        WelcomeActivity.show(context != null ? context : getGlobalContext(), clearTask, fromLogout);
    }

    // ------------------------------------------------------------------ app state answered by the core

    @Override
    public boolean isSDKMode() {
        // The && short-circuits, so isSDKModeImpl is not entered while the gate reports not
        // loaded, and the answer in that case is false.
        return MainboardGate.isLoaded() && isSDKModeImpl();
    }

    /** True when an activity of this process is started (in front of the user). */
    @Override
    public boolean isAppInFront() {
        // Started or resumed both count as in front; a front activity that is only created, or
        // already stopped, does not.
        ZMActivity front = ZMActivity.getFrontActivity();
        return front != null && front.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
    }

    @Override
    public boolean isConfProcessRunning() {
        // False before the application object exists.
        VideoBoxApplication app = VideoBoxApplication.getInstance();
        return app != null && app.isConfProcessRunning();
    }

    @Override
    public boolean isStreamConflictPreLogout() {
        // The same gated pattern as isSDKMode, for each feature flag and policy below: false until
        // the mainboard is loaded, then the core's answer.
        return MainboardGate.isLoaded() && isStreamConflictPreLogoutImpl();
    }

    @Override
    public boolean isTelemetryAndroidEnabled() {
        return MainboardGate.isLoaded() && isTelemetryAndroidEnabledImpl();
    }

    @Override
    public boolean isWorkspaceV1Enabled() {
        return MainboardGate.isLoaded() && isWorkspaceV1EnabledImpl();
    }

    @Override
    public boolean isAicPlusEnabled() {
        return MainboardGate.isLoaded() && isAicPlusEnabledImpl();
    }

    @Override
    public boolean isDisableDomianCheck() {
        return MainboardGate.isLoaded() && isDisableDomainCheckImpl();
    }

    @Override
    public boolean isInviteZoomPhoneNewFlowEnabled() {
        return MainboardGate.isLoaded() && isInviteZoomPhoneNewFlowEnabledImpl();
    }

    @Override
    public boolean isVibrateEnabled() {
        return MainboardGate.isLoaded() && isVibrateEnabledImpl();
    }

    @Override
    public boolean enableCloudContact() {
        return MainboardGate.isLoaded() && isCloudContactEnabledImpl();
    }

    @Override
    public boolean policyHideZoomPhoneBlockNumber() {
        return MainboardGate.isLoaded() && policyHideZoomPhoneBlockNumberImpl();
    }

    @Override
    public boolean policyHideZoomPhoneCallQueue() {
        return MainboardGate.isLoaded() && policyHideZoomPhoneCallQueueImpl();
    }

    @Override
    public boolean isDlpAppChatEnabled() {
        return MainboardGate.isLoaded() && isDlpAppChatEnabledImpl();
    }

    @Override
    public boolean isDlpAppMeetEnabled() {
        return MainboardGate.isLoaded() && isDlpAppMeetEnabledImpl();
    }

    @Override
    public void setDlpAppChatNewEnableNotified() {
        // While the gate is closed, the notified mark is not recorded at all, and the call is not
        // kept for later.
        if (MainboardGate.isLoaded()) {
            setDlpAppChatNewEnableNotifiedImpl();
        }
    }

    @Override
    public void setDlpAppMeetNewEnableNotified() {
        if (MainboardGate.isLoaded()) {
            setDlpAppMeetNewEnableNotifiedImpl();
        }
    }

    @Nullable
    @Override
    public String getCid() {
        // Null means either that the mainboard is not loaded or that the core has no value;
        // callers cannot tell these apart.
        return MainboardGate.isLoaded() ? getCidImpl() : null;
    }

    @Nullable
    @Override
    public String getDid() {
        return MainboardGate.isLoaded() ? getDidImpl() : null;
    }

    @Nullable
    @Override
    public String getJidByZoomUserId(@Nullable String zoomUserId) {
        // A null or empty user id returns null before the gate is checked, so the core never gets
        // an empty id.
        if (StringUtils.isEmpty(zoomUserId) || !MainboardGate.isLoaded()) {
            return null;
        }
        return getJidByZoomUserIdImpl(zoomUserId);
    }

    @Nullable
    @Override
    public String getMaskSensitiveInfo(@Nullable String info) {
        // Null input, or a closed gate, returns the text exactly as given.
        if (info == null || !MainboardGate.isLoaded()) {
            return info;
        }
        return getMaskSensitiveInfoImpl(info);
    }

    @Nullable
    @Override
    public String getPhoneSettingUrl() {
        return MainboardGate.isLoaded() ? getPhoneSettingUrlImpl() : null;
    }

    @Nullable
    @Override
    public String getTerminateAccountUrl() {
        return MainboardGate.isLoaded() ? getTerminateAccountUrlImpl() : null;
    }

    @Nullable
    @Override
    public String getZoomDocsDomain() {
        return MainboardGate.isLoaded() ? getZoomDocsDomainImpl() : null;
    }

    @Nullable
    @Override
    public String getRegionCodeForNameFormating() {
        return MainboardGate.isLoaded() ? getRegionCodeForNameFormatingImpl() : null;
    }

    @Override
    public void cleanTaskTabRedDot() {
        if (MainboardGate.isLoaded()) {
            cleanTaskTabRedDotImpl();
        }
    }

    @Override
    public boolean queryIsLaunchFromSettingsByKey(@Nullable String key) {
        // A null key answers false before the gate is checked.
        return key != null && MainboardGate.isLoaded() && queryIsLaunchFromSettingsByKeyImpl(key);
    }

    @Override
    public void trackingSigninInteract(int event, int location, int source, int action, int interact) {
        if (MainboardGate.isLoaded()) {
            trackingSigninInteractImpl(event, location, source, action, interact);
        }
    }

    @Override
    public void trackingDocsWebviewCrashLog(@Nullable String sessionId, @Nullable String url) {
        // Telemetry goes straight to TelemetryHelper, without the mainboard gate.
        TelemetryHelper.getInstance().trackDocsWebviewCrashLog(sessionId, url);
    }

    @Override
    public void setJoinMeetingSessionId(@Nullable String sessionId) {
        if (MainboardGate.isLoaded()) {
            setJoinMeetingSessionIdImpl(sessionId);
        }
    }

    /** Push handling is logged with the app's log (the push strategies call it before and after their work). */
    @Override
    public void zmfirebasePushLog(@Nullable String tag, @Nullable String message) {
        // The message is passed as an argument to a "%s" pattern, so a % sign inside it is not
        // read as a format directive; a null tag falls back to this class's TAG.
        Logger2.info(tag == null ? TAG : tag, "%s", message);
    }

    /** Uploads the logs of a problem report (feedbackId: the report the user sent). */
    @Override
    public void uploadFeedback(long feedbackId) {
        if (MainboardGate.isLoaded()) {
            uploadFeedbackImpl(feedbackId);
        }
    }

    /** Opens a downloaded file with an app that can show it. */
    @Override
    public void execPreviewFile(@NonNull String filePath) {
        // A missing file, or one that no app can open, only writes a warning; the caller gets no
        // result either way.
        File file = new File(filePath);
        if (!file.exists() || !ZmMimeTypeUtils.openFile(getGlobalContext(), file)) {
            Logger2.warn(TAG, "execPreviewFile: cannot open %s", filePath);
        }
    }

    // ------------------------------------------------------------------ listener registries

    @Override
    public void addInAppSubscriptionListener(@NonNull InAppSubscriptionListener listener) {
        // The contains check keeps the list free of duplicates; PriceFormatter.INSTANCE is in the
        // list from construction, so adding it again changes nothing.
        if (!mInAppSubscriptionListeners.contains(listener)) {
            mInAppSubscriptionListeners.add(listener);
        }
    }

    @Override
    public void removeInAppSubscriptionListener(@NonNull InAppSubscriptionListener listener) {
        // Removing PriceFormatter.INSTANCE stops it from hearing later subscription reports, and
        // no shown code adds it back.
        mInAppSubscriptionListeners.remove(listener);
    }

    /** The core reports the account's purchased plans. */
    public void onInAppSubscriptionUpdate(@Nullable PTAppProtos.InAppBilling inAppBilling) {
        // Every subscription listener receives the billing proto, null included, in registration
        // order.
        for (InAppSubscriptionListener listener : mInAppSubscriptionListeners) {
            listener.onInAppSubscriptionUpdate(inAppBilling);
        }
    }

    /** The core passes on a push saying the subscription or billing changed. */
    public void onInAppBillingPushNotification(@Nullable PTAppProtos.InAppBillingPush push) {
        for (InAppSubscriptionListener listener : mInAppSubscriptionListeners) {
            listener.onInAppBillingPushNotification(push);
        }
    }

    @Override
    public void addConfProcessListener(@NonNull ConfProcessListener listener) {
        // Added only when it is not already registered, so each listener hears each start or stop
        // once.
        if (!mConfProcessListeners.contains(listener)) {
            mConfProcessListeners.add(listener);
        }
    }

    @Override
    public void removeConfProcessListener(@NonNull ConfProcessListener listener) {
        mConfProcessListeners.remove(listener);
    }

    /** The meeting process started (true) or ended (false). */
    public void onConfProcessStatusChanged(boolean running) {
        // Each report is a single edge, passed on as onConfProcessStarted or onConfProcessStopped.
        // Nothing is remembered, so a listener added while the process already runs is not told
        // about that start.
        for (ConfProcessListener listener : mConfProcessListeners) {
            if (running) {
                listener.onConfProcessStarted();
            } else {
                listener.onConfProcessStopped();
            }
        }
    }

    @Override
    public void addZRDetectListener(@NonNull ZRDetectListener listener) {
        // Registration order decides priority in onZoomRoomDetected; a duplicate add is ignored.
        if (!mZRDetectListeners.contains(listener)) {
            mZRDetectListeners.add(listener);
        }
    }

    @Override
    public void removeZRDetectListener(@NonNull ZRDetectListener listener) {
        mZRDetectListeners.remove(listener);
    }

    /** The answer of a room system detection; the first listener that handles it ends the dispatch. */
    public boolean onZoomRoomDetected(@Nullable String callId, int error,
            @Nullable PTAppProtos.DetectZoomRoomResponse response) {
        // Stops at the first listener that returns true. For example, if A returns false and B
        // returns true, C is never called and the method answers true; when none handles it, the
        // answer is false.
        for (ZRDetectListener listener : mZRDetectListeners) {
            if (listener.onZoomRoomDetected(callId, error, response)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void registerZpns(@NonNull ZpnsReceiver receiver) {
        // ZPNS receivers are kept by PTZpnsSink, not by this service.
        PTZpnsSink.INSTANCE.addIPtZpnsListener(receiver);
    }

    @Override
    public void unregisterZpns(@NonNull ZpnsReceiver receiver) {
        PTZpnsSink.INSTANCE.removeIPtZpnsListener(receiver);
    }

    // ------------------------------------------------------------------ screens

    /** The sign-in was refused because this client is too old: tells the user to update. */
    @Override
    public void showIncompatibleClientDialog(@NonNull FragmentManager fragmentManager, long result) {
        // result is only logged; the dialog text is fixed, and the dialog's class name is its tag.
        Logger2.info(TAG, "showIncompatibleClientDialog: result=%d", result);
        SimpleMessageDialog.newInstance(R.string.zm_msg_conffail_needupdate_confirm)
                .show(fragmentManager, SimpleMessageDialog.class.getName());
    }

    /** The voicemail encryption prompt (the page of layout fragment_encrypt_data_confirm). */
    @Override
    public void showEncryptDataConfirmFragment(@NonNull Context context) {
        // The page is hosted by SimpleActivity, which needs a ZMActivity; any other context, or
        // one without an activity, shows nothing.
        Activity activity = us.zoom.proguard.ActivityUtils.getActivity(context);
        if (activity instanceof ZMActivity) {
            SimpleActivity.show((ZMActivity) activity,
                    "com.belrozo.videobox.view.sip.voicemail.encryption.ui.ZMEncryptDataConfirmFragment", new Bundle(), 0);
        }
    }

    @Override
    public void showDiagnosticsFragment(@Nullable FragmentManager fragmentManager, @NonNull Fragment fragment) {
        // Always opened as a full page started from fragment; the fragmentManager argument has no
        // effect on where it appears.
        SimpleActivity.show(fragment, PAGE_DIAGNOSTICS, new Bundle(), 0);
    }

    @Override
    public void showRingtoneConfigFragment(@Nullable FragmentManager fragmentManager, @NonNull Fragment fragment) {
        // On tablets with a fragment manager it is a dialog; otherwise, including a tablet with a
        // null manager, it is a page in SimpleActivity.
        if (fragmentManager != null && ZmDeviceUtils.isTabletNew(fragment.getContext())) {
            SettingRingtoneConfigDialogFragment.show(fragmentManager);
        } else {
            SimpleActivity.show(fragment, PAGE_RINGTONE_CONFIG, new Bundle(), 0);
        }
    }

    /** The country picker; the choice goes back to resultTargetId with requestCode. */
    @Override
    public void showSelectCountryCodeFragment(@Nullable FragmentManager fragmentManager, @NonNull Fragment fragment,
            @Nullable String resultTargetId, int requestCode) {
        // Falls back to the fragment's parent manager, and getParentFragmentManager throws
        // IllegalStateException when the fragment is not attached.
        FragmentManager fm = fragmentManager != null ? fragmentManager : fragment.getParentFragmentManager();
        SelectCountryCodeDialogFragment.show(fm, resultTargetId, requestCode, null, true);
    }

    @Override
    public void showPhoneLabelActionSheetFragment(@NonNull FragmentManager fragmentManager,
            @Nullable Object buddyMetaInfo, boolean isPbx) {
        // The contact comes in as Object and is type-checked at run time; anything that is not a
        // ZmBuddyMetaInfo, null included, shows nothing.
        if (!(buddyMetaInfo instanceof ZmBuddyMetaInfo)) {
            return;
        }
        // The fourth argument is !isPbx, so PBX numbers are shown with that option turned off.
        PhoneLabelActionSheetFragment.showWithOptions(fragmentManager, (ZmBuddyMetaInfo) buddyMetaInfo, 0, !isPbx, false);
    }

    @Override
    public void showAddrBookItemDetail(@NonNull Fragment fragment, @NonNull Object buddyMetaInfo) {
        // As above, only a ZmBuddyMetaInfo opens the profile; any other type is ignored without
        // notice.
        if (!(buddyMetaInfo instanceof ZmBuddyMetaInfo)) {
            return;
        }
        AddrBookItemDetailsDialogFragment.showFromFragment(fragment, (ZmBuddyMetaInfo) buddyMetaInfo, false, false, null, 0);
    }

    @Override
    public void showMyGreetingActivity(@NonNull Activity activity) {
        Intent intent = new Intent();
        // The greeting activity is named by class name, so the compiler does not check that it
        // exists.
        intent.setClassName(activity, ACTIVITY_MY_GREETING);
        us.zoom.proguard.ActivityLauncher.startActivity(activity, intent);
    }

    @Override
    public void showInviteToMeetingFragment(@NonNull Activity activity) {
        // SimpleActivity needs a ZMActivity; any other activity opens nothing.
        if (!(activity instanceof ZMActivity)) {
            return;
        }
        Bundle args = new Bundle();
        // The current phone call id comes from the core only when the mainboard is loaded;
        // otherwise the page gets a null id.
        args.putString("arg_cur_call_id", MainboardGate.isLoaded() ? getCurrentSipCallIdImpl() : null);
        SimpleActivity.show((ZMActivity) activity, PAGE_INVITE_TO_MEETING, args, 0, 1, false, 1);
    }

    /** This app is the default phone app: a call from the system dialler opens it (on the phone tab). */
    @Override
    public void showLauncherActivityForDefaultPhoneApp(@NonNull Context context, @Nullable String number) {
        // The new-call feature tells the launcher to open on a new call. With a number, the intent
        // carries it as a tel: URI; a null number opens the dialler empty.
        Intent intent = new Intent(context, LauncherActivity.class);
        intent.putExtra(LauncherActivity.EXTRA_FEATURE, ZmDynamicShortcutManager.FEATURE_NEW_CALL);
        if (number != null) {
            intent.setData(android.net.Uri.fromParts("tel", number, null));
        }
        // NEW_TASK lets a non-Activity context start it, and CLEAR_TOP brings an existing launcher
        // back to the top instead of stacking another one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    public void showPhoneTabFragment() {
        // Navigates from the front activity when there is one, otherwise from the application
        // context.
        ZMActivity front = ZMActivity.getFrontActivity();
        // CLEAR_TOP with SINGLE_TOP reuses a home screen already in the task, bringing it forward
        // with the phone tab, instead of opening a second copy.
        BridgeRouter.build(ROUTE_MAIN_TABS).withString(IMActivity.ARG_INIT_TAB_CODE, IMActivity.TAB_PHONE)
                .withTaskRecordFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .navigate(front != null ? front : getGlobalContext());
    }

    /** The phone tab after delayMillis (its SMS list is one of its sub tabs). */
    @Override
    public void showSMSTab(long delayMillis) {
        // Posted on the main looper, so it runs on the UI thread whatever thread calls this; a
        // delay of 0 still runs later, not inside this call.
        new Handler(Looper.getMainLooper()).postDelayed(this::showPhoneTabFragment, delayMillis);
    }

    /** A phone link (tel/callto) the core parsed: the app opens on a new call to the number. */
    @Override
    public void showSIPCallFromSchema(@Nullable String phoneNumber, int action) {
        // An empty or null number opens nothing; action is not used for the choice.
        if (!StringUtils.isEmpty(phoneNumber)) {
            showLauncherActivityForDefaultPhoneApp(getGlobalContext(), phoneNumber);
        }
    }

    /** An SMS link the core parsed: the app opens on a new message (the launcher's new-SMS feature). */
    @Override
    public void showPBXNewSMSFromSchema(@NonNull PhoneProtos.CmmPBXUrlActionSMSParamProto proto) {
        // The proto's fields are not read here; the launcher only gets the new-SMS feature and
        // opens an empty new message.
        Context context = getGlobalContext();
        Intent intent = new Intent(context, LauncherActivity.class);
        intent.putExtra(LauncherActivity.EXTRA_FEATURE, ZmDynamicShortcutManager.FEATURE_NEW_SMS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    public void showPBXHistoryFromSchema(boolean showHistory) {
        // false does nothing; true opens the phone tab, which holds the history.
        if (showHistory) {
            showPhoneTabFragment();
        }
    }

    /** After switching to a common-area phone user, the home screen opens afresh. */
    @Override
    public void onSwitchCAUserShowImActivity() {
        // The true flag is passed on so that the home screen opens afresh after the user switch.
        IMActivity.show(getGlobalContext(), true);
    }

    @Override
    public void addOnSwitchCAUserDoneListener(@NonNull SwitchCAUserDoneCallback listener) {
        // Registered with PTUI, which reports when the common-area switch is done.
        PTUI.getInstance().addOnSwitchCAUserDoneListener(listener);
    }

    @Override
    public void removeOnSwitchCAUserDoneListener(@NonNull SwitchCAUserDoneCallback listener) {
        PTUI.getInstance().removeOnSwitchCAUserDoneListener(listener);
    }

    /** Signs the current user out for the switch; the result comes as PT app event 1. */
    @Override
    public void onSwitchCAUserLogout() {
        // Logout argument 0 is passed to LoginApp unchanged.
        LoginApp.getInstance().logout(0);
    }

    /** Signs in as the common-area user with the switch's token (login type 28, as the stored CAP token); the result comes as PT app event 0. */
    @Override
    public void onSwitchCAUserLoginWithToken(@Nullable String loginToken) {
        LoginApp.getInstance().loginWithToken(loginToken, 28);
    }

    /** Sets textView to the text of textResId with linkText as a link opening url in the browser. */
    @Override
    public void configUrl(@NonNull Activity activity, @NonNull TextView textView, int textResId, @Nullable String linkText,
            @Nullable String url, int linkColor) {
        // Without a url, the text view is left as it was, link text included.
        if (StringUtils.isEmpty(url)) {
            return;
        }
        // Builds an anchor around the url. For example, with a null linkText the result is <a
        // href="U">U</a>, so the url itself is what the user sees.
        String link = "<a href=\"" + url + "\">" + (linkText == null ? url : linkText) + "</a>";
        // The anchor fills the first format argument of textResId, so that string must hold a
        // placeholder for it.
        String html = activity.getString(textResId, link);
        // A tap on the link goes through AppSettingsOpener.openUrl with the tapped link's url;
        // linkColor colours the link.
        textView.setText(TextLinkUtil.buildLinkText(activity, html,
                (widget, linkUrl, text) -> AppSettingsOpener.openUrl(activity, linkUrl), linkColor));
        // Without LinkMovementMethod, the spans would be drawn but taps on them would not reach
        // the click handler.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Nullable
    @Override
    public Activity getIMActivity() {
        // Looked up by class name among the activities ZMActivity tracks; null when the home
        // screen is not open.
        return ZMActivity.getActivity(IMActivity.class.getName());
    }

    @Override
    public boolean isIMActivity(@Nullable Activity activity) {
        return activity instanceof IMActivity;
    }

    /** The meeting's outgoing-call screen (the activity named ...CallingActivity). */
    @Override
    public boolean isMeetingCallingActivity(@Nullable Activity activity) {
        // A suffix match on the class name: any activity whose class name ends in CallingActivity
        // counts, whatever its package.
        return activity != null && activity.getClass().getName().endsWith("CallingActivity");
    }

    /** The home screen hides its bottom tabs (navigationTabs) while a list of the phone tab is in select mode. */
    @Override
    public void imActivityEnterSelectMode(@Nullable Activity activity) {
        // Hiding uses GONE, so the space of the tab bar is freed for the list while select mode
        // lasts.
        setImTabBarVisible(activity, false);
    }

    @Override
    public void imActivityExitSelectMode(@Nullable Activity activity) {
        setImTabBarVisible(activity, true);
    }

    @Nullable
    @Override
    public Fragment getTabletPhoneTabFragment() {
        // Null when the home screen is not open, or when it is not a FragmentActivity.
        Activity activity = getIMActivity();
        if (!(activity instanceof FragmentActivity)) {
            return null;
        }
        // Searched by exact class name through nested fragment managers, so the tab is found even
        // when a container fragment holds it.
        return findFragmentByClassName(((FragmentActivity) activity).getSupportFragmentManager(),
                "us.zoom.zphone.zpbx.fragment.tablet.PhoneTabFragment");
    }

    @Override
    public void createPinnedShortCutForPhoneCall() {
        // Each pinned shortcut opens the launcher with its feature; see requestPinShortcut.
        requestPinShortcut(SHORTCUT_ID_PINNED_CALL, R.string.zm_shortcut_new_call_1005227, R.drawable.zm_ic_phone,
                ZmDynamicShortcutManager.FEATURE_NEW_CALL);
    }

    @Override
    public void createPinnedShortCutForPhoneSMS() {
        requestPinShortcut(SHORTCUT_ID_PINNED_SMS, R.string.zm_pbx_tab_menu_new_sms_901290,
                R.drawable.zm_prism_icon_sms_normal, ZmDynamicShortcutManager.FEATURE_NEW_SMS);
    }

    /** Starts a clip recording unless the clips recorder already runs. */
    @Override
    public void checkStartRecordingClips(@NonNull FragmentActivity activity, boolean fromClips) {
        // While the clips process runs, nothing is started and only a log line is written.
        if (isZClipsProcessRunning()) {
            Logger2.info(TAG, "checkStartRecordingClips: the clips recorder already runs");
            return;
        }
        // The recording only starts once the mainboard is loaded; otherwise the call does nothing.
        if (MainboardGate.isLoaded()) {
            startRecordingClipsImpl(fromClips);
        }
    }

    // ------------------------------------------------------------------ meetings

    @Override
    public boolean hasActiveCall() {
        // A call counts as active when the conference app has a meeting number other than 0, or a
        // non-empty call id; either one is enough.
        ZmPTConfApp confApp = ZmPTApp.getInstance().getConfApp();
        return confApp.getActiveMeetingNo() != 0 || !StringUtils.isEmpty(confApp.getActiveCallId());
    }

    @Override
    public void broadcastActionToMeeting(int action, @Nullable MeetingActionParams params) {
        if (MainboardGate.isLoaded()) {
            // A null params is sent as endMeeting false, the same as params that are not ending
            // the meeting.
            broadcastActionToMeetingImpl(action, params != null && params.isEndMeeting());
        }
    }

    @Override
    public boolean hasF2fMeetingNow() {
        return MainboardGate.isLoaded() && hasF2fMeetingNowImpl();
    }

    @Override
    public boolean isCurrentMeetingHost() {
        // hasActiveCall is checked first, so without a call the core is not asked, and the answer
        // is false.
        return hasActiveCall() && MainboardGate.isLoaded() && isCurrentMeetingHostImpl();
    }

    @Override
    public boolean isMeetingAudioJoined() {
        return hasActiveCall() && MainboardGate.isLoaded() && isMeetingAudioJoinedImpl();
    }

    @Override
    public boolean tryRetrieveConfMicrophone() {
        return hasActiveCall() && MainboardGate.isLoaded() && tryRetrieveConfMicrophoneImpl();
    }

    @Override
    public void unSelectMicrophone() {
        if (hasActiveCall() && MainboardGate.isLoaded()) {
            unSelectMicrophoneImpl();
        }
    }

    @Override
    public void stopPlayout() {
        if (hasActiveCall() && MainboardGate.isLoaded()) {
            stopPlayoutImpl();
        }
    }

    @Override
    public void backToMeeting() {
        if (hasActiveCall() && MainboardGate.isLoaded()) {
            backToMeetingImpl();
        }
    }

    @Nullable
    @Override
    public String getMeetingIdNumber() {
        // 0 stands for no meeting and returns null; for example 123456789 comes back as the string
        // "123456789".
        long meetingNo = ZmPTApp.getInstance().getConfApp().getActiveMeetingNo();
        return meetingNo == 0 ? null : String.valueOf(meetingNo);
    }

    @Nullable
    @Override
    public String getMeetingAttendId() {
        return hasActiveCall() && MainboardGate.isLoaded() ? getMeetingAttendIdImpl() : null;
    }

    @Nullable
    @Override
    public Object getActiveMeetingItem() {
        // The item is read from the conference app without the mainboard gate, and without a check
        // for an active call.
        return ZmPTApp.getInstance().getConfApp().getActiveMeetingItem();
    }

    /** Invites phone numbers / e-mails to the meeting; 0 when the invitation was sent. */
    @Override
    public int inviteBuddiesToConf(@Nullable String[] phoneNumbers, @Nullable String[] emails, @Nullable String meetingId,
            long meetingNumber, @Nullable String message) {
        // -1 signals that the mainboard is not loaded; 0 means the invitation was sent, and any
        // other value is the core's own code.
        if (!MainboardGate.isLoaded()) {
            return -1;
        }
        return inviteBuddiesToConfImpl(phoneNumbers, emails, meetingId, meetingNumber, message);
    }

    /** Starts a meeting call with peer from the PSI phone; 0 when it started (callType 1: video). */
    @Override
    public int startConferenceInPSI(@NonNull Activity activity, @Nullable String peer, int callType) {
        // -1 when the mainboard is not loaded; otherwise the core's result is returned as is.
        if (!MainboardGate.isLoaded()) {
            return -1;
        }
        return startConferenceInPSIImpl(peer, callType);
    }

    /**
     * Hands the phone call off to the room this device detected: a waiting dialog (under dialogTag) shows until the
     * answer comes to the ZRDetectListeners, whose handler dismisses it.
     */
    @Override
    public void handOffZR(@NonNull FragmentActivity activity, @Nullable String dialogTag, @Nullable String callId) {
        // An empty call id, or a closed gate, returns before any dialog is shown, so no waiting
        // dialog is left on screen.
        if (StringUtils.isEmpty(callId) || !MainboardGate.isLoaded()) {
            return;
        }
        // With a null dialogTag, the hand-off runs without a waiting dialog, and nothing needs to
        // be dismissed later.
        if (dialogTag != null) {
            us.zoom.proguard.DialogUtils.showWaitingDialog(activity.getSupportFragmentManager(), R.string.zm_msg_waiting,
                    dialogTag);
        }
        handOffZRImpl(callId);
    }

    /** The hand-off button of the call screen: looks for a room near this device (the answer reaches the ZRDetectListeners). */
    @Override
    public void onClickHandoff(@NonNull FragmentActivity activity, @Nullable String dialogTag, int containerId,
            @Nullable View panel) {
        // The waiting dialog is shown only after the gate check passes, then room detection
        // starts; the answer arrives later through onZoomRoomDetected.
        if (!MainboardGate.isLoaded()) {
            return;
        }
        if (dialogTag != null) {
            us.zoom.proguard.DialogUtils.showWaitingDialog(activity.getSupportFragmentManager(), R.string.zm_msg_waiting,
                    dialogTag);
        }
        detectZoomRoomForCallImpl();
    }

    // ------------------------------------------------------------------ phone (SIP)

    @Nullable
    private ISIPModuleCreator mSipModuleCreator;

    /**
     * The phone module's creator (ISIPModuleCreator over the core's creator handle), made once the core has one;
     * none before the mainboard is loaded.
     */
    @Nullable
    @Override
    public synchronized Object getSipModuleCreator() {
        // synchronized, so concurrent callers build at most one creator. A handle of 0 leaves the
        // field null, and a later call asks the core again; once built, the same creator is
        // returned every time.
        if (mSipModuleCreator == null && MainboardGate.isLoaded()) {
            long handle = getSipModuleCreatorImpl();
            if (handle != 0) {
                mSipModuleCreator = new ISIPModuleCreator(handle);
            }
        }
        return mSipModuleCreator;
    }

    @Override
    public long getSipIpcChannelServiceHandler() {
        // 0 stands for no handle, both when the mainboard is not loaded and when the core has
        // none.
        return MainboardGate.isLoaded() ? getSipIpcChannelServiceHandlerImpl() : 0;
    }

    @Override
    public long createCameraResourceServiceFromPBXMediaClient() {
        return MainboardGate.isLoaded() ? createCameraResourceServiceFromPBXMediaClientImpl() : 0;
    }

    /** The PSI phone's call history. */
    @Nullable
    @Override
    public Object getCallHistoryMgr() {
        // Returned from CallHistoryMgr without the mainboard gate.
        return CallHistoryMgr.getInstance();
    }

    @Override
    public boolean isSipPhoneEnabled() {
        return MainboardGate.isLoaded() && isSipPhoneEnabledImpl();
    }

    @Override
    public void queryPbxUserProfileFromPT() {
        if (MainboardGate.isLoaded()) {
            queryPbxUserProfileImpl();
        }
    }

    @Override
    public void registerNosMgr() {
        if (MainboardGate.isLoaded()) {
            registerNosMgrImpl();
        }
    }

    @Override
    public void checkAudioLogoffTask() {
        if (MainboardGate.isLoaded()) {
            checkAudioLogoffTaskImpl();
        }
    }

    @Override
    public void checkStartRing(@Nullable Context context) {
        // context is not used; the ring comes from the core only when the mainboard is loaded.
        if (MainboardGate.isLoaded()) {
            startRingImpl();
        }
    }

    @Override
    public void stopZoomPhoneRing() {
        if (MainboardGate.isLoaded()) {
            stopRingImpl();
        }
    }

    @Override
    public int getRingtoneDuduResId() {
        // A raw resource of this app, so it is always available, even before the core loads.
        return R.raw.zm_dudu;
    }

    @Override
    public boolean hasSipIncomeNotification(@Nullable Context context) {
        // Checks the app's active notices for the SIP incoming-call id; the caller's context is
        // used, or the application context when it is null.
        return hasNotification(context != null ? context : getGlobalContext(), ID_SIP_INCOMING_CALL);
    }

    @Override
    public void removeSipIncomeNotification() {
        NotificationMgr.cancelNotification(getGlobalContext(), ID_SIP_INCOMING_CALL);
    }

    @Override
    public void removeSipNotification() {
        // Cancels both the incoming and the missed-call notices; cancelling an id that is not
        // showing has no effect.
        Context context = getGlobalContext();
        NotificationMgr.cancelNotification(context, ID_SIP_INCOMING_CALL);
        NotificationMgr.cancelNotification(context, ID_SIP_MISSED_CALL);
    }

    /** The incoming-call notification of a phone call; it opens the app on the phone tab. */
    @Override
    public boolean showSipIncomeNotification(@Nullable Context context, @Nullable Object nosSipCallItem,
            boolean needInitModule) {
        Context ctx = context != null ? context : getGlobalContext();
        // Returns false and shows nothing when there is no call item or when the user has turned
        // notifications off; the item is only checked for null, and its fields are not read.
        if (nosSipCallItem == null || !NotificationMgr.areNotificationsEnabled(ctx)) {
            return false;
        }
        // A tap opens the launcher with the new-call feature; the notice title is the app name.
        Intent intent = new Intent(ctx, LauncherActivity.class);
        intent.putExtra(LauncherActivity.EXTRA_FEATURE, ZmDynamicShortcutManager.FEATURE_NEW_CALL);
        NotificationMgr.showIncomingCallNotification(ctx, intent, null, ctx.getString(R.string.zm_app_name));
        return true;
    }

    @Override
    public void showMissedSipCallNotification(@Nullable String callId, @Nullable String callerName,
            @Nullable String number) {
        Context context = getGlobalContext();
        // Shows the caller's name when there is one, else the number; safeString turns a null
        // number into a safe string for the notice text.
        String from = !StringUtils.isEmpty(callerName) ? callerName : StringUtils.safeString(number);
        // The missed-call notice carries no intent, so there is nothing for a tap to open. It
        // reuses one id, so a second missed call replaces the first notice.
        NotificationMgr.showNotification(context, NotificationMgr.CHANNEL_CALLS, ID_SIP_MISSED_CALL, null,
                context.getString(R.string.zm_app_name), from, (Intent) null);
    }

    @Override
    public void removeAllMissCallNotifications() {
        NotificationMgr.cancelNotification(getGlobalContext(), ID_SIP_MISSED_CALL);
    }

    /** Opens the phone tab; the tab itself keeps which of its sub tabs was shown last. */
    @Override
    public void selectPhoneSubTab(int tabType, boolean fromUser) {
        // Only a choice made by the user opens the phone tab; tabType does not change which tab is
        // shown.
        if (fromUser) {
            showPhoneTabFragment();
        }
    }

    @Override
    public int isFileTypeAllowDownloadInPBX(@Nullable String fileName, @Nullable String contactJid) {
        // 0 when there is no file name or when the mainboard is not loaded; otherwise the core's
        // answer.
        if (fileName == null || !MainboardGate.isLoaded()) {
            return 0;
        }
        return isFileTypeAllowDownloadInPBXImpl(fileName, contactJid);
    }

    /** While a phone call rings through the system call screen, the app shows that it takes the call. */
    @Override
    public void showSystemIncomeNotification(@NonNull Context context) {
        // The notice has no body text, and a tap opens the launcher.
        Intent intent = new Intent(context, LauncherActivity.class);
        NotificationMgr.showNotification(context, NotificationMgr.CHANNEL_CALLS, ID_SYSTEM_INCOMING_CALL, null,
                context.getString(R.string.zm_app_name), null, intent);
    }

    @Override
    public void removeSystemIncomeNotification(@NonNull Context context) {
        NotificationMgr.cancelNotification(context, ID_SYSTEM_INCOMING_CALL);
    }

    /** A call taken through the system call screen goes on in the app: its notice opens the app. */
    @Nullable
    @Override
    public Notification getSystemCallNotification() {
        // Built with ID_SYSTEM_CALL, the same id as showOrUpdateNotificationForDefaultCallingApp
        // posts under and getSystemCallNotificationId returns, so all three refer to one notice.
        Context context = getGlobalContext();
        return NotificationMgr.buildOngoingCallNotification(context, ID_SYSTEM_CALL, context.getString(R.string.zm_app_name),
                new Intent(context, LauncherActivity.class));
    }

    @Override
    public int getSystemCallNotificationId() {
        return ID_SYSTEM_CALL;
    }

    @Override
    public void showOrUpdateNotificationForDefaultCallingApp() {
        Context context = getGlobalContext();
        NotificationMgr.showOngoingCallNotification(context, ID_SYSTEM_CALL, context.getString(R.string.zm_app_name),
                new Intent(context, LauncherActivity.class));
    }

    @Override
    public void showIMActivity(@NonNull Context context) {
        IMActivity.show(context, true);
    }

    @Override
    public void showPttHeadSetTestingFlowNotification() {
        // The three push-to-talk entry points share showPttNotification and ID_PTT, so each call
        // shows or replaces one notice, and removePttNotification clears it.
        showPttNotification();
    }

    @Override
    public void showOrUpdatePttNotification() {
        showPttNotification();
    }

    @Override
    public void showPTTNotificationInFrontService() {
        showPttNotification();
    }

    @Override
    public void removePttNotification() {
        NotificationMgr.cancelNotification(getGlobalContext(), ID_PTT);
    }

    /** A phone call was cancelled before it was answered: its incoming notification goes. */
    @Override
    public void OnSipCallCancelledImpl(@Nullable String data) {
        // The data is only logged; any cancelled call removes the one SIP incoming notice.
        Logger2.info(TAG, "OnSipCallCancelledImpl: %s", data);
        removeSipIncomeNotification();
    }

    // ------------------------------------------------------------------ web apps (events, workforce)

    @Nullable
    @Override
    public String requestGetTokenList(@Nullable String appName) {
        // A null app name, or a closed gate, returns null without asking the core.
        return appName != null && MainboardGate.isLoaded() ? requestGetTokenListImpl(appName) : null;
    }

    @Nullable
    @Override
    public String getTabTokenList(@Nullable String appName, @Nullable String tokenKey) {
        // tokenKey may be null; it goes to the core as given.
        return appName != null && MainboardGate.isLoaded() ? getTabTokenListImpl(appName, tokenKey) : null;
    }

    /** The height of the home screen's bottom tab bar (0 when the home screen is not open). */
    @Override
    public int sinkGetBottomViewHeightInIMView() {
        // 0 when the home screen is not open, the bar is not found, or the bar is not VISIBLE;
        // before layout, getHeight itself is also 0.
        View tabBar = findImTabBar(getIMActivity());
        return tabBar != null && tabBar.getVisibility() == View.VISIBLE ? tabBar.getHeight() : 0;
    }

    @Override
    public boolean sinkOndismissOtherPage() {
        // PTUI decides whether any other page was dismissed, and this returns its answer.
        return PTUI.getInstance().dismissOtherPage();
    }

    @Override
    public void sinkRefreshByLobbyContext() {
        PTUI.getInstance().onRefreshByLobbyContext();
    }

    /** Opens the QR scanner (app.scanqr.ScanQRCodeFragment); the scanned URL comes back to fragment with requestCode. */
    @Override
    public void sinkShowQRCode(@NonNull Fragment fragment, int requestCode, boolean fromEvents, int source) {
        // A detached fragment cannot start the scanner or read its string resources, so nothing
        // happens.
        if (fragment.getContext() == null) {
            return;
        }
        Bundle args = new Bundle();
        // The scanner page gets its title through the ARG_TITLE_TEXT key; fromEvents and source
        // are not passed on.
        args.putString("ARG_TITLE_TEXT", fragment.getString(R.string.zm_qr_scan_code_289199));
        SimpleActivity.show(fragment, PAGE_SCAN_QR_CODE_CLASS, args, requestCode, 3, false, 0);
    }

    @Nullable
    @Override
    public String sinkZEGetOtpGuestAccessToken() {
        return MainboardGate.isLoaded() ? getZEOtpGuestAccessTokenImpl() : null;
    }

    @Nullable
    @Override
    public String sinkZEGetZEGuestLoginUrl(boolean isGuest) {
        return MainboardGate.isLoaded() ? getZEGuestLoginUrlImpl(isGuest) : null;
    }

    /** Shows (in its own screen) or removes a page of the events lobby. */
    @Override
    public void sinkNavigateFragmentPage(@NonNull FragmentPageRequest request) {
        // Without a front activity, neither showing nor removing a page can happen, so the request
        // is dropped.
        ZMActivity front = ZMActivity.getFrontActivity();
        if (front == null) {
            return;
        }
        // A shown page gets its own SimpleActivity, with an empty bundle when the request carries
        // none.
        if (request.getAction() == PageAction.SHOW) {
            SimpleActivity.show(front, request.getFragmentClass().getName(),
                    request.getBundle() != null ? request.getBundle() : new Bundle(), 0);
            // overridePendingTransition(0, 0) turns off the enter animation when the request does
            // not want one.
            if (!request.isAnimated()) {
                front.overridePendingTransition(0, 0);
            }
            return;
        }
        // To remove a page, one found by its tag in the front activity is removed first;
        // commitAllowingStateLoss still commits after the state has been saved.
        Fragment page = front.getSupportFragmentManager().findFragmentByTag(request.getTag());
        if (page != null) {
            // When no fragment has that tag, the page may be the main fragment of a
            // SimpleActivity, and then its whole activity is finished instead.
            front.getSupportFragmentManager().beginTransaction().remove(page).commitAllowingStateLoss();
        } else if (front instanceof SimpleActivity && ((SimpleActivity) front).findMainFragment() != null
                && request.getFragmentClass().isInstance(((SimpleActivity) front).findMainFragment())) {
            front.finish();
            if (!request.isAnimated()) {
                front.overridePendingTransition(0, 0);
            }
        }
    }

    /** A QR code scanned in the events lobby: the core resolves it (join an event, check in, ...). */
    @Override
    public void sinkHandleZoomEventQRCodeResult(@NonNull Fragment fragment, @Nullable Intent data) {
        // The scanned text comes back in ARG_RESULT_URL. An empty result, or a closed gate, stops
        // here, so data is non-null by the time it is used below.
        String code = data == null ? null : data.getStringExtra("ARG_RESULT_URL");
        if (StringUtils.isEmpty(code) || !MainboardGate.isLoaded()) {
            return;
        }
        // The source extra may be missing, and then null goes to the core.
        handleZoomEventQRCodeImpl(code, data.getStringExtra("qrcodesource"));
    }

    @Override
    public void sinkJumpToClientSignInPage(@Nullable ZmLoginCustomiedModel.SignInParams params) {
        // params is not used; the sign-in screen opens from the application context.
        LauncherActivity.showLogin(getGlobalContext());
    }

    /** A push of the events app shown while the app runs. */
    @Override
    public void inAppZEPushNotification(@Nullable String title, @Nullable String body, @Nullable String url,
            @Nullable String extra) {
        Context context = getGlobalContext();
        Intent intent = null;
        // Without a url, the notice has no tap intent; with one, a tap starts a VIEW intent for
        // that url.
        if (!StringUtils.isEmpty(url)) {
            intent = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(url));
        }
        // Each events push reuses NotificationMgr.ID_ZOOM_EVENT, so a newer one replaces the
        // notice that is showing.
        NotificationMgr.showNotification(context, NotificationMgr.getChannelId(), NotificationMgr.ID_ZOOM_EVENT, null,
                title, body, intent);
    }

    @Override
    public void leaveSessionsOfAllHybridBusinesses() {
        CallUiUtils.leaveHybridVideo();
    }

    // ------------------------------------------------------------------ helpers

    @Nullable
    private static Fragment findFragmentByClassName(@NonNull FragmentManager fm, @NonNull String className) {
        // Depth-first, in each manager's fragment order. It matches the exact class name only, so
        // subclasses do not match, and returns the first hit.
        for (Fragment fragment : fm.getFragments()) {
            if (className.equals(fragment.getClass().getName())) {
                return fragment;
            }
            // Child managers are searched only for added fragments.
            Fragment child = fragment.isAdded() ? findFragmentByClassName(fragment.getChildFragmentManager(), className)
                    : null;
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    @Nullable
    private static View findImTabBar(@Nullable Activity activity) {
        // Null for a null activity, or when its layout has no navigationTabs view.
        return activity == null ? null : activity.findViewById(R.id.navigationTabs);
    }

    private static void setImTabBarVisible(@Nullable Activity activity, boolean visible) {
        // Only the home screen's tab bar is changed; passing any other activity does nothing.
        View tabBar = findImTabBar(activity instanceof IMActivity ? activity : null);
        if (tabBar != null) {
            tabBar.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    private void requestPinShortcut(@NonNull String id, int labelRes, int iconRes, @NonNull String feature) {
        Context context = getGlobalContext();
        // Launchers that cannot pin shortcuts get no request, and the caller is not told.
        if (!ShortcutManagerCompat.isRequestPinShortcutSupported(context)) {
            return;
        }
        Intent intent = new Intent(context, LauncherActivity.class);
        // ACTION_MAIN with the feature extra opens the launcher on that feature. setFlags replaces
        // any flags set earlier; NEW_TASK, CLEAR_TOP and SINGLE_TOP reuse an existing launcher
        // where there is one.
        intent.setAction(Intent.ACTION_MAIN);
        intent.putExtra(LauncherActivity.EXTRA_FEATURE, feature);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        ShortcutInfoCompat info = new ShortcutInfoCompat.Builder(context, id)
                .setShortLabel(context.getString(labelRes))
                .setIcon(IconCompat.createWithResource(context, iconRes))
                .setIntent(intent)
                .build();
        // No callback intent is passed, so the app learns nothing about whether the user accepted
        // the pin.
        ShortcutManagerCompat.requestPinShortcut(context, info, null);
    }

    private static boolean hasNotification(@NonNull Context context, int id) {
        // getActiveNotifications lists only this app's own notices that are still showing, so a
        // notice the user dismissed no longer counts.
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm == null) {
            return false;
        }
        for (StatusBarNotification notification : nm.getActiveNotifications()) {
            if (notification.getId() == id) {
                return true;
            }
        }
        return false;
    }

    /**
     * Every push-to-talk notice uses ID_PTT and opens the launcher; showing it again replaces the
     * notice instead of adding another.
     */
    private void showPttNotification() {
        Context context = getGlobalContext();
        Intent intent = new Intent(context, LauncherActivity.class);
        NotificationMgr.showNotification(context, NotificationMgr.CHANNEL_CALLS, ID_PTT, null,
                context.getString(R.string.zm_app_name), null, intent);
    }

    // ------------------------------------------------------------------ the PT core

    private native boolean isSDKModeImpl();
    /**
     * The native core entry points; the public methods above call them only after
     * MainboardGate.isLoaded() answers true.
     */
    private native boolean isStreamConflictPreLogoutImpl();
    private native boolean isTelemetryAndroidEnabledImpl();
    private native boolean isWorkspaceV1EnabledImpl();
    private native boolean isAicPlusEnabledImpl();
    private native boolean isDisableDomainCheckImpl();
    private native boolean isInviteZoomPhoneNewFlowEnabledImpl();
    private native boolean isVibrateEnabledImpl();
    private native boolean isCloudContactEnabledImpl();
    private native boolean policyHideZoomPhoneBlockNumberImpl();
    private native boolean policyHideZoomPhoneCallQueueImpl();
    private native boolean isDlpAppChatEnabledImpl();
    private native boolean isDlpAppMeetEnabledImpl();
    private native void setDlpAppChatNewEnableNotifiedImpl();
    private native void setDlpAppMeetNewEnableNotifiedImpl();
    private native String getCidImpl();
    private native String getDidImpl();
    private native String getJidByZoomUserIdImpl(String zoomUserId);
    private native String getMaskSensitiveInfoImpl(String info);
    private native String getPhoneSettingUrlImpl();
    private native String getTerminateAccountUrlImpl();
    private native String getZoomDocsDomainImpl();
    private native String getRegionCodeForNameFormatingImpl();
    private native void cleanTaskTabRedDotImpl();
    private native boolean queryIsLaunchFromSettingsByKeyImpl(String key);
    private native void trackingSigninInteractImpl(int event, int location, int source, int action, int interact);
    private native void setJoinMeetingSessionIdImpl(String sessionId);
    private native void uploadFeedbackImpl(long feedbackId);
    private native String getCurrentSipCallIdImpl();
    private native void startRecordingClipsImpl(boolean fromClips);
    private native void broadcastActionToMeetingImpl(int action, boolean endMeeting);
    private native boolean hasF2fMeetingNowImpl();
    private native boolean isCurrentMeetingHostImpl();
    private native boolean isMeetingAudioJoinedImpl();
    private native boolean tryRetrieveConfMicrophoneImpl();
    private native void unSelectMicrophoneImpl();
    private native void stopPlayoutImpl();
    private native void backToMeetingImpl();
    private native String getMeetingAttendIdImpl();
    private native int inviteBuddiesToConfImpl(String[] phoneNumbers, String[] emails, String meetingId,
            long meetingNumber, String message);
    private native int startConferenceInPSIImpl(String peer, int callType);
    private native void handOffZRImpl(String callId);
    private native void detectZoomRoomForCallImpl();
    /**
     * Returns the core's creator handle; getSipModuleCreator treats 0 as no creator yet.
     */
    private native long getSipModuleCreatorImpl();

    private native long getSipIpcChannelServiceHandlerImpl();
    private native long createCameraResourceServiceFromPBXMediaClientImpl();
    private native boolean isSipPhoneEnabledImpl();
    private native void queryPbxUserProfileImpl();
    private native void registerNosMgrImpl();
    private native void checkAudioLogoffTaskImpl();
    private native void startRingImpl();
    private native void stopRingImpl();
    private native int isFileTypeAllowDownloadInPBXImpl(String fileName, String contactJid);
    private native String requestGetTokenListImpl(String appName);
    private native String getTabTokenListImpl(String appName, String tokenKey);
    private native String getZEOtpGuestAccessTokenImpl();
    private native String getZEGuestLoginUrlImpl(boolean isGuest);
    private native void handleZoomEventQRCodeImpl(String code, String source);
}
