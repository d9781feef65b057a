/*
 * Wraps the native SMS message API and its sub-services (data, search, scheduled and delegated
 * messages) behind one lazily created singleton, so the UI can ask for sessions, messages,
 * contacts and counts without null-checking the module chain on every call. The constructor
 * subscribes to message events, data-storage events and feature-option changes, and those
 * callbacks drive the mutable state: a main-thread Handler that runs a repeating auto-release
 * check and per-session transfer timeouts, a number-to-name cache, a static set of pending session
 * ids, a small contact cache and an emergency-message window. initialize() must run before the
 * sub-services are wired to their event sinks, and unInitialize() tears them down and clears the
 * pending and session caches. Incoming messages and transfer changes can end in notifications, an
 * emergency-automation screen or an etiquette-policy dialog, each shown only when no subscriber
 * has claimed the event.
 */
package us.zoom.zphone.zpbx;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.libtools.utils.ZmMimeTypeUtils;
import us.zoom.module.api.IMainService;
import us.zoom.prism.dialog.ZMPrismAlertDialogBuilder;
import us.zoom.prism.dialog.ZMPrismDialog;
import us.zoom.proguard.AppModuleHolder;
import us.zoom.proguard.CollectionUtils;
import us.zoom.proguard.EventListener2;
import us.zoom.proguard.EventTarget;
import us.zoom.proguard.EventTask;
import us.zoom.proguard.EventTaskManager;
import us.zoom.proguard.DeviceIdProvider;
import us.zoom.proguard.FeatureFlags2;
import us.zoom.proguard.FeatureToggle;
import us.zoom.proguard.FileUtils;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.NetworkUtil;
import us.zoom.proguard.NotificationHelper;
import us.zoom.proguard.PBXConfigManager;
import us.zoom.proguard.EmergencyNumberUtils;
import us.zoom.proguard.PhoneNumberFormatter;
import us.zoom.proguard.ServiceLocator2;
import us.zoom.proguard.SessionCacheManager;
import us.zoom.proguard.SessionModel2;
import us.zoom.proguard.SipCallerIdInfo;
import us.zoom.proguard.SipLineManager;
import us.zoom.proguard.StringUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.AppResources;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zmsg.cmmlib.CmmTime;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.SipApi;
import us.zoom.zphone.server.SipCallInfo;
import us.zoom.zphone.zpbx.server.IDataServiceListenerUI;
import us.zoom.zphone.zpbx.server.IPBXDelegateMessageService;
import us.zoom.zphone.zpbx.server.IPBXDelegateMessageServiceEventSinkUI;
import us.zoom.zphone.zpbx.server.IPBXMessageAPI;
import us.zoom.zphone.zpbx.server.IPBXMessageDataAPI;
import us.zoom.zphone.zpbx.server.IPBXMessageDataStorageSinkUI;
import us.zoom.zphone.zpbx.server.IPBXMessageEventSinkUI;
import us.zoom.zphone.zpbx.server.IPBXMessageSearchAPI;
import us.zoom.zphone.zpbx.server.IPBXMessageSearchSinkUI;
import us.zoom.zphone.zpbx.server.IPBXMessageSession;
import us.zoom.zphone.zpbx.server.IPBXModule;
import us.zoom.zphone.zpbx.server.IPBXScheduleMessageDataStorageSinkUI;
import us.zoom.zphone.zpbx.server.IPBXScheduleMessageService;
import us.zoom.zphone.zpbx.server.IPBXScheduleMessageServiceEventSinkUI;
import us.zoom.zphone.zpbx.ui.PBXSMSActivity;
import us.zoom.zphone.zpbx.ui.SipEmergencyAutomationActivity;
import us.zoom.zphone.zpbx.ui.SipIncomeActivity;
import us.zoom.zphone.zpbx.ui.SipIncomePopActivity;
import us.zoom.zphone.zpbx.ui.sms.PBXMessageContact;
import us.zoom.zphone.zpbx.ui.sms.SmsItem;
import us.zoom.zphone.zpbx.ui.sms.SmsLabelItem;
import us.zoom.zphone.zpbx.ui.sms.SmsScheduleMessageItem;

/**
 * Most public methods resolve the module and API afresh on each call and return null, false, 0 or
 * an empty string when any link in that chain is missing, so callers must treat those values as
 * both "not available" and "not found".
 */
public class CmmSIPMessageManager {
    public static final String TAG = "CmmSIPMessageManager";

    /**
     * Set once by getInstance() and never cleared, so the same manager and its registered
     * listeners live for the whole process.
     */
    @Nullable
    private static CmmSIPMessageManager instance;

    /**
     * Page length passed to the core by loadMessages() in either direction.
     */
    public static final int PAGE_SIZE = 50;

    /**
     * Threshold checked by the contact cache's eviction rule in cacheContacts().
     */
    public static final int MAX_CONTACT_CACHE_SIZE = 100;

    /**
     * Handler "what" code for the self-repeating auto-release check; its obj is the time the check
     * was scheduled.
     */
    private static final int MSG_AUTO_RELEASE = 1;

    /**
     * Handler "what" code for a session transfer timeout; its obj is the token String stored in
     * transferTimeoutKeys.
     */
    private static final int MSG_TRANSFER_TIMEOUT = 2;

    /**
     * Static, so it is shared with every instance; it is created on the first addPendingSession(),
     * set back to null by clearPendingSessions() and emptied when the native API is uninitialized.
     */
    @Nullable
    private static HashSet<String> pendingSessionIds;

    /**
     * Only stored and returned through getSessionInfo()/setSessionInfo(); nothing in this class
     * reads its fields.
     */
    @Nullable
    private SessionIdentity sessionInfo;

    /**
     * Despite its name, holds the end time in milliseconds of the window in which an
     * emergency-automation screen may be shown; 0 means the window is closed.
     * checkEmergencyNumbers() opens it and tryShowEmergencyAutomation() closes it after showing
     * the screen once.
     */
    private long lastAutoReleaseTime = 0;

    /**
     * Insertion-ordered so the eldest entry can be evicted; created on the first cacheContacts()
     * call.
     */
    @Nullable
    private LinkedHashMap<String, List<PBXMessageContact>> contactCache;

    /**
     * Maps each session id to the exact String instance used as that session's timeout message
     * token, so later calls can remove the queued message by reference.
     */
    @Nullable
    private HashMap<String, String> transferTimeoutKeys;

    /**
     * Bound to the main looper, so both timers and every posted Runnable below run on the UI
     * thread, which is also where the caches and sets are touched.
     */
    @NonNull
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            // The obj check guards against a message of this code posted without a time; such a
            // message falls through and is ignored.
            if (msg.what == MSG_AUTO_RELEASE) {
                if (msg.obj instanceof Long) {
                    // Asks the core whether any session was auto-released since the time recorded
                    // when this check was scheduled, which is about five seconds earlier.
                    boolean hasAutoReleasedSession = CmmSIPMessageManager.this.hasAutoReleasedSession((Long) msg.obj);
                    Logger2.debug(TAG, "hasAutoReleasedSession: %s", hasAutoReleasedSession);
                    if (hasAutoReleasedSession) {
                        CmmSIPMessageManager.this.notifySessionAutoReleased();
                    }
                    // Rescheduling whether or not anything was released makes the check run every
                    // five seconds until unInitialize(), pauseAutoReleaseCheck() or a disabled
                    // auto-release setting stops it.
                    CmmSIPMessageManager.this.scheduleAutoReleaseCheck();
                    return;
                }
            }
            if (msg.what == MSG_TRANSFER_TIMEOUT) {
                if (msg.obj instanceof String) {
                    // Only String tokens are accepted, matching what scheduleTransferTimeout()
                    // queues.
                    CmmSIPMessageManager.this.onSessionTransferTimeout((String) msg.obj);
                }
            }
        }
    };

    @NonNull
    private final HashMap<String, String> displayNameCache = new HashMap<>();

    /**
     * Reacts to server feature-option changes; the two option numbers below are compared as they
     * stand.
     */
    @NonNull
    private IDataServiceListenerUI.IDataServiceListener dataServiceListener = new IDataServiceListenerUI.IDataServiceListenerAdapter() {
        @Override
        public void OnPBXFeatureOptionsChanged(@Nullable List<PhoneProtos.CmmPBXFeatureOptionBit> options) {
            super.OnPBXFeatureOptionsChanged(options);
            // A null or empty change list means nothing to react to, so neither SMS state nor
            // timers are touched.
            if (options == null || options.size() == 0) {
                return;
            }
            // When option 10 is in the change set, the SMS toggle decides: if on, the native side
            // is initialized (a no-op when already done) and a full message sync is requested; if
            // off, everything is torn down and pending transfer timers are dropped so none fires
            // after SMS is gone.
            if (FeatureFlags2.hasFeatureOption(options, 10)) {
                if (FeatureToggle.isSmsEnabled()) {
                    initialize();
                    SipApi.requestMessageSync(false);
                } else {
                    unInitialize();
                    clearTransferTimeouts();
                }
            }
            // If option 118 changed and session transfer is now off, queued transfer timeouts are
            // cancelled even though SMS itself stays up.
            if (FeatureFlags2.hasFeatureOption(options, 118) && !FeatureFlags2.isSmsSessionTransferEnabled()) {
                clearTransferTimeouts();
            }
        }
    };

    /**
     * Core event callbacks: nearly all of them end by asking listeners to recount the total unread
     * badge, because each can change which sessions or messages are unread; the ones that can
     * change transfer state also re-arm transfer timers.
     */
    @NonNull
    private IPBXMessageEventSinkUI.Listener eventSinkListener = new IPBXMessageEventSinkUI.SimpleListener() {
        @Override
        public void onRequestDoneForDeleteSessions(int errorCode, String sessionId, List<String> messageIds) {
            super.onRequestDoneForDeleteSessions(errorCode, sessionId, messageIds);
            removeDisplayNames(messageIds);
            IPBXMessageEventSinkUI.getInstance().OnTotalUnreadCountChanged();
        }

        @Override
        public void onSessionsDeleted(List<String> deletedSessionIds) {
            super.onSessionsDeleted(deletedSessionIds);
            // Deleted sessions lose their cached display names so a later lookup goes back to the
            // core.
            removeDisplayNames(deletedSessionIds);
            IPBXMessageEventSinkUI.getInstance().OnTotalUnreadCountChanged();
        }

        @Override
        public void onDeleteMessagesResult(int errorCode, String sessionId, List<String> messageIds) {
            super.onDeleteMessagesResult(errorCode, sessionId, messageIds);
            IPBXMessageEventSinkUI.getInstance().OnTotalUnreadCountChanged();
            // A delete can change the core's list of transferring sessions, so the timers are
            // re-read from it.
            refreshSessionTransferTimeouts();
        }

        @Override
        public void onMessageStatusChanged(int errorCode, String sessionId, String messageId) {
            super.onMessageStatusChanged(errorCode, sessionId, messageId);
            IPBXMessageEventSinkUI.getInstance().OnTotalUnreadCountChanged();
        }

        @Override
        public void onSessionUnreadCountChanged(PhoneProtos.PBXSessionUnreadCountList unreadCountList) {
            super.onSessionUnreadCountChanged(unreadCountList);
            IPBXMessageEventSinkUI.getInstance().OnTotalUnreadCountChanged();
        }

        @Override
        public void onMessagesUpdated(int errorCode, String sessionId, String messageId, List<String> messageIds) {
            super.onMessagesUpdated(errorCode, sessionId, messageId, messageIds);
            IPBXMessageEventSinkUI.getInstance().OnTotalUnreadCountChanged();
        }

        @Override
        public void onRefreshAllSessions() {
            super.onRefreshAllSessions();
            IPBXMessageEventSinkUI.getInstance().OnTotalUnreadCountChanged();
        }

        @Override
        public void onFullSyncSessionsDone(int errorCode) {
            super.onFullSyncSessionsDone(errorCode);
            IPBXMessageEventSinkUI.getInstance().OnTotalUnreadCountChanged();
            // After a full sync the core's list of transferring sessions is authoritative, so
            // timers are re-armed from it.
            refreshSessionTransferTimeouts();
        }

        @Override
        public void onNewMessageReceived(String sessionId, String messageId) {
            super.onNewMessageReceived(sessionId, messageId);
            // The lookup is deferred by 1500 ms on the main thread; if the session or the message
            // cannot be found at that point, no emergency screen and no notification are produced.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    IPBXMessageSession sessionInstance = CmmSIPMessageManager.getInstance().getSession(sessionId);
                    if (sessionInstance != null) {
                        PhoneProtos.PBXMessage message = sessionInstance.getMessageById(messageId);
                        // Messages whose direction field is 1, and messages not found, are skipped
                        // entirely.
                        if (message == null || message.getDirection() == 1) {
                            return;
                        }
                        SmsItem smsItem = SmsItem.fromProto(message);
                        String contactPhoneNumber = null;
                        // A contact number is passed on only for a one-to-one session; with zero
                        // or several other contacts it stays null.
                        if (!CollectionUtils.isEmpty(sessionInstance.getOtherContacts()) && sessionInstance.getOtherContacts().size() == 1) {
                            PhoneProtos.PBXMessageContact contact = sessionInstance.getOtherContacts().get(0);
                            contactPhoneNumber = contact.getPhoneNumber();
                        }
                        // Runs before the notification decision, so an emergency screen can appear
                        // even when a subscriber later claims the notification.
                        tryShowEmergencyAutomation(smsItem.isEmergencyAutomation(), contactPhoneNumber);
                        // A subscriber returning true means it handles this message itself, so the
                        // system notification is suppressed.
                        if (!IPBXMessageEventSinkUI.getInstance().OnNotifySubscribeRequest(sessionId, messageId)) {
                            String tonePlayName = smsItem.getTonePlayName();
                            String phoneNumber = smsItem.getPhoneNumber();
                            NotificationHelper.showSmsNotification(ZmBaseApplication.getInstance(), sessionId, tonePlayName, phoneNumber, null);
                        }
                    }
                }
            }, 1500);
        }

        @Override
        public void onEtiquettePolicyCheckResult(int errorCode, String sessionName, String phoneNumber, String message, String messageId) {
            super.onEtiquettePolicyCheckResult(errorCode, sessionName, phoneNumber, message, messageId);
            // The arguments go on to showEtiquettePolicyDialog() in the order received.
            showEtiquettePolicyDialog(errorCode, sessionName, phoneNumber, message, messageId);
        }

        @Override
        public void onSendMessageResult(int errorCode, String requestId, String sessionId, List<String> messageIds, List<String> failNumbers, List<String> unsentNumbers) {
            super.onSendMessageResult(errorCode, requestId, sessionId, messageIds, failNumbers, unsentNumbers);
            // Sending may have produced emergency-automation messages in a one-to-one emergency
            // session; this checks them right away rather than waiting for an incoming event.
            checkEmergencyAutomation(sessionId, messageIds);
        }

        @Override
        public void onSyncSessionsResult(int errorCode, String sessionId, List<String> successNumbers, List<String> failNumbers, List<String> unsentNumbers) {
            super.onSyncSessionsResult(errorCode, sessionId, successNumbers, failNumbers, unsentNumbers);
            // Numbers that could not be sent to are evicted from the display-name cache.
            removeDisplayNames(unsentNumbers);
            IPBXMessageEventSinkUI.getInstance().OnTotalUnreadCountChanged();
            refreshSessionTransferTimeouts();
        }

        @Override
        public void onSessionTransferUpdated(String sessionId, int transferStatus, @Nullable PhoneProtos.SessionTransfer oldMessageSessionTransfer, @Nullable PhoneProtos.SessionTransfer newMessageSessionTransfer, boolean transferSms) {
            // Unlike the other callbacks, this one skips the super call and goes straight to the
            // transfer handling below.
            handleSessionTransferUpdated(sessionId, transferStatus, oldMessageSessionTransfer, newMessageSessionTransfer, transferSms);
        }
    };

    /**
     * Mutable holder for a session, thread and message id triple; every field may be null and
     * nothing is validated.
     */
    public static class SessionIdentity {
        @Nullable
        private String sessionId;
        @Nullable
        private String threadId;
        @Nullable
        private String messageId;

        @Nullable
        public String getThreadId() {
            return threadId;
        }

        @Nullable
        public String getMessageId() {
            return messageId;
        }

        @Nullable
        public String getSessionId() {
            return sessionId;
        }

        public void setThreadId(@Nullable String threadId) {
            this.threadId = threadId;
        }

        public void setMessageId(@Nullable String messageId) {
            this.messageId = messageId;
        }

        public void setSessionId(@Nullable String sessionId) {
            this.sessionId = sessionId;
        }
    }

    /**
     * Creation happens under the class lock, so concurrent first calls still build a single
     * instance; the read after the block sees the value written inside it.
     */
    @NonNull
    public static CmmSIPMessageManager getInstance() {
        synchronized (CmmSIPMessageManager.class) {
            if (instance == null) {
                instance = new CmmSIPMessageManager();
            }
        }
        return instance;
    }

    /**
     * Listeners are registered only when the main service exists and is not in SDK mode; otherwise
     * this instance receives no core events, so its caches and timers are driven only by direct
     * calls. Each constructed instance registers its own listeners.
     */
    public CmmSIPMessageManager() {
        IMainService mainService = ServiceLocator2.getInstance().getService(IMainService.class);
        if (mainService != null && !mainService.isSDKMode()) {
            addMessageEventListener(eventSinkListener);
            addDataStorageListener(dataStorageListener);
            IDataServiceListenerUI.getInstance().addListener(dataServiceListener);
        }
    }

    /**
     * Reports false, not an error, when the module or message API is missing.
     */
    public boolean isInitialized() {
        boolean isInitialize = false;
        IPBXModule pbxModule = AppModuleHolder.getInstance().getPbxModule();
        if (pbxModule != null) {
            IPBXMessageAPI pbxMessageAPI = pbxModule.getMessageAPI();
            if (pbxMessageAPI != null) {
                isInitialize = pbxMessageAPI.isInitialized();
            }
        }
        return isInitialize;
    }

    /**
     * Does nothing at all when SMS is switched off, not even the auto-release check. The native
     * part runs only when the API exists and is not yet initialized, so repeated calls are cheap;
     * the sub-services are wired after pbxMessageAPI.initialize(), search sink first, then the
     * scheduled-message service (initialized and then loaded), the data-storage sink and the
     * delegate event sink.
     */
    public void initialize() {
        if (!FeatureToggle.isSmsEnabled()) {
            Logger2.info(TAG, "[initialize]block or disable");
            return;
        }
        IPBXModule pbxModule = AppModuleHolder.getInstance().getPbxModule();
        if (pbxModule != null) {
            Logger2.debug(TAG, "initialize: ");
            IPBXMessageAPI pbxMessageAPI = pbxModule.getMessageAPI();
            if (pbxMessageAPI != null && !pbxMessageAPI.isInitialized()) {
                Logger2.debug(TAG, "initialize: native");
                pbxMessageAPI.initialize();

                IPBXMessageSearchAPI pbxMessageSearchAPI = pbxModule.getMsgSearchAPI();
                if (pbxMessageSearchAPI != null) {
                    pbxMessageSearchAPI.setSearchResultSink();
                }

                IPBXScheduleMessageService scheduleMessageService = pbxMessageAPI.getScheduleMessageService();
                if (scheduleMessageService != null) {
                    // The schedule service is initialized before loadScheduleMessages() asks it
                    // for data.
                    scheduleMessageService.initialize();
                    scheduleMessageService.loadScheduleMessages();
                }

                IPBXMessageDataAPI dataAPI = pbxMessageAPI.getMessageDataAPI();
                if (dataAPI != null) {
                    // Routes storage events into IPBXMessageDataStorageSinkUI, which in turn
                    // drives dataStorageListener below.
                    dataAPI.setDataStorageSink(IPBXMessageDataStorageSinkUI.getInstance());
                }

                IPBXDelegateMessageService delegateMessageService = pbxMessageAPI.getDelegateMessageService();
                if (delegateMessageService != null) {
                    delegateMessageService.setEventSink();
                }
            }
        }
        // Rearmed on every call with SMS enabled, even when the native side was already up or the
        // module is missing.
        scheduleAutoReleaseCheck();
    }

    /**
     * The native teardown runs only if the API reports itself initialized; the pending-session set
     * and SessionCacheManager are cleared first, then the core, then the search, schedule and
     * delegate sinks. Transfer timers are left alone here; the feature-option listener clears them
     * separately.
     */
    public void unInitialize() {
        IPBXModule pbxModule = AppModuleHolder.getInstance().getPbxModule();
        if (pbxModule != null) {
            Logger2.debug(TAG, "unInitialize: ");
            IPBXMessageAPI pbxMessageAPI = pbxModule.getMessageAPI();
            if (pbxMessageAPI != null && pbxMessageAPI.isInitialized()) {
                Logger2.debug(TAG, "unInitialize native: ");
                getInstance().clearPendingSessions();

                SessionCacheManager.getInstance().clear();

                pbxMessageAPI.unInitialize();

                IPBXMessageSearchAPI pbxMessageSearchAPI = pbxModule.getMsgSearchAPI();
                if (pbxMessageSearchAPI != null) {
                    pbxMessageSearchAPI.clearSearchResultSink();
                }

                IPBXScheduleMessageService scheduleMessageService = pbxMessageAPI.getScheduleMessageService();
                if (scheduleMessageService != null) {
                    scheduleMessageService.unInitialize();
                }

                IPBXDelegateMessageService delegateMessageService = pbxMessageAPI.getDelegateMessageService();
                if (delegateMessageService != null) {
                    delegateMessageService.clearEventSink();
                }
            }
        }
        // Runs regardless of the branch above, so the repeating auto-release check always stops.
        handler.removeMessages(MSG_AUTO_RELEASE);
    }

    /**
     * Each getter below walks module, then message API, then sub-service, returning null at the
     * first missing link.
     */
    @Nullable
    public IPBXMessageAPI getMessageAPI() {
        IPBXModule pbxModule = AppModuleHolder.getInstance().getPbxModule();
        if (pbxModule == null) {
            return null;
        }
        return pbxModule.getMessageAPI();
    }

    @Nullable
    public IPBXMessageDataAPI getMessageDataAPI() {
        IPBXMessageAPI pbxMessageAPI = getMessageAPI();
        if (pbxMessageAPI == null) {
            return null;
        }
        return pbxMessageAPI.getMessageDataAPI();
    }

    @Nullable
    public IPBXMessageSearchAPI getMessageSearchAPI() {
        IPBXModule pbxModule = AppModuleHolder.getInstance().getPbxModule();
        if (pbxModule == null) {
            return null;
        }
        return pbxModule.getMsgSearchAPI();
    }

    @Nullable
    public IPBXDelegateMessageService getDelegateMessageService() {
        IPBXMessageAPI pbxMessageAPI = getMessageAPI();
        if (pbxMessageAPI == null) {
            return null;
        }
        return pbxMessageAPI.getDelegateMessageService();
    }

    @Nullable
    public IPBXScheduleMessageService getScheduleMessageService() {
        IPBXMessageAPI pbxMessageAPI = getMessageAPI();
        if (pbxMessageAPI == null) {
            return null;
        }
        return pbxMessageAPI.getScheduleMessageService();
    }

    /**
     * Paired with pauseAutoReleaseCheck(); both do nothing in SDK mode or with SMS off, so a pause
     * with SMS disabled leaves any queued check in place.
     */
    public void resumeAutoReleaseCheck() {
        IMainService mainService = ServiceLocator2.getInstance().getService(IMainService.class);
        if (mainService != null && !mainService.isSDKMode() && FeatureFlags2.isPBXSmsEnabled()) {
            scheduleAutoReleaseCheck();
        }
    }

    /**
     * Fan-out point for the handler's repeating check; listeners decide what to refresh.
     */
    public void notifySessionAutoReleased() {
        IPBXMessageEventSinkUI.getInstance().OnSessionAutoReleased();
    }

    public void pauseAutoReleaseCheck() {
        IMainService mainService = ServiceLocator2.getInstance().getService(IMainService.class);
        if (mainService != null && !mainService.isSDKMode() && FeatureFlags2.isPBXSmsEnabled()) {
            handler.removeMessages(MSG_AUTO_RELEASE);
        }
    }

    /**
     * Removing first keeps at most one check queued. When auto-release is disabled in the config,
     * the removal alone stops the loop. The message carries the scheduling time, so a check posted
     * at time T asks the core about releases since T when it fires at T+5000.
     */
    private void scheduleAutoReleaseCheck() {
        handler.removeMessages(MSG_AUTO_RELEASE);
        if (PBXConfigManager.getInstance().isSessionAutoReleaseEnabled()) {
            Message msg = handler.obtainMessage(MSG_AUTO_RELEASE, CmmTime.currentTimeMillis());
            handler.sendMessageDelayed(msg, 5000);
        }
    }

    /**
     * Drops all queued timeouts and forgets their tokens, so the next scheduleTransferTimeout()
     * for any session stores a fresh key.
     */
    private void clearTransferTimeouts() {
        handler.removeMessages(MSG_TRANSFER_TIMEOUT);
        if (transferTimeoutKeys != null) {
            transferTimeoutKeys.clear();
        }
    }

    /**
     * Returns true only when the screen was shown. Example: a window ending at T+30000 and a
     * message checked at T+10000 shows the screen and resets the window to 0, so a second message
     * at T+12000 returns false until another emergency send reopens it.
     */
    private boolean tryShowEmergencyAutomation(boolean isEmergencyAutomation, @Nullable String phoneNumber) {
        if (isEmergencyAutomation && (lastAutoReleaseTime >= CmmTime.currentTimeMillis())) {
            SipCallInfo sipCallInfo = CmmSIPCallManager.getInstance().getCurrentCall();
            // An ongoing emergency call suppresses the screen and leaves the window open for later
            // messages.
            if ((sipCallInfo == null) || !sipCallInfo.isEmergencyCall()) {
                lastAutoReleaseTime = 0;
                SipEmergencyAutomationActivity.Companion.show(ZMActivity.getFrontActivity(), phoneNumber);
                return true;
            }
        }
        return false;
    }

    // Opens a 30 second window after messaging an emergency number.
    private void checkEmergencyNumbers(@Nullable List<String> phoneNumberList) {
        // Either formatter's emergency check is enough; the first match sets the deadline to now
        // plus 30000 ms and stops, and a later send restarts the full 30 seconds.
        if (!CollectionUtils.isEmpty(phoneNumberList)) {
            for (String phoneNumber : phoneNumberList) {
                if (PhoneNumberFormatter.isEmergencyNumber(phoneNumber)
                        || EmergencyNumberUtils.isEmergencyNumber(phoneNumber)) {
                    lastAutoReleaseTime = CmmTime.currentTimeMillis() + 30 * 1000;
                    return;
                }
            }
        }
    }

    /**
     * The listener list lives in the sink singleton, so listeners added here outlive this
     * manager's calls and must be removed by the caller.
     */
    public void addMessageEventListener(IPBXMessageEventSinkUI.Listener listener) {
        IPBXMessageEventSinkUI.getInstance().addListener(listener);
    }

    public void removeMessageEventListener(IPBXMessageEventSinkUI.Listener listener) {
        IPBXMessageEventSinkUI.getInstance().removeListener(listener);
    }

    /**
     * Applies only to a one-to-one session whose single other contact PhoneNumberFormatter treats
     * as emergency; each sent message id is looked up and the loop stops at the first one that
     * actually shows the screen, so it appears at most once per send.
     */
    private void checkEmergencyAutomation(@Nullable String sessionId, @Nullable List<String> messageIds) {
        if (StringUtils.isEmpty(sessionId) || CollectionUtils.isEmpty(messageIds)) {
            return;
        }
        IPBXMessageSession session = getSession(sessionId);
        if (session == null || CollectionUtils.isEmpty(session.getOtherContacts()) || session.getOtherContacts().size() != 1) {
            return;
        }
        PhoneProtos.PBXMessageContact contact = session.getOtherContacts().get(0);
        String phoneNumber = contact.getPhoneNumber();
        if (!PhoneNumberFormatter.isEmergencyNumber(phoneNumber)) {
            return;
        }
        for (String messageId : messageIds) {
            PhoneProtos.PBXMessage pbxMessage = session.getMessageById(messageId);
            if (pbxMessage != null) {
                if (tryShowEmergencyAutomation(pbxMessage.getIsEmergencyAutomation(), phoneNumber)) {
                    break;
                }
            }
        }
    }

    /**
     * Null or empty lists do nothing; ids not in the cache are ignored.
     */
    private void removeDisplayNames(@Nullable List<String> unsentNumbers) {
        if (!CollectionUtils.isEmpty(unsentNumbers)) {
            for (String number : unsentNumbers) {
                displayNameCache.remove(number);
            }
        }
    }

    /**
     * Each transferring session's delay is its auto-cancel time minus now. Example: auto-cancel at
     * now+20000 gives a delay of 20000, so the timeout fires after 25000 ms; a time already past
     * gives a negative delay, which scheduleTransferTimeout() skips. Sessions missing from the
     * list keep any timer already queued.
     */
    public void refreshSessionTransferTimeouts() {
        if (FeatureFlags2.isSmsSessionTransferEnabled()) {
            IPBXMessageDataAPI pbxMessageDataAPI = getMessageDataAPI();
            if (pbxMessageDataAPI != null) {
                PhoneProtos.PBXSessionTransferTimeoutList pbxSessionTransferTimeoutList = pbxMessageDataAPI.getTransferringSessions();
                if (pbxSessionTransferTimeoutList != null) {
                    List<PhoneProtos.PBXSessionTransferTimeout> timeoutList = pbxSessionTransferTimeoutList.getListList();
                    if (!CollectionUtils.isEmpty(timeoutList)) {
                        long currentTime = CmmTime.currentTimeMillis();
                        for (PhoneProtos.PBXSessionTransferTimeout timeout : timeoutList) {
                            scheduleTransferTimeout(timeout.getSessionId(), timeout.getAutoCancelTime() - currentTime);
                        }
                    }
                }
            }
        }
    }

    /**
     * Empty ids are dropped so listeners never see a blank session.
     */
    public void notifySessionUpdated(String sessionID) {
        if (TextUtils.isEmpty(sessionID)) {
            return;
        }
        IPBXMessageEventSinkUI.getInstance().OnSessionUpdated(sessionID);
    }

    public void notifyNewLocalSessionCreated(@NonNull String session) {
        IPBXMessageEventSinkUI.getInstance().OnNewLocalSessionCreated(session);
    }

    public void notifyLocalSessionDeleted(@NonNull String session) {
        IPBXMessageEventSinkUI.getInstance().OnLocalSessionDeleted(session);
    }

    /**
     * Reads the transfer from the session model's current state, not from the old or new values
     * passed in; a session without a transfer is ignored.
     */
    private void handleSessionTransferUpdated(String sessionID, int transferStatus, @Nullable PhoneProtos.SessionTransfer oldMessageSessionTransfer, @Nullable PhoneProtos.SessionTransfer newMessageSessionTransfer, boolean transferSms) {
        SessionModel2 sessionModel2 = getInstance().getSessionModel(sessionID);
        if (sessionModel2 != null) {
            PhoneProtos.SessionTransfer transfer = sessionModel2.getSessionTransfer();
            if (transfer == null) {
                return;
            }
            // Status 1 for a session whose transfer target is the current user triggers a badge
            // recount and, unless a subscriber claims it or transferSms is set, a notification
            // naming the sender and the session.
            if ((transferStatus == 1) && sessionModel2.isTransferTarget(getMyJid())) {
                IPBXMessageEventSinkUI.getInstance().OnTotalUnreadCountChanged();
                if (!IPBXMessageEventSinkUI.getInstance().OnNotifySubscribeRequest(sessionModel2.getSessionId(), null)) {
                    PBXMessageContact fromContact = PBXMessageContact.fromProto(transfer.getFrom());
                    if (!transferSms) {
                        String sessionName = sessionModel2.getDisplayName();
                        NotificationHelper.showSessionTransferNotification(ZmBaseApplication.getInstance(), sessionID, null, fromContact.getScreenName(), sessionName, 1);
                    }
                }
            }
            // The timer is re-armed for any status as long as a transfer exists, replacing one
            // already queued for the session.
            scheduleTransferTimeout(sessionID, transfer.getAutoCancelTime() - CmmTime.currentTimeMillis());
        }
    }

    /**
     * The token is forgotten first so a later schedule for this session stores a new key. If the
     * session has left the transfer state in the meantime, the timeout is silently dropped.
     */
    private void onSessionTransferTimeout(@NonNull String sessionId) {
        if (transferTimeoutKeys != null) {
            transferTimeoutKeys.remove(sessionId);
        }
        SessionModel2 sessionModel2 = getInstance().getSessionModel(sessionId);
        if (sessionModel2 == null || !sessionModel2.isInTransfer()) {
            return;
        }
        // Listeners hear about the timeout and recount unread before the transfer details are
        // checked, so they are told even when no target is recorded.
        IPBXMessageEventSinkUI.getInstance().notifySessionTransferTimeout(sessionModel2.getSessionId());
        IPBXMessageEventSinkUI.getInstance().OnTotalUnreadCountChanged();
        PhoneProtos.SessionTransfer transfer = sessionModel2.getSessionTransfer();
        if (transfer == null) {
            return;
        }
        PhoneProtos.PBXMessageContact target = transfer.getTarget();
        if (target == null) {
            return;
        }
        String myJid = getMyJid();
        // The target releases the session back through the core; otherwise, if no subscriber
        // claims the event and the current user was the sender, a notification names the target
        // who did not take it.
        if (StringUtils.isSameString(target.getJid(), myJid)) {
            IPBXMessageAPI pbxMessageAPI = getMessageAPI();
            if (pbxMessageAPI != null) {
                pbxMessageAPI.releaseTransferredSession(sessionId);
            }
        } else if (!IPBXMessageEventSinkUI.getInstance().OnNotifySubscribeRequest(sessionModel2.getSessionId(), null)) {
            PhoneProtos.PBXMessageContact fromContact = transfer.getFrom();
            if (fromContact != null && StringUtils.isSameString(fromContact.getJid(), myJid)) {
                NotificationHelper.showSessionTransferNotification(ZmBaseApplication.getInstance(), sessionModel2.getSessionId(), null,
                        PBXMessageContact.fromProto(target).getScreenName(), null, 0);
            }
        }
    }

    /**
     * While an incoming-call screen is in front, the call re-posts itself every 1000 ms until
     * another activity comes forward; with no front activity or no task manager the result is
     * dropped. The dialog is queued as an EventTask so it runs against the activity the manager
     * dispatches to.
     */
    private void showEtiquettePolicyDialog(int errorCode, String sessionName, @NonNull String sessionId, @NonNull String phoneNumber, @NonNull String messageId) {
        ZMActivity activity = ZMActivity.getFrontActivity();
        if (activity != null) {
            if (activity instanceof SipIncomeActivity || activity instanceof SipIncomePopActivity) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showEtiquettePolicyDialog(errorCode, sessionName, sessionId, phoneNumber, messageId);
                    }
                }, 1000);
                return;
            }
            EventTaskManager manager = activity.getEventTaskManager();
            if (manager != null) {
                EventTask eventTask = new EventTask() {
                    @Override
                    public void run(@NonNull EventTarget target) {
                        if (target instanceof ZMActivity) {
                            ZMActivity zmActivity = (ZMActivity) target;
                            String title = null;
                            String message = null;
                            String btnOK = null;
                            String btnCancel = null;
                            // Codes 7043 and 7620 use the block strings with a single OK button;
                            // 7044 and 7621 use the warning strings with Send and Cancel. The
                            // first of each pair picks the first message string and the second its
                            // alternative.
                            if (errorCode == 7043 || errorCode == 7620) {
                                title = zmActivity.getString(AppResources.string.zm_mm_lbl_dlp_user_action_block_dialog_title_216991);
                                message = zmActivity.getString((errorCode == 7043) ? AppResources.string.zm_sip_sms_sent_error_code_etiquette_policy_block_914564 : AppResources.string.zm_sip_sms_sent_error_code_etiquette_policy_block2_914564);
                                btnCancel = null;
                                btnOK = null;
                            } else if (errorCode == 7044 || errorCode == 7621) {
                                title = zmActivity.getString(AppResources.string.zm_mm_lbl_dlp_user_action_prompt_dialog_title_216991);
                                message = zmActivity.getString((errorCode == 7044) ? AppResources.string.zm_sip_sms_sent_error_code_etiquette_policy_warning_914564 : AppResources.string.zm_sip_sms_sent_error_code_etiquette_policy_warning2_914564);
                                btnOK = zmActivity.getString(AppResources.string.zm_btn_send);
                                btnCancel = zmActivity.getString(AppResources.string.zm_btn_cancel);
                            }

                            // Any other error code leaves the message null, so no dialog appears.
                            if (!StringUtils.isEmpty(message)) {
                                // Only the block pair reaches here with no button text, so its
                                // dialog gets a plain OK.
                                if (StringUtils.isEmpty(btnOK)) {
                                    btnOK = zmActivity.getString(AppResources.string.zm_btn_ok);
                                }
                                ZMPrismAlertDialogBuilder builder = new ZMPrismAlertDialogBuilder(zmActivity);
                                builder.setTitle(title)
                                        .setMessage(message)
                                        .setPositiveButton(btnOK, (dialog, which) -> onDialogClick(errorCode, sessionId, messageId, zmActivity, phoneNumber, dialog, which))
                                        .setNegativeButton(btnCancel, null);
                                builder.show();
                            }
                        }
                    }

                    // OK on a block dialog removes the message from the open SMS screen; Send on a
                    // warning dialog resends it with the final flag false and adds the new id to
                    // that screen. Nothing changes on screen unless the activity is a
                    // PBXSMSActivity.
                    private void onDialogClick(int errorCode, String sessionId, @NonNull String messageId, @NonNull ZMActivity activity, @NonNull String phoneNumber, ZMPrismDialog dialog, int which) {
                        IPBXMessageAPI pbxMessageAPI = CmmSIPMessageManager.this.getMessageAPI();
                        if (pbxMessageAPI == null) {
                            return;
                        }
                        if (errorCode == 7043 || errorCode == 7620) {
                            SmsItem smsItem = CmmSIPMessageManager.this.getSmsItem(sessionId, messageId);
                            if (smsItem != null && (activity instanceof PBXSMSActivity)) {
                                ((PBXSMSActivity) activity).deleteMessage(smsItem);
                            }
                        } else if (errorCode == 7044 || errorCode == 7621) {
                            // An empty id means the core did not resend, so nothing is added.
                            String resentMessageId = pbxMessageAPI.resendMessage(sessionId, phoneNumber, messageId, false);
                            if (!TextUtils.isEmpty(resentMessageId) && (activity instanceof PBXSMSActivity)) {
                                ((PBXSMSActivity) activity).addNewMessage(resentMessageId, true, false);
                            }
                        }
                    }
                };
                manager.push(eventTask);
            }
        }
    }

    public void removeDataStorageListener(IPBXMessageDataStorageSinkUI.IPBXMessageDataStorageSinkListener listener) {
        IPBXMessageDataStorageSinkUI.getInstance().removeListener(listener);
    }

    public void addDataStorageListener(IPBXMessageDataStorageSinkUI.IPBXMessageDataStorageSinkListener listener) {
        IPBXMessageDataStorageSinkUI.getInstance().addListener(listener);
    }

    /**
     * Once the core has loaded every session from storage, a full message sync is requested so the
     * local data catches up with the server.
     */
    @NonNull
    private IPBXMessageDataStorageSinkUI.IPBXMessageDataStorageSinkEmptyListener dataStorageListener = new IPBXMessageDataStorageSinkUI.IPBXMessageDataStorageSinkEmptyListener() {
        @Override
        public void onAllSessionsLoaded() {
            SipApi.requestMessageSync(false);
        }
    };

    /**
     * These add/remove pairs only forward to the matching sink singletons; the same listener must
     * be removed through the same pair.
     */
    public void addDelegateListener(EventListener2 listener) {
        IPBXDelegateMessageServiceEventSinkUI.getInstance().addListener(listener);
    }

    public void removeDelegateListener(EventListener2 listener) {
        IPBXDelegateMessageServiceEventSinkUI.getInstance().removeListener(listener);
    }

    public void addScheduleListener(EventListener2 listener) {
        IPBXScheduleMessageServiceEventSinkUI.getInstance().addListener(listener);
    }

    public void removeScheduleListener(EventListener2 listener) {
        IPBXScheduleMessageServiceEventSinkUI.getInstance().removeListener(listener);
    }

    public void addSearchListener(EventListener2 listener) {
        IPBXMessageSearchSinkUI.getInstance().addListener(listener);
    }

    public void removeSearchListener(EventListener2 listener) {
        IPBXMessageSearchSinkUI.getInstance().removeListener(listener);
    }

    /**
     * Sets the field back to null after clearing, so the next addPendingSession() builds a new
     * set.
     */
    public void clearPendingSessions() {
        if (pendingSessionIds != null) {
            pendingSessionIds.clear();
            pendingSessionIds = null;
        }
    }

    /**
     * Empty ids are ignored and a repeated id is stored once, since the backing set drops
     * duplicates.
     */
    public void addPendingSession(String sessionId) {
        if (StringUtils.isEmpty(sessionId)) {
            return;
        }
        if (pendingSessionIds == null) {
            pendingSessionIds = new HashSet<>();
        }
        pendingSessionIds.add(sessionId);
    }

    public boolean isPendingSession(String sessionId) {
        if (!StringUtils.isEmpty(sessionId) && (pendingSessionIds != null)) {
            return pendingSessionIds.contains(sessionId);
        }
        return false;
    }

    /**
     * Returns true only if the id was present and has now been removed; false for empty ids or
     * before any add.
     */
    public boolean removePendingSession(String sessionId) {
        if (!StringUtils.isEmpty(sessionId) && (pendingSessionIds != null)) {
            return pendingSessionIds.remove(sessionId);
        }
        return false;
    }

    @Nullable
    public List<String> getLocalSessionIds() {
        IPBXMessageDataAPI pbxMessageDataAPI = getMessageDataAPI();
        if (pbxMessageDataAPI == null) {
            return null;
        }
        return pbxMessageDataAPI.getAllLocalSessionId();
    }

    /**
     * Null when the messenger or its own buddy entry is missing, which makes the jid comparisons
     * in the transfer code fail to match.
     */
    @Nullable
    public String getMyJid() {
        ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return null;
        }
        ZoomBuddy zoomBuddy = zoomMessenger.getMyself();
        if (zoomBuddy == null) {
            return null;
        }
        return zoomBuddy.getJid();
    }

    @Nullable
    public String requestBuddyInfo(String jid) {
        IPBXMessageAPI pbxMessageAPI = getMessageAPI();
        if (pbxMessageAPI == null) {
            return null;
        }
        return pbxMessageAPI.requestBuddyInfo(jid);
    }

    /**
     * Single-number form of queryNumbers(); the return is the core's request id.
     */
    @Nullable
    public String queryNumber(String e164Number) {
        return queryNumbers(Collections.singletonList(e164Number));
    }

    /**
     * Returns the core's result for the send, or null when the message API is missing.
     */
    @Nullable
    public String sendMessage(@NonNull String sessionId, @Nullable String messageId, List<String> emojiList, @Nullable String text, @Nullable List<String> toNumbers, boolean isLocal) {
        IPBXMessageAPI pbxMessageAPI = getMessageAPI();
        if (pbxMessageAPI == null) {
            return null;
        }
        // With network-info collection on, the device id, private IP and Wi-Fi BSSID are attached;
        // each field is set only when non-empty, so the builder may be sent with no fields.
        PhoneProtos.PBXNetWorkInfoEx.Builder builder = null;
        if (FeatureFlags2.isNetworkInfoCollectEnabled()) {
            String deviceId = new DeviceIdProvider(ZmBaseApplication.getAppContext()).getDeviceId();
            String ip = NetworkUtil.getIpAddress(ZmBaseApplication.getInstance());
            String bssId = null;
            // The BSSID is read only with location services on and fine-location permission
            // granted; otherwise it stays null and is left out.
            if (ZmDeviceUtils.isLocationServiceOpened(ZmBaseApplication.getInstance())
                    && ZmBaseApplication.getInstance().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                bssId = NetworkUtil.getWifiBssid(ZmBaseApplication.getInstance());
            }
            builder = PhoneProtos.PBXNetWorkInfoEx.newBuilder();
            if (!StringUtils.isEmpty(deviceId)) {
                builder.setSwitchMac(deviceId);
            }
            if (!StringUtils.isEmpty(ip)) {
                builder.setPrivateIp(ip);
            }
            if (!StringUtils.isEmpty(bssId)) {
                builder.setBssid(bssId);
            }
        }
        // With no explicit recipients the session's members are checked for emergency numbers;
        // otherwise the recipients are checked, so the 30-second window is opened before the send
        // starts.
        if (CollectionUtils.isEmpty(toNumbers)) {
            checkEmergencySession(sessionId);
        } else {
            checkEmergencyNumbers(toNumbers);
        }
        // A session found among the core's local ids goes as the second argument with an empty
        // first one; any other id goes first with an empty second. isLocal forces the local
        // routing.
        boolean isRealSessionId = isLocalSession(sessionId);
        if (isRealSessionId || isLocal) {
            return getMessageAPI().sendMessage("", sessionId, messageId, emojiList, text, toNumbers, builder, true);
        }
        return getMessageAPI().sendMessage(sessionId, "", messageId, emojiList, text, toNumbers, builder, true);
    }

    /**
     * The argument is passed to the core as an index, not a count.
     */
    @Nullable
    public PhoneProtos.PBXMessageSession getSessionProtoAt(int limit) {
        IPBXMessageDataAPI pbxMessageDataAPI = getMessageDataAPI();
        if (pbxMessageDataAPI == null) {
            return null;
        }
        return pbxMessageDataAPI.getSessionProtoByIndex(limit);
    }

    @Nullable
    public PhoneProtos.PBXMessageSessionList searchSessions(@NonNull String keyWord, int sourceType) {
        IPBXMessageDataAPI pbxMessageDataAPI = getMessageDataAPI();
        if (pbxMessageDataAPI == null) {
            return null;
        }
        return pbxMessageDataAPI.searchSessions(keyWord, sourceType);
    }

    @Nullable
    public PhoneProtos.PBXMessageSessionList getSessionList(int limit) {
        IPBXMessageDataAPI pbxMessageDataAPI = getMessageDataAPI();
        if (pbxMessageDataAPI == null) {
            return null;
        }
        return pbxMessageDataAPI.getSessions(limit);
    }

    /** The next page of at most limit sessions older than the session with this id. */
    @Nullable
    public PhoneProtos.PBXMessageSessionList getNextPageSessions(@NonNull String sessionId, int limit) {
        IPBXMessageDataAPI pbxMessageDataAPI = getMessageDataAPI();
        if (pbxMessageDataAPI == null) {
            return null;
        }
        return pbxMessageDataAPI.getNextPageSessions(sessionId, limit);
    }

    /**
     * False also when the data API is missing, so callers stop paging.
     */
    public boolean hasMoreSessions() {
        IPBXMessageDataAPI pbxMessageDataAPI = getMessageDataAPI();
        if (pbxMessageDataAPI == null) {
            return false;
        }
        return pbxMessageDataAPI.hasMoreOldSessionsToSync();
    }

    @Nullable
    public String searchByKeyword(String keyword) {
        IPBXMessageAPI pbxMessageAPI = getMessageAPI();
        if (pbxMessageAPI == null) {
            return null;
        }
        return pbxMessageAPI.searchByKeyword(keyword);
    }

    public int getSessionCount() {
        IPBXMessageDataAPI pbxMessageDataAPI = getMessageDataAPI();
        if (pbxMessageDataAPI == null) {
            return 0;
        }
        return pbxMessageDataAPI.getCountOfSession();
    }

    /**
     * False when labels are disabled or no item is given.
     */
    public boolean isLabelActive(@Nullable SmsLabelItem mSmsLabelItem) {
        if (FeatureFlags2.isSmsLabelEnabled() && (mSmsLabelItem != null)) {
            return mSmsLabelItem.getContact().isActive();
        }
        return false;
    }

    /**
     * Reads the full local id list on each call and searches it linearly; a missing data API makes
     * every id non-local.
     */
    public boolean isLocalSession(@NonNull String keyId) {
        List<String> realSessionIds = getLocalSessionIds();
        return (realSessionIds != null) && realSessionIds.contains(keyId);
    }

    public boolean isBlockedNumber(@Nullable String number) {
        if (StringUtils.isEmpty(number)) {
            return false;
        }
        IPBXMessageAPI pbxMessageAPI = getMessageAPI();
        if (pbxMessageAPI == null) {
            return false;
        }
        return pbxMessageAPI.isBlockedNumber(number);
    }

    /**
     * With SMS off or no data API the answer is false, so a missing native side never shows a
     * badge.
     */
    public boolean hasUnreadSession() {
        if (!FeatureFlags2.isPBXSmsEnabled()) {
            return false;
        }
        IPBXMessageDataAPI pbxMessageDataAPI = getMessageDataAPI();
        if (pbxMessageDataAPI == null) {
            return false;
        }
        return pbxMessageDataAPI.hasNotEngagedUnreadSMS();
    }

    /**
     * These counters answer 0 when SMS is off, so getUnreadSMSCountForHomeTab() can add them
     * without extra checks.
     */
    public int getUnreadSessionCount() {
        if (!FeatureFlags2.isPBXSmsEnabled()) {
            return 0;
        }
        IPBXMessageDataAPI pbxMessageDataAPI = getMessageDataAPI();
        if (pbxMessageDataAPI == null) {
            return 0;
        }
        return pbxMessageDataAPI.getTotalUnreadCount();
    }

    public int getUnreadScheduleCount() {
        if (!FeatureFlags2.isPBXSmsEnabled()) {
            return 0;
        }
        IPBXMessageDataAPI pbxMessageDataAPI = getMessageDataAPI();
        if (pbxMessageDataAPI == null) {
            return 0;
        }
        return pbxMessageDataAPI.getUnreadScheduleCount();
    }

    /**
     * Example: 3 unread sessions and 2 unread scheduled messages give 5; the result is 0 when the
     * feature is off, the PBX is inactive or SMS is hidden from the home tab, and logging happens
     * only for an active PBX.
     */
    public int getUnreadSMSCountForHomeTab() {
        if (!FeatureFlags2.isFeatureEnabled()) {
            return 0;
        }
        int unreadCount = 0;
        if (CmmSIPCallManager.getInstance().isPBXActive()) {
            if (!FeatureToggle.isSmsHiddenFromHomeTab()) {
                int unreadSessionCount = getInstance().getUnreadSessionCount();
                int unreadScheduleCount = getInstance().getUnreadScheduleCount();
                unreadCount = unreadSessionCount + unreadScheduleCount;
            }
            Logger2.info(TAG, "[getUnreadSMSCountForHomeTab]smsCount:%d", unreadCount);
        }
        return unreadCount;
    }

    @Nullable
    public List<String> getSessionIdList() {
        IPBXMessageDataAPI pbxMessageDataAPI = getMessageDataAPI();
        if (pbxMessageDataAPI == null) {
            return null;
        }
        return pbxMessageDataAPI.getAllLocalSessionId();
    }

    @Nullable
    public PhoneProtos.PBXMessageList getMessageList(@NonNull String sessionId) {
        IPBXMessageDataAPI pbxMessageDataAPI = getMessageDataAPI();
        if (pbxMessageDataAPI == null) {
            return null;
        }
        return pbxMessageDataAPI.getAllMessagesInLocalSession(sessionId);
    }

    @Nullable
    public PhoneProtos.PBXMessage getMessage(@NonNull String sessionId, @NonNull String messageId) {
        IPBXMessageDataAPI pbxMessageDataAPI = getMessageDataAPI();
        if (pbxMessageDataAPI == null) {
            return null;
        }
        return pbxMessageDataAPI.getMessageByIdInLocalSession(sessionId, messageId);
    }

    /** Whether this SMS member (id or number) is the user (the core's answer). */
    public boolean isMySelf(@Nullable String id) {
        IPBXMessageDataAPI pbxMessageDataAPI = getMessageDataAPI();
        return pbxMessageDataAPI != null && pbxMessageDataAPI.contactIsMe(id);
    }

    @Nullable
    public PhoneProtos.PBXMessageContact getContactByNumber(String e164Number) {
        IPBXMessageDataAPI pbxMessageDataAPI = getMessageDataAPI();
        if (pbxMessageDataAPI == null) {
            return null;
        }
        return pbxMessageDataAPI.getContactByPhoneno(e164Number);
    }

    /**
     * Both notifiers fire only for local sessions, so core sessions never produce local create or
     * delete events.
     */
    public void notifyLocalSessionMessageCreated(@NonNull String sessionId, @NonNull String messageId) {
        if (isLocalSession(sessionId)) {
            IPBXMessageEventSinkUI.getInstance().OnNewLocalSessionMessageCreated(sessionId, messageId);
        }
    }

    public void notifyLocalSessionMessageDeleted(@NonNull String sessionId, @NonNull String messageId) {
        if (isLocalSession(sessionId)) {
            IPBXMessageEventSinkUI.getInstance().OnLocalSessionMessageDeleted(sessionId, messageId);
        }
    }

    /**
     * Session and sender jid must be non-empty; the message id is passed through as given.
     */
    public boolean updateMessage(@Nullable String sessionId, @Nullable String fromJid, @Nullable String messageId) {
        if (StringUtils.isEmpty(sessionId) || StringUtils.isEmpty(fromJid)) {
            return false;
        }
        IPBXMessageDataAPI pbxMessageDataAPI = getMessageDataAPI();
        if (pbxMessageDataAPI == null) {
            return false;
        }
        return pbxMessageDataAPI.updateMessage(sessionId, fromJid, messageId);
    }

    @Nullable
    public PhoneProtos.PBXMessage getMessageByIndex(@NonNull String sessionId, int type) {
        IPBXMessageDataAPI pbxMessageDataAPI = getMessageDataAPI();
        if (pbxMessageDataAPI == null) {
            return null;
        }
        return pbxMessageDataAPI.getMessageByIndexInLocalSession(sessionId, type);
    }

    /**
     * Local ids build the model from the local session; other ids need a session proto from the
     * core, and a missing one gives null.
     */
    @Nullable
    public SessionModel2 getSessionModel(@Nullable String sessionId) {
        if (StringUtils.isEmpty(sessionId)) {
            return null;
        }
        if (isLocalSession(sessionId)) {
            return SessionModel2.fromLocalSession(sessionId);
        } else {
            PhoneProtos.PBXMessageSession session = getSessionProto(sessionId);
            if (session == null) {
                return null;
            }
            return SessionModel2.fromProto(session);
        }
    }

    @Nullable
    public PhoneProtos.PBXMessageSession getSessionProto(@Nullable String sessionId) {
        if (StringUtils.isEmpty(sessionId)) {
            return null;
        }
        IPBXMessageDataAPI pbxMessageDataAPI = getMessageDataAPI();
        if (pbxMessageDataAPI == null) {
            return null;
        }
        return pbxMessageDataAPI.getSessionProtoById(sessionId);
    }

    @Nullable
    public IPBXMessageSession getSessionAt(int count) {
        IPBXMessageDataAPI pbxMessageDataAPI = getMessageDataAPI();
        if (pbxMessageDataAPI == null) {
            return null;
        }
        return pbxMessageDataAPI.getSessionByIndex(count);
    }

    @Nullable
    public IPBXMessageSession getSession(@Nullable String sessionId) {
        if (StringUtils.isEmpty(sessionId)) {
            return null;
        }
        IPBXMessageDataAPI pbxMessageDataAPI = getMessageDataAPI();
        if (pbxMessageDataAPI == null) {
            return null;
        }
        return pbxMessageDataAPI.getSessionById(sessionId);
    }

    /**
     * Asks the core to generate the local id for this session and number list.
     */
    @Nullable
    public String getSessionIdByMembers(@NonNull String sessionId, @NonNull List<String> numberList) {
        IPBXMessageDataAPI pbxMessageDataAPI = getMessageDataAPI();
        if (pbxMessageDataAPI == null) {
            return null;
        }
        return pbxMessageDataAPI.generateLocalSid(sessionId, numberList);
    }

    /**
     * Listeners are notified right after the core delete call, without checking its outcome.
     */
    public void deleteLocalSession(@NonNull String sessionId) {
        IPBXMessageDataAPI pbxMessageDataAPI = getMessageDataAPI();
        if (pbxMessageDataAPI == null) {
            return;
        }
        pbxMessageDataAPI.deleteLocalSession(sessionId);
        notifyLocalSessionDeleted(sessionId);
    }

    public int getUnreadCount(@NonNull String sessionId) {
        IPBXMessageDataAPI pbxMessageDataAPI = getMessageDataAPI();
        if (pbxMessageDataAPI == null) {
            return 0;
        }
        return pbxMessageDataAPI.getUnreadCount(sessionId);
    }

    public void requestSessionSync(@NonNull String sessionId) {
        IPBXMessageAPI pbxMessageAPI = getMessageAPI();
        if (pbxMessageAPI == null) {
            return;
        }
        pbxMessageAPI.requestSessionSync(sessionId);
    }

    public void requestMessageSync(@NonNull String sessionId) {
        IPBXMessageAPI pbxMessageAPI = getMessageAPI();
        if (pbxMessageAPI == null) {
            return;
        }
        pbxMessageAPI.requestMessageSync(sessionId);
    }

    public int getScheduleMessageCount() {
        IPBXScheduleMessageService scheduleMessageService = getScheduleMessageService();
        if (scheduleMessageService == null) {
            return 0;
        }
        return scheduleMessageService.getScheduleMessageCount();
    }

    @Nullable
    public String syncScheduleMessages() {
        IPBXScheduleMessageService scheduleMessageService = getScheduleMessageService();
        if (scheduleMessageService == null) {
            return null;
        }
        return scheduleMessageService.syncScheduleMessages();
    }

    /**
     * Null when the search API is missing; the core decides whether a null session or content is
     * accepted.
     */
    @Nullable
    public List<String> searchMessages(@Nullable String sessionId, @Nullable String content, int chatType) {
        IPBXMessageSearchAPI pbxMessageSearchAPI = getMessageSearchAPI();
        if (pbxMessageSearchAPI != null) {
            return pbxMessageSearchAPI.localSearchSessionOrSender(sessionId, content, chatType);
        }
        return null;
    }

    @Nullable
    public String requestAddSessionMembers(@Nullable String sessionId, @Nullable List<String> members) {
        if (StringUtils.isEmpty(sessionId) || CollectionUtils.isEmpty(members)) {
            return null;
        }
        IPBXMessageAPI pbxMessageAPI = getMessageAPI();
        if (pbxMessageAPI == null) {
            return null;
        }
        return pbxMessageAPI.requestAddSessionMembers(sessionId, members);
    }

    /**
     * Whether the user has an SMS session with the number (the contact's name and jid are what the
     * search found for it; the name only goes to the log).
     */
    public boolean hasSessionPair(@Nullable String phoneNumber, @Nullable String screenName, @Nullable String jid) {
        IPBXMessageDataAPI pbxMessageDataAPI = getMessageDataAPI();
        if (pbxMessageDataAPI == null || StringUtils.isEmpty(phoneNumber)) {
            return false;
        }
        List<String> numbers = new ArrayList<>();
        numbers.add(phoneNumber);
        // A null jid is sent as an empty string and the type as 0, so only the number narrows the
        // lookup.
        boolean found = pbxMessageDataAPI.getSessionByFromToNumbers(StringUtils.safeString(jid), numbers, 0) != null;
        Logger2.debug(TAG, "hasSessionPair %s (%s): %b", phoneNumber, screenName, found);
        return found;
    }

    public boolean isKnownNumber(@Nullable String e164Number) {
        if (StringUtils.isEmpty(e164Number)) {
            return false;
        }
        IPBXMessageSearchAPI pbxMessageSearchAPI = getMessageSearchAPI();
        if (pbxMessageSearchAPI == null) {
            return false;
        }
        return pbxMessageSearchAPI.isPBXMessageContact(e164Number);
    }

    @Nullable
    public List<PhoneProtos.PBXMessageContact> getContacts(@Nullable List<String> contactList) {
        IPBXMessageDataAPI pbxMessageDataAPI = getMessageDataAPI();
        if (pbxMessageDataAPI == null || CollectionUtils.isEmpty(contactList)) {
            return null;
        }
        PhoneProtos.PBXMessageContactList pbxMessageContactList = pbxMessageDataAPI.getContactsByPhoneNumbers(contactList);
        if (pbxMessageContactList == null) {
            return null;
        }
        return pbxMessageContactList.getContactsList();
    }

    public void putDisplayName(@Nullable String number, @Nullable String displayName) {
        if (StringUtils.isEmpty(number) || StringUtils.isEmpty(displayName)) {
            return;
        }
        displayNameCache.put(number, displayName);
    }

    /**
     * Looks in the core session first and falls back to the local session store; the item is
     * flagged as local exactly when no core session was found.
     */
    @Nullable
    public SmsItem getSmsItem(@Nullable String sessionId, @Nullable String messageId) {
        if (StringUtils.isEmpty(sessionId) || StringUtils.isEmpty(messageId)) {
            return null;
        }
        IPBXMessageDataAPI pbxMessageDataAPI = getInstance().getMessageDataAPI();
        if (pbxMessageDataAPI == null) {
            return null;
        }
        IPBXMessageSession session = pbxMessageDataAPI.getSessionById(sessionId);
        PhoneProtos.PBXMessage message;
        if (session == null) {
            message = pbxMessageDataAPI.getMessageByIdInLocalSession(sessionId, messageId);
        } else {
            message = session.getMessageById(messageId);
        }
        if (message == null) {
            return null;
        }
        SmsItem smsItem = SmsItem.fromProto(message);
        smsItem.setFromLocalSession(session == null);
        return smsItem;
    }

    /**
     * Reads up to PAGE_SIZE messages before (backward) or after the given message; an empty page
     * gives null rather than an empty list, and local sessions are not searched.
     */
    @Nullable
    public List<SmsItem> loadMessages(@Nullable String sessionId, @Nullable String messageId, boolean backward) {
        if (StringUtils.isEmpty(sessionId) || StringUtils.isEmpty(messageId)) {
            return null;
        }
        IPBXMessageSession session = getInstance().getSession(sessionId);
        if (session == null) {
            return null;
        }
        PhoneProtos.MessagesPageInfo pageInfo;
        if (backward) {
            pageInfo = session.getMessagesBackward(messageId, PAGE_SIZE);
        } else {
            pageInfo = session.getMessagesForward(messageId, PAGE_SIZE);
        }
        if (pageInfo == null) {
            return null;
        }
        List<PhoneProtos.PBXMessage> messagesList = pageInfo.getMessagesList();
        if (CollectionUtils.isEmpty(messagesList)) {
            return null;
        }
        ArrayList<SmsItem> smsItems = new ArrayList<>();
        for (PhoneProtos.PBXMessage message : messagesList) {
            smsItems.add(SmsItem.fromProto(message));
        }
        return smsItems;
    }

    @Nullable
    public String requestMessageInfo(@Nullable String messageId) {
        if (StringUtils.isEmpty(messageId)) {
            return null;
        }
        IPBXMessageAPI pbxMessageAPI = getMessageAPI();
        if (pbxMessageAPI == null) {
            return null;
        }
        return pbxMessageAPI.requestMessageInfo(messageId);
    }

    @Nullable
    public String requestMessageContent(@Nullable String messageId) {
        if (StringUtils.isEmpty(messageId)) {
            return null;
        }
        IPBXMessageAPI pbxMessageAPI = getMessageAPI();
        if (pbxMessageAPI == null) {
            return null;
        }
        return pbxMessageAPI.requestMessageContent(messageId);
    }

    /** Deletes a session of the server; the answer arrives in onRequestDoneForDeleteSessions. */
    @Nullable
    public String deleteSession(@Nullable String sessionId) {
        if (StringUtils.isEmpty(sessionId)) {
            return null;
        }
        IPBXMessageAPI pbxMessageAPI = getMessageAPI();
        if (pbxMessageAPI == null) {
            return null;
        }
        // Returns the core's request id, or null when the id is empty or the API is missing.
        return pbxMessageAPI.requestDeleteSession(sessionId);
    }

    /**
     * False when the id is empty, the API is missing or the core refuses.
     */
    public boolean markSessionAsRead(@Nullable String sessionId) {
        if (StringUtils.isEmpty(sessionId)) {
            return false;
        }
        IPBXMessageAPI pbxMessageAPI = getMessageAPI();
        if (pbxMessageAPI == null) {
            return false;
        }
        return pbxMessageAPI.markSessionAsRead(sessionId);
    }

    /** Turns the session's notifications on or off; the request id, null when it was not sent. */
    @Nullable
    public String updateSessionNotification(@Nullable String sessionId, boolean receive) {
        IPBXMessageAPI pbxMessageAPI = getMessageAPI();
        if (StringUtils.isEmpty(sessionId) || pbxMessageAPI == null) {
            return null;
        }
        return pbxMessageAPI.updateSessionNotification(sessionId, receive);
    }

    /** A session the core does not hold (a local one) has no notify setting to show or change. */
    public boolean shouldHideNotificationSetting(@Nullable String sessionId) {
        return getSession(sessionId) == null;
    }

    @Nullable
    public PhoneProtos.PBXSmsScheduleMessage getScheduleMessage(@Nullable String scheduleId) {
        if (StringUtils.isEmpty(scheduleId)) {
            return null;
        }
        IPBXScheduleMessageService scheduleMessageService = getScheduleMessageService();
        if (scheduleMessageService == null) {
            return null;
        }
        return scheduleMessageService.getScheduleMessage(scheduleId);
    }

    @Nullable
    public PhoneProtos.PBXSmsScheduleMessageList getScheduleMessageList(@NonNull String sessionId, @NonNull String scheduleId, int sourceType) {
        if (StringUtils.isEmpty(sessionId)) {
            return null;
        }
        IPBXScheduleMessageService scheduleMessageService = getScheduleMessageService();
        if (scheduleMessageService == null) {
            return null;
        }
        return scheduleMessageService.getScheduleMessageList(sessionId, scheduleId, sourceType);
    }

    /**
     * An empty schedule id asks for all scheduled messages of the source type instead of one
     * group.
     */
    @Nullable
    public PhoneProtos.PBXSmsScheduleMessageList getScheduleMessages(@NonNull String scheduleId, int sourceType) {
        IPBXScheduleMessageService scheduleMessageService = getScheduleMessageService();
        if (scheduleMessageService == null) {
            return null;
        }
        if (StringUtils.isEmpty(scheduleId)) {
            return scheduleMessageService.getAllScheduleMessages(sourceType);
        } else {
            return scheduleMessageService.getScheduleMessages(scheduleId, sourceType);
        }
    }

    @Nullable
    public String queryNumbers(@NonNull List<String> numbers) {
        IPBXMessageAPI pbxMessageAPI = getMessageAPI();
        if (pbxMessageAPI == null) {
            return null;
        }
        return pbxMessageAPI.queryNumbers(numbers);
    }

    @Nullable
    public String requestSearch(@Nullable String sessionId, @Nullable String messageId, int sourceType) {
        // Ids shorter than three characters are rejected without calling the core; "ab" gives
        // null.
        if (StringUtils.isEmpty(sessionId) || (sessionId.length() < 3)) {
            return null;
        }
        IPBXMessageSearchAPI pbxMessageSearchAPI = getMessageSearchAPI();
        if (pbxMessageSearchAPI == null) {
            return null;
        }
        return pbxMessageSearchAPI.requestMsgViewContext(sessionId, messageId, sourceType);
    }

    /**
     * Returns the first local session whose member numbers match the given members after
     * formatting. Sessions without an owner or members are skipped, and member counts must be
     * equal: formatted [a, b] matches a session with members [a, b] in any order but skips one
     * with [a, b, c].
     */
    @Nullable
    public String findLocalSessionByNumbers(@Nullable List<String> members) {
        if (CollectionUtils.isEmpty(members)) {
            return null;
        }
        IPBXMessageDataAPI pbxMessageDataAPI = getMessageDataAPI();
        if (pbxMessageDataAPI == null) {
            return null;
        }
        List<String> sessionIds = pbxMessageDataAPI.getAllLocalSessionId();
        if (CollectionUtils.isEmpty(sessionIds)) {
            return null;
        }
        ArrayList<String> formatMembersText = new ArrayList<>();
        for (String text : members) {
            formatMembersText.add(PhoneNumberFormatter.formatNumber(text));
        }
        for (String sessionText : sessionIds) {
            SessionModel2 sessionModel2 = SessionModel2.fromLocalSession(sessionText);
            if (sessionModel2 == null) {
                continue;
            }
            PhoneProtos.PBXMessageContact ownerContact = sessionModel2.getOwnerContact();
            List<PhoneProtos.PBXMessageContact> memberList = sessionModel2.getMemberContacts();
            if ((ownerContact == null) || CollectionUtils.isEmpty(memberList)) {
                continue;
            }
            if (formatMembersText.size() != memberList.size()) {
                continue;
            }
            boolean isAllMatched = true;
            for (PhoneProtos.PBXMessageContact contact : memberList) {
                if (!formatMembersText.contains(contact.getPhoneNumber())) {
                    isAllMatched = false;
                    break;
                }
            }
            if (isAllMatched) {
                return sessionText;
            }
        }
        return null;
    }

    /**
     * Models other than 2 and 3 are sent as -1; a model of 5 becomes -1 and 2 stays 2.
     */
    @Nullable
    public String createSession(@NonNull String number, @NonNull List<String> members, int model) {
        IPBXMessageAPI pbxMessageAPI = getMessageAPI();
        if (pbxMessageAPI == null) {
            return null;
        }
        return pbxMessageAPI.createSession(number, members, model != 3 && model != 2 ? -1 : model);
    }

    @Nullable
    public String requestSessions(int identity) {
        IPBXMessageAPI pbxMessageAPI = getMessageAPI();
        if (pbxMessageAPI == null) {
            return null;
        }
        // The other two arguments are fixed as false and 0.
        return pbxMessageAPI.requestSessions(identity, false, 0);
    }

    /** The core's id of the scheduled-message service's last query; empty before the first one. */
    @Nullable
    public String getScheduleServiceId() {
        IPBXScheduleMessageService scheduleMessageService = getScheduleMessageService();
        if (scheduleMessageService == null) {
            return null;
        }
        return scheduleMessageService.getServiceId();
    }

    @Nullable
    public String queryScheduledCount(int msgCount, boolean repeat, int delayTime) {
        IPBXScheduleMessageService scheduleMessageService = getScheduleMessageService();
        if (scheduleMessageService == null) {
            return null;
        }
        // Differs from queryScheduled by a true second flag and a message count in place
        // of 0.
        return scheduleMessageService.requestScheduleMessages(false, true, msgCount, repeat, delayTime);
    }

    @Nullable
    public String queryScheduled(boolean suspend, int sourceType) {
        IPBXScheduleMessageService scheduleMessageService = getScheduleMessageService();
        if (scheduleMessageService == null) {
            return null;
        }
        return scheduleMessageService.requestScheduleMessages(false, false, 0, suspend, sourceType);
    }

    /**
     * Same query as queryScheduled() with the first flag set to true.
     */
    @Nullable
    public String getScheduleQueryResult(boolean suspend, int sourceType) {
        IPBXScheduleMessageService scheduleMessageService = getScheduleMessageService();
        if (scheduleMessageService == null) {
            return null;
        }
        return scheduleMessageService.requestScheduleMessages(true, false, 0, suspend, sourceType);
    }

    @Nullable
    public String syncSessions() {
        IPBXMessageAPI pbxMessageAPI = getMessageAPI();
        if (pbxMessageAPI == null) {
            return null;
        }
        // Arguments are fixed as false and 0.
        return pbxMessageAPI.syncSessions(false, 0);
    }

    @Nullable
    public String getSessionIdByNumber(@Nullable String sessionId, boolean numberType) {
        if (TextUtils.isEmpty(sessionId)) {
            return null;
        }
        IPBXMessageAPI pbxMessageAPI = getMessageAPI();
        if (pbxMessageAPI == null) {
            return null;
        }
        return pbxMessageAPI.getSessionIdByNumber(sessionId, numberType);
    }

    /**
     * Looks in the number cache first; with localOnly a miss returns null. Otherwise the number is
     * tried as a session id, and failing that the search API's session name is returned. Neither
     * of those results is stored in the cache, so only putDisplayName() fills it.
     */
    @Nullable
    public String getDisplayName(@Nullable String number, boolean localOnly) {
        if (StringUtils.isEmpty(number)) {
            return null;
        }
        String displayName = displayNameCache.get(number);
        if (StringUtils.isEmpty(displayName)) {
            if (localOnly) {
                return null;
            }
            SessionModel2 sessionModel2 = getSessionModel(number);
            if (sessionModel2 == null) {
                IPBXMessageSearchAPI pbxMessageSearchAPI = getMessageSearchAPI();
                if (pbxMessageSearchAPI == null) {
                    return null;
                }
                return pbxMessageSearchAPI.getSessionName(number);
            } else {
                displayName = sessionModel2.getDisplayName();
            }
        }
        return displayName;
    }

    @Nullable
    public String syncSessionMessages(@Nullable String sessionId, boolean suspend, int sourceType) {
        if (StringUtils.isEmpty(sessionId)) {
            return null;
        }
        IPBXMessageAPI pbxMessageAPI = getMessageAPI();
        if (pbxMessageAPI == null) {
            return null;
        }
        return pbxMessageAPI.syncSessionMessages(sessionId, suspend, sourceType);
    }

    /**
     * Runs the same emergency check and local-or-core routing as sendMessage(), without network
     * info.
     */
    @Nullable
    public String resendMessage(@NonNull String sessionId, @NonNull String text) {
        if (getMessageAPI() == null) {
            return null;
        }
        checkEmergencySession(sessionId);
        boolean isRealSession = isLocalSession(sessionId);
        if (isRealSession) {
            return getMessageAPI().resendMessage("", sessionId, text, true);
        } else {
            return getMessageAPI().resendMessage(sessionId, "", text, true);
        }
    }

    public void blockNumbers(@NonNull List<PhoneProtos.PBXMessageBlockNumberParamProto> numbers) {
        IPBXMessageAPI pbxMessageAPI = getMessageAPI();
        if (pbxMessageAPI == null) {
            return;
        }
        pbxMessageAPI.blockNumbers(numbers);
    }

    public void unblockNumbers(@NonNull List<PhoneProtos.PBXMessageUnBlockNumberParamProto> numbers) {
        IPBXMessageAPI pbxMessageAPI = getMessageAPI();
        if (pbxMessageAPI == null) {
            return;
        }
        pbxMessageAPI.unblockNumbers(numbers);
    }

    @Nullable
    public String searchFiles(@Nullable String sessionId, @Nullable String key, List<String> medias, int type, long start, long end) {
        IPBXMessageSearchAPI pbxMessageSearchAPI = getMessageSearchAPI();
        if (pbxMessageSearchAPI != null) {
            // Null session ids and keys are passed as empty strings.
            return pbxMessageSearchAPI.asyncLocalSearchMessage(StringUtils.safeString(sessionId), StringUtils.safeString(key), medias, type, start, end);
        }
        return null;
    }

    /**
     * Uses the same type rule as createSession(): anything but 2 or 3 becomes -1. Numbers are
     * formatted before the lookup, and a session with an empty id counts as not found.
     */
    @Nullable
    public SessionModel2 findSession(@Nullable String owner, @Nullable List<String> numbers, int type) {
        if (StringUtils.isEmpty(owner) || CollectionUtils.isEmpty(numbers)) {
            return null;
        }
        IPBXMessageDataAPI pbxMessageDataAPI = getMessageDataAPI();
        if (pbxMessageDataAPI == null) {
            return null;
        }
        if (type != 3 && type != 2) {
            type = -1;
        }
        ArrayList<String> validNumbers = new ArrayList<>();
        for (String number : numbers) {
            validNumbers.add(PhoneNumberFormatter.formatNumber(number));
        }
        PhoneProtos.PBXMessageSession session = pbxMessageDataAPI.getSessionByFromToNumbers(owner, validNumbers, type);
        if (session == null || StringUtils.isEmpty(session.getID())) {
            return null;
        }
        return SessionModel2.fromProto(session);
    }

    @Nullable
    public PhoneProtos.PBXMessageSendErrorCodeData getSendErrorCodeData(@Nullable String messageId) {
        // Returns null when SMS is off, the id is empty or the data API is missing.
        if (!FeatureFlags2.isPBXSmsEnabled()) {
            return null;
        }
        if (StringUtils.isEmpty(messageId)) {
            return null;
        }
        IPBXMessageDataAPI pbxMessageDataAPI = getMessageDataAPI();
        if (pbxMessageDataAPI == null) {
            return null;
        }
        return pbxMessageDataAPI.getMessageSendErrorCodeDataByCode(messageId);
    }

    public boolean checkSessionMembers(@Nullable String sessionId, @Nullable List<String> numbers) {
        if (StringUtils.isEmpty(sessionId) || CollectionUtils.isEmpty(numbers)) {
            return false;
        }
        IPBXMessageAPI pbxMessageAPI = getMessageAPI();
        if (pbxMessageAPI == null) {
            return false;
        }
        return pbxMessageAPI.checkSessionMembers(sessionId, numbers);
    }

    public boolean hasMessage(@Nullable String messageId) {
        if (StringUtils.isEmpty(messageId)) {
            return false;
        }
        IPBXMessageDataAPI pbxMessageDataAPI = getMessageDataAPI();
        if (pbxMessageDataAPI == null) {
            return false;
        }
        return pbxMessageDataAPI.hasMessage(messageId);
    }

    /**
     * Non-positive times short-circuit to false without asking the core.
     */
    public boolean hasAutoReleasedSession(long messageTime) {
        if (messageTime <= 0) {
            return false;
        }
        IPBXMessageDataAPI pbxMessageDataAPI = getMessageDataAPI();
        if (pbxMessageDataAPI == null) {
            return false;
        }
        return pbxMessageDataAPI.hasAutoReleasedSession(messageTime);
    }

    /**
     * For a local session the members come from the to-contacts of the message at index 0; for a
     * core session from its other contacts. With no members, the emergency window is left
     * unchanged.
     */
    private void checkEmergencySession(@Nullable String sessionId) {
        List<PhoneProtos.PBXMessageContact> members = null;
        if (!StringUtils.isEmpty(sessionId)) {
            if (isLocalSession(sessionId)) {
                PhoneProtos.PBXMessage pbxMessage = getMessageByIndex(sessionId, 0);
                if (pbxMessage != null) {
                    members = pbxMessage.getToContactsList();
                }
            } else {
                IPBXMessageSession pbxMessageSession = getSession(sessionId);
                if (pbxMessageSession != null) {
                    members = pbxMessageSession.getOtherContacts();
                }
            }
        }
        if (!CollectionUtils.isEmpty(members)) {
            ArrayList<String> numbers = new ArrayList<>();
            for (PhoneProtos.PBXMessageContact member : members) {
                numbers.add(member.getPhoneNumber());
            }
            checkEmergencyNumbers(numbers);
        }
    }

    /** Deletes these scheduled messages; the request id (answered by the schedule listeners), or null. */
    @Nullable
    public String deleteScheduleMessages(@NonNull List<String> scheduleIds) {
        IPBXScheduleMessageService scheduleMessageService = getScheduleMessageService();
        if (scheduleMessageService == null) {
            return null;
        }
        return scheduleMessageService.deleteScheduleMessages(scheduleIds);
    }

    /** The schedule service is still loading or syncing: results may still arrive. */
    public boolean isScheduleServiceBusy() {
        IPBXScheduleMessageService scheduleMessageService = getScheduleMessageService();
        return scheduleMessageService != null && scheduleMessageService.isBusy();
    }

    public boolean hasScheduleMessages() {
        IPBXScheduleMessageService scheduleMessageService = getScheduleMessageService();
        if (scheduleMessageService == null) {
            return false;
        }
        return scheduleMessageService.hasScheduleMessages();
    }

    /**
     * Null when the line manager has no caller ids; entries with an empty number are skipped, so
     * the result can be an empty list. The number's app options and country code are copied only
     * when a PBX number is present.
     */
    @Nullable
    public List<SipCallerIdInfo> getCallerIdList() {
        List<PhoneProtos.SipCallerIDProto> list = SipLineManager.getInstance().getCallerIdList();
        if (CollectionUtils.isEmpty(list)) {
            return null;
        }
        ArrayList<SipCallerIdInfo> sipCallerIdInfoList = new ArrayList<>();
        for (PhoneProtos.SipCallerIDProto proto : list) {
            String number = proto.getNumber();
            if (!StringUtils.isEmpty(number)) {
                SipCallerIdInfo info = new SipCallerIdInfo(number, proto.getName(), proto.getExtensionLevel(),
                        proto.getSotnLevel(), proto.getIsEnableSmsTemplate(), proto.getIsEnableSmsAutoReply());
                PhoneProtos.PBXNumber pbxNumber = proto.getPbxNumber();
                if (pbxNumber != null) {
                    info.setAppOptions(pbxNumber.getAppOptions());
                    info.setCountryIsoCode(pbxNumber.getCountryIsoCode());
                }
                info.setEnableSmsEmoji(proto.getIsEnableSmsEmoji());
                info.setEnableSmsEmojiAll(proto.getIsEnableSmsEmojiAll());
                info.setEnableSmsAttachment(proto.getIsEnableSmsAttachment());
                info.setEnableSmsReceiveAttachment(proto.getIsEnableSmsReceiveAttachment());
                info.setHideForOutboundList(proto.getIsHideForOutboundList());
                info.setEnableScheduleSms(proto.getIsEnableScheduleSms());
                info.setSmsInactiveCampaign(proto.getSmsInactiveCampaign());
                info.setDisableAllHyperlink(proto.getIsDisableAllHyperlink());
                info.setDisableSuspiciousHyperlink(proto.getIsDisableSuspiciousHyperlink());
                sipCallerIdInfoList.add(info);
            }
        }
        return sipCallerIdInfoList;
    }

    /**
     * Returns null when the item is missing or has no text, no images and no schedule id, since
     * there is nothing to create or update. Optional string fields are set only when non-empty so
     * the proto leaves them unset.
     */
    @Nullable
    private PhoneProtos.PBXScheduleMessageInput buildScheduleMessageInput(@Nullable SmsScheduleMessageItem.ScheduleMessageInfo scheduleMessageObj) {
        if (scheduleMessageObj == null) {
            return null;
        }
        if (StringUtils.isEmpty(scheduleMessageObj.getText()) && CollectionUtils.isEmpty(scheduleMessageObj.getImagePathList()) && StringUtils.isEmpty(scheduleMessageObj.getScheduleId())) {
            return null;
        }
        PhoneProtos.PBXScheduleMessageInput.Builder messageInputBuilder = PhoneProtos.PBXScheduleMessageInput.newBuilder();
        if (!StringUtils.isEmpty(scheduleMessageObj.getSessionId())) {
            messageInputBuilder.setSessionId(scheduleMessageObj.getSessionId());
        }
        if (!StringUtils.isEmpty(scheduleMessageObj.getScheduleId())) {
            messageInputBuilder.setScheduleId(scheduleMessageObj.getScheduleId());
        }
        if (!StringUtils.isEmpty(scheduleMessageObj.getText())) {
            messageInputBuilder.setText(scheduleMessageObj.getText());
        }
        if (!StringUtils.isEmpty(scheduleMessageObj.getScheduleTimeString())) {
            messageInputBuilder.setScheduleTime(scheduleMessageObj.getScheduleTimeString());
        }
        if (!StringUtils.isEmpty(scheduleMessageObj.getScheduleTimeZone())) {
            messageInputBuilder.setScheduleTimeZone(scheduleMessageObj.getScheduleTimeZone());
        }
        // Copied as given, so an update can tell the core whether to leave attached files alone.
        messageInputBuilder.setIgnoreFileUpdate(scheduleMessageObj.isIgnoreFileUpdate());
        if (scheduleMessageObj.getImagePathList() != null) {
            for (String filePath : scheduleMessageObj.getImagePathList()) {
                PhoneProtos.MessageUploadFile.Builder fileBuilder = PhoneProtos.MessageUploadFile.newBuilder();
                if (!StringUtils.isEmpty(filePath)) {
                    fileBuilder.setLocalFilePath(filePath);
                }
                // Extensions are compared case-insensitively with the leading dot: .jpg gives 1,
                // .gif 5, .png 4, then video 2, audio 3 and anything else 100. An empty path or
                // extension leaves 0, and 0 is not written.
                int fileType = 0;
                String fileExt = FileUtils.getFileExtension(filePath);
                if (!StringUtils.isEmpty(filePath) && !StringUtils.isEmpty(fileExt)) {
                    if (fileExt.equalsIgnoreCase(".jpg")) {
                        fileType = 1;
                    } else if (fileExt.equalsIgnoreCase(".gif")) {
                        fileType = 5;
                    } else if (fileExt.equalsIgnoreCase(".png")) {
                        fileType = 4;
                    } else if (ZmMimeTypeUtils.isVideoFile(filePath)) {
                        fileType = 2;
                    } else if (ZmMimeTypeUtils.isAudioFile(filePath)) {
                        fileType = 3;
                    } else {
                        fileType = 100;
                    }
                }
                if (fileType != 0) {
                    fileBuilder.setFileType(fileType);
                }
                // Every path adds an upload entry, even an empty one that carries neither path nor
                // type.
                messageInputBuilder.addUploadFiles(fileBuilder);
            }
        }
        if (!StringUtils.isEmpty(scheduleMessageObj.getFromContactNumber())) {
            messageInputBuilder.setFromNumber(scheduleMessageObj.getFromContactNumber());
        }
        if (scheduleMessageObj.getToContactNumberList() != null) {
            for (String to : scheduleMessageObj.getToContactNumberList()) {
                if (!StringUtils.isEmpty(to)) {
                    messageInputBuilder.addToNumbers(to);
                }
            }
        }
        // Same network-info collection as sendMessage(), with an added null check on the context.
        PhoneProtos.PBXNetWorkInfoEx.Builder netBuilder = null;
        if (FeatureFlags2.isNetworkInfoCollectEnabled()) {
            Context context = ZmBaseApplication.getInstance();
            String mac = new DeviceIdProvider(ZmBaseApplication.getAppContext()).getDeviceId();
            String ip = NetworkUtil.getIpAddress(context);
            String bssId = null;
            if (context != null && ZmDeviceUtils.isLocationServiceOpened(context) && context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                bssId = NetworkUtil.getWifiBssid(context);
            }
            netBuilder = PhoneProtos.PBXNetWorkInfoEx.newBuilder();
            if (!StringUtils.isEmpty(mac)) {
                netBuilder.setSwitchMac(mac);
            }
            if (!StringUtils.isEmpty(ip)) {
                netBuilder.setPrivateIp(ip);
            }
            if (!StringUtils.isEmpty(bssId)) {
                netBuilder.setBssid(bssId);
            }
        }
        if (netBuilder != null) {
            messageInputBuilder.setNetwork(netBuilder);
        }
        // Every schedule input asks the core for the etiquette-policy check.
        messageInputBuilder.setEtiquettePolicyCheck(true);
        return messageInputBuilder.build();
    }

    /**
     * Create, update and send-now share the builder; a null input short-circuits each to null.
     */
    @Nullable
    public String createScheduleMessage(@Nullable SmsScheduleMessageItem.ScheduleMessageInfo scheduleMessageObj) {
        IPBXScheduleMessageService scheduleMessageService = getScheduleMessageService();
        if (scheduleMessageService == null) {
            return null;
        }
        PhoneProtos.PBXScheduleMessageInput input = buildScheduleMessageInput(scheduleMessageObj);
        if (input == null) {
            return null;
        }
        return scheduleMessageService.createScheduleMessage(input);
    }

    @Nullable
    public String updateScheduleMessage(@Nullable SmsScheduleMessageItem.ScheduleMessageInfo scheduleMessageObj) {
        IPBXScheduleMessageService scheduleMessageService = getScheduleMessageService();
        if (scheduleMessageService == null) {
            return null;
        }
        PhoneProtos.PBXScheduleMessageInput input = buildScheduleMessageInput(scheduleMessageObj);
        if (input == null) {
            return null;
        }
        return scheduleMessageService.updateScheduleMessage(input);
    }

    @Nullable
    public String sendScheduleMessageNow(@Nullable SmsScheduleMessageItem.ScheduleMessageInfo scheduleMessageObj) {
        IPBXScheduleMessageService scheduleMessageService = getScheduleMessageService();
        if (scheduleMessageService == null) {
            return null;
        }
        PhoneProtos.PBXScheduleMessageInput input = buildScheduleMessageInput(scheduleMessageObj);
        if (input == null) {
            return null;
        }
        return scheduleMessageService.sendScheduleMessageNow(input);
    }

    @Nullable
    public String findSessionIdByNumber(@Nullable String sessionId) {
        return getSessionIdByNumber(sessionId, false);
    }

    /**
     * Returns an empty string, not null, when SMS is off, the id is empty or the data API is
     * missing.
     */
    @Nullable
    public String getSessionSummary(@Nullable String scheduleId) {
        if (!FeatureFlags2.isPBXSmsEnabled()) {
            return "";
        }
        if (StringUtils.isEmpty(scheduleId)) {
            return "";
        }
        IPBXMessageDataAPI pbxMessageDataAPI = getMessageDataAPI();
        if (pbxMessageDataAPI == null) {
            return "";
        }
        return pbxMessageDataAPI.getSessionSummary(scheduleId);
    }

    /**
     * Member lookup matches checkEmergencySession(), but the result is never null: unknown or
     * empty sessions give an empty list.
     */
    @NonNull
    public List<String> getSessionMemberNumbers(@Nullable String sessionId) {
        List<PhoneProtos.PBXMessageContact> members = null;
        if (!StringUtils.isEmpty(sessionId)) {
            if (isLocalSession(sessionId)) {
                PhoneProtos.PBXMessage pbxMessage = getMessageByIndex(sessionId, 0);
                if (pbxMessage != null) {
                    members = pbxMessage.getToContactsList();
                }
            } else {
                IPBXMessageSession pbxMessageSession = getSession(sessionId);
                if (pbxMessageSession != null) {
                    members = pbxMessageSession.getOtherContacts();
                }
            }
        }
        ArrayList<String> numbers = new ArrayList<>();
        if (!CollectionUtils.isEmpty(members)) {
            for (PhoneProtos.PBXMessageContact member : members) {
                numbers.add(member.getPhoneNumber());
            }
        }
        return numbers;
    }

    @Nullable
    public List<PhoneProtos.PBXDelegateInfo> getDelegateInfoList() {
        IPBXDelegateMessageService delegateMessageService = getDelegateMessageService();
        if (delegateMessageService == null) {
            return null;
        }
        return delegateMessageService.getMyDelegationMembers();
    }

    @Nullable
    public SessionIdentity getSessionInfo() {
        return sessionInfo;
    }

    public void setSessionInfo(@Nullable SessionIdentity identity) {
        sessionInfo = identity;
    }

    /**
     * Empty names or lists are ignored, so a cached entry is never removed by passing an empty
     * list. Eviction runs after each put: once the size reaches MAX_CONTACT_CACHE_SIZE the
     * earliest inserted name is dropped.
     */
    public void cacheContacts(@Nullable String displayName, @Nullable List<PBXMessageContact> contactList) {
        if (StringUtils.isEmpty(displayName) || CollectionUtils.isEmpty(contactList)) {
            return;
        }
        if (contactCache == null) {
            contactCache = new LinkedHashMap<String, List<PBXMessageContact>>() {
                @Override
                public boolean removeEldestEntry(Map.Entry eldest) {
                    return size() >= MAX_CONTACT_CACHE_SIZE;
                }
            };
        }
        contactCache.put(displayName, contactList);
    }

    @Nullable
    public List<PBXMessageContact> getCachedContacts(@Nullable String displayName) {
        // Null before anything was cached or for an empty name.
        if (StringUtils.isEmpty(displayName) || CollectionUtils.isEmpty(contactCache)) {
            return null;
        }
        return contactCache.get(displayName);
    }

    @Nullable
    public String formatNumber(@NonNull String text, boolean isContactName) {
        if (StringUtils.isEmpty(text)) {
            return null;
        }
        IPBXMessageAPI pbxMessageAPI = getMessageAPI();
        if (pbxMessageAPI == null) {
            return null;
        }
        // A contact name is sent with mode 0 and a plain number with mode 1.
        return pbxMessageAPI.formatNumber(text, !isContactName ? 1 : 0);
    }

    @Nullable
    public String findScheduleSession(@Nullable List<String> numbers) {
        if (CollectionUtils.isEmpty(numbers)) {
            return null;
        }
        IPBXScheduleMessageService scheduleMessageService = getScheduleMessageService();
        if (scheduleMessageService == null) {
            return null;
        }
        return scheduleMessageService.findScheduleSession(numbers);
    }

    // The first key string stored for a session is reused as the message token so that later calls can remove it.
    public void scheduleTransferTimeout(@Nullable String sessionId, long delay) {
        // Empty ids and negative delays are ignored, so a timeout already past is never queued.
        if (!StringUtils.isEmpty(sessionId) && delay >= 0) {
            if (transferTimeoutKeys == null) {
                transferTimeoutKeys = new HashMap<>();
            }
            String token = transferTimeoutKeys.get(sessionId);
            if (token == null) {
                transferTimeoutKeys.put(sessionId, sessionId);
            } else {
                sessionId = token;
            }
            // Handler.removeMessages with an object matches by reference, which is why the stored
            // token rather than the caller's equal String is used; the old timer is removed before
            // the new one is queued.
            handler.removeMessages(MSG_TRANSFER_TIMEOUT, sessionId);
            // Five extra seconds are added. Example: a delay of 10000 fires
            // onSessionTransferTimeout() after 15000 ms.
            handler.sendMessageDelayed(handler.obtainMessage(MSG_TRANSFER_TIMEOUT, sessionId), delay + 5000);
        }
    }

    public void addScheduleDataStorageListener(IPBXScheduleMessageDataStorageSinkUI.ScheduleMessageLoadedListener listener) {
        IPBXScheduleMessageDataStorageSinkUI.getInstance().addListener(listener);
    }

    public void removeScheduleDataStorageListener(IPBXScheduleMessageDataStorageSinkUI.ScheduleMessageLoadedListener listener) {
        IPBXScheduleMessageDataStorageSinkUI.getInstance().removeListener(listener);
    }
}
