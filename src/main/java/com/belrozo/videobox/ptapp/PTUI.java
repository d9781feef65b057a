/*
 * Keeps one CopyOnWriteArrayList per event family and fans each core event out to every listener
 * in that family's list. Sign-in, billing and process reports skip the lists: they look up the
 * main service on each call and are dropped when there is none. Some byte-array payloads are
 * parsed into PTAppProtos messages here, and one that fails to parse is logged and not delivered;
 * others are passed on raw. Each of the three native calls is guarded by MainboardGate.
 */
package com.belrozo.videobox.ptapp;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import com.belrozo.videobox.ZmMainServiceImpl;
import com.belrozo.videobox.asr.LocalASRHelper;
import com.google.protobuf.InvalidProtocolBufferException;

import us.zoom.component.blbase.blcore.ipc.platform.ZmPTBusinessLineService;
import us.zoom.component.businessline.meeting.ZmMeetingCtrl;
import us.zoom.component.businessline.meeting.ZmMeetingUIMode;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.module.api.IMainService;
import us.zoom.proguard.BusinessLineManager;
import us.zoom.proguard.ConfInvitationListener;
import us.zoom.proguard.IBusinessLineCtrl;
import us.zoom.proguard.DownloadListener;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.MainboardGate;
import us.zoom.proguard.MarketingBannerListener;
import us.zoom.proguard.PTUIListener;
import us.zoom.proguard.ServiceLocator2;
import us.zoom.proguard.SwitchCAUserDoneCallback;

/**
 * The PT (main) app's UI callbacks, one per process. The native core and its Java sinks (for example
 * CalendarEventsUI) call the notify and on...Impl methods; each is handed to the listeners registered
 * for that kind of event, in the order they registered. A few calls go the other way, into the core,
 * and answer nothing until the mainboard's native library is loaded.
 */
public class PTUI {
    private static final String TAG = "PTUI";
    /**
     * Created eagerly; the private constructor makes this the only PTUI.
     */
    private static final PTUI INSTANCE = new PTUI();

    /** App-wide events: sign-in state, custom events, network changes. */
    private final List<PTUIListener> mPTUIListeners = new CopyOnWriteArrayList<>();
    /**
     * A dispatch iterates a snapshot of its list, so a listener added during an event first hears
     * the next one, and a listener removed during an event still hears the current one.
     */
    private final List<SwitchCAUserDoneCallback> mSwitchCAUserDoneListeners = new CopyOnWriteArrayList<>();
    private final List<IMeetingMgrListener> mMeetingMgrListeners = new CopyOnWriteArrayList<>();
    private final List<IPTMeetingListener> mPTMeetingListeners = new CopyOnWriteArrayList<>();
    /**
     * Answers to dismissOtherPage are combined across every callback in this list.
     */
    private final List<IOnZoomAllCallback> mOnZoomAllCallbacks = new CopyOnWriteArrayList<>();
    private final List<INotifyGetConfigsForZEListener> mGetConfigsForZEListeners = new CopyOnWriteArrayList<>();
    /**
     * Results of ZmPTCommonApp.downloadFileByUrl, delivered by OnDownloadCompleted.
     */
    private final List<DownloadListener> mDownloadByUrlListeners = new CopyOnWriteArrayList<>();
    private final List<MarketingBannerListener> mMarketingBannerListeners = new CopyOnWriteArrayList<>();
    private final List<ConfInvitationListener> mConfInvitationListeners = new CopyOnWriteArrayList<>();

    /** Results of the scheduled-meeting and calendar requests. */
    public interface IMeetingMgrListener {
        /**
         * Every method has an empty default, so a listener overrides only the results it needs.
         */
        default void onListCalendarEventsResult(int result) {
        }

        default void onScheduleMeetingResult(int result, @Nullable MeetingInfoProtos.MeetingInfoProto meetingItem,
                @Nullable String encryptedPassword) {
        }

        default void onUpdateMeetingResult(int result, @Nullable MeetingInfoProtos.MeetingInfoProto meetingItem,
                @Nullable String encryptedPassword) {
        }

        default void onDeleteMeetingResult(int result) {
        }

        default void onListMeetingResult(int result) {
        }

        default void onGetMeetingDetailResult(@Nullable String meetingNumber, int result) {
        }

        default void onStartFailBeforeLaunch(int result) {
        }

        /**
         * The outer and inner maps come from the core and are passed on without being read here.
         */
        default void onRequestMergedCalendarDataResult(@Nullable HashMap<String, HashMap<String, byte[]>> data) {
        }

        /**
         * The buffer arrives unparsed, exactly as onRequestNoFixMeetingsResultImpl received it.
         */
        default void onRequestNoFixTimeMeetingsResult(@NonNull String requestId, int result, @Nullable byte[] buffer) {
        }

        /**
         * requestId ties this answer to the calendar request that asked for it.
         */
        default void onRequestMeetingInfoFromCalendar(@NonNull String requestId, int result,
                @Nullable MeetingInfoProtos.MeetingInfoProto meetingInfo) {
        }

        default void onPMIEvent(int type, int result, @Nullable MeetingInfoProtos.MeetingInfoProto meetingItem,
                @Nullable String pmiMeetingNumber) {
        }

        default void notifyRequestDataFailedFromCalendar(@NonNull String calendarType, int resultCode,
                @NonNull String requestId) {
        }

        default void notifyMergedCalendarDataUpdated(int dataType) {
        }

        default void notifyInMeetingUserUpdated(@NonNull String feature) {
        }

        default void notifyHistoryMeetingUpdated(@NonNull String newMeetingNo) {
        }

        default void notifyMeetingLifeCycleUpdated(int item, @NonNull String meetingNo) {
        }

        default void onMeetingListLoadDone() {
        }
    }

    /** Events of the user's own (PT) meetings. */
    public interface IPTMeetingListener {
        void onPTMeetingEvent(int event, long meetingNumber);
    }

    /** The "zoom all" lobby callbacks. */
    public interface IOnZoomAllCallback {
        void onRefreshByLobbyContext();

        /**
         * Returns whether this page closed; dismissOtherPage ORs these answers together.
         */
        boolean onDismissOtherPage();
    }

    /** The core fetched the configs for a ZE (enterprise) domain: with an EIN or not, from the default URL or not. */
    public interface INotifyGetConfigsForZEListener {
        void onNotifyGetConfigsForZE(boolean isWithEin, boolean isDefaultUrl);
    }

    private PTUI() {
    }

    @NonNull
    public static PTUI getInstance() {
        return INSTANCE;
    }

    // ---------------------------------------------------------------- registration

    public void addPTUIListener(@Nullable PTUIListener listener) {
        // add skips null and any listener already in the list, so registering twice does not
        // double the deliveries.
        add(mPTUIListeners, listener);
    }

    public void removePTUIListener(@Nullable PTUIListener listener) {
        // Removing null or a listener that was never added changes nothing.
        mPTUIListeners.remove(listener);
    }

    public void addOnSwitchCAUserDoneListener(@Nullable SwitchCAUserDoneCallback listener) {
        add(mSwitchCAUserDoneListeners, listener);
    }

    public void removeOnSwitchCAUserDoneListener(@Nullable SwitchCAUserDoneCallback listener) {
        mSwitchCAUserDoneListeners.remove(listener);
    }

    public void addMeetingMgrListener(@Nullable IMeetingMgrListener listener) {
        add(mMeetingMgrListeners, listener);
    }

    public void removeMeetingMgrListener(@Nullable IMeetingMgrListener listener) {
        mMeetingMgrListeners.remove(listener);
    }

    public void addPTMeetingListener(@Nullable IPTMeetingListener listener) {
        add(mPTMeetingListeners, listener);
    }

    public void removePTMeetingListener(@Nullable IPTMeetingListener listener) {
        mPTMeetingListeners.remove(listener);
    }

    public void addOnZoomAllCallback(@Nullable IOnZoomAllCallback callback) {
        add(mOnZoomAllCallbacks, callback);
    }

    public void removeOnZoomAllCallback(@Nullable IOnZoomAllCallback callback) {
        mOnZoomAllCallbacks.remove(callback);
    }

    public void addNotifyGetConfigsForZEListener(@Nullable INotifyGetConfigsForZEListener listener) {
        add(mGetConfigsForZEListeners, listener);
    }

    public void removeNotifyGetConfigsForZEListener(@Nullable INotifyGetConfigsForZEListener listener) {
        mGetConfigsForZEListeners.remove(listener);
    }

    public void addOnDownloadingFileByUrlListener(@Nullable DownloadListener listener) {
        add(mDownloadByUrlListeners, listener);
    }

    public void removeOnDownloadingFileByUrlListener(@Nullable DownloadListener listener) {
        mDownloadByUrlListeners.remove(listener);
    }

    public void addMarketingBannerListener(@Nullable MarketingBannerListener listener) {
        add(mMarketingBannerListeners, listener);
    }

    public void removeMarketingBannerListener(@Nullable MarketingBannerListener listener) {
        mMarketingBannerListeners.remove(listener);
    }

    public void addConfInvitationListener(@Nullable ConfInvitationListener listener) {
        add(mConfInvitationListeners, listener);
    }

    public void removeConfInvitationListener(@Nullable ConfInvitationListener listener) {
        mConfInvitationListeners.remove(listener);
    }

    private static <T> void add(@NonNull List<T> listeners, @Nullable T listener) {
        // Duplicates are found with contains, that is, by equals.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    // ---------------------------------------------------------------- events from the native core

    public void onPTAppEvent(int eventType, long result) {
        // App events are logged before dispatch; the custom and network events sent to the same
        // listeners are not.
        Logger2.info(TAG, "onPTAppEvent: eventType=" + eventType + ", result=" + result);
        // With no listener registered the event is lost; nothing is kept for a listener added
        // later.
        for (PTUIListener listener : mPTUIListeners) {
            listener.onPTAppEvent(eventType, result);
        }
    }

    public void onPTAppCustomEvent(int eventType, long result) {
        for (PTUIListener listener : mPTUIListeners) {
            listener.onPTAppCustomEvent(eventType, result);
        }
    }

    public void onDataNetworkStatusChanged(boolean connected) {
        for (PTUIListener listener : mPTUIListeners) {
            listener.onDataNetworkStatusChanged(connected);
        }
    }

    /** The core offers an on-device speech model (name, version) at downloadUrl: the local speech recognition fetches it. */
    public void sinkPTUIExtPackageCheckUpdate(@Nullable String downloadUrl, @Nullable String modelName,
            @Nullable String modelVersion) {
        // These three core requests go straight to LocalASRHelper, not to a listener list.
        LocalASRHelper.INSTANCE.onPackageCheckUpdate(downloadUrl, modelName, modelVersion);
    }

    /** The core asks the local speech recognition to check its library for an update. */
    public void notifyToCheckUpdateASRLibrary() {
        LocalASRHelper.INSTANCE.checkUpdate();
    }

    /** The core asks the local speech recognition to stop its model downloads. */
    public void notifyToPauseAllDownloadingASRModels() {
        LocalASRHelper.INSTANCE.pauseAllDownloads();
    }

    public void onPTMeetingEvent(int event, long meetingNumber) {
        for (IPTMeetingListener listener : mPTMeetingListeners) {
            listener.onPTMeetingEvent(event, meetingNumber);
        }
    }

    public void onNotifyGetConfigsForZE(boolean isWithEin, boolean isDefaultUrl) {
        for (INotifyGetConfigsForZEListener listener : mGetConfigsForZEListeners) {
            listener.onNotifyGetConfigsForZE(isWithEin, isDefaultUrl);
        }
    }

    /** A download of ZmPTCommonApp.downloadFileByUrl finished (0: done, else the error). */
    public void OnDownloadCompleted(@NonNull String requestId, @NonNull String localFilePath, int result) {
        for (DownloadListener listener : mDownloadByUrlListeners) {
            listener.OnDownloadCompleted(requestId, localFilePath, result);
        }
    }

    /** The answer to ZmPTCommonApp.requestMobileMarketingBanner: the banners for each place they show. */
    public void OnMobileMarketingBannerUpdate(@Nullable byte[] data) {
        PTAppProtos.MobileMarketingBannerResponse response;
        try {
            // Null data is not an error: listeners get a null response. Only a payload that fails
            // to parse stops the dispatch, and then no listener hears of the update.
            response = data == null ? null : PTAppProtos.MobileMarketingBannerResponse.parseFrom(data);
        } catch (InvalidProtocolBufferException e) {
            Logger2.error(TAG, e, "OnMobileMarketingBannerUpdate: bad payload");
            return;
        }
        for (MarketingBannerListener listener : mMarketingBannerListeners) {
            listener.onMobileMarketingBannerUpdate(response);
        }
    }

    public void onRefreshByLobbyContext() {
        for (IOnZoomAllCallback callback : mOnZoomAllCallbacks) {
            callback.onRefreshByLobbyContext();
        }
    }

    /** Asks the lobby pages to close; true when one of them did. */
    public boolean dismissOtherPage() {
        // Every callback is asked, even after one has closed, because |= does not short-circuit.
        // For example, answers false, true, false give true, and with no callbacks the result is
        // false.
        boolean dismissed = false;
        for (IOnZoomAllCallback callback : mOnZoomAllCallbacks) {
            dismissed |= callback.onDismissOtherPage();
        }
        return dismissed;
    }

    public void notifyCalendarUpdated(int dataType) {
        for (IMeetingMgrListener listener : mMeetingMgrListeners) {
            listener.notifyMergedCalendarDataUpdated(dataType);
        }
    }

    public void notifyHistoryMeetingUpdated(@Nullable String meetingNo) {
        // A null meeting number reaches listeners as the empty string, which fits their @NonNull
        // parameter; the two methods below do the same.
        String no = meetingNo == null ? "" : meetingNo;
        for (IMeetingMgrListener listener : mMeetingMgrListeners) {
            listener.notifyHistoryMeetingUpdated(no);
        }
    }

    public void notifyInMeetingUsersUpdated(@Nullable String meetingNo) {
        String no = meetingNo == null ? "" : meetingNo;
        for (IMeetingMgrListener listener : mMeetingMgrListeners) {
            listener.notifyInMeetingUserUpdated(no);
        }
    }

    public void notifyMeetingLifeCycleUpdated(int item, @Nullable String meetingNo) {
        String no = meetingNo == null ? "" : meetingNo;
        for (IMeetingMgrListener listener : mMeetingMgrListeners) {
            listener.notifyMeetingLifeCycleUpdated(item, no);
        }
    }

    public void notifyMeetingItemDataResultFromCalendar(@NonNull String requestId, int result,
            @Nullable MeetingInfoProtos.MeetingInfoProto meetingInfo) {
        for (IMeetingMgrListener listener : mMeetingMgrListeners) {
            // Listeners match the answer to their own request by requestId; the meeting may be
            // null.
            listener.onRequestMeetingInfoFromCalendar(requestId, result, meetingInfo);
        }
    }

    /** The answer to MeetingHelper.scheduleMeeting (0 = saved; the saved meeting). */
    public void onScheduleMeetingResult(int result, @Nullable MeetingInfoProtos.MeetingInfoProto meetingInfo,
            @Nullable String encryptedPassword) {
        for (IMeetingMgrListener listener : mMeetingMgrListeners) {
            listener.onScheduleMeetingResult(result, meetingInfo, encryptedPassword);
        }
    }

    /** The answer to LoginApp.switchAccount(caUserId): the result, its error text and the token to sign in as the common-area user. */
    public void onSwitchCAUserDone(int result, @Nullable String errMsg, @Nullable String loginToken) {
        for (SwitchCAUserDoneCallback listener : mSwitchCAUserDoneListeners) {
            listener.onSwitchCAUserDone(result, errMsg, loginToken);
        }
    }

    /** A PMI event of the core, e.g. its answer to MeetingHelper.modifyPMI (result 0 = done). */
    public void onPMIEvent(int type, int result, @Nullable MeetingInfoProtos.MeetingInfoProto meetingItem,
            @Nullable String pmiMeetingNumber) {
        for (IMeetingMgrListener listener : mMeetingMgrListeners) {
            listener.onPMIEvent(type, result, meetingItem, pmiMeetingNumber);
        }
    }

    /** The answer to MeetingHelper.listMeetingUpcoming (0 = the core's upcoming meetings are current). */
    public void onListMeetingResult(int result) {
        for (IMeetingMgrListener listener : mMeetingMgrListeners) {
            listener.onListMeetingResult(result);
        }
    }

    /** The answer to MeetingHelper.deleteMeetingBySrc (0 = deleted). */
    public void onDeleteMeetingResult(int result) {
        for (IMeetingMgrListener listener : mMeetingMgrListeners) {
            listener.onDeleteMeetingResult(result);
        }
    }

    /** The answer to MeetingHelper.getMeetingDetailForScheduler: its request id and the result (0 = the core holds the details). */
    public void onGetMeetingDetailResult(@Nullable String requestId, int result) {
        for (IMeetingMgrListener listener : mMeetingMgrListeners) {
            listener.onGetMeetingDetailResult(requestId, result);
        }
    }

    /** The answer to MeetingHelper.listCalendarEvents (0 = the core's calendar events are current). */
    public void onListCalendarEventsResult(int result) {
        for (IMeetingMgrListener listener : mMeetingMgrListeners) {
            listener.onListCalendarEventsResult(result);
        }
    }

    /** The answer to MeetingHelper.editMeetingWithTime (0 = saved; the saved meeting). */
    public void onUpdateMeetingResult(int result, @Nullable MeetingInfoProtos.MeetingInfoProto meetingInfo,
            @Nullable String encryptedPassword) {
        for (IMeetingMgrListener listener : mMeetingMgrListeners) {
            listener.onUpdateMeetingResult(result, meetingInfo, encryptedPassword);
        }
    }

    /** The three values go to the listeners in the order the native sink reported them. */
    public void notifyRequestDataFailedFromCalendar(@NonNull String requestId, int errorCode,
            @NonNull String errorMessage) {
        for (IMeetingMgrListener listener : mMeetingMgrListeners) {
            listener.notifyRequestDataFailedFromCalendar(requestId, errorCode, errorMessage);
        }
    }

    /**
     * The nested maps and their byte arrays are passed on as received.
     */
    public void onRequestCalendarEventsResultImpl(@Nullable HashMap<String, HashMap<String, byte[]>> events) {
        for (IMeetingMgrListener listener : mMeetingMgrListeners) {
            listener.onRequestMergedCalendarDataResult(events);
        }
    }

    public void onRequestNoFixMeetingsResultImpl(@NonNull String requestId, int result, @Nullable byte[] data) {
        for (IMeetingMgrListener listener : mMeetingMgrListeners) {
            listener.onRequestNoFixTimeMeetingsResult(requestId, result, data);
        }
    }

    // ---------------------------------------------------------------- sign-in, billing and process reports
    // The core reports these to the main service (ZmMainServiceImpl), whose listener registries tell the screens.

    /** The main service the reports go to; null while the router serves none. */
    @Nullable
    private static ZmMainServiceImpl mainService() {
        // Looked up on every report rather than cached, so a service registered later is still
        // found. An IMainService that is not a ZmMainServiceImpl counts as absent, because the
        // reports are called through ZmMainServiceImpl.
        IMainService service = ServiceLocator2.getInstance().getService(IMainService.class);
        return service instanceof ZmMainServiceImpl ? (ZmMainServiceImpl) service : null;
    }

    public void OnShowPasswordExpiredDialog(@Nullable String email) {
        // The plain reports below all follow this shape: find the service, return quietly without
        // it, and otherwise forward the arguments unchanged.
        ZmMainServiceImpl service = mainService();
        if (service != null) {
            service.onShowPasswordExpiredDialog(email);
        }
    }

    public void OnShowPrivacyDialog(@Nullable String title, @Nullable String statement) {
        ZmMainServiceImpl service = mainService();
        if (service != null) {
            service.onShowPrivacyDialog(title, statement);
        }
    }

    public void NotifyUIToLogOut() {
        ZmMainServiceImpl service = mainService();
        if (service != null) {
            service.onNotifyUIToLogOut();
        }
    }

    /** A payload that does not parse is logged and reaches no one. */
    public void OnMultiFactorAuthRequest(@Nullable byte[] data) {
        ZmMainServiceImpl service = mainService();
        // A null payload is dropped here, unlike the billing reports below, which pass null on.
        if (service == null || data == null) {
            return;
        }
        try {
            service.onMultiFactorAuthRequest(PTAppProtos.MultiFactorAuth.parseFrom(data));
        } catch (InvalidProtocolBufferException e) {
            Logger2.error(TAG, e, "OnMultiFactorAuthRequest: bad payload");
        }
    }

    public void OnNotifyNeedBindPhone() {
        ZmMainServiceImpl service = mainService();
        if (service != null) {
            service.onNotifyNeedBindPhone();
        }
    }

    public void OnNotifyNeedBindPasskey(boolean completedPhone) {
        ZmMainServiceImpl service = mainService();
        if (service != null) {
            service.onNotifyNeedBindPasskey(completedPhone);
        }
    }

    public void OnSendMagicCodeForLoginDone(@Nullable byte[] result) {
        // The result bytes are forwarded unparsed.
        ZmMainServiceImpl service = mainService();
        if (service != null) {
            service.onSendMagicCodeForLoginDone(result);
        }
    }

    public void OnSendSMSCodeForBindPhoneDone(int result) {
        ZmMainServiceImpl service = mainService();
        if (service != null) {
            service.onSendSMSCodeForBindPhoneDone(result);
        }
    }

    public void OnSendSMSCodeForLoginDone(int result) {
        ZmMainServiceImpl service = mainService();
        if (service != null) {
            service.onSendSMSCodeForLoginDone(result);
        }
    }

    public void OnSendVerifyCodeForBindPhoneDone(int result) {
        ZmMainServiceImpl service = mainService();
        if (service != null) {
            service.onSendVerifyCodeForBindPhoneDone(result);
        }
    }

    public void OnGetPasskeyAuthOptionsDone(@Nullable byte[] data) {
        ZmMainServiceImpl service = mainService();
        // Null data or a missing service ends the call quietly; a payload that fails to parse is
        // logged and the service is not called.
        if (service == null || data == null) {
            return;
        }
        try {
            service.onGetPasskeyAuthOptionsDone(PTAppProtos.PasskeyAssertionResultProto.parseFrom(data));
        } catch (InvalidProtocolBufferException e) {
            Logger2.error(TAG, e, "OnGetPasskeyAuthOptionsDone: bad payload");
        }
    }

    public void OnGetCredentialCreationOptionsDone(@Nullable byte[] data) {
        ZmMainServiceImpl service = mainService();
        // Same handling as OnGetPasskeyAuthOptionsDone, with the credential-creation message.
        if (service == null || data == null) {
            return;
        }
        try {
            service.onGetCredentialCreationOptionsDone(PTAppProtos.CredentialCreationOptionsResultProto.parseFrom(data));
        } catch (InvalidProtocolBufferException e) {
            Logger2.error(TAG, e, "OnGetCredentialCreationOptionsDone: bad payload");
        }
    }

    public void OnEnrollPasskeyDone(int result, @Nullable String errorMessage) {
        ZmMainServiceImpl service = mainService();
        if (service != null) {
            service.onEnrollPasskeyDone(result, errorMessage);
        }
    }

    public void OnSignUpStatusChanged(@Nullable String requestId, int ret, @Nullable String errorMessage) {
        ZmMainServiceImpl service = mainService();
        if (service != null) {
            service.onSignUpStatusChanged(requestId, ret, errorMessage);
        }
    }

    public void OnNotifySendSignUpEmail(@Nullable String requestId, int ret, int timeToLive,
            @Nullable String ssoVanityUrl, @Nullable String errorMessage) {
        ZmMainServiceImpl service = mainService();
        if (service != null) {
            service.onNotifySendSignUpEmail(requestId, ret, timeToLive, ssoVanityUrl, errorMessage);
        }
    }

    public void OnNotifyVerifySignUpCode(@Nullable String requestId, int ret, @Nullable String firstName,
            @Nullable String lastName, @Nullable String pwdRegularExpression, @Nullable String errorMessage) {
        ZmMainServiceImpl service = mainService();
        if (service != null) {
            service.onNotifyVerifySignUpCode(requestId, ret, firstName, lastName, pwdRegularExpression, errorMessage);
        }
    }

    public void OnNotifyVerifySignUpEmail(@Nullable String requestId, int result, @Nullable String errorMessage) {
        ZmMainServiceImpl service = mainService();
        if (service != null) {
            service.onNotifyVerifySignUpEmail(requestId, result, errorMessage);
        }
    }

    public void OnNotifySignUpResult(@Nullable String requestId, int result, int code, @Nullable String message,
            @Nullable String extra) {
        ZmMainServiceImpl service = mainService();
        if (service != null) {
            service.onNotifySignUpResult(requestId, result, code, message, extra);
        }
    }

    public void OnNotifyAccountCheckResult(@Nullable String requestId, int result, @Nullable String message,
            @Nullable String first, @Nullable String second, @Nullable String third) {
        ZmMainServiceImpl service = mainService();
        if (service != null) {
            service.onNotifyAccountCheckResult(requestId, result, message, first, second, third);
        }
    }

    public void OnInAppSubscriptionUpdate(@Nullable byte[] data) {
        ZmMainServiceImpl service = mainService();
        if (service == null) {
            return;
        }
        try {
            // Null data reaches the service as a null message; only a malformed payload is held
            // back.
            service.onInAppSubscriptionUpdate(data == null ? null : PTAppProtos.InAppBilling.parseFrom(data));
        } catch (InvalidProtocolBufferException e) {
            Logger2.error(TAG, e, "OnInAppSubscriptionUpdate: bad payload");
        }
    }

    public void OnInAppBillingPushNotification(@Nullable byte[] data) {
        ZmMainServiceImpl service = mainService();
        if (service == null) {
            return;
        }
        try {
            // Same handling as OnInAppSubscriptionUpdate, with the push message type.
            service.onInAppBillingPushNotification(data == null ? null : PTAppProtos.InAppBillingPush.parseFrom(data));
        } catch (InvalidProtocolBufferException e) {
            Logger2.error(TAG, e, "OnInAppBillingPushNotification: bad payload");
        }
    }

    public void OnConfProcessStatusChanged(boolean running) {
        ZmMainServiceImpl service = mainService();
        if (service != null) {
            service.onConfProcessStatusChanged(running);
        }
    }

    /**
     * The core starts the meeting process of a join or start: the platform's meeting controller launches it with
     * the core's command line and this device's meeting layout; answers the process's pid (not above 0 when none).
     */
    public int startConfProcess(@NonNull String commandLine) {
        IBusinessLineCtrl ctrl = BusinessLineManager.INSTANCE.getMeetingCtrl();
        // With no meeting controller the core gets 0, which is not a valid pid.
        if (ctrl == null) {
            Logger2.error(TAG, "startConfProcess: no meeting controller");
            return 0;
        }
        Bundle args = new Bundle();
        // Only the enum's ordinal goes into the Bundle, so reordering ZmMeetingUIMode would change
        // the value the meeting process reads.
        ZmMeetingUIMode uiMode = ZmDeviceUtils.inTabletMode() ? ZmMeetingUIMode.TABLET : ZmMeetingUIMode.PHONE;
        args.putInt(ZmMeetingCtrl.KEY_MEETING_UI_MODE, uiMode.ordinal());
        // The meeting process is tied to ZmPTBusinessLineService by class name, and the
        // controller's answer goes straight back to the core.
        return ctrl.startMeetingProcess(commandLine, ZmPTBusinessLineService.class.getName(), args);
    }

    /** True when a listener took the result. */
    public boolean OnZoomRoomDetected(@Nullable String callId, int error, @Nullable byte[] data) {
        ZmMainServiceImpl service = mainService();
        if (service == null) {
            return false;
        }
        try {
            // Returns the service's own answer. A missing service or a malformed payload gives
            // false, and null data is passed on as a null response.
            return service.onZoomRoomDetected(callId, error,
                    data == null ? null : PTAppProtos.DetectZoomRoomResponse.parseFrom(data));
        } catch (InvalidProtocolBufferException e) {
            Logger2.error(TAG, e, "OnZoomRoomDetected: bad payload");
            return false;
        }
    }

    // ---------------------------------------------------------------- calls into the native core

    /** Completes a PKCE single-sign-on: the token and code the browser returned go to the core. */
    public void onPKCESSOLoginTokenReturnImpl(@Nullable String encryptToken, @Nullable String verifyCode) {
        // Calling the native method before the library is loaded would throw UnsatisfiedLinkError,
        // so until then the token and code are dropped, not queued.
        if (!MainboardGate.isLoaded()) {
            return;
        }
        onPKCESSOLoginTokenReturnNative(encryptToken, verifyCode);
    }

    public void ClearLoginDisclaimerConfirmFlag() {
        // Same guard as above: before the library loads, the flag is left unchanged.
        if (!MainboardGate.isLoaded()) {
            return;
        }
        clearLoginDisclaimerConfirmFlagNative();
    }

    /** Starts the service of a Kubi stand when one is paired and it is not running yet. */
    public void checkStartKubiService() {
        // Same guard: before the library loads, no stand service is started.
        if (!MainboardGate.isLoaded()) {
            return;
        }
        checkStartKubiServiceNative();
    }

    /**
     * These are bound from the mainboard library and are reached only through the guarded public
     * methods above.
     */
    private native void onPKCESSOLoginTokenReturnNative(@Nullable String encryptToken, @Nullable String verifyCode);

    private native void clearLoginDisclaimerConfirmFlagNative();

    private native void checkStartKubiServiceNative();
}
