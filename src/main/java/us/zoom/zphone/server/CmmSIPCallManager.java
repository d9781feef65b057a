package us.zoom.zphone.server;

import us.zoom.business.buddy.model.ZmContact;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.ptapp.PTAppProtos;
import com.belrozo.videobox.ptapp.PhoneProtos;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Stack;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.receiver.NetworkStatusReceiver;
import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.proguard.CallItem;
import us.zoom.proguard.CallAicSummaryItem;
import us.zoom.proguard.CallMonitorEndpoints;
import us.zoom.proguard.AppModuleHolder;
import us.zoom.proguard.CallPeerParam;
import us.zoom.proguard.E2EECallResult;
import us.zoom.proguard.FeatureFlags2;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.MainboardGate;
import us.zoom.proguard.PhoneNumberFormatter;
import us.zoom.proguard.ServiceLocator2;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.NetworkUtil;
import us.zoom.proguard.ToastUtils;
import us.zoom.module.api.IMainService;
import us.zoom.zphone.CmmCallPeerBaseBean;
import us.zoom.zphone.ZMPhoneSearchHelper;
import us.zoom.proguard.SipRegisterResult;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddyGroup;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zphone.zpbx.server.IPBXCallService;
import us.zoom.proguard.SipCallAicInfo;
import us.zoom.proguard.SipLineManager;
import us.zoom.zphone.zpbx.monitor.SipCallMonitorManager;
import us.zoom.zphone.zpbx.server.IE2EECallController;
import us.zoom.zphone.zpbx.server.IEmergencyService;
import us.zoom.zphone.zpbx.server.IMeetingIntegrationService;
import us.zoom.zphone.zpbx.CmmSIPNosManager;
import us.zoom.zphone.zpbx.PBXJoinMeetingRequest;
import us.zoom.zphone.zpbx.ptt.CmmPttManager;
import us.zoom.zphone.zpbx.server.PBXCallItem;
import us.zoom.zphone.zpbx.ui.CmmCallParkParamBean;
import us.zoom.zphone.zpbx.ui.SipIncomeActivity;
import us.zoom.zphone.zpbx.ui.SipIncomePopActivity;
import us.zoom.zphone.zpbx.ui.feedback.PBXCallFeedbackFragment;
import us.zoom.zphone.zpsi.server.IPSICallService;
import us.zoom.zphone.zpsi.server.avaya.CmmAvayaServiceHelper;
import us.zoom.zphone.zpsi.server.mitel.MitelServiceHelper;
import us.zoom.zphone.zpsi.ui.PSIEnhancedInCallActivity;

/**
 * The phone system (SIP) of the signed-in user as the native core runs it: whether the account has the phone tab and calls.
 * The module listeners (service start/stop, PBX user status, emergency and location events) report to it before their
 * own listeners run, so those listeners read the state kept here.
 */
public class CmmSIPCallManager {
    private static final String TAG = "CmmSIPCallManager";

    private static final CmmSIPCallManager INSTANCE = new CmmSIPCallManager();

    @NonNull
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean callServiceRunning;
    /** Push-to-talk follows the cloud phone system's call service (started with it, stopped with it). */
    private boolean pttStarted;
    private boolean liveTranscriptPageShown;
    private int pbxUserStatus;
    private int zpnsLoginStatus;
    private int countryCode;
    @Nullable
    private PhoneProtos.CmmSIPCallQueryISOCountryCodeInfoProto isoCountryCodeInfo;
    @Nullable
    private PhoneProtos.CmmSIPCallEmergencyInfo emergencyInfo;
    @Nullable
    private PhoneProtos.CmmSIPCallAddressDetailProto emergencyAddressDetail;
    private boolean nomadicLocationMatched;
    @Nullable
    private PhoneProtos.CmmSIPCallNomadicLocation nomadicLocation;
    @NonNull
    private final List<PhoneProtos.CmmSIPEmergencyAddressListProto> emergencyAddressPages = new ArrayList<>();
    private boolean emergencyAddressListComplete;
    /** Status of each barged emergency call by call id; 0 means the barge ended. */
    @NonNull
    private final Map<String, Integer> emergencyCallStatus = new HashMap<>();
    @NonNull
    private final Map<String, Long> emergencyCallBeginTime = new HashMap<>();
    @NonNull
    private final NetworkStatusReceiver networkStatusReceiver = new NetworkStatusReceiver();
    private final SipCallEventNotifier callEventNotifier = new SipCallEventNotifier();
    /** Calls whose end-to-end encryption is being started (automatically) and has no result yet. */
    @NonNull
    private final Set<String> e2eeConnectingCallIds = new HashSet<>();
    @Nullable
    private Runnable pendingEmergencyRefresh;
    private int pendingEmergencyRefreshType;
    @Nullable
    private SipRegisterResult lastRegisterResult;
    @NonNull
    private final Map<String, Integer> callStatusById = new HashMap<>();
    /** Trace id of each call the core reported handled, by call id. */
    @NonNull
    private final Map<String, String> handledTraceIds = new HashMap<>();
    @NonNull
    private final Set<String> ringMutedCallIds = new HashSet<>();
    @NonNull
    private final Set<String> callParkGroups = new HashSet<>();
    @NonNull
    private final Map<String, CmmCallParkParamBean> parkedCalls = new HashMap<>();
    @NonNull
    private final Map<String, Long> meetingNumberByCallId = new HashMap<>();
    private boolean needCheckUserPbx;
    @Nullable
    private Runnable pendingUserPbxCheck;
    @Nullable
    private Runnable pendingDeregistrationTimeout;
    private int meetingState;
    @Nullable
    private String feedbackCallId;
    private int serviceRangeState;
    @Nullable
    private SipCallItem pushedCall;
    @NonNull
    private final Map<String, PhoneProtos.CmmSIPCallRemoteMonitorInfoProto> remoteMonitorInfo = new HashMap<>();
    private final Map<String, Integer> monitorResults = new HashMap<>();
    private final Map<String, List<CallAicSummaryItem>> monitorEndpoints = new HashMap<>();
    private static final int MAX_CONFERENCE_PARTICIPANTS = 10;
    private final Map<String, PBXJoinMeetingRequest> joinMeetingRequests = new HashMap<>();

    private CmmSIPCallManager() {
    }

    @NonNull
    public static CmmSIPCallManager getInstance() {
        return INSTANCE;
    }

    /** The chat messenger of the signed-in user, or null before it runs. */
    @Nullable
    public static ZoomMessenger getZoomMessenger2() {
        return ZoomMessengerHolder.getInstance().getZoomMessenger();
    }

    /** The phone system's web server the cellular companion replies to (answer of the native core). */
    @Nullable
    public String getServerUrl() {
        if (!MainboardGate.isLoaded()) {
            return null;
        }
        return getServerUrlImpl();
    }

    /** Whether a cellular call of the device itself is ringing, dialing or connected. */
    public static boolean isInNativePhoneCall() {
        return CallStateMonitor.getInstance().isInNativeCall();
    }

    public boolean isEnablePhoneTab() {
        if (!MainboardGate.isLoaded()) {
            return false;
        }
        return isEnablePhoneTabImpl();
    }

    public boolean isCloudPbxEnabled() {
        if (!MainboardGate.isLoaded()) {
            return false;
        }
        return isCloudPBXEnabledImpl();
    }

    /** The account calls through SIP (a third-party phone system) rather than through the app's phone system. */
    public boolean isSipCallEnabled() {
        if (!MainboardGate.isLoaded()) {
            return false;
        }
        return isSipCallEnabledImpl();
    }

    /** The account's cloud phone system can be used now (answer of the native core). */
    public boolean isCloudPbxAvailable() {
        if (!MainboardGate.isLoaded()) {
            return false;
        }
        return isCloudPbxAvailableImpl();
    }

    /** The account can put contacts in VIP groups (the contact menus' add/remove VIP rows). */
    public boolean isVipContactEnabled() {
        if (!MainboardGate.isLoaded()) {
            return false;
        }
        return isVipContactEnabledImpl();
    }

    /** A number that is no contact can be added to the user's VIP group (as a new local contact). */
    public boolean isSipCallCapable() {
        if (!MainboardGate.isLoaded()) {
            return false;
        }
        return isSipCallCapableImpl();
    }

    /** The account's third-party phone system is Avaya's. */
    public boolean isAvayaSipEnabled() {
        if (!MainboardGate.isLoaded()) {
            return false;
        }
        return isAvayaSipEnabledImpl();
    }

    /** The account's third-party phone system is Mitel's. */
    public boolean isMitelServiceEnabled() {
        if (!MainboardGate.isLoaded()) {
            return false;
        }
        return isMitelServiceEnabledImpl();
    }

    /** The phone settings page closes: the user no longer has phone settings to show (answer of the native core). */
    public boolean shouldClosePhoneSettings() {
        if (!MainboardGate.isLoaded()) {
            return false;
        }
        return shouldClosePhoneSettingsImpl();
    }

    /** The user's direct phone numbers (answer of the native core); null without any. */
    @Nullable
    public List<String> getDirectNumbers() {
        if (!MainboardGate.isLoaded()) {
            return null;
        }
        return getDirectNumbersImpl();
    }

    /** The phone user is offline for the phone system (answer of the native core). */
    public boolean isUserOffline() {
        if (!MainboardGate.isLoaded()) {
            return false;
        }
        return isUserOfflineImpl();
    }

    /** The call is still reaching its peer (the outgoing call is being placed; answer of the native core). */
    public boolean isPeerCallable(@Nullable String callId) {
        if (!MainboardGate.isLoaded() || StringUtils.isEmpty(callId)) {
            return false;
        }
        return isPeerCallableImpl(callId);
    }

    /** The chat messenger lost its stream to a sign-in on another device, so phone actions that go through it wait. */
    public boolean isMessengerStreamConflict() {
        ZoomMessenger messenger = getZoomMessenger2();
        return messenger != null && messenger.isStreamConflict();
    }

    /** The calls not looked at yet, as the phone tab's badge counts them (answer of the native core). */
    public int getUnreadCallsCount(boolean isPhoneTab) {
        if (!MainboardGate.isLoaded()) {
            return 0;
        }
        return getUnreadCallsCountImpl(isPhoneTab);
    }

    /** The user name the line registers with at the third-party phone system, or null without one. */
    @Nullable
    public String getSipUserId() {
        IPSICallService callService = AppModuleHolder.getInstance().getPsiCallService();
        PhoneProtos.SipPhoneIntegration registerInfo = callService == null ? null : callService.getRegisterInfo();
        return registerInfo == null ? null : registerInfo.getAuthoriztionName();
    }

    public boolean isCallServiceRunning() {
        return callServiceRunning;
    }

    /**
     * A third-party phone system's service starts its helper (configuration, voicemail, buttons) with it; the cloud phone
     * system's starts push-to-talk where it is on.
     */
    public void onSipCallServiceStarted() {
        Logger2.info(TAG, "onSipCallServiceStarted");
        callServiceRunning = true;
        if (isMitelServiceEnabled()) {
            MitelServiceHelper.getInstance().init();
        } else if (isAvayaSipEnabled()) {
            CmmAvayaServiceHelper.getInstance().init();
        } else if (isCloudPbxEnabled() && isPttEnabled() && !pttStarted) {
            pttStarted = true;
            CmmPttManager.INSTANCE.init();
        }
    }

    /** A stop without a restart ends every call of the service, so their state goes with it. */
    public void onServiceStopped(boolean willRestartLater) {
        Logger2.info(TAG, "onServiceStopped, willRestartLater=%b", willRestartLater);
        callServiceRunning = false;
        MitelServiceHelper.getInstance().uninit();
        CmmAvayaServiceHelper.getInstance().unInit();
        if (pttStarted) {
            pttStarted = false;
            CmmPttManager.INSTANCE.unInit();
        }
        if (!willRestartLater) {
            clearCallState();
        }
    }

    public void clearCallState() {
        e2eeConnectingCallIds.clear();
        emergencyCallStatus.clear();
        emergencyCallBeginTime.clear();
        cancelEmergencyRefresh();
    }

    /** The SIP service was unloaded with the given result: its pending emergency refresh goes with it. */
    public void stopAudio(int result) {
        Logger2.info(TAG, "stopAudio, result=%d", result);
        cancelEmergencyRefresh();
    }

    /** Playback of the sound type ended; nothing of the manager waits on a sound yet. */
    public void flushPendingUpdates(int vType) {
        Logger2.info(TAG, "flushPendingUpdates, vType=%d", vType);
    }

    public void handleCallStatusChange(int status) {
        Logger2.info(TAG, "handleCallStatusChange, %d -> %d", pbxUserStatus, status);
        pbxUserStatus = status;
    }

    /** The server asks to unregister for its grace period: the service idles until it restarts. */
    public void onSipIdle() {
        Logger2.info(TAG, "onSipIdle");
        callServiceRunning = false;
    }

    public void onCallModeChanged(int previousStatus, int nowStatus) {
        Logger2.info(TAG, "onCallModeChanged, ZPNS login status %d -> %d", previousStatus, nowStatus);
        zpnsLoginStatus = nowStatus;
    }

    public void updateISOCountryCode(@Nullable PhoneProtos.CmmSIPCallQueryISOCountryCodeInfoProto info, int countryCode) {
        this.isoCountryCodeInfo = info;
        this.countryCode = countryCode;
    }

    public int getCountryCode() {
        return countryCode;
    }

    public void updateEmergencyAddress(@Nullable PhoneProtos.CmmSIPCallEmergencyInfo emergencyInfo,
        @Nullable PhoneProtos.CmmSIPCallAddressDetailProto addressDetail) {
        this.emergencyInfo = emergencyInfo;
        this.emergencyAddressDetail = addressDetail;
    }

    /** The emergency information the core reported last (address, its type, the emergency number); null when none. */
    @Nullable
    public PhoneProtos.CmmSIPCallEmergencyInfo getEmergencyInfo() {
        return emergencyInfo;
    }

    /** Places a phone call to the peer's number through the phone system's call service. */
    public boolean callPeer(@Nullable CallPeerParam param) {
        if (param == null || StringUtils.isEmpty(param.getPeerNumber())) {
            return false;
        }
        ICallService callService = AppModuleHolder.getInstance().getCurrentCallService();
        if (callService == null) {
            Logger2.e(TAG, "callPeer, no call service");
            return false;
        }
        return callService.callPeer(new CmmCallPeerBaseBean(param.getPeerNumber(), param.getPeerName(), null,
                param.getCountryCode(), null, null, false));
    }

    public void setNomadicLocation(boolean isMatched, @Nullable PhoneProtos.CmmSIPCallNomadicLocation location) {
        this.nomadicLocationMatched = isMatched;
        this.nomadicLocation = location;
    }

    /**
     * One page of the emergency addresses. The first page (or a delete) starts the list again; the last page
     * completes it.
     */
    public void setEmergencyAddress(@NonNull PhoneProtos.CmmSIPEmergencyAddressListProto page, boolean delete,
        int pageNumber, boolean lastPage) {
        if (delete || pageNumber <= 1) {
            emergencyAddressPages.clear();
        }
        emergencyAddressPages.add(page);
        emergencyAddressListComplete = lastPage;
    }

    /**
     * The web asks for the emergency information to be refreshed after delaySeconds: the stored address is
     * dropped then, so the next reader asks the server again. A newer request replaces the pending one.
     */
    public void scheduleRefresh(int refreshType, int delaySeconds) {
        cancelEmergencyRefresh();
        pendingEmergencyRefreshType = refreshType;
        Runnable refresh = () -> {
            Logger2.info(TAG, "emergency refresh due, type=%d", pendingEmergencyRefreshType);
            pendingEmergencyRefresh = null;
            emergencyInfo = null;
            emergencyAddressDetail = null;
        };
        pendingEmergencyRefresh = refresh;
        handler.postDelayed(refresh, Math.max(0, delaySeconds) * 1000L);
    }

    private void cancelEmergencyRefresh() {
        if (pendingEmergencyRefresh != null) {
            handler.removeCallbacks(pendingEmergencyRefresh);
            pendingEmergencyRefresh = null;
        }
    }

    /** Barge status of an emergency call: a non-zero status marks the call as an ongoing emergency call. */
    public void sendToNos(@Nullable String callId, long beginTime, int status) {
        String key = callId == null ? "" : callId;
        if (status == 0) {
            emergencyCallStatus.remove(key);
            emergencyCallBeginTime.remove(key);
        } else {
            emergencyCallStatus.put(key, status);
            emergencyCallBeginTime.put(key, beginTime);
        }
    }

    public boolean hasEmergencyCall() {
        return !emergencyCallStatus.isEmpty();
    }

    /** A hand-off ended: the given call (or every call when null) is read again from the core. */
    public void refreshCallStatus(@Nullable String callId, @Nullable String reason) {
        Logger2.info(TAG, "refreshCallStatus, callId=%s, reason=%s, emergency calls=%d", callId, reason,
            emergencyCallStatus.size());
    }

    /** The core started end-to-end encryption on the call by itself; it connects until its result comes. */
    public void addPendingCallId(@Nullable String callId) {
        if (callId != null) {
            e2eeConnectingCallIds.add(callId);
        }
    }

    /** The encryption start of the call ended with the result: the call no longer connects. */
    public void clearCallState(@Nullable String callId, @Nullable E2EECallResult result) {
        Logger2.info(TAG, "E2EE start of %s ended, code=%d", callId, result == null ? -1 : result.getCode());
        e2eeConnectingCallIds.remove(callId);
    }

    public boolean isE2EEConnectingCall(@Nullable String callId) {
        return callId != null && e2eeConnectingCallIds.contains(callId);
    }

    public boolean isE2EEConnecting() {
        return !e2eeConnectingCallIds.isEmpty();
    }

    /** The listener hears when a call starts and when the last call has ended, while it is added. */
    public void addCallEventListener(@NonNull SipCallEventNotifier.Listener listener) {
        callEventNotifier.addListener(listener);
    }

    public void removeCallEventListener(@NonNull SipCallEventNotifier.Listener listener) {
        callEventNotifier.removeListener(listener);
    }

    /** The listener hears each change of the device's connectivity while it is added. */
    public void addNetworkListener(@Nullable NetworkStatusReceiver.NetworkStatusListener listener) {
        Context context = ZmBaseApplication.getAppContext();
        if (listener == null || context == null) {
            return;
        }
        networkStatusReceiver.addListener(context, listener);
    }

    public void removeNetworkListener(@Nullable NetworkStatusReceiver.NetworkStatusListener listener) {
        if (listener != null) {
            networkStatusReceiver.removeListener(listener);
        }
    }

    /** The PBX call item of the call id, read from the core; null when the call service does not know it. */
    @Nullable
    public PBXCallItem getCallItem(@Nullable String callId) {
        IPBXCallService callService = AppModuleHolder.getInstance().getPbxCallService();
        if (callService == null || callId == null || callId.isEmpty()) {
            return null;
        }
        long handle = callService.getCallBaseItemByCallId(callId);
        return handle == 0L ? null : new PBXCallItem(handle);
    }

    @NonNull
    public String getCurrentCallId() {
        String callId = SipApi.getCurrentCallId();
        SipCallInfo thirdPartyCall = callId == null || callId.isEmpty() ? thirdPartyCurrentCall() : null;
        return thirdPartyCall != null ? thirdPartyCall.getCallId() : callId == null ? "" : callId;
    }

    /** Every call the PBX call service holds, in its order. */
    @NonNull
    private List<PBXCallItem> getCallItems() {
        List<PBXCallItem> items = new ArrayList<>();
        IPBXCallService callService = AppModuleHolder.getInstance().getPbxCallService();
        if (callService == null) {
            return items;
        }
        int count = callService.getCallCount();
        for (int i = 0; i < count; i++) {
            long handle = callService.getCallBaseItemByIndex(i);
            if (handle != 0L) {
                items.add(new PBXCallItem(handle));
            }
        }
        return items;
    }

    /** The first inbound call that is still ringing (status 1), or null. */
    @Nullable
    public PBXCallItem getActiveIncomingCall() {
        for (PBXCallItem item : getCallItems()) {
            if (item.isInbound() && item.getCallStatus() == 1) {
                return item;
            }
        }
        return null;
    }

    /** An inbound call is ringing now. */
    public boolean isCallRinging() {
        return getActiveIncomingCall() != null;
    }

    /** Whether the PBX call service holds a call that has not ended. */
    public boolean hasActiveCall() {
        for (PBXCallItem item : getCallItems()) {
            if (item.getCallStatus() != SipCallInfo.CALL_STATUS_TERMINATED) {
                return true;
            }
        }
        return false;
    }

    /** A call of either phone system (PBX or SIP integration) is going on. */
    public boolean hasActiveSipCall2() {
        if (hasActiveCall()) {
            return true;
        }
        ICallService psiCallService = AppModuleHolder.getInstance().getPsiCallService();
        return psiCallService != null && psiCallService.getCallCount() > 0;
    }

    /** The phone system is running and registered, so push-to-talk can use the line. */
    public boolean isPBXActive() {
        return isCloudPbxEnabled() && callServiceRunning && lastRegisterResult != null && lastRegisterResult.isRegistered();
    }

    /** The line's last registration with the phone system succeeded (the state outside cloud PBX mode). */
    public boolean isSipRegistered() {
        return lastRegisterResult != null && lastRegisterResult.isRegistered();
    }

    /** "Try now" on the connect alert: the current call service reconnects the line at once. */
    public boolean manualTriggerReconnection() {
        ICallService callService = AppModuleHolder.getInstance().getCurrentCallService();
        return callService != null && callService.manualTriggerReconnection();
    }

    /** The phone line cannot take calls: its last registration with the phone system failed. */
    public boolean isSipUnavailable() {
        return lastRegisterResult != null && lastRegisterResult.getRegStatus() == SipRegisterResult.REG_STATUS_FAILED;
    }

    /** A phone call (not a push-to-talk speech) holds the audio. */
    public boolean isCallNotPtt() {
        return hasActiveSipCall2();
    }

    public boolean isPttEnabled() {
        return FeatureFlags2.isPttEnabled();
    }

    public void onRegisterResult(@Nullable SipRegisterResult result) {
        lastRegisterResult = result;
    }

    public void onNewCall(@Nullable String callId, int type) {
        Logger2.info(TAG, "onNewCall, %s, type=%d", callId, type);
        if (callId != null) {
            callStatusById.put(callId, 0);
        }
        showIncomingCall(callId);
        showOutgoingCall(callId);
        SIPCallEventListenerUI.getInstance().notifyCallListChanged();
    }

    /** A call the user placed goes on in the in-call screen. */
    private void showOutgoingCall(@Nullable String callId) {
        PBXCallItem item = getCallItem(callId);
        if (item != null && item.isOutgoing()) {
            backToCall();
        }
        showThirdPartyOutgoingCall(callId);
    }

    /** A call the user placed on a third-party PBX goes on in that PBX's in-call screen. */
    private void showThirdPartyOutgoingCall(@Nullable String callId) {
        ICallService callService = AppModuleHolder.getInstance().getPsiCallService();
        long handle = callService == null || callId == null ? 0L : callService.getCallBaseItemByCallId(callId);
        Context context = ZmBaseApplication.getAppContext();
        if (context != null && handle != 0L && new ICallItemBase(handle).isOutgoing()) {
            context.startActivity(new Intent(context, PSIEnhancedInCallActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
        }
    }

    /** A third-party PBX's core names no current call: its newest call is the one going on. */
    @Nullable
    private SipCallInfo thirdPartyCurrentCall() {
        List<SipCallInfo> calls = AppModuleHolder.getInstance().getPbxCallService() == null
            ? getCallList() : new ArrayList<>();
        return calls.isEmpty() ? null : calls.get(calls.size() - 1);
    }

    /**
     * A new call ringing in (inbound, status 1) opens the full-screen incoming call - unless the
     * popup of its push is already in front, which shows the same call.
     */
    private void showIncomingCall(@Nullable String callId) {
        PBXCallItem item = getCallItem(callId);
        if (item == null || !item.isInbound() || item.getCallStatus() != 1) {
            return;
        }
        Context context = ZmBaseApplication.getAppContext();
        if (context == null || ZMActivity.getFrontActivity() instanceof SipIncomePopActivity) {
            return;
        }
        SipIncomeActivity.show(context, callId);
    }

    public void OnCallStatusUpdate(@Nullable String callId, int status) {
        if (callId != null) {
            callStatusById.put(callId, status);
        }
        SIPCallEventListenerUI.getInstance().notifyCallStatusUpdated();
        CmmSIPNosManager.getInstance().onCallStatusChanged(callId, status);
    }

    /** The call ended: every state kept for it goes. */
    public void OnCallTerminate(@Nullable String callId, int reason) {
        Logger2.info(TAG, "OnCallTerminate, %s, reason=%d", callId, reason);
        if (callId == null) {
            return;
        }
        callStatusById.remove(callId);
        e2eeConnectingCallIds.remove(callId);
        emergencyCallStatus.remove(callId);
        emergencyCallBeginTime.remove(callId);
        ringMutedCallIds.remove(callId);
        parkedCalls.remove(callId);
        meetingNumberByCallId.remove(callId);
        SIPCallEventListenerUI.getInstance().notifyCallListChanged();
        CmmSIPNosManager.getInstance().checkEndConnectionService();
    }

    /** A phone page follows the calls: one came or ended, or one's status changed. */
    public void registerListener(@Nullable SIPCallEventListenerUI.SIPCallEventListener listener) {
        if (listener != null) {
            SIPCallEventListenerUI.getInstance().addListener(listener);
        }
    }

    public void unregisterListener(@Nullable SIPCallEventListenerUI.SIPCallEventListener listener) {
        if (listener != null) {
            SIPCallEventListenerUI.getInstance().removeListener(listener);
        }
    }

    /** The device has a data network; without one a long toast tells the user, so callers only check the result. */
    public boolean checkNetworkAvailable(@Nullable Context context) {
        if (!NetworkUtil.hasDataNetwork(context)) {
            ToastUtils.showToast(R.string.zm_mm_msg_network_unavailable, Toast.LENGTH_LONG);
            return false;
        }
        return true;
    }

    /** The trace id the core gave the call: a push for the same trace id is the same call, already handled. */
    public void markCallHandled(@Nullable String callId, @Nullable String traceId) {
        if (callId != null && traceId != null && !traceId.isEmpty()) {
            handledTraceIds.put(callId, traceId);
        }
    }

    public boolean isCallHandled(@Nullable String traceId) {
        return traceId != null && handledTraceIds.containsValue(traceId);
    }

    /** After the call ended, its trace id no longer marks a handled call. */
    public void resetIfMatchingTraceId(@Nullable String callId) {
        if (callId != null) {
            handledTraceIds.remove(callId);
        }
    }

    public void onCallActionResult(@Nullable String callId, int actionType, boolean ok, int errorCode) {
        Logger2.info(TAG, "onCallActionResult, %s, action=%d, ok=%b, error=%d", callId, actionType, ok, errorCode);
        if (!ok && errorCode != 0) {
            showCallError(callId, errorCode, "");
        }
        // An answered call (accept, end-and-accept, hold-and-accept) goes on in the in-call screen.
        if (ok && actionType >= 1 && actionType <= 3) {
            backToCall();
        }
    }

    public void handleCallTransferResult(@Nullable String callId, int transferResult) {
        Logger2.info(TAG, "handleCallTransferResult, %s, %d", callId, transferResult);
    }

    /** The server asks for the call detail record of India's rules again: the location records are sent anew. */
    public void sendCdrInfoForIndia() {
        Logger2.info(TAG, "sendCdrInfoForIndia");
        PhoneProtos.CmmSIPCallIPDRInfoProto ipdr = PhoneProtos.CmmSIPCallIPDRInfoProto.getDefaultInstance();
        SipApi.notifyIpdrInfoChange(ipdr);
    }

    /** A remote operation of the call failed: the core's detail is shown. */
    public void showCallError(@Nullable String callId, int reasonCode, @Nullable String codeDetail) {
        Logger2.error(TAG, "call error, %s, %d, %s", callId, reasonCode, codeDetail);
        if (codeDetail != null && !codeDetail.isEmpty()) {
            showErrorDialog(null, codeDetail, reasonCode);
        }
    }

    public void showErrorMessage(@Nullable String title, @Nullable String message) {
        showErrorDialog(title, message);
    }

    /** Plays the sound file through the PBX call service's audio. */
    public boolean playSound(@Nullable String fileName, int vType, int format, float volume) {
        IPBXCallService callService = AppModuleHolder.getInstance().getPbxCallService();
        IAudioController audioController = callService == null ? null : callService.getAudioController();
        return audioController != null && audioController.playSoundFile(fileName, vType, format, volume);
    }

    public void addCallParkGroup(@Nullable String groupName) {
        if (groupName != null) {
            callParkGroups.add(groupName);
        }
    }

    public void removeCallParkGroup(@Nullable String groupName) {
        callParkGroups.remove(groupName);
    }

    @NonNull
    public List<String> getCallParkGroups() {
        return new ArrayList<>(callParkGroups);
    }

    /** A park event of the call: event 1 parks it, any other event ends the park. */
    public void handleCallPark(@Nullable String callId, @Nullable CmmCallParkParamBean paramBean) {
        if (callId == null || paramBean == null) {
            return;
        }
        if (paramBean.getCallParkEvent() == 1) {
            parkedCalls.put(callId, paramBean);
        } else {
            parkedCalls.remove(callId);
        }
    }

    @Nullable
    public CmmCallParkParamBean getParkedCall(@Nullable String callId) {
        return callId == null ? null : parkedCalls.get(callId);
    }

    public void setNeedCheckUserPbx(boolean need) {
        needCheckUserPbx = need;
    }

    /** After delayMs the user's PBX information is queried again, if a check is still needed. */
    public void scheduleUserPbxCheck(long delayMs, int reason) {
        if (pendingUserPbxCheck != null) {
            handler.removeCallbacks(pendingUserPbxCheck);
        }
        Runnable check = () -> {
            pendingUserPbxCheck = null;
            if (!needCheckUserPbx) {
                return;
            }
            Logger2.info(TAG, "user PBX check, reason=%d", reason);
            needCheckUserPbx = false;
            SipApi.queryUserPbxInfo(true, 0, reason);
        };
        pendingUserPbxCheck = check;
        handler.postDelayed(check, Math.max(0L, delayMs));
    }

    public void onPbxWebResponse(boolean ok, @Nullable PhoneProtos.CmmPBXWebResponseProto response) {
        Logger2.info(TAG, "onPbxWebResponse, ok=%b", ok);
        if (!ok) {
            needCheckUserPbx = true;
        }
    }

    /** Option 46 changed: the user's PBX information is read again. */
    public void onFeatureOption46Changed() {
        setNeedCheckUserPbx(true);
        scheduleUserPbxCheck(1000L, 46);
    }

    public void onFeatureOption199Changed() {
        Logger2.info(TAG, "feature option 199 changed");
    }

    public void onFeatureOption200Changed() {
        Logger2.info(TAG, "feature option 200 changed");
    }

    public void onFeatureBitsChanged(@Nullable List<PhoneProtos.CmmPBXFeatureOptionBit> changedBits) {
        Logger2.info(TAG, "feature bits changed, %d", changedBits == null ? 0 : changedBits.size());
    }

    public void updateCallFeature(@Nullable String callId, @Nullable List<PhoneProtos.SIPCallOptionFeatureBit> changedBits) {
        Logger2.info(TAG, "call feature of %s changed, %d", callId, changedBits == null ? 0 : changedBits.size());
    }

    public void showMeetingEndedTip(@Nullable String callId) {
        Logger2.info(TAG, "meeting of %s ended", callId);
        meetingNumberByCallId.remove(callId);
    }

    /** The meeting's state while a call is upgraded into it. */
    public void handleCallStatus(int meetingState) {
        this.meetingState = meetingState;
    }

    public void onPeerJoinMeetingResult(@Nullable String callId, long meetingNumber, int result) {
        Logger2.info(TAG, "peer join meeting, %s, %d, %d", callId, meetingNumber, result);
        if (callId != null && result == 0) {
            meetingNumberByCallId.put(callId, meetingNumber);
        }
    }

    /** The peer invites the call into a meeting (by number, or by link when the number is 0): it is joined. */
    public boolean joinMeeting(@Nullable String callId, long meetingNumber, @Nullable String meetingUrl,
        @Nullable String password, int source) {
        if (callId == null) {
            return false;
        }
        joinMeetingRequests.put(callId, new PBXJoinMeetingRequest(callId, meetingNumber, meetingUrl, password, source));
        boolean ok = SipApi.joinMeeting(callId, meetingNumber, meetingUrl, password, 0, source);
        if (ok && meetingNumber > 0) {
            meetingNumberByCallId.put(callId, meetingNumber);
        }
        return ok;
    }

    /** The meeting this call asked for started: the call joins it, unless starting it failed. */
    public void upgradeCallToMeetingIfAllowed(@Nullable String callId, long meetingNumber, @Nullable String password, boolean ok) {
        if (!ok) {
            Logger2.error(TAG, "meeting of %s did not start", callId);
            return;
        }
        joinMeeting(callId, meetingNumber, null, password, 0);
    }

    public void onMeetingJoinedResult(@Nullable String callId, boolean ok) {
        if (!ok) {
            meetingNumberByCallId.remove(callId);
        } else {
            joinMeetingRequests.remove(callId);
        }
    }

    public void handleCallUpdate(@Nullable String callId, int result) {
        Logger2.info(TAG, "meeting of %s cancelled, %d", callId, result);
        meetingNumberByCallId.remove(callId);
    }

    /** A call that was taken into a meeting which goes on, or null. */
    @Nullable
    public String getMeetingCallId() {
        return meetingNumberByCallId.isEmpty() ? null : meetingNumberByCallId.keySet().iterator().next();
    }

    public void showSwitchToCarrierError(@Nullable String callId, boolean ok, int resultCode) {
        if (ok) {
            return;
        }
        Context context = ZmBaseApplication.getAppContext();
        if (context != null) {
            showErrorDialog(context.getString(R.string.zm_pbx_switch_to_carrier_title_102668),
                context.getString(R.string.zm_pbx_switch_to_carrier_error_des_102668), resultCode);
        }
    }

    public void handleCheckPhoneNumberFailed(@Nullable String phoneNumber) {
        Logger2.error(TAG, "check of phone number failed, %s", phoneNumber);
    }

    /** The core asks for the quality feedback of the ended call. */
    public void setCallQualityFeedback(@Nullable String callId) {
        feedbackCallId = callId;
    }

    @Nullable
    public String getFeedbackCallId() {
        return feedbackCallId;
    }

    public void showCallFeedback(@Nullable String callId, boolean result) {
        Logger2.info(TAG, "call feedback of %s synced, %b", callId, result);
        if (result && callId != null && callId.equals(feedbackCallId)) {
            feedbackCallId = null;
            PBXCallFeedbackFragment.show(ZMActivity.getFrontActivity(), callId);
        }
    }

    public void handleInboundPushDuplicate(boolean isDuplicate, @Nullable String info) {
        Logger2.info(TAG, "inbound push duplicate=%b, %s", isDuplicate, info);
    }

    public void updateServiceRange(int state) {
        serviceRangeState = state;
    }

    public int getServiceRangeState() {
        return serviceRangeState;
    }

    /** The ring of the incoming call was muted elsewhere: it no longer rings here. */
    public void stopRingForCall(@NonNull String callId) {
        ringMutedCallIds.add(callId);
    }

    public boolean isRingMuted(@Nullable String callId) {
        return callId != null && ringMutedCallIds.contains(callId);
    }

    public void handleCallAction(@Nullable String callId, int mediaMode) {
        Logger2.info(TAG, "media mode of %s is %d", callId, mediaMode);
    }

    public void handleMmrTokenFailed(@Nullable String callId) {
        Logger2.error(TAG, "MMR token request failed, %s", callId);
    }

    /** The core keeps the calls; 0 without a PBX call service. */
    public int getCallCount() {
        ICallService callService = AppModuleHolder.getInstance().getCurrentCallService();
        return callService == null ? 0 : callService.getCallCount();
    }

    public boolean isCallExists() {
        return getCallCount() > 0;
    }

    /** More than one call is going on (the in-call screens then name each call's state). */
    public boolean hasMultipleCalls() {
        return getCallCount() > 1;
    }

    /** Answers the ringing call (call action 1, the accept whose result the incoming screens wait for). */
    public boolean acceptCall(@Nullable String callId) {
        return SipApi.handleCallAction(callId, 1);
    }

    /** Holds the call or takes it off hold (call actions 3 and 4). */
    public boolean holdCall(@Nullable String callId, boolean hold) {
        return SipApi.handleCallAction(callId, hold ? CALL_ACTION_HOLD : CALL_ACTION_UNHOLD);
    }

    /** Ends the call with the hang-up reason (call action 6, as the emergency and PSI screens end one). */
    public boolean hangupCall(@Nullable String callId, int reason) {
        return SipApi.handleCallWithReason(callId, 6, reason);
    }

    /** The host leaves the call in the given state (18: the conference goes on without the host) (action of the native core). */
    public boolean hasCallWithState(@Nullable String callId, int state) {
        if (!MainboardGate.isLoaded()) {
            return false;
        }
        return hasCallWithStateImpl(callId, state);
    }

    /** Seconds since the call was answered, as the core counts them; 0 for a call the core does not hold. */
    public int getCallElapsedSeconds(@Nullable SipCallInfo info) {
        return info instanceof CallItem ? ((CallItem) info).callElapsedTime() : 0;
    }

    public boolean hasCall(@Nullable String callId) {
        return getCallItem(callId) != null;
    }

    public boolean hasIncomingCall() {
        return getActiveIncomingCall() != null;
    }

    /** The ids of the calls, the call the core holds last on top. */
    @NonNull
    public Stack<String> getCallIdStack() {
        Stack<String> callIds = new Stack<>();
        for (PBXCallItem item : getCallItems()) {
            callIds.push(item.getCallId());
        }
        return callIds;
    }

    /** A pushed call whose ringing screen is up before the core knows the call. */
    @Nullable
    public SipCallItem getActiveCall() {
        return pushedCall;
    }

    public void setCurrentCall(@Nullable SipCallItem call) {
        pushedCall = call;
    }

    /** The call in front: the core's current call, else the pushed call. */
    @Nullable
    public SipCallInfo getCurrentCall() {
        PBXCallItem item = getCallItem(getCurrentCallId());
        return item != null ? item : pushedCall != null ? pushedCall : thirdPartyCurrentCall();
    }

    /** Whether one of the core's calls came from the push with this session id. */
    public boolean isCallSidDuplicated(@Nullable String sid) {
        if (sid == null || sid.isEmpty()) {
            return false;
        }
        for (PBXCallItem item : getCallItems()) {
            if (sid.equals(item.getSid())) {
                return true;
            }
        }
        return false;
    }

    /** The push of the call was cancelled before the core knew the call: its ringing screen goes. */
    public void cancelCallItemLocal(@Nullable NosCancelSIPCallItem item) {
        if (item != null && pushedCall != null && (StringUtils.isSameString(pushedCall.getSid(), item.getCallId())
            || StringUtils.isSameString(pushedCall.getCallId(), item.getCallId()))) {
            pushedCall = null;
        }
    }

    /** The push of the call was cancelled: the core's call with the same trace id is dismissed. */
    public void dismissCallOnCancelNosCall(@Nullable String traceId) {
        IPBXCallService callService = AppModuleHolder.getInstance().getPbxCallService();
        if (callService == null || traceId == null || traceId.isEmpty()) {
            return;
        }
        for (PBXCallItem item : getCallItems()) {
            if (traceId.equals(item.getTraceId())) {
                callService.dismiss(item.getCallId());
            }
        }
    }

    /** The caller's name of a pushed call: its display name, else its number as shown. */
    @NonNull
    public String getCallName(@NonNull NosSIPCallItem item) {
        String name = item.getFromName();
        if (!StringUtils.isEmpty(name)) {
            return name;
        }
        return PhoneNumberFormatter.formatNumber(item.getFrom());
    }

    /** The clock the push times are compared with. */
    public static long getMMTime() {
        return System.currentTimeMillis();
    }

    /** The phone service runs (it was started and has not stopped). */
    public static boolean isInit() {
        return MainboardGate.isLoaded() && INSTANCE.callServiceRunning;
    }

    /** A new call could not be taken: an emergency call or a cellular call holds the user. */
    public boolean isBusyForNewCall() {
        return hasEmergencyCall() || isInNativePhoneCall();
    }

    /**
     * The call is going on: its item says so, or (a third-party call's item names no such state) the core's last status
     * report of it was in call (2).
     */
    public boolean isCallEstablished(@Nullable SipCallInfo info) {
        return info != null && (info.isActive() || Integer.valueOf(2).equals(callStatusById.get(info.getCallId())));
    }

    /** The peer's request to join a meeting from this call that is not joined yet, or null. */
    @Nullable
    public PBXJoinMeetingRequest getJoinMeetingRequest(@Nullable String callId) {
        return callId == null ? null : joinMeetingRequests.get(callId);
    }

    public boolean isInCall(@Nullable SipCallInfo info) {
        return isCallEstablished(info);
    }

    public boolean isOutgoing(@Nullable SipCallInfo info) {
        return info != null && info.isOutgoing();
    }

    /** An inbound call that is still ringing (status 1). */
    public boolean isIncomingCall(@Nullable SipCallInfo info) {
        return info != null && info.isInbound() && info.getCallStatus() == 1;
    }

    /** The call has not ended, so it can be hung up. */
    public boolean canHangUp(@Nullable SipCallInfo info) {
        return info != null && !isTerminalCallState(info.getCallStatus());
    }

    /** Brings the in-call screen of the current call back to the front. */
    public void backToCall() {
        Context context = ZmBaseApplication.getAppContext();
        if (context != null && hasActiveCall()) {
            context.startActivity(new Intent().setClassName(context, "us.zoom.zphone.zpbx.ui.PBXInCallActivity")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
        }
    }

    /** The user muted the calls' microphone (the in-call screens' mute button). */
    public boolean isMuted() {
        return CallStateManager.getInstance().isMuted();
    }

    /** Mutes or unmutes the calls' microphone (byUser: from the mute button). */
    public void setMuted(boolean muted, boolean byUser) {
        SipApi.muteCall(muted);
        CallStateManager.getInstance().setMuted(muted);
    }

    /** The calls of the call service in use (PBX, else the third-party PBX), in its order. */
    @NonNull
    public List<SipCallInfo> getCallList() {
        List<SipCallInfo> calls = new ArrayList<>();
        ICallService callService = AppModuleHolder.getInstance().getCurrentCallService();
        if (callService == null) {
            return calls;
        }
        IModuleBase.SipModuleType moduleType = getSipModuleType();
        int count = callService.getCallCount();
        for (int i = 0; i < count; i++) {
            long handle = callService.getCallBaseItemByIndex(i);
            if (handle != 0L) {
                calls.add(SipCallInfo.create(handle, moduleType));
            }
        }
        return calls;
    }

    public boolean hasCurrentCall() {
        return getCurrentCall() != null;
    }

    /** The call is in a warm transfer. */
    public boolean isTransferCall(@Nullable SipCallInfo info) {
        return info != null && info.isTransferring();
    }

    /** The call's number as the call screens show it; null without a call. */
    @Nullable
    public String getCallDisplayNumber(@NonNull Context context, @Nullable SipCallInfo info) {
        return info == null ? null : info.getFormattedNumber();
    }

    /** The position of the current call among the calls (getCallIdStack), -1 without one. */
    public int getStackIndex() {
        return getCallIdStack().indexOf(getCurrentCallId());
    }

    public boolean isConferenceFull(@Nullable SipCallInfo info) {
        return info instanceof PBXCallItem && ((PBXCallItem) info).conferenceParticipantsCount() >= MAX_CONFERENCE_PARTICIPANTS;
    }

    public boolean isTerminalCallState(int status) {
        return status == SipCallInfo.CALL_STATUS_TERMINATED;
    }

    public boolean hasSipCallsInCache() {
        return !callStatusById.isEmpty();
    }

    /** A cellular call of the device came while a phone call is going on: it holds the phone call. */
    public boolean shouldShowInHoldToast() {
        return isInNativePhoneCall() && hasActiveCall();
    }

    /** A cellular call of the device is going on, so a call cannot be listened to here. */
    public static boolean shouldShowSignIn() {
        return isInNativePhoneCall();
    }

    /** The phone service runs, so the phone calls' audio route is used. */
    public boolean shouldUseSipAudioManager() {
        return callServiceRunning;
    }

    @NonNull
    public IModuleBase.SipModuleType getSipModuleType() {
        if (isCloudPbxEnabled()) {
            return IModuleBase.SipModuleType.PBX;
        }
        return isSipCallEnabled() ? IModuleBase.SipModuleType.SipIntegration : IModuleBase.SipModuleType.NONE;
    }

    /**
     * An incoming emergency call can be taken in listen mode: the meeting's audio is on (the call state is not
     * idle without a phone call), so the meeting keeps its audio while the call is listened to.
     */
    public boolean isListenEnabled() {
        return isMeetingRunning() && !hasActiveCall() && !isInNativePhoneCall();
    }

    public boolean isMeetingRunning() {
        IMainService mainService = ServiceLocator2.getInstance().getService(IMainService.class);
        return mainService != null && mainService.isConfProcessRunning();
    }

    /** The core's call service starts again (after a push woke the app). */
    public void initSip(boolean fromPush) {
        Logger2.info(TAG, "initSip, fromPush=%b", fromPush);
        SipApi.resetCallService();
    }

    /** Ends every phone call with the hang-up reason (e.g. 43/45: a monitored call ended for another action). */
    public void hangupAllCalls(int reason) {
        IPBXCallService callService = AppModuleHolder.getInstance().getPbxCallService();
        if (callService != null) {
            callService.hangupAllCalls(reason);
        }
    }

    /**
     * Whether joining the meeting's audio needs no confirmation although a call is on: the call is the
     * one already taken into a meeting.
     */
    public boolean shouldSkipConfirm() {
        SipCallInfo current = getCurrentCall();
        String meetingCallId = getMeetingCallId();
        return current != null && meetingCallId != null && meetingCallId.equals(current.getCallId());
    }

    /**
     * Logs the line out of the third-party phone system: the call service de-registers the user. The session
     * ends when the phone system confirms (logoutAndUninit) or when the de-registration timeout runs out.
     */
    public void logout(boolean willRestartLater) {
        Logger2.info(TAG, "logout, willRestartLater=%b", willRestartLater);
        IPSICallService callService = AppModuleHolder.getInstance().getPsiCallService();
        String userName = getSipUserId();
        if (callService != null && userName != null) {
            callService.unRegister(userName);
        }
    }

    /** Ends the session by itself when the phone system has not confirmed the de-registration within delayMs. */
    public void scheduleDeregistrationTimeout(long delayMs) {
        cancelPendingCallTimeout();
        pendingDeregistrationTimeout = () -> {
            pendingDeregistrationTimeout = null;
            logoutAndUninit(false);
        };
        handler.postDelayed(pendingDeregistrationTimeout, delayMs);
    }

    /** The de-registration came: the timeout scheduled by scheduleDeregistrationTimeout no longer runs. */
    public void cancelPendingCallTimeout() {
        if (pendingDeregistrationTimeout != null) {
            handler.removeCallbacks(pendingDeregistrationTimeout);
            pendingDeregistrationTimeout = null;
        }
    }

    /** Ends the third-party phone session: its module is uninitialized and its call service counts as stopped. */
    public void logoutAndUninit(boolean willRestartLater) {
        Logger2.info(TAG, "logoutAndUninit, willRestartLater=%b", willRestartLater);
        IModuleBase module = AppModuleHolder.getInstance().getPsiModule();
        if (module != null) {
            module.uninitModule();
        }
        onServiceStopped(willRestartLater);
    }

    /** The phone service is left after a sign-in error: its calls and their state go. */
    public void logoutPhoneService() {
        Logger2.info(TAG, "logoutPhoneService");
        IPBXCallService callService = AppModuleHolder.getInstance().getPbxCallService();
        if (callService != null) {
            callService.hangupAllCalls(0);
        }
        callServiceRunning = false;
        clearCallState();
        callStatusById.clear();
        pushedCall = null;
    }

    /** Merging moved the source call into the merged call: its kept state goes with it. */
    public void updateCallState(boolean success, @Nullable String srcId, @Nullable String callId) {
        if (!success || srcId == null || callId == null) {
            return;
        }
        Integer status = callStatusById.remove(srcId);
        if (status != null) {
            callStatusById.put(callId, status);
        }
    }

    /** Who monitors the call, as last reported; null when no one is known to. */
    @Nullable
    public PhoneProtos.CmmSIPCallRemoteMonitorInfoProto getRemoteMonitorInfo(@Nullable String callId) {
        return callId == null ? null : remoteMonitorInfo.get(callId);
    }

    public void onRemoteMonitorInfo(@Nullable PhoneProtos.CmmSIPCallRemoteMonitorInfoProto info) {
        if (info != null) {
            remoteMonitorInfo.put(info.getCallId(), info);
        }
    }

    /** The people monitoring a call (and the barge prompt) as last reported; kept for pages opened later. */
    public void onCallMonitorEndpointsEvent(@Nullable String callId, int monitorType,
            @NonNull List<CallAicSummaryItem> endpoints, @Nullable CallMonitorEndpoints prompt) {
        if (callId == null) {
            return;
        }
        Logger2.info(TAG, "monitor endpoints of %s, type=%d, count=%d", callId, monitorType, endpoints.size());
        monitorEndpoints.put(callId, new ArrayList<>(endpoints));
    }

    @NonNull
    public List<CallAicSummaryItem> getCallMonitorEndpoints(@Nullable String callId) {
        List<CallAicSummaryItem> list = callId == null ? null : monitorEndpoints.get(callId);
        return list == null ? new ArrayList<>() : list;
    }

    public void handleMonitorCallItemResult(@NonNull String monitorId, int monitorType, int result) {
        Logger2.info(TAG, "monitor %s, type=%d, result=%d", monitorId, monitorType, result);
        monitorResults.put(monitorId, result);
    }

    /** The answer to the user's last monitor request on the call (0: it took effect), null before any. */
    @Nullable
    public Integer getMonitorResult(@Nullable String callId) {
        return callId == null ? null : monitorResults.get(callId);
    }

    public boolean playAudioFileWithMode(@Nullable String fileName, int playMode, int format) {
        return playSound(fileName, playMode, format, 1.0f);
    }

    public void showToast(@Nullable CharSequence text) {
        ToastUtils.showToast(text);
    }

    public void showErrorToast(@Nullable String text) {
        ToastUtils.showToast(text);
    }

    /** A short toast at the top of the screen, yOffset below its edge (under a title bar that high). */
    public void showToastAt(@Nullable String text, int yOffset) {
        ToastUtils.showToast(text, Toast.LENGTH_SHORT, android.view.Gravity.TOP | android.view.Gravity.CENTER_HORIZONTAL, 0, yOffset);
    }

    /** A failure message shown a moment later, once the dialog or page that reports it has closed. */
    public void delayCallAction(@Nullable String text) {
        handler.postDelayed(() -> showErrorToast(text), 500L);
    }

    /** A tip over the call screen; a long one stays longer. */
    public void showTip(@Nullable String text, boolean longDuration) {
        ToastUtils.show(text, longDuration ? android.widget.Toast.LENGTH_LONG : android.widget.Toast.LENGTH_SHORT);
    }

    public void trackPushInteraction(@Nullable NosSIPCallItem item, int event, int action, int location,
        int source, int element, int feature) {
        Logger2.info(TAG, "push interaction, sid=%s, event=%d, action=%d, location=%d, source=%d, element=%d, feature=%d",
            item == null ? "" : item.getSid(), event, action, location, source, element, feature);
    }

    public boolean isConnectionServiceEnabled() {
        if (!MainboardGate.isLoaded()) {
            return false;
        }
        return isConnectionServiceEnabledImpl();
    }

    public boolean isHidePhoneInComingCallWhileInMeeting() {
        if (!MainboardGate.isLoaded()) {
            return false;
        }
        return isHidePhoneInComingCallWhileInMeetingImpl() && isMeetingRunning();
    }

    /** The user hides incoming phone calls while a call is going on (answer of the native core), and one is. */
    public boolean hidePhoneInComingCallWhileOnCall() {
        if (!MainboardGate.isLoaded()) {
            return false;
        }
        return isHidePhoneInComingCallWhileOnCallImpl() && hasActiveSipCall2();
    }

    /** The id of the call the core already holds for a pushed call's sid, else null. */
    @Nullable
    public String getExistingCallId(@Nullable String sid) {
        if (StringUtils.isEmpty(sid)) {
            return null;
        }
        for (PBXCallItem item : getCallItems()) {
            if (sid.equals(item.getSid())) {
                return item.getCallId();
            }
        }
        return null;
    }

    public boolean isInviteFlowBlocked() {
        if (!MainboardGate.isLoaded()) {
            return false;
        }
        return isInviteFlowBlockedImpl();
    }

    /** A locked call is private: no one else may join it. */
    public boolean isCallAllowed(@Nullable SipCallInfo info) {
        return info != null && info.isLocked();
    }

    /** Locks (block) or unlocks the call through the PBX call service. */
    public boolean unlockCall(@Nullable SipCallInfo info, boolean block) {
        IPBXCallService callService = AppModuleHolder.getInstance().getPbxCallService();
        String callId = info == null ? null : info.getCallId();
        return callService != null && callId != null && callService.lockCall(callId, block);
    }

    /** The name the call screens show for the call, or null for an unknown call. */
    @Nullable
    public String getCallDisplayName(@Nullable String callId) {
        PBXCallItem item = getCallItem(callId);
        return item == null ? null : item.getDisplayName();
    }

    /** Calls can be placed: the phone system is on, its service runs and the line is registered. */
    public boolean isSipReady() {
        return isPBXActive();
    }

    /** Calls the number (the name is what the call screens show) through the phone system's call service. */
    public boolean startCallWithNumber(@Nullable String number, @Nullable String displayName) {
        CallPeerParam param = new CallPeerParam();
        param.setPeerNumber(number);
        param.setPeerName(displayName);
        return callPeer(param);
    }

    /** What a call to the number is placed with: the number, the name the call screens show and the peer's location. */
    @NonNull
    public CallPeerParam buildCallInfo(@Nullable String number, @Nullable String displayName, @Nullable String peerLocation) {
        CallPeerParam param = new CallPeerParam();
        param.setPeerNumber(number);
        param.setPeerName(displayName);
        param.setPeerLocation(peerLocation);
        return param;
    }

    /** A new call may start now: nothing holds the user (an emergency or cellular call). */
    public boolean canStartCall(@Nullable Context context) {
        if (context == null) {
            return false;
        }
        if (isBusyForNewCall()) {
            Logger2.info(TAG, "canStartCall: busy with an emergency or cellular call");
            return false;
        }
        return true;
    }

    /**
     * The call may go ahead without asking: no meeting runs, or the phone call is the one already taken into it.
     */
    public boolean confirmCallConditions(@Nullable Context context) {
        return context != null && (!isMeetingRunning() || shouldSkipConfirm());
    }

    /** Placing phone calls is blocked for the account (answer of the native core). */
    public boolean isSipCallBlocked() {
        if (!MainboardGate.isLoaded()) {
            return false;
        }
        return isSipCallBlockedImpl();
    }

    /** Sharing voicemails and recordings is turned off for the account (answer of the native core). */
    public boolean isSharingRestricted() {
        if (!MainboardGate.isLoaded()) {
            return false;
        }
        return isSharingRestrictedImpl();
    }

    /** The user has calls to numbers placed by the device's own phone app (answer of the native core). */
    public boolean isNativeCallPreferred() {
        if (!MainboardGate.isLoaded()) {
            return false;
        }
        return isNativeCallPreferredImpl();
    }

    /** Whether a call is already going on with the number (or call id). */
    public boolean containsCallId(@Nullable String numberOrCallId) {
        if (StringUtils.isEmpty(numberOrCallId)) {
            return false;
        }
        for (PBXCallItem item : getCallItems()) {
            if (numberOrCallId.equals(item.getCallId()) || numberOrCallId.equals(item.getPeerNumber())) {
                return true;
            }
        }
        return false;
    }

    /** The current call's conference can take one more peer. */
    public boolean canAddCallPeer(@Nullable CallPeerParam param) {
        PBXCallItem current = getCallItem(getCurrentCallId());
        return current == null || current.conferenceParticipantsCount() < MAX_CONFERENCE_PARTICIPANTS;
    }

    @NonNull
    public List<String> getCallIdList() {
        return new ArrayList<>(getCallIdStack());
    }

    public boolean isCurrentCallEstablished() {
        return isCallEstablished(getCurrentCall());
    }

    /** Reports a phone interaction (the event and where it happened) to the core's usage tracking. */
    public void trackEvent(@Nullable String callId, int event, int action, int location, int source, int element,
        int feature) {
        if (MainboardGate.isLoaded()) {
            trackEventImpl(StringUtils.safeString(callId), event, action, location, source, element, feature);
        }
    }

    /** The live transcript page of a call came to the front. */
    public void resetCallState() {
        liveTranscriptPageShown = true;
    }

    /** The live transcript page of a call is no longer in front. */
    public void onTranscriptPageStopped() {
        liveTranscriptPageShown = false;
    }

    /** The user's do-not-disturb status (answer of the native core). */
    public boolean isInDND() {
        if (!MainboardGate.isLoaded()) {
            return false;
        }
        return isInDNDImpl();
    }

    /** The account has the phone feature of this number switched on (answer of the native core). */
    public boolean isFeatureEnabled(int feature) {
        if (!MainboardGate.isLoaded()) {
            return false;
        }
        return isFeatureEnabledImpl(feature);
    }
    /** The account may use the phone system's pages beyond calling (fax among them) (answer of the native core). */
    public boolean isSipAllowed() {
        if (!MainboardGate.isLoaded()) {
            return false;
        }
        return isSipAllowedImpl();
    }
    /** The phone system asks for the device's location to check the emergency address (answer of the native core). */
    public boolean isLocationCheckEnabled() {
        if (!MainboardGate.isLoaded()) {
            return false;
        }
        return isLocationCheckEnabledImpl();
    }
    /** The user marked the call (its AI summary is not offered again) (answer of the native core). */
    public boolean isCallMarked(@Nullable String callId) {
        if (!MainboardGate.isLoaded()) {
            return false;
        }
        return isCallMarkedImpl(StringUtils.safeString(callId));
    }
    /** The account has voicemail (answer of the native core). */
    public boolean isVoicemailEnabled() {
        if (!MainboardGate.isLoaded()) {
            return false;
        }
        return isVoicemailEnabledImpl();
    }
    /** Recently deleted of this kind (0: call history) holds nothing (answer of the native core). */
    public boolean isTrashEmpty(int trashType) {
        if (!MainboardGate.isLoaded()) {
            return false;
        }
        return isTrashEmptyImpl(trashType);
    }
    /** The account keeps deleted calls and voicemails in recently deleted (answer of the native core). */
    public boolean isRecentlyDeletedAvailable() {
        if (!MainboardGate.isLoaded()) {
            return false;
        }
        return isRecentlyDeletedAvailableImpl();
    }
    /** The user hid push-to-talk from the phone tab (answer of the native core). */
    public boolean isPttHidden() {
        if (!MainboardGate.isLoaded()) {
            return false;
        }
        return isPttHiddenImpl();
    }
    /** The phone system's sign-in failed and waits for the user (answer of the native core). */
    public boolean isPendingAuthError() {
        if (!MainboardGate.isLoaded()) {
            return false;
        }
        return isPendingAuthErrorImpl();
    }
    /** The account reports the device's location for emergency calls (answer of the native core). */
    public boolean isLocationFeatureEnabled() {
        if (!MainboardGate.isLoaded()) {
            return false;
        }
        return isLocationFeatureEnabledImpl();
    }
    /** The phone tab shows its keypad page (answer of the native core). */
    public boolean isKeypadTabEnabled() {
        if (!MainboardGate.isLoaded()) {
            return false;
        }
        return isKeypadTabEnabledImpl();
    }
    /** The account has fax (answer of the native core). */
    public boolean isFaxEnabled() {
        if (!MainboardGate.isLoaded()) {
            return false;
        }
        return isFaxEnabledImpl();
    }
    /** The account keeps emergency addresses for the user (answer of the native core). */
    public boolean isEmergencyAddressEnabled() {
        if (!MainboardGate.isLoaded()) {
            return false;
        }
        return isEmergencyAddressEnabledImpl();
    }
    /** The phone system's setting of this number is on (answer of the native core). */
    public boolean isConfigEnabled(int configType) {
        if (!MainboardGate.isLoaded()) {
            return false;
        }
        return isConfigEnabledImpl(configType);
    }
    /** Calling is blocked for the account (suspended or waiting for its KYC check) (answer of the native core). */
    public boolean isCallBlocked() {
        if (!MainboardGate.isLoaded()) {
            return false;
        }
        return isCallBlockedImpl();
    }
    /** The phone tab may show emergency (special) calling now (answer of the native core). */
    public boolean canShowSpecialCall(@Nullable Context context) {
        if (!MainboardGate.isLoaded()) {
            return false;
        }
        return canShowSpecialCallImpl();
    }
    /** The phone system's error the phone tab shows, or null without one (answer of the native core). */
    @Nullable
    public String getSipErrorMessage() {
        if (!MainboardGate.isLoaded()) {
            return null;
        }
        return getSipErrorMessageImpl();
    }

    /** Turns calling through the phone system on again for the user (the banner's action). */
    public void enableSipCallConfig() {
        if (MainboardGate.isLoaded()) {
            enableSipCallConfigImpl();
        }
    }

    /** The phone module is loaded before the web sign-in finishes when the core wants it so. */
    public void checkLoadSipCallBeforeWebLogin() {
        if (MainboardGate.isLoaded()) {
            checkLoadSipCallBeforeWebLoginImpl();
        }
    }

    /**
     * The number goes out through the device's own phone app when the user prefers it; true when it went
     * that way (then the phone system places no call).
     */
    public boolean callNumber(@Nullable FragmentActivity activity, @Nullable String number) {
        if (activity == null || StringUtils.isEmpty(number) || !isNativeCallPreferred()) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Uri.encode(number)));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger2.e(TAG, "callNumber, no phone app");
            return false;
        }
        return true;
    }

    /** Tells the core the ringing screen of a pushed call is up. */
    public void notifyNosCallShown() {
        if (MainboardGate.isLoaded()) {
            notifyNosCallShownImpl();
        }
    }

    /** Tells the core a call with the number changed (source: who reports it). */
    public void notifyCallUpdate(@Nullable String number, @Nullable String source) {
        if (MainboardGate.isLoaded()) {
            notifyCallUpdateImpl(StringUtils.safeString(number), StringUtils.safeString(source));
        }
    }

    // The in-call screen's questions about a call (PBXInCallActivity).

    /** Joins the emergency call through the emergency service. */
    public boolean bargeEmergencyCall(@Nullable String callId) {
        IEmergencyService service = SipApi.getEmergencyService();
        return service != null && service.bargeEmergencyCall(callId);
    }

    /** A connected call that is no conference can be locked. */
    public boolean canLockCall(@Nullable SipCallInfo info) {
        return isCallEstablished(info) && !info.isConference();
    }

    /** A call merged into the meeting: the meeting comes back to the front. */
    public void finishMeetingMerge() {
        IMainService service = ServiceLocator2.getInstance().getService(IMainService.class);
        if (service != null) {
            service.backToMeeting();
        }
    }

    /** The badge over a call that came with a transfer summary. */
    @NonNull
    public String getBadgeText(@NonNull Context context, @Nullable SipCallInfo info) {
        return context.getString(R.string.zm_pbx_call_summary_status_pop_menu_item_new_996198,
                context.getString(R.string.zm_pbx_call_summary_status_pop_menu_item_new_tap_here_996198));
    }

    /** The AI summary state of the call, or null for an unknown call. */
    @Nullable
    public SipCallAicInfo getCallAicInfo(@Nullable String callId) {
        PBXCallItem item = getCallItem(callId);
        PhoneProtos.PBXAICallSummaryInfoProto info = item == null ? null : item.getAICallSummaryInfo();
        if (info == null) {
            return null;
        }
        List<CallAicSummaryItem> items = new ArrayList<>();
        for (PhoneProtos.CmmSIPCallRemoteMemberProto member : info.getSummaryMembersList()) {
            items.add(new CallAicSummaryItem(member.getNumber(), member.getName(), member.getNumber()));
        }
        return new SipCallAicInfo(info.getSummaryStatus(), info.getAicEnabled(), items);
    }

    /** The message of a recording error code (0: none). */
    @Nullable
    public String getRecordingErrorText(int errorCode) {
        Context context = ZmBaseApplication.getAppContext();
        return errorCode == 0 || context == null ? null : context.getString(R.string.zm_pbx_lbl_call_recording_disable_101955);
    }

    /** The call a room system detection runs for (the core keeps it). */
    @Nullable
    public String getZRDetectCallId() {
        return MainboardGate.isLoaded() ? getZRDetectCallIdImpl() : null;
    }

    /** The user takes calls on shared lines besides their own. */
    public boolean hasMultipleLines() {
        return !SipLineManager.getInstance().getSharedLines().isEmpty();
    }

    /** The call was placed by the phone system itself for a compliant meeting. */
    public boolean isAutoCalling(@Nullable String callId) {
        IPBXCallService callService = AppModuleHolder.getInstance().getPbxCallService();
        return callService != null && !StringUtils.isEmpty(callId)
            && callId.equals(callService.getCallIDForCompliantMeetingAutoCall());
    }

    /** The call is being recorded automatically (a call policy). */
    public boolean isAutoRecordingCall(@Nullable String callId) {
        return isAutoRecordingEnabled(getCallItem(callId));
    }

    public boolean isAutoRecordingEnabled(@Nullable SipCallInfo info) {
        return isCallFeatureOn(info, CALL_FEATURE_AUTO_RECORDING);
    }

    public boolean isAutoRecordingPauseResumeEnabled(@Nullable SipCallInfo info) {
        return isCallFeatureOn(info, CALL_FEATURE_AUTO_RECORDING_PAUSE);
    }

    /** Automatic recording can record one side only. */
    public boolean isAutoRecordingSideOptionSupported(@Nullable SipCallInfo info) {
        return isCallFeatureOn(info, CALL_FEATURE_AUTO_RECORDING_SIDE);
    }

    /** Recording by the user can record one side only. */
    public boolean isRecordingSideOptionSupported(@Nullable SipCallInfo info) {
        return isCallFeatureOn(info, CALL_FEATURE_RECORDING_SIDE);
    }

    public boolean isE2EEAllowed(@Nullable SipCallInfo info) {
        return isCallFeatureOn(info, CALL_FEATURE_E2EE);
    }

    /** The peer's phone cannot encrypt end to end. */
    public boolean isPeerE2EEUnsupported(@Nullable SipCallInfo info) {
        return isCallFeatureOn(info, CALL_FEATURE_PEER_E2EE_UNSUPPORTED);
    }

    public boolean isParkAllowed(@Nullable SipCallInfo info) {
        return isCallFeatureOn(info, CALL_FEATURE_PARK);
    }

    public boolean isRemoteHold(@Nullable SipCallInfo info) {
        return isCallFeatureOn(info, CALL_STATE_REMOTE_HOLD);
    }

    /** The peer plays sound (a greeting, a tone) before answering. */
    public boolean isEarlyMedia(@Nullable SipCallInfo info) {
        return isCallFeatureOn(info, CALL_STATE_EARLY_MEDIA);
    }

    /** The core's answer whether the feature or state applies to the call. */
    private boolean isCallFeatureOn(@Nullable SipCallInfo info, int feature) {
        String callId = info == null ? null : info.getCallId();
        return MainboardGate.isLoaded() && !StringUtils.isEmpty(callId) && isCallFeatureOnImpl(callId, feature);
    }

    /** The current call was switched to the cellular network. */
    public boolean isCarrierCall() {
        String callId = getCurrentCallId();
        return MainboardGate.isLoaded() && !callId.isEmpty() && isCallFeatureOnImpl(callId, CALL_STATE_CARRIER);
    }

    public boolean isLocalHold(@Nullable SipCallInfo info) {
        return info != null && info.isHeld();
    }

    /** An outgoing call that has not reached the peer yet. */
    public boolean isConnecting(@Nullable SipCallInfo info) {
        return info != null && info.isOutgoing() && !info.isRinging() && !isCallEstablished(info)
            && !isTerminalCallState(info.getCallStatus());
    }

    /** An outgoing call ringing at the peer. */
    public boolean isRemoteRinging(@Nullable SipCallInfo info) {
        return info != null && info.isOutgoing() && info.isRinging();
    }

    /** The call is in a warm transfer, which completes or is dropped. */
    public boolean isMerging(@Nullable SipCallInfo info) {
        return isTransferCall(info);
    }

    /** The user listens to (or whispers or barges into) the call. */
    public boolean isMonitoring(@Nullable String callId) {
        return SipCallMonitorManager.getInstance().hasMonitorInfo(getCallItem(callId));
    }

    /** Someone listens to the user's call. */
    public boolean isMonitored(@Nullable String callId) {
        return SipCallMonitorManager.getInstance().isCallMonitored(getCallItem(callId));
    }

    /**
     * The current call may be parked on an aimed park code of a shared (true) or a private (false) park group: the call
     * allows parking and the account has that kind of park location (lines page).
     */
    public boolean acceptCurrentCall(@Nullable Boolean sharedGroup) {
        return isParkAllowed(getCurrentCall())
                && (Boolean.TRUE.equals(sharedGroup) ? FeatureFlags2.isSharedParkEnabled() : FeatureFlags2.isCallParkGroupEnabled());
    }

    /** The call of this device is being recorded (3: not recording); a shared-line call then is not picked up or merged. */
    public boolean hasCallRecord(@Nullable String callId) {
        PBXCallItem item = getCallItem(callId);
        return item != null && item.getCallRecordingStatus() != 3;
    }

    /** Call monitoring is off for the account: neither of its phone-system options (bits 45 and 46) is on. */
    public boolean isMonitorDisabled() {
        return !SipApi.isPbxFeatureEnabled(45L) && !SipApi.isPbxFeatureEnabled(46L);
    }

    /** The call is one of this device's calls (the PBX call service holds it). */
    public boolean isLocalCall(@Nullable String callId) {
        return getCallItem(callId) != null;
    }

    public boolean isE2EECall(@Nullable String callId) {
        PBXCallItem item = getCallItem(callId);
        return item != null && item.getE2EECallStatus() != 0 && !isE2EEConnectingCall(callId);
    }

    /** Starts end-to-end encryption of the call; it connects until its result comes. */
    public boolean startE2EECall(@Nullable String callId) {
        IE2EECallController controller = SipApi.getE2eeCallController();
        if (controller == null || StringUtils.isEmpty(callId) || !controller.startE2EE(callId)) {
            return false;
        }
        addPendingCallId(callId);
        return true;
    }

    public boolean isTransferSummaryEnabled() {
        return MainboardGate.isLoaded() && isTransferSummaryEnabledImpl();
    }

    /** The disabled-recording tip is not shown (the admin turned it off). */
    public boolean shouldSkipRecordingDisabledTip() {
        return MainboardGate.isLoaded() && shouldSkipRecordingDisabledTipImpl();
    }

    /** Inviting a call's peer to a meeting is turned off for the account. */
    public static boolean isTransferRestricted() {
        return MainboardGate.isLoaded() && INSTANCE.isTransferRestrictedImpl();
    }

    /** A tip over the activity in front (ShowTipsAction: a snackbar, else a toast), shown durationMs. */
    public void showToastWithDuration(@Nullable String text, int durationMs, boolean isError) {
        ZMActivity activity = ZMActivity.getFrontActivity();
        if (activity == null || text == null) {
            Logger2.error(TAG, "showTipsOnUI: no activity or text, %s", text);
            return;
        }
        activity.getEventTaskManager().push(new ShowTipsAction(new ShowTipsTask(text, durationMs, isError)));
    }

    /** Moves the call into the meeting: 0 when done, else 1 (no meeting info), 2 (no meeting) or 3. */
    public int mergeIntoMeeting(@Nullable String callId) {
        IMeetingIntegrationService service = SipApi.getMeetingIntegrationService();
        return service == null ? 3 : service.transferToMeeting(callId);
    }

    /** Starts a meeting from the call. */
    public boolean upgradeToMeeting(@Nullable String callId) {
        IMeetingIntegrationService service = SipApi.getMeetingIntegrationService();
        return service != null && service.startMeeting(callId);
    }

    private static final int CALL_ACTION_HOLD = 3;
    private static final int CALL_ACTION_UNHOLD = 4;

    /** The number to move a call to the cellular network to: the one used last, else the device's own. */
    @Nullable
    public String getLocalPhoneNumber(@Nullable Context context) {
        String number = PreferenceUtil.readStringValue(KEY_CARRIER_NUMBER, null);
        return StringUtils.isEmpty(number) ? PhoneNumberFormatter.getMyPhoneNumber() : number;
    }

    /** A number a call can be moved to. */
    public boolean canCallNumber(@Nullable String number) {
        return PhoneNumberFormatter.isPhoneNumber(number);
    }

    /** Moves the call to the cellular network: the phone system calls the number and joins it in. */
    public boolean switchCallToCarrier(@Nullable String callId, @Nullable String number) {
        IPBXCallService callService = AppModuleHolder.getInstance().getPbxCallService();
        return callService != null && callService.switchCallToCarrier(callId, number);
    }

    /** The user took the peer's meeting invite on the call: its meeting is joined. */
    public boolean confirmJoinCall(@Nullable String callId) {
        PBXJoinMeetingRequest request = getJoinMeetingRequest(callId);
        return request != null && callId != null && SipApi.joinMeeting(callId, request.getMeetingNumber(), request.getMeetingUrl(),
            request.getPassword(), 0, request.getType());
    }

    /** Tells the core which call is handed off to a room (null when none). */
    public void updateHandoffCall(@Nullable String roomId, @Nullable String callId) {
        if (MainboardGate.isLoaded()) {
            updateHandoffCallImpl(StringUtils.safeString(roomId), StringUtils.safeString(callId));
        }
    }

    private native void updateHandoffCallImpl(@NonNull String roomId, @NonNull String callId);

    private static final String KEY_CARRIER_NUMBER = "sip_switch_to_carrier_number";

    // The call features and states the core tells per call (isCallFeatureOnImpl).
    private static final int CALL_FEATURE_AUTO_RECORDING = 1;
    private static final int CALL_FEATURE_AUTO_RECORDING_PAUSE = 2;
    private static final int CALL_FEATURE_AUTO_RECORDING_SIDE = 3;
    private static final int CALL_FEATURE_RECORDING_SIDE = 4;
    private static final int CALL_FEATURE_E2EE = 5;
    private static final int CALL_FEATURE_PEER_E2EE_UNSUPPORTED = 6;
    private static final int CALL_FEATURE_PARK = 7;
    private static final int CALL_STATE_REMOTE_HOLD = 8;
    private static final int CALL_STATE_EARLY_MEDIA = 9;
    private static final int CALL_STATE_CARRIER = 10;

    private native boolean isCallFeatureOnImpl(@NonNull String callId, int feature);

    private native String getZRDetectCallIdImpl();

    private native boolean isTransferSummaryEnabledImpl();

    private native boolean shouldSkipRecordingDisabledTipImpl();

    private native boolean isTransferRestrictedImpl();

    /** A peer to call or transfer to: its number (and address) and the name and contact type found for it. */
    public static class CallPeerInfo {
        @Nullable
        public final String number;
        @Nullable
        public final String uri;
        @Nullable
        public String displayName;
        public int contactType;

        public CallPeerInfo(@Nullable String number, @Nullable String uri, int contactType) {
            this.number = number;
            this.uri = uri;
            this.contactType = contactType;
        }

        /** The name the contacts search finds for the number. */
        public void refreshFromSearch() {
            String found = ZMPhoneSearchHelper.getInstance().getDisplayNameWithCache(number, false);
            if (!StringUtils.isEmpty(found)) {
                displayName = found;
            }
        }

        /** A peer without a name gets the one the contacts search finds. */
        public void resolve() {
            if (StringUtils.isEmpty(displayName)) {
                refreshFromSearch();
            }
        }
    }

    /**
     * The device's emergency-location state as the core knows it (its address type and address, its
     * network), or null without one.
     */
    @Nullable
    public PhoneProtos.CmmSIPCallEmergencyStateProto getCallState() {
        if (!MainboardGate.isLoaded()) {
            return null;
        }
        byte[] data = getCallStateImpl();
        if (data == null || data.length == 0) {
            return null;
        }
        try {
            return PhoneProtos.CmmSIPCallEmergencyStateProto.parseFrom(data);
        } catch (InvalidProtocolBufferException e) {
            Logger2.error(TAG, "getCallState: %s", e.getMessage());
            return null;
        }
    }

    /** Sends the user's rating of a finished call (1: great, 2: had issues) and their comment to the core. */
    public boolean sendCallFeedback(@Nullable String callId, int rating, @NonNull String comment) {
        if (!MainboardGate.isLoaded() || callId == null) {
            return false;
        }
        return sendCallFeedbackImpl(callId, rating, comment);
    }

    /** Shows an error dialog on the activity in front once it runs. */
    public void showErrorDialog(@Nullable String title, @Nullable String message) {
        showErrorDialog(title, message, 0);
    }

    public void showErrorDialog(@Nullable String title, @Nullable String message, int errorCode) {
        ZMActivity activity = ZMActivity.getFrontActivity();
        if (activity == null) {
            Logger2.error(TAG, "showErrorDialog: no activity, %s", message);
            return;
        }
        ShowErrorDialogTask task = new ShowErrorDialogTask(title, message, errorCode);
        activity.getEventTaskManager().push(new ShowErrorDialogAction(task));
    }

    /** What ShowTipsAction shows: a bottom tip with no icon, action or offset, the snackbar's own line limit (2). */
    static class ShowTipsTask {
        final String message;
        final int duration;
        final boolean isError;
        final int gravity = android.view.Gravity.BOTTOM;
        final int offset = 0;
        final int maxLines = 2;
        final int tabletWidth = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
        @Nullable
        final android.graphics.drawable.Drawable icon = null;
        @Nullable
        final String actionText = null;
        @Nullable
        final android.view.View.OnClickListener actionListener = null;

        ShowTipsTask(@NonNull String message, int duration, boolean isError) {
            this.message = message;
            this.duration = duration;
            this.isError = isError;
        }
    }

    static class ShowErrorDialogTask {
        final String errorTitle;
        final String errorMessage;
        final int errorCode;

        ShowErrorDialogTask(@Nullable String errorTitle, @Nullable String errorMessage, int errorCode) {
            this.errorTitle = errorTitle;
            this.errorMessage = errorMessage;
            this.errorCode = errorCode;
        }
    }

    private native boolean isEnablePhoneTabImpl();

    private native boolean isCloudPBXEnabledImpl();

    private native boolean isSipCallEnabledImpl();

    private native boolean isSipCallBlockedImpl();

    private native boolean isNativeCallPreferredImpl();

    private native boolean isSharingRestrictedImpl();

    private native boolean isAvayaSipEnabledImpl();

    private native boolean isVipContactEnabledImpl();

    private native boolean isSipCallCapableImpl();

    private native boolean isUserOfflineImpl();

    private native boolean isPeerCallableImpl(String callId);

    private native boolean shouldClosePhoneSettingsImpl();

    @Nullable
    private native List<String> getDirectNumbersImpl();

    private native boolean isMitelServiceEnabledImpl();

    private native boolean isCloudPbxAvailableImpl();

    /** The account's policy keeps incoming calls of the third-party phone system from being shown (answer of the native core). */
    public native boolean isMitelRestrictedByPolicy();

    private native int getUnreadCallsCountImpl(boolean isPhoneTab);

    private native String getServerUrlImpl();

    @Nullable
    private native byte[] getCallStateImpl();

    private native boolean sendCallFeedbackImpl(@NonNull String callId, int rating, @NonNull String comment);

    private native boolean isConnectionServiceEnabledImpl();

    private native boolean isHidePhoneInComingCallWhileInMeetingImpl();

    private native boolean isHidePhoneInComingCallWhileOnCallImpl();

    private native boolean isInviteFlowBlockedImpl();

    private native boolean isInDNDImpl();

    private native void trackEventImpl(@NonNull String callId, int event, int action, int location, int source,
        int element, int feature);

    private native void notifyNosCallShownImpl();

    private native void notifyCallUpdateImpl(@NonNull String number, @NonNull String source);

    private native boolean isFeatureEnabledImpl(int feature);

    private native boolean isSipAllowedImpl();

    private native boolean isLocationCheckEnabledImpl();

    private native boolean isCallMarkedImpl(@NonNull String callId);

    private native boolean isVoicemailEnabledImpl();

    private native boolean isTrashEmptyImpl(int trashType);

    private native boolean isRecentlyDeletedAvailableImpl();

    private native boolean isPttHiddenImpl();

    private native boolean isPendingAuthErrorImpl();

    private native boolean isLocationFeatureEnabledImpl();

    private native boolean isKeypadTabEnabledImpl();

    private native boolean isFaxEnabledImpl();

    private native boolean isEmergencyAddressEnabledImpl();

    private native boolean isConfigEnabledImpl(int configType);

    private native boolean isCallBlockedImpl();

    private native boolean canShowSpecialCallImpl();

    @Nullable
    private native String getSipErrorMessageImpl();

    private native void enableSipCallConfigImpl();

    private native void checkLoadSipCallBeforeWebLoginImpl();

    private native boolean hasCallWithStateImpl(@Nullable String callId, int state);

    /**
     * A phone-book contact's numbers keyed by their label, for a VIP group item's labelPhones. ZmContact keeps its
     * numbers without a label or type, so the map is empty.
     */
    @NonNull
    public Map<String, String> getContactPhoneNumbers(@Nullable ZmContact contact) {
        return new HashMap<>();
    }

    /** The user's own VIP group (a VIP group is named by its owner's jid); null without one. */
    @Nullable
    public ZoomBuddyGroup getVipGroupOfMyself(@Nullable ZoomMessenger messenger) {
        if (messenger == null) {
            return null;
        }
        ZoomBuddy myself = messenger.getMyself();
        List<String> groupIds = messenger.getVipGroups();
        if (myself == null || groupIds == null) {
            return null;
        }
        for (String groupId : groupIds) {
            ZoomBuddyGroup group = messenger.getBuddyGroupByJid(groupId);
            if (group != null && StringUtils.isSameString(group.getName(), myself.getJid())) {
                return group;
            }
        }
        return null;
    }

    /** The VIP groups the contact can be added to (it is not in them yet). */
    @NonNull
    public List<ZoomBuddyGroup> getVipBuddyGroups(@Nullable ZmBuddyMetaInfo buddy) {
        return collectVipGroups(buddy, false);
    }

    /** The VIP groups that hold the contact. */
    @NonNull
    public List<ZoomBuddyGroup> getJoinedVipBuddyGroups(@Nullable ZmBuddyMetaInfo buddy) {
        return collectVipGroups(buddy, true);
    }

    @NonNull
    private List<ZoomBuddyGroup> collectVipGroups(@Nullable ZmBuddyMetaInfo buddy, boolean joined) {
        List<ZoomBuddyGroup> result = new ArrayList<>();
        ZoomMessenger messenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        if (buddy == null || messenger == null) {
            return result;
        }
        List<String> groupIds = messenger.getVipGroups();
        if (groupIds == null) {
            return result;
        }
        for (String groupId : groupIds) {
            ZoomBuddyGroup group = messenger.getBuddyGroupByJid(groupId);
            if (group == null) {
                continue;
            }
            boolean inGroup = false;
            for (int i = 0; i < group.getBuddyCount(); i++) {
                ZoomBuddy member = group.getBuddyAt(i);
                if (member != null && !StringUtils.isEmpty(buddy.getJid())
                        && StringUtils.isSameString(member.getJid(), buddy.getJid())) {
                    inGroup = true;
                    break;
                }
            }
            if (inGroup == joined) {
                result.add(group);
            }
        }
        return result;
    }

    // The dial pad's recent dial contacts (PbxDialKeyBoardSearchListView), as the core last reported them.
    @Nullable
    private PTAppProtos.UCSDialContactListProto mDialContactList;

    public void setDialContactList(@Nullable PTAppProtos.UCSDialContactListProto list) {
        mDialContactList = list;
    }

    @Nullable
    public PTAppProtos.UCSDialContactListProto getDialContactList() {
        return mDialContactList;
    }

    /** Stand-in: the core's request for the recent dial contacts is not in the tree; the core reports them itself. */
    public void refreshRecentContacts() {
        Logger2.info(TAG, "refreshRecentContacts, held=%d", mDialContactList == null ? 0 : mDialContactList.getContactListCount());
    }

    /** The invite page: the parties of the current call are invited to the meeting of this number (invite type 1, chosen here). */
    public boolean sendCallInfo(long meetingNumber, @Nullable String password) {
        IMeetingIntegrationService service = SipApi.getMeetingIntegrationService();
        return service != null && service.inviteToMeetingByMeetingID(getCurrentCallId(), meetingNumber, password, 1);
    }

    /** The invite page: the parties of the current call are invited to the meeting of this personal link name. */
    public boolean isCallIdMatch(@Nullable String personalName, @Nullable String password) {
        IMeetingIntegrationService service = SipApi.getMeetingIntegrationService();
        return service != null && service.inviteToMeetingByPMILinkName(getCurrentCallId(), personalName, password);
    }
}
