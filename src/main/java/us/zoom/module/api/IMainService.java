package us.zoom.module.api;

import android.app.Activity;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.ptapp.PhoneProtos;

import us.zoom.bridge.template.IZmService;
import us.zoom.business.buddy.IBuddyExtendInfo;
import us.zoom.module.data.model.ZmLoginCustomiedModel;
import us.zoom.proguard.ConfProcessListener;
import us.zoom.proguard.FragmentPageRequest;
import us.zoom.proguard.MeetingActionParams;
import us.zoom.proguard.ZRDetectListener;
import us.zoom.proguard.CredentialCreationOptionsListener;
import us.zoom.proguard.EnrollPasskeyListener;
import us.zoom.proguard.GDPRListener;
import us.zoom.proguard.InAppSubscriptionListener;
import us.zoom.proguard.LoginFailListener;
import us.zoom.proguard.MultiFactorAuthRequestListener;
import us.zoom.proguard.NeedBindPasskeyListener;
import us.zoom.proguard.NeedBindPhoneListener;
import us.zoom.proguard.OnGetPasskeyAuthOptionsDoneListener;
import us.zoom.proguard.OnSendSmsCodeForBindPhoneDoneListener;
import us.zoom.proguard.OnSendVerifyCodeForBindPhoneDoneListener;
import us.zoom.proguard.PTUIListener;
import us.zoom.proguard.SendCodeResultListener;
import us.zoom.proguard.SignUpListener;
import us.zoom.proguard.ZpnsReceiver;

/**
 * The main (PT) process's service for the feature modules: app state, the signed-in user, the
 * native core's sign-in and PT events (listener registration), and the screens and notifications
 * of the main app that a module cannot reach itself. Types of the meeting and chat layers are
 * passed as Object.
 */
public interface IMainService extends IZmService {

    // ------------------------------------------------------------------ app and process state

    @NonNull
    Context getGlobalContext();

    boolean isMainBoardInitialized();

    void checkInitPTMainboardAndautoSignin();

    boolean isSDKMode();

    boolean isAppInFront();

    boolean isUserLogin();

    boolean isConfProcessRunning();

    boolean isZClipsProcessRunning();

    boolean isStreamConflictPreLogout();

    boolean checkNetWork(@Nullable Fragment fragment);

    boolean isTelemetryAndroidEnabled();

    boolean isWorkspaceV1Enabled();

    boolean isAicPlusEnabled();

    boolean isDisableDomianCheck();

    boolean isInviteZoomPhoneNewFlowEnabled();

    boolean isVibrateEnabled();

    boolean enableCloudContact();

    boolean policyHideZoomPhoneBlockNumber();

    boolean policyHideZoomPhoneCallQueue();

    boolean isDlpAppChatEnabled();

    boolean isDlpAppMeetEnabled();

    void setDlpAppChatNewEnableNotified();

    void setDlpAppMeetNewEnableNotified();

    @Nullable
    String getCid();

    @Nullable
    String getDid();

    @Nullable
    String getMyName();

    @Nullable
    String getUserProfileEmail();

    @Nullable
    String getJidByZoomUserId(@Nullable String zoomUserId);

    @Nullable
    String getMaskSensitiveInfo(@Nullable String info);

    @Nullable
    String getPhoneSettingUrl();

    @Nullable
    String getTerminateAccountUrl();

    @Nullable
    String getZoomDocsDomain();

    /** The region whose conventions format contact names (for example "US"). */
    @Nullable
    String getRegionCodeForNameFormating();

    void cleanTaskTabRedDot();

    /** Whether the page of this key (for example "Apps") was opened from the settings. */
    boolean queryIsLaunchFromSettingsByKey(@Nullable String key);

    void setmIsInMFA(boolean inMFA);

    void trackingSigninInteract(int event, int location, int source, int action, int interact);

    void trackingDocsWebviewCrashLog(@Nullable String sessionId, @Nullable String url);

    void setJoinMeetingScenarioLocation(int location);

    void setJoinMeetingSessionId(@Nullable String sessionId);

    void zmfirebasePushLog(@Nullable String tag, @Nullable String message);

    void uploadFeedback(long feedbackId);

    void execPreviewFile(@NonNull String filePath);

    void startActivity(@Nullable Context context, @NonNull Intent intent, @Nullable String tag, @Nullable Object options);

    // ------------------------------------------------------------------ listeners of the native core

    void addPTUIListener(@NonNull PTUIListener listener);

    void removePTUIListener(@NonNull PTUIListener listener);

    void addLoginFailListener(@NonNull LoginFailListener listener);

    void removeLoginFailListener(@NonNull LoginFailListener listener);

    void addGDPRListener(@NonNull GDPRListener listener);

    void removeGDPRListener(@NonNull GDPRListener listener);

    void addOnMultiFactorAuthRequestListener(@NonNull MultiFactorAuthRequestListener listener);

    void removeOnMultiFactorAuthRequestListener(@NonNull MultiFactorAuthRequestListener listener);

    void addNotifyNeedBindPhoneListener(@NonNull NeedBindPhoneListener listener);

    void removeNotifyNeedBindPhoneListener(@NonNull NeedBindPhoneListener listener);

    void addNotifyNeedBindPassKeyListener(@NonNull NeedBindPasskeyListener listener);

    void removeNotifyNeedBindPassKeyListener(@NonNull NeedBindPasskeyListener listener);

    void addNotifySignUpListener(@NonNull SignUpListener listener);

    void removeNotifySignUpListener(@NonNull SignUpListener listener);

    void addOnSendSMSCodeForBindPhoneDoneListener(@NonNull OnSendSmsCodeForBindPhoneDoneListener listener);

    void removeOnSendSMSCodeForBindPhoneDoneListener(@NonNull OnSendSmsCodeForBindPhoneDoneListener listener);

    void addOnSendVerifyCodeForBindPhoneDoneListener(@NonNull OnSendVerifyCodeForBindPhoneDoneListener listener);

    void removeOnSendVerifyCodeForBindPhoneDoneListener(@NonNull OnSendVerifyCodeForBindPhoneDoneListener listener);

    void addOnSendMagicCodeForLoginDoneListener(@NonNull SendCodeResultListener listener);

    void removeOnSendMagicCodeForLoginDoneListener(@NonNull SendCodeResultListener listener);

    void addOnGetPasskeyAuthOptionsDoneListener(@NonNull OnGetPasskeyAuthOptionsDoneListener listener);

    void removeOnGetPasskeyAuthOptionsDoneListener(@NonNull OnGetPasskeyAuthOptionsDoneListener listener);

    void addOnGetCredentialCreationOptionsDoneListener(@NonNull CredentialCreationOptionsListener listener);

    void removeOnGetCredentialCreationOptionsDoneListener(@NonNull CredentialCreationOptionsListener listener);

    void addOnEnrollPasskeyDoneListener(@NonNull EnrollPasskeyListener listener);

    void removeOnEnrollPasskeyDoneListener(@NonNull EnrollPasskeyListener listener);

    void addInAppSubscriptionListener(@NonNull InAppSubscriptionListener listener);

    void removeInAppSubscriptionListener(@NonNull InAppSubscriptionListener listener);

    void addConfProcessListener(@NonNull ConfProcessListener listener);

    void removeConfProcessListener(@NonNull ConfProcessListener listener);

    void addZRDetectListener(@NonNull ZRDetectListener listener);

    void removeZRDetectListener(@NonNull ZRDetectListener listener);

    void registerZpns(@NonNull ZpnsReceiver receiver);

    void unregisterZpns(@NonNull ZpnsReceiver receiver);

    // ------------------------------------------------------------------ screens of the main app

    void showWelcomeActivity(@Nullable Context context, boolean clearTask, boolean fromLogout);

    void showIncompatibleClientDialog(@NonNull FragmentManager fragmentManager, long result);

    void showEncryptDataConfirmFragment(@NonNull Context context);

    void showDiagnosticsFragment(@Nullable FragmentManager fragmentManager, @NonNull Fragment fragment);

    void showRingtoneConfigFragment(@Nullable FragmentManager fragmentManager, @NonNull Fragment fragment);

    void showSelectCountryCodeFragment(@Nullable FragmentManager fragmentManager, @NonNull Fragment fragment,
            @Nullable String resultTargetId, int requestCode);

    /** Shows the actions on a phone number (buddyMetaInfo: the chat layer's ZmBuddyMetaInfo). */
    void showPhoneLabelActionSheetFragment(@NonNull FragmentManager fragmentManager, @Nullable Object buddyMetaInfo,
            boolean isPbx);

    /** Shows the profile of an address-book contact (buddyMetaInfo: the chat layer's ZmBuddyMetaInfo). */
    void showAddrBookItemDetail(@NonNull Fragment fragment, @NonNull Object buddyMetaInfo);

    /** Whether an information barrier forbids chatting with the contact whose phone side this is. */
    default boolean isIMBlockedByIB(@Nullable IBuddyExtendInfo buddyExtendInfo) {
        return buddyExtendInfo != null && buddyExtendInfo.isIMBlockedByIB();
    }

    void showMyGreetingActivity(@NonNull Activity activity);

    void showInviteToMeetingFragment(@NonNull Activity activity);

    void showLauncherActivityForDefaultPhoneApp(@NonNull Context context, @Nullable String number);

    void showPhoneTabFragment();

    void showSMSTab(long delayMillis);

    void showSIPCallFromSchema(@Nullable String phoneNumber, int action);

    void showPBXNewSMSFromSchema(@NonNull PhoneProtos.CmmPBXUrlActionSMSParamProto proto);

    void showPBXHistoryFromSchema(boolean showHistory);

    void onSwitchCAUserShowImActivity();

    void addOnSwitchCAUserDoneListener(@NonNull us.zoom.proguard.SwitchCAUserDoneCallback listener);

    void removeOnSwitchCAUserDoneListener(@NonNull us.zoom.proguard.SwitchCAUserDoneCallback listener);

    void onSwitchCAUserLogout();

    void onSwitchCAUserLoginWithToken(@Nullable String loginToken);

    void configUrl(@NonNull Activity activity, @NonNull TextView textView, int textResId, @Nullable String linkText,
            @Nullable String url, int linkColor);

    @Nullable
    Activity getIMActivity();

    boolean isIMActivity(@Nullable Activity activity);

    boolean isMeetingCallingActivity(@Nullable Activity activity);

    void imActivityEnterSelectMode(@Nullable Activity activity);

    void imActivityExitSelectMode(@Nullable Activity activity);

    @Nullable
    Fragment getTabletPhoneTabFragment();

    void createPinnedShortCutForPhoneCall();

    void createPinnedShortCutForPhoneSMS();

    void checkStartRecordingClips(@NonNull FragmentActivity activity, boolean fromClips);

    // ------------------------------------------------------------------ meetings (from the phone module)

    boolean hasActiveCall();

    /** Sends an action (an IZmMeetingAwareMessage ordinal) to the meeting process. */
    void broadcastActionToMeeting(int action, @Nullable MeetingActionParams params);

    boolean hasF2fMeetingNow();

    boolean isCurrentMeetingHost();

    boolean isMeetingAudioJoined();

    boolean tryRetrieveConfMicrophone();

    void unSelectMicrophone();

    void stopPlayout();

    void backToMeeting();

    @Nullable
    String getMeetingIdNumber();

    @Nullable
    String getMeetingAttendId();

    /** The active meeting (a MeetingInfoProtos.MeetingInfoProto), or null. */
    @Nullable
    Object getActiveMeetingItem();

    int inviteBuddiesToConf(@Nullable String[] phoneNumbers, @Nullable String[] emails, @Nullable String meetingId,
            long meetingNumber, @Nullable String message);

    int startConferenceInPSI(@NonNull Activity activity, @Nullable String peer, int callType);

    void handOffZR(@NonNull FragmentActivity activity, @Nullable String dialogTag, @Nullable String callId);

    /** Shows the hand-off-to-room choice inside the call screen (containerId: where it is added, panel: the call panel). */
    void onClickHandoff(@NonNull FragmentActivity activity, @Nullable String dialogTag, int containerId,
            @Nullable View panel);

    // ------------------------------------------------------------------ phone (SIP) helpers

    /** The SIP module creator (a us.zoom.zphone.server.ISIPModuleCreator). */
    @Nullable
    Object getSipModuleCreator();

    long getSipIpcChannelServiceHandler();

    long createCameraResourceServiceFromPBXMediaClient();

    /** The call-history manager of the PSI phone (a CallHistoryMgr). */
    @Nullable
    Object getCallHistoryMgr();

    boolean isSipPhoneEnabled();

    void queryPbxUserProfileFromPT();

    void registerNosMgr();

    void checkAudioLogoffTask();

    void checkStartRing(@Nullable Context context);

    void stopZoomPhoneRing();

    int getRingtoneDuduResId();

    boolean hasSipIncomeNotification(@Nullable Context context);

    void removeSipIncomeNotification();

    void removeSipNotification();

    /** Posts the notification of an incoming SIP call (nosSipCallItem: the phone layer's NosSIPCallItem); false when not posted. */
    boolean showSipIncomeNotification(@Nullable Context context, @Nullable Object nosSipCallItem, boolean needInitModule);

    void showMissedSipCallNotification(@Nullable String callId, @Nullable String callerName, @Nullable String number);

    void removeAllMissCallNotifications();

    /** Selects a sub tab of the phone tab (history, voicemail, SMS, ...). */
    void selectPhoneSubTab(int tabType, boolean fromUser);

    /** The download policy of a file type in phone SMS (0: allowed). */
    int isFileTypeAllowDownloadInPBX(@Nullable String fileName, @Nullable String contactJid);

    void showSystemIncomeNotification(@NonNull Context context);

    void removeSystemIncomeNotification(@NonNull Context context);

    /** The notice of a call going on through the system call screen (this app is the default calling app). */
    @Nullable
    Notification getSystemCallNotification();

    int getSystemCallNotificationId();

    /** Shows that notice, or refreshes it as the call changes. */
    void showOrUpdateNotificationForDefaultCallingApp();

    void showIMActivity(@NonNull Context context);

    void showPttHeadSetTestingFlowNotification();

    /** Shows (or refreshes) the push-to-talk notification. */
    void showOrUpdatePttNotification();

    void showPTTNotificationInFrontService();

    void removePttNotification();

    void OnSipCallCancelledImpl(@Nullable String data);

    // ------------------------------------------------------------------ web apps (events, workforce)

    @Nullable
    String requestGetTokenList(@Nullable String appName);

    @Nullable
    String getTabTokenList(@Nullable String appName, @Nullable String tokenKey);

    int sinkGetBottomViewHeightInIMView();

    boolean sinkOndismissOtherPage();

    void sinkRefreshByLobbyContext();

    void sinkShowQRCode(@NonNull Fragment fragment, int requestCode, boolean fromEvents, int source);

    @Nullable
    String sinkZEGetOtpGuestAccessToken();

    @Nullable
    String sinkZEGetZEGuestLoginUrl(boolean isGuest);

    void sinkNavigateFragmentPage(@NonNull FragmentPageRequest request);

    void sinkHandleZoomEventQRCodeResult(@NonNull Fragment fragment, @Nullable Intent data);

    void sinkJumpToClientSignInPage(@Nullable ZmLoginCustomiedModel.SignInParams params);

    void inAppZEPushNotification(@Nullable String title, @Nullable String body, @Nullable String url,
            @Nullable String extra);

    /** Leaves the conference of every running hybrid business (clinical notes, contact-center video). */
    void leaveSessionsOfAllHybridBusinesses();
}
