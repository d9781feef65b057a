/*
 * Tracks phone calls announced by push, keyed by session id (sid), and moves each one from arrival
 * through ringing to pickup, release or cancellation. A new push enters through
 * handleDuplicateCheckNewNosCall or isNewNosCallInBKG. These drop expired, invalid or conflicting
 * calls, store the item in a bounded map and make it the current call. showSipIncomePop then marks
 * it ringing, shows the pop-up or a notification and arms a 60-second timeout on a main-looper
 * handler. Answers from the PBX call service and call-status changes come back through
 * onInboundCallPushDuplicateChecked and onCallStatusChanged. The state shared across calls is the
 * item map, the current sid, the set of cancelled sids, the timeout tokens and one pickup that
 * waits for the next PT app event.
 */
package us.zoom.zphone.zpbx;

import android.Manifest;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.cmmlib.MemLogEx;
import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.ZmOsUtils;
import us.zoom.module.api.IMainService;
import us.zoom.module.api.sign.IZmSignService;
import us.zoom.proguard.AppModuleHolder;
import us.zoom.proguard.BadgeManager;
import us.zoom.proguard.CallListenerRegistry;
import us.zoom.proguard.CallPeerParam;
import us.zoom.proguard.CdrInfoUtils;
import us.zoom.proguard.CollectionUtils;
import us.zoom.proguard.FeatureFlags2;
import us.zoom.proguard.LoginApp;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.PhoneNumberFormatter;
import us.zoom.proguard.PTUIListener;
import us.zoom.proguard.ServiceLocator2;
import us.zoom.proguard.SipAudioRouter;
import us.zoom.proguard.SipCallListener;
import us.zoom.proguard.SipConnectionManager;
import us.zoom.proguard.SipLineManager;
import us.zoom.proguard.SipRegisterResult;
import us.zoom.proguard.SipTraceLogger;
import us.zoom.proguard.StringUtils;
import us.zoom.videomeetings.R;
import us.zoom.zphone.ZMPhoneSearchHelper;
import us.zoom.zphone.server.CallStateManager;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.ICallServiceListenerUI;
import us.zoom.zphone.server.NosCancelSIPCallItem;
import us.zoom.zphone.server.NosSIPCallItem;
import us.zoom.zphone.server.SipCallInfo;
import us.zoom.zphone.server.SipCallItem;
import us.zoom.zphone.zpbx.monitor.SipCallMonitorManager;
import us.zoom.zphone.zpbx.server.CmmSIPLine;
import us.zoom.zphone.zpbx.server.IPBXCallService;
import us.zoom.zphone.zpbx.server.ISIPLineMgrEventSinkUI;
import us.zoom.zphone.zpbx.ui.SipIncomePopActivity;

/**
 * A lazily created singleton for the whole process. init registers it as a line-manager sink and
 * as a PT UI listener, and unInit removes both registrations, so each init needs a matching
 * unInit.
 */
public class CmmSIPNosManager implements PTUIListener, CallListenerRegistry {

    private static final String LOG_TAG = "CmmSIPNosManager";

    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * reference to an object that is not fully built.
     */
    private static volatile CmmSIPNosManager instance;

    /**
     * The message "what" for ring timeouts. handleMessage ignores every other code, and
     * removeIncomingCallTimeoutMessage removes messages by this code together with the sid object.
     */
    private static final int INCOMING_CALL_TIMEOUT_WHAT = 100;

    /**
     * Serves three purposes: the delay before a ringing call times out, the window in
     * isNosSipCallExpired, and the offset added to the push timestamp when the timeout handler
     * builds its cancel item.
     */
    private static final long CALL_EXPIRE_MS = 60000L;

    /**
     * Only the sid is kept, not the item. getCurNosCallItem resolves it through the map each time,
     * so if the map evicts that entry the current item reads as null even though this field still
     * holds the sid. Only clear() resets it to null.
     */
    @Nullable
    private String curNosCallSid;

    /**
     * Set to true in handleNewNosCallInBKG; nothing in this class sets it back to false, clear()
     * included.
     */
    private boolean handledInBackground = false;

    /**
     * Holds at most 10 items in insertion order. After a put that makes the size 11,
     * removeEldestEntry evicts the oldest entry. addNosSIPCallItem never re-puts an existing sid,
     * so an item's position is fixed when it is first added.
     */
    @NonNull
    private LinkedHashMap<String, NosSIPCallItem> nosSIPCallItems = 
        new LinkedHashMap<String, NosSIPCallItem>(10) {
            @Override
            public boolean removeEldestEntry(Map.Entry<String, NosSIPCallItem> eldest) {
                // Example: with sids s1..s10 stored, adding s11 gives size 11 > 10, so s1 is
                // dropped. If s1 was the current sid, getCurNosCallItem then returns null.
                return size() > 10;
            }
        };

    /**
     * Sids cancelled locally or answered on this device. Membership makes isNosSipCallValid false
     * for that sid. clear() does not empty this set, so a cancelled sid stays cancelled.
     */
    @NonNull
    private HashSet<String> cancelledSids = new LinkedHashSet<>();

    /**
     * Notified in index order by performCancelNosSIPCall and performFinishSipIncomePop.
     * addNosCallListener keeps entries unique.
     */
    @NonNull
    private List<SipCallListener> nosCallListeners = new ArrayList<>(3);

    /**
     * Maps each sid to the exact String instance put in the timeout Message's obj.
     * Handler.removeMessages(what, obj) matches obj by identity, so the stored instance, not any
     * equal string, is what cancels the pending timeout.
     */
    private ConcurrentHashMap<String, Object> timeoutSids = new ConcurrentHashMap<>();

    /**
     * Set when a pickup must wait because auto E2EE is on and the user is not web-signed-on.
     * onPTAppEvent runs it on event 0 with a non-error result, and drops it on a listed login
     * error, on event 1, or in clear().
     */
    @Nullable
    private Runnable pendingAutoE2EECallRunnable;

    /**
     * Created in init, so init must run before onPTAppEvent can see a login error. When it runs,
     * it logs out of the phone service.
     */
    private Runnable logoutOnLoginErrorRunnable;

    /**
     * Bound to the main looper. It delivers the ring timeout messages and also runs the posted
     * work for missed-call notifications, local cancels, audio log-off checks and the follow-up in
     * showSipIncomePop, all on the main thread in the order posted.
     */
    @NonNull
    private Handler incomeCallTimeoutHandler = new Handler(Looper.getMainLooper()) {
        
        @Override
        public void handleMessage(@NonNull Message msg) {
            // The timeout message carries the sid String as obj. The type check below drops
            // anything else, so a stray message with this code cannot throw.
            super.handleMessage(msg);

            if (msg.what != INCOMING_CALL_TIMEOUT_WHAT) {
                return;
            }

            Object idObj = msg.obj;
            if (!(idObj instanceof String)) {
                return;
            }
            final String id = (String) idObj;
            // The item may have been evicted from the bounded map since the timeout was armed. In
            // that case nothing is logged against a trace id except the sid itself, and the method
            // returns below.
            NosSIPCallItem callItem = getNosSIPCallItem(id);

            SipTraceLogger.getInstance().trace(2, id, callItem != null ? callItem.getTraceId() : id, "mIncomeCallTimeoutHandler, timeout");
            MemLogEx.memlog("2Ey7jRwKzJI", 1010, 2, "CmmSIPNosManager.mIncomeCallTimeoutHandler,timeout", ",sid=", StringUtils.safeString(id), ",traceId=", callItem != null ? StringUtils.safeString(callItem.getTraceId()) : "NULL");
            
            // A call that was answered, cancelled or released has already had ringing set to
            // false, so a timeout that fires late does nothing for it.
            if (callItem == null || !callItem.isRinging()) {
                return;
            }
            // Builds a cancel just like one from the server, with action "timeout" and a timestamp
            // equal to the push time plus 60000 ms. Example: a push stamped 1000 gives a cancel
            // stamp of 61000. It then goes through cancelNosSIPCall, which checks for a
            // missed-call notification before clearing ringing.
            NosCancelSIPCallItem cancelCallItem = new NosCancelSIPCallItem();
            cancelCallItem.setCallId(callItem.getSid());
            cancelCallItem.setAction("timeout");
            cancelCallItem.setSourceId(callItem.getTraceId());
            cancelCallItem.setTimestamp(callItem.getTimestamp() + CALL_EXPIRE_MS);
            cancelNosSIPCall(cancelCallItem);
        }
    };

    /**
     * When a line registers successfully, any stored items waiting for release on that line are
     * released.
     */
    @NonNull
    private ISIPLineMgrEventSinkUI.LineMgrEventSink sipLineEventSink = 
        new ISIPLineMgrEventSinkUI.LineMgrEventSink() {
        
        @Override
        public void onRegisterResult(String lineID, SipRegisterResult result) {
            super.onRegisterResult(lineID, result);
            if (result.isRegistered()) {
                checkInboundCallToRelease(lineID);
            }
        }
    };

    /**
     * The fast path reads the volatile field without taking the lock. Under the lock the field is
     * checked again, so two threads racing past the first check still share one instance.
     */
    @NonNull
    public static CmmSIPNosManager getInstance() {
        if (instance != null) {
            return instance;
        }

        synchronized (CmmSIPNosManager.class) {
            if (instance != null) {
                return instance;
            }
            CmmSIPNosManager manager = new CmmSIPNosManager();
            instance = manager;
            return manager;
        }
    }

    /**
     * Picks the release action from the item's release reason. "cancel" sends action 0 with
     * autoDecline 0. Any other reason sends 1 for a call-queue item or 2 otherwise, with
     * autoDecline 1 only for "autoDecline". Example: reason "decline" on a non-queue call gives
     * action 2 and flag 0. It returns the service result; null gives false.
     */
    private boolean inboundCallPushRelease(@Nullable NosSIPCallItem callItem) {
        if (callItem == null) {
            return false;
        }

        Logger2.e(LOG_TAG, "inboundCallPushRelease,item.sid:%s", callItem.getSid());
        String trace = StringUtils.safeString(callItem.getTraceId());
        String sid = StringUtils.safeString(callItem.getSid());

        if ("cancel".equals(callItem.getReleaseReason())) {
            SipTraceLogger.getInstance().trace(1, callItem.getSid(), callItem.getTraceId(), "inboundCallPushRelease");
            // Cancel releases never call checkEndConnectionService; only a successful skip or
            // decline below does.
            boolean result = inboundCallPushRelease(0, callItem.getSid(),
                    callItem.getFrom(), callItem.getServerId(), callItem.getSiplb(), callItem.getTraceId(), 0);
            if (!result) {
                SipTraceLogger.getInstance().trace(2, callItem.getSid(), callItem.getTraceId(), "inboundCallPushRelease.kSIPCallInBoundPushReleaseAction_Cancel fail");
            }
            MemLogEx.memlog("2Ey7kClaFhA", 1010, 2, "CmmSIPNosManager.inboundCallPushRelease,CANCEL", ",sid=", sid, ",traceId=", trace, ", result=", result);
            return result;
        } else {
            SipTraceLogger.getInstance().trace(4, callItem.getSid(), callItem.getTraceId(), "inboundCallPushRelease");

            boolean result;
            int autoDeclined = 0;
            if ("autoDecline".equals(callItem.getReleaseReason())) {
                autoDeclined = 1;
            } 
            
            // For a queue call the action is a skip rather than a decline, so it gets its own
            // code.
            if (callItem.isCallQueue()) {
                // Call Queue automatically skip call
                result = inboundCallPushRelease(1, callItem.getSid(), 
                            callItem.getFrom(), callItem.getServerId(), callItem.getSiplb(), 
                            callItem.getTraceId(), autoDeclined);
            } else {
                result = inboundCallPushRelease(2, callItem.getSid(), 
                            callItem.getFrom(), callItem.getServerId(), callItem.getSiplb(), 
                            callItem.getTraceId(), autoDeclined);
            }

            if (!result) {
                SipTraceLogger.getInstance().trace(2, callItem.getSid(), callItem.getTraceId(), callItem.isCallQueue()
                        ? "inboundCallPushRelease.kSIPCallInBoundPushReleaseAction_Skip fail" : "inboundCallPushRelease.kSIPCallInBoundPushReleaseAction_Decline fail");
            } else {
                // Once the push is released, the connection service is ended if no other call
                // remains; see checkEndConnectionService for the exact conditions.
                checkEndConnectionService();
            }

            MemLogEx.memlog("2Ey7kClaFhB", 1010, 2, "CmmSIPNosManager.inboundCallPushRelease", ",sid=", sid, ",traceId=", trace, ", result=", result, ", isCQ=", callItem.isCallQueue());
            return result;
        }
    }

    /**
     * Returns whatever the PBX service's duplicate check returns, or false when that service is
     * absent. The trace and memlog are written only when the sid is stored. checkNosSipCall marks
     * the item duplicate-checked only on a true result.
     */
    private boolean isInboundCallDuplicate(String sid) {
        Logger2.e(LOG_TAG, "inBoundCallPushDuplicateCheck, %s", sid);
        IPBXCallService sipAPI = AppModuleHolder.getInstance().getPbxCallService();
        if (sipAPI == null) {
            Logger2.e(LOG_TAG, "no ISIPCallAPI");
            return false;
        }
        
        NosSIPCallItem callItem = getNosSIPCallItem(sid);
        if (callItem != null) {
            SipTraceLogger.getInstance().trace(0, callItem.getSid(), callItem.getTraceId(), "inBoundCallPushDuplicateCheck");
            MemLogEx.memlog("2Ey7k1J6H7h", 1010, 2, "CmmSIPNosManager.inBoundCallPushDuplicateCheck",
                    ", sid=", StringUtils.safeString(callItem.getSid()), ", traceId=", StringUtils.safeString(callItem.getTraceId()));
        }
        return sipAPI.inboundCallPushDuplicateCheck(sid);
    }

    /**
     * A null argument is ignored, so this never clears the current sid. If the map already held a
     * different item object with the same sid, getCurNosCallItem returns that stored object,
     * because addNosSIPCallItem keeps the first one.
     */
    private void setCurNosCallItem(@Nullable NosSIPCallItem nosCallItem) {
        Logger2.e(LOG_TAG, "setNosSIPCallItem, sid:%s", nosCallItem != null ? nosCallItem.getSid() : "NULL");
        if (nosCallItem == null) {
            return;
        }
        this.curNosCallSid = nosCallItem.getSid();
    }

    /**
     * Shows the notification again for the current call. It goes ahead only if that call is
     * ringing, the main service reports an existing incoming-call notification, and the item is
     * still valid and its sid does not belong to a live call. onSIPCallServiceStarted calls this
     * last.
     */
    public void showIncomeNotificationIfNeeded() {
        if (!isNosSIPCallRinging()) {
            return;
        }

        IMainService mainService = ServiceLocator2.getInstance().getService(IMainService.class);
        if (mainService == null || !mainService.hasSipIncomeNotification(ZmBaseApplication.getContext())) {
            return;
        }

        NosSIPCallItem item = getCurNosCallItem();
        if (item != null && item.isRinging() && isNosSipCallValid(item) &&
            !(CmmSIPCallManager.getInstance().isCallSidDuplicated(item.getSid()))) {
            showSipIncomeNotification(item, false);
        }
    }

    /**
     * The order matters. The timeout is removed first so a late "timeout" cancel cannot fire. The
     * notification is removed while the sid is still current, which is the condition
     * checkRemoveSipIncomeNotification needs. Adding the sid to the cancelled set then makes the
     * item invalid for every later validity check. Status 30 matches what cancelNosSIPCall sets.
     */
    public void onNosSIPCallAnsweredBySelf(@NonNull NosCancelSIPCallItem item) {
        SipTraceLogger.getInstance().trace(1, item.getCallId(), item.getSourceId(), "[CmmSIPNosManager.onNosSIPCallAnsweredBySelf]");
        MemLogEx.memlog("2Ey7jdN9i1C", 1010, 2, "CmmSIPNosManager.onNosSIPCallAnsweredBySelf", ", sid=",
                StringUtils.safeString(item.getCallId()), ",traceId=", StringUtils.safeString(item.getSourceId()));
        removeIncomingCallTimeoutMessage(item.getCallId());
        String sid = item.getCallId();
        checkRemoveSipIncomeNotification(sid);
        addNosSIPCallItemCancelled(sid);
        setNosSIPCallRinging(sid, false);
        setNosCallStatus(sid, 30);
        checkAudioLogoffTask();
    }

    /**
     * Unlike cancelNosSIPCall, this neither adds the sid to the cancelled set nor removes the
     * pending timeout. The timeout handler still does nothing here, because ringing is false by
     * the time it fires.
     */
    public void setNosSIPCallLocalCancelled(@Nullable String sid) {
        NosSIPCallItem callItem = getNosSIPCallItem(sid);
        if (callItem == null) {
            return;
        }
        callItem.setNosCallStatus(3);
        setNosSIPCallRinging(callItem.getSid(), false);
        checkRemoveSipIncomeNotification(callItem.getSid());
    }

    /**
     * Registration happens here rather than in the constructor, so the singleton receives line and
     * PT events only between init and unInit.
     */
    public void init() {
        SipLineManager.getInstance().addListener(sipLineEventSink); 
        IMainService mainService = ServiceLocator2.getInstance().getService(IMainService.class);
        if (mainService != null) {
            mainService.addPTUIListener(this);
        }

        logoutOnLoginErrorRunnable = new Runnable() {

            @Override
            public void run() {
                Logger2.e(LOG_TAG, "mLogoutPhoneServiceOnLoginErrorRunnable.run");
                CmmSIPCallManager.getInstance().logoutPhoneService();

            }
        };
    }

    /**
     * Ringing stops first, so a pending timeout no longer acts on this call. If the main board is
     * not initialized, or the call does not belong to one of this user's lines, the release is
     * queued with status 1. checkInboundCallToRelease later sends it once a matching line
     * registers. The notification removal and dismissal at the end happen in every case.
     */
    public void releaseInboundCall(@Nullable NosSIPCallItem item) {
        if (item == null) {
            return;
        }
        Logger2.e(LOG_TAG, "releaseInboundCall, item.sid=%s", item.getSid());
        setNosSIPCallRinging(item.getSid(), false);

        IMainService mainService = ServiceLocator2.getInstance().getService(IMainService.class);
        if (mainService == null || !mainService.isMainBoardInitialized()) {
            addNosSIPCallItemRelease(item);
        } else {
            // Only reached with an initialized main board, so the line-manager check runs against
            // loaded line data.
            if (SipLineManager.getInstance().isNosSIPCallForMyLine(item)) {
                inboundCallPushRelease(item);
            } else {
                addNosSIPCallItemRelease(item);
            }
        }

        // This removes the notification only if the item is the current call; see
        // checkRemoveSipIncomeNotification.
        checkRemoveSipIncomeNotification(item.getSid());
        CmmSIPCallManager.getInstance().dismissCallOnCancelNosCall(item.getTraceId());
    }

    /**
     * Tags the reason before releasing, so inboundCallPushRelease sends autoDecline = 1.
     */
    public void releaseInboundCallWithAutoDecline(@Nullable NosSIPCallItem item) {
        if (item == null) {
            return;
        }
        item.setReleaseReason("autoDecline");
        releaseInboundCall(item);
    }

    /**
     * Releases only when the item reports it can be released. When it cannot, the reason is left
     * unchanged and nothing is sent.
     */
    public void releaseInboundCallWithCancel(@Nullable NosSIPCallItem item) {
        if (item == null) {
            Logger2.e(LOG_TAG, "releaseInboundCallWithCancel, item == null");
            return;
        }
        Logger2.e(LOG_TAG, "releaseInboundCallWithCancel, item.sid=%s", item.getSid());
        if (item.canRelease()) {
            item.setReleaseReason("cancel");
            releaseInboundCall(item);
        }
    }

    /**
     * Reason "decline" sends action 2, or 1 for a queue call, with the autoDecline flag 0.
     */
    public void releaseInboundCallWithDecline(@Nullable NosSIPCallItem item) {
        if (item == null) {
            return;
        }
        item.setReleaseReason("decline");
        releaseInboundCall(item);
    }

    /**
     * Runs when a line registers. Each stored item that can be released and matches that line is
     * released. isLineRegistered is evaluated again for every item. The items stay in the map
     * afterwards.
     */
    private void checkInboundCallToRelease(@Nullable String lineID) {
        Logger2.e(LOG_TAG, "checkInboundCallToRelease, lineId:%s, size=%d", lineID != null ? lineID : "NULL", nosSIPCallItems.size());
        if (nosSIPCallItems.isEmpty()) {
            return;
        }

        for (Map.Entry<String, NosSIPCallItem> entry : nosSIPCallItems.entrySet()) {
            NosSIPCallItem item = entry.getValue();
            if (item.canRelease() && SipLineManager.getInstance().isLineRegistered(lineID)
                    && SipLineManager.getInstance().isLineMatchesNosSIPCall(lineID, item)) {
                inboundCallPushRelease(entry.getValue());
            }
        }
    }

    /**
     * Handles the PBX verdict for the current call only; a result for any other sid is logged and
     * dropped. If the call is not a duplicate, it is shown after a chain of gates. If it is a
     * duplicate and not ringing, it gets status 40.
     */
    public void onInboundCallPushDuplicateChecked(boolean is_duplicated, @Nullable String sid) {
        NosSIPCallItem item = getCurNosCallItem();
        String sidNotNull = StringUtils.safeString(sid);
        String curSidNotNull = item != null ? StringUtils.safeString(item.getSid()) : "NULL";
        MemLogEx.memlog("2Ey7jRwKzJK", 1010, 2, "CmmSIPNosManager.onInboundCallPushDuplicateChecked", ",sid=", sidNotNull, ",curSid=", curSidNotNull, ",is_duplicated=", is_duplicated);
        if (item == null || sid == null || !sid.equals(item.getSid())) {
            SipTraceLogger.getInstance().trace(2, StringUtils.safeString(sid), "", "onInboundCallPushDuplicateChecked, mNosSIPCallItem == null || sid == null || !sid.equals(mNosSIPCallItem.getSid())");
            return;
        }
        // The flag is stored before any gate is tested, so a call that fails a gate still keeps
        // its duplicate state for later checks such as checkMissedNosSIPCallItemInCache.
        item.setDuplicate(is_duplicated);

        SipTraceLogger.getInstance().trace(0, item.getSid(), item.getTraceId(),
                "onInboundCallPushDuplicateChecked,is_duplicated:" + is_duplicated);

        // Gates, each of which returns without showing the call: item invalid, sid changed,
        // already ringing, an active incoming call exists, Do Not Disturb, or calls hidden during
        // a meeting. Only if every gate passes does showSipIncomePop run.
        if (!is_duplicated) {
            CmmSIPCallManager pbxManager = CmmSIPCallManager.getInstance();
            if (!isNosSipCallValid()) {
                SipTraceLogger.getInstance().trace(2, StringUtils.safeString(sid), item.getTraceId(), "onInboundCallPushDuplicateChecked, !isNosSipCallValid");
                MemLogEx.memlog("2Ey7jRwKzJL", 1010, 2, "CmmSIPNosManager.onInboundCallPushDuplicateChecked,!isNosSipCallValid", ", sid=", sidNotNull);
                return;
            }

            if (!TextUtils.equals(curSidNotNull, sid)) {
                SipTraceLogger.getInstance().trace(2, StringUtils.safeString(sid), item.getTraceId(), "onInboundCallPushDuplicateChecked, !(mNosSIPCallItem!= null && TextUtils.equals(mNosSIPCallItem.getSid(),sid))");
                MemLogEx.memlog("2Ey7jRwKzJM", 1010, 2, "CmmSIPNosManager.onInboundCallPushDuplicateChecked,notEquals", ",sid=", sidNotNull, ",curSid=", curSidNotNull);
                return;
            } 

            // A call that is already ringing has already been shown; showing it again would
            // restart the ring and arm a second timeout.
            if (isNosSIPCallRinging()) {
                SipTraceLogger.getInstance().trace(2, StringUtils.safeString(sid), item.getTraceId(), "onInboundCallPushDuplicateChecked, isNosSIPCallRinging");
                MemLogEx.memlog("2Ey7jRwKzJN", 1010, 2, "CmmSIPNosManager.onInboundCallPushDuplicateChecked,isNosSIPCallRinging", ", sid=", sidNotNull);
                return;
            }
            
            if (pbxManager.getActiveIncomingCall() != null) {
                SipTraceLogger.getInstance().trace(2, StringUtils.safeString(sid), item.getTraceId(), "onInboundCallPushDuplicateChecked, sipCallManager.getIncomingCall() != null");
                MemLogEx.memlog("2Ey7jRwcaRM", 1010, 2, "CmmSIPNosManager.onInboundCallPushDuplicateChecked,getIncomingCall!=null", ",sid=", sidNotNull);
                return;
            }
            
            if (pbxManager.isInDND()) {
                SipTraceLogger.getInstance().trace(2, StringUtils.safeString(sid), item.getTraceId(), "onInboundCallPushDuplicateChecked, sipCallManager.isInDND");
                MemLogEx.memlog("2Ey7jRwcaRN", 1010, 2, "CmmSIPNosManager.onInboundCallPushDuplicateChecked,isInDND", ",sid=", sidNotNull);
                return;
            }
            
            if (pbxManager.isHidePhoneInComingCallWhileInMeeting()) {
                SipTraceLogger.getInstance().trace(2, StringUtils.safeString(sid), item.getTraceId(), "onInboundCallPushDuplicateChecked, HidePhoneInComingCallWhileInMeeting");
                MemLogEx.memlog("2Ey7jRwcaRO", 1010, 2, "CmmSIPNosManager.onInboundCallPushDuplicateChecked,hideIncomingCallInMeeting", ",sid=", sidNotNull);
                return;
            }

            showSipIncomePop();
            return;
        }

        // A duplicate verdict on a call that is already ringing leaves its status unchanged. Only
        // a call that is not ringing is marked as a duplicate, with status 40.
        boolean isRinging = isNosSIPCallRinging();
        SipTraceLogger.getInstance().trace(2, StringUtils.safeString(sid), item.getTraceId(),
            "onInboundCallPushDuplicateChecked, is_duplicated, mCurNosCallSid:" + curNosCallSid + ", is_ringing:" + isRinging);
        MemLogEx.memlog("2Ey7jdN9i1A", 1010, 2, "CmmSIPNosManager.onInboundCallPushDuplicateChecked,is_duplicated", ", sid=", sidNotNull, ", mCurNosCallSid=", StringUtils.safeString(this.curNosCallSid), ",isNosSIPCallRinging=", isRinging);
        if (!isNosSIPCallRinging(sid)) {
            setCurNosCallStatusDuplicated(sid);
        }
    }

    /**
     * Acts only on call statuses 1 and 2. It finds the call's push sid through the call manager
     * and copies the stored emergency info onto the call for both statuses. Example: status 1 only
     * syncs the emergency info, while status 2 also cancels the push as answered. Other statuses,
     * or an empty call id, do nothing.
     */
    public void onCallStatusChanged(@Nullable String sid, int status) {
        if (SipCallInfo.isEmptyCallId(sid) || (status != 2 && status != 1)) {
            return;
        }
        CmmSIPCallManager callManager = CmmSIPCallManager.getInstance();
        SipCallInfo callInfo = callManager.getCallItem(sid);
        if (callInfo == null) {
            return;
        }

        String nosSid = callInfo.getSid();
        if (nosSid == null) {
            return;
        }
        NosSIPCallItem item = getNosSIPCallItem(nosSid);
        if (item != null) {
            // Sync the emergency info to the call
            callInfo.setEmergencyInfo(item.emergencyInfoToProto());
        }

        // Only status 2 leads to the answered-cancel, which removes the ringing UI and the timeout
        // for the push.
        if (status != 2) {
            return;
        }
        
        cancelNosSIPCallAsAnswered(nosSid, callInfo.getTraceId());
    }

    /**
     * Changes state only when sid is empty, and then only on the current valid item. A non-empty
     * sid leaves every item untouched.
     */
    public void updateBargeStatus(String sid, long beginTime, int bargeStatus) {
        if (TextUtils.isEmpty(sid)) {
            if (!isNosSipCallValid()) {
                return;
            }
            NosSIPCallItem item = getCurNosCallItem();
            if (item != null) {
                item.setBargeStatus(bargeStatus);
                item.setBeginTime(beginTime);
            }
        }
    }

    /**
     * False when there is no current item. It reads the flag that checkNosSipCall sets after a
     * positive duplicate check.
     */
    private boolean isNosSipCallDuplicateChecked() {
        NosSIPCallItem item = getCurNosCallItem();
        return item != null && item.isDuplicateChecked();
    }

    /**
     * True only for a current item that is valid (stored sid, not cancelled, status valid) and
     * flagged as an emergency.
     */
    public boolean isNosSIPCallEmergency() {
        NosSIPCallItem item = getCurNosCallItem();
        return isNosSipCallValid(item) && item != null && item.isEmergencyCall();
    }

    /**
     * Looks up the exact object used as msg.obj and removes that message from the handler. If no
     * timeout was armed for the sid, nothing changes. The map entry is removed as well, so a
     * second call is a no-op.
     */
    public void removeIncomingCallTimeoutMessage(@Nullable String sid) {
        SipTraceLogger.getInstance().trace(1, sid, String.valueOf(System.currentTimeMillis()), "removeIncomingCallTimeoutMessage");
        MemLogEx.memlog("2Ey7kaBm59G", 1010, 2, "CmmSIPNosManager.removeIncomingCallTimeoutMessage", ", sid=", StringUtils.safeString(sid));
        if (StringUtils.isEmpty(sid)) {
            SipTraceLogger.getInstance().trace(1, String.valueOf(System.currentTimeMillis()), String.valueOf(System.currentTimeMillis()), "removeIncomingCallTimeoutMessage, sid is null");
            return;
        }
        Object obj = timeoutSids.get(sid);
        if (obj != null) {
            incomeCallTimeoutHandler.removeMessages(INCOMING_CALL_TIMEOUT_WHAT, obj);
            timeoutSids.remove(sid);
        }
    }

    /**
     * Compares only against the current call's sid, not the whole map. A stored but non-current
     * item with the same sid counts as not existing.
     */
    private boolean isNosSIPCallExist(@NonNull NosSIPCallItem item) {
        boolean result = false;
        NosSIPCallItem callItem = getCurNosCallItem();
        if (callItem != null && callItem.getSid() != null && item.getSid() != null) {
            result = callItem.getSid().equals(item.getSid());
        }
        return result;
    }

    /**
     * Empty or null gives false, because an empty sid is never added to the set.
     */
    public boolean isNosSIPCallItemCancelled(String sid) {
        if (TextUtils.isEmpty(sid)) {
            return false;
        }
        return cancelledSids.contains(sid);
    }

    /**
     * False for an empty sid or an item that is not stored, such as one evicted from the map.
     */
    public boolean isNosSIPCallRinging(String sid) {
        if (TextUtils.isEmpty(sid)) {
            return false;
        }
        NosSIPCallItem item = getNosSIPCallItem(sid);
        if (item != null) {
            return item.isRinging();
        }
        return false;
    }

    /**
     * Ends the connection service only on Android 12 (API 31, S) or later, when it is enabled and
     * no call exists. Any exception is logged and swallowed, so callers cannot fail here.
     */
    public void checkEndConnectionService() {
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || !CmmSIPCallManager.getInstance().isConnectionServiceEnabled() || CmmSIPCallManager.getInstance().isCallExists()) {
                return;
            }
            SipConnectionManager.INSTANCE.endConnectionService();
        } catch (Exception e) {
            Logger2.e(LOG_TAG, "push call checkEndConnectionService, error");
        }
    }

    public boolean isHandledInBackground() {
        return handledInBackground;
    }

    /**
     * Each listener receives the sid in registration order. A listener that removed itself during
     * the callback would shift the indexes of the remaining ones.
     */
    private void performCancelNosSIPCall(String nsid) {
        Logger2.e(LOG_TAG, "[performCancelNosSIPCall] sid:%s", nsid);
        if (nosCallListeners != null) {
            Logger2.e(LOG_TAG, "[performCancelNosSIPCall] sid:%s,size:%d", nsid, nosCallListeners.size());
            for (int i = 0; i < nosCallListeners.size(); i++) {
                nosCallListeners.get(i).onCallCancelled(nsid);
            }
        }
    }

    /**
     * Returns false for a null item or an empty call id. It returns true if the cancel is not an
     * answer. For an answer, it scans this device's calls for one whose push sid equals the call
     * id; e.g. if the call was answered on another device, no local call carries that sid and the
     * result is true.
     */
    public boolean isNotAnsweredBySelf(@Nullable NosCancelSIPCallItem item) {
        Logger2.e(LOG_TAG, "isNotAnsweredBySelf");
        if (item == null) {
            return false;
        }

        String sId = item.getCallId();
        if (TextUtils.isEmpty(sId)) {
            return false;
        }

        boolean isAnswered = item.isAnswer();
        Logger2.e(LOG_TAG, "isNotAnsweredBySelf, 1  sid:%s, isAnswered:%b", sId, isAnswered);
        boolean isAnsweredInThisPhone = false;
        if (isAnswered) {
            CmmSIPCallManager pbxCallManager = CmmSIPCallManager.getInstance();
            for (final String callId : pbxCallManager.getCallIdList()) {
                if (TextUtils.isEmpty(callId)) {
                    continue;
                }
                SipCallInfo callItem = pbxCallManager.getCallItem(callId);
                if (callItem == null) {
                    continue;
                }
                Logger2.e(LOG_TAG, "isNotAnsweredBySelf, sid:%s, callid:%s, call.sid:%s , status:%d", sId, callId, callItem.getSid(), callItem.getCallStatus());
                if (sId.equals(callItem.getSid())) {
                    isAnsweredInThisPhone = true;
                    break;
                }
            }
        }
        Logger2.e(LOG_TAG, "isNotAnsweredBySelf, 2  sid:%s, isAnsweredBySelf:%b", sId, isAnsweredInThisPhone);
        return !isAnsweredInThisPhone;
    }


    /**
     * Empty ids give null without a map lookup. The item found may not be the object the caller
     * passed in earlier, because the first object stored for a sid is the one kept.
     */
    @Nullable
    public NosSIPCallItem getNosSIPCallItem(@Nullable String id) {
        if (StringUtils.isEmpty(id)) {
            return null;
        }
        if (nosSIPCallItems != null) {
            return nosSIPCallItems.get(id);
        }
        return null;
    }

    /**
     * Valid means: not null, a non-empty sid, the sid not in the cancelled set, and a valid status
     * on the item. Cancelling makes an item invalid even if its status would still pass.
     */
    public boolean isNosSipCallValid(@Nullable NosSIPCallItem nosCallItem) {
        return nosCallItem != null && !TextUtils.isEmpty(nosCallItem.getSid()) &&
                !isNosSIPCallItemCancelled(nosCallItem.getSid()) && nosCallItem.isStatusValid();
    }

    /**
     * Decides whether a cancel should produce a missed-call notification. It goes ahead only for
     * an ending cancel that is not SIP-generated, whose sid is not a live local call, and, when
     * the item is stored, only if the item is not a non-ringing duplicate, allows missed
     * notifications, and calls are not hidden during a meeting. A cancel for a sid that is not
     * stored skips the item checks and uses the cancel's own peer data.
     */
    private void checkMissedNosSIPCallItemInCache(@Nullable NosCancelSIPCallItem item) {
        if (item == null || TextUtils.isEmpty(item.getCallId())) {
            return;
        }

        Logger2.e(LOG_TAG, "checkMissedNosSIPCallItemInCache, sid:%s", item.getCallId());
        if (ZmBaseApplication.getContext() == null || !item.isEnding() || item.isSipGenerated()) {
            return;
        }
        
        if (CmmSIPCallManager.getInstance().isCallSidDuplicated(item.getCallId())) {
            Logger2.e(LOG_TAG, "checkMissedNosSIPCallItemInCache, CmmSIPCallManager.getInstance().isCallSidDuplicated, sid:%s", item.getCallId());
            return;
        }
        
        NosSIPCallItem toRemove = getNosSIPCallItem(item.getCallId());
        // Read now, before the delay, so the FXO decision uses the item as it is at cancel time
        // even if the item changes before the posted task runs.
        final boolean isFXOCall = toRemove != null && toRemove.isEnableFXO();
        if (toRemove != null) {
            if (toRemove.isDuplicate() && !toRemove.isRinging()) {
                Logger2.e(LOG_TAG, "checkMissedNosSIPCallItemInCache, isDuplicate, sid:%s", item.getCallId());
                return;
            }

            if (!toRemove.canShowMissedNotification()) {
                Logger2.e(LOG_TAG, "checkMissedNosSIPCallItemInCache, not canShowMissedNotification, sid:%s", item.getCallId());
                return;
            }

            if (CmmSIPCallManager.getInstance().isHidePhoneInComingCallWhileInMeeting()) {
                Logger2.e(LOG_TAG, "checkMissedNosSIPCallItemInCache, HidePhoneInComingCallWhileInMeeting, sid:%s", item.getCallId());
                return;
            }
        }

        final String cId = item.getCallId();
        // Posted 100 ms later on the main handler. The item is looked up again when the task runs,
        // so the name comes from the latest stored data, or from the cancel item if the sid is
        // gone by then.
        incomeCallTimeoutHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                NosSIPCallItem itemInner = getNosSIPCallItem(item.getCallId());
                String displayName = null;
                String peerNumber;
                if (itemInner != null) {
                    displayName = CmmSIPCallManager.getInstance().getCallName(itemInner);
                    peerNumber = itemInner.getFrom();
                } else {
                    displayName = item.getPeerName();
                    peerNumber = item.getPeerNumber();
                }
                // Anonymous callers always get the localized anonymous name. For any other non-FXO
                // call, a contact-cache name wins when it is not blank and differs from the raw
                // number; FXO calls keep the call-manager name.
                if (PhoneNumberFormatter.isAnonymousNumber(peerNumber)) {
                    Context ctx = ZmBaseApplication.getContext();
                    if (ctx != null) {
                        displayName = ctx.getString(R.string.zm_sip_anonymous_display_name_778065);
                    }
                } else if (!isFXOCall){
                    String sourceName = "";
                    if (CmmSIPCallManager.isInit()) {
                        sourceName = ZMPhoneSearchHelper.getInstance().getDisplayNameWithCache(peerNumber, false);
                    }
                    if (!StringUtils.isBlank(sourceName) && !sourceName.equals(peerNumber)) {
                        displayName = sourceName;
                    }
                }

                // Fallbacks: a blank name becomes the stored E.123 number if there is one,
                // otherwise the cancel's peer number. A name that merely repeats the peer number
                // is swapped for the E.123 form when that is available, so the notification shows
                // the formatted number.
                if (StringUtils.isBlank(displayName)) {
                    if (itemInner != null && !StringUtils.isEmpty(itemInner.getFromE123())) {
                        displayName = itemInner.getFromE123();
                    } else {
                        displayName = item.getPeerNumber();
                    }
                } else {
                    if (itemInner != null && StringUtils.isSameNonNull(peerNumber, displayName)) {
                        if (!StringUtils.isEmpty(itemInner.getFromE123())) {
                            displayName = itemInner.getFromE123();
                        }
                    }
                }
                IMainService mainService = ServiceLocator2.getInstance().getService(IMainService.class);
                if (mainService != null) {
                    mainService.showMissedSipCallNotification(cId, displayName, item.getPeerNumber());
                }
            }
        }, 100L);
    }

    /**
     * True if the current push is an emergency, or if the initialized main board reports an
     * emergency among the existing calls. The main-board check comes first, so the call manager is
     * not asked before the board is ready.
     */
    private boolean isCurrentEmergencyCall() {
        IMainService mainService = ServiceLocator2.getInstance().getService(IMainService.class);
        return isNosSIPCallEmergency() || (mainService != null && mainService.isMainBoardInitialized()
                && CmmSIPCallManager.getInstance().hasEmergencyCall());
    }

    /**
     * The missed-call check runs before the cancel because it reads the item's ringing flag and
     * duplicate state, and cancelNosSIPCall then sets ringing to false. The UI is dismissed only
     * for cancels that are not SIP-generated.
     */
    public void cancelNosSIPCall(@NonNull NosCancelSIPCallItem item) {
        Object[] msg = {"CmmSIPNosManager.cancelNosSIPCall", ", sid=", StringUtils.safeString(item.getCallId()), ",traceId=", StringUtils.safeString(item.getSourceId())};
        SipTraceLogger.getInstance().trace(1, item.getCallId(), item.getSourceId(), "[CmmSIPNosManager.cancelNosSIPCall]");
        MemLogEx.memlog("2Ey7jdN9i1B", 1010, 2, msg);
        checkMissedNosSIPCallItemInCache(item);
        cancelNosSIPCall(item.getCallId(), !item.isSipGenerated());
        checkAudioLogoffTask();
    }

    /**
     * Does nothing for an empty sid or an unstored item, so marking ringing on an evicted call is
     * silently skipped.
     */
    public void setNosSIPCallRinging(@Nullable String sid, boolean isRinging) {
        if (TextUtils.isEmpty(sid)) {
            return;
        }
        NosSIPCallItem item = getNosSIPCallItem(sid);
        if (item != null) {
            item.setRinging(isRinging);
        }
    }

    /**
     * Expired means the gap between MM time and the push timestamp is more than 60000 ms in either
     * direction. Example: now = 200000 and stamp = 130000 gives 70000, which is expired; stamp =
     * 150000 gives 50000, which is still live. A timestamp far in the future also counts as
     * expired.
     */
    private boolean isNosSipCallExpired(@Nullable NosSIPCallItem item) {
        if (item == null) {
            return false;
        }
        long now = CmmSIPCallManager.getMMTime();
        Object[] arrayOfObject = new Object[2];
        arrayOfObject[0] = Long.valueOf(now);
        arrayOfObject[1] = Long.valueOf(item.getTimestamp());

        String statusMsg = String.format("[isNosSipCallExpired],mmTime:%d,item.timeStamp:%d", arrayOfObject);

        SipTraceLogger.getInstance().trace(2, item.getSid(), item.getTraceId(), statusMsg);
        String trace = StringUtils.safeString(item.getTraceId());
        MemLogEx.memlog("2Ey7kOHVkkC", 1010, 2, "CmmSIPNosManager.isNosSipCallExpired",
        ",sid=", StringUtils.safeString(item.getSid()), ",traceId=", trace,
        ",mmTime=", now, ",timestamp=", item.getTimestamp());

        return Math.abs(now - item.getTimestamp()) > CALL_EXPIRE_MS;
    }

    /**
     * The background entry point for a new push. It returns true only when the item becomes the
     * current call; the caller then runs handleNewNosCallInBKG. An existing or expired call is
     * rejected before it is stored. Past the store step, an invalid item, a conflicting ringing or
     * valid current call, or an emergency in progress rejects it after it is stored.
     */
    public boolean isNewNosCallInBKG(@Nullable NosSIPCallItem item) {
        IMainService mainSvc = ServiceLocator2.getInstance().getService(IMainService.class);
        if (mainSvc != null) {
            mainSvc.zmfirebasePushLog("CmmSIPNosManager", "isNewNosCallInBKG");
        }

        Logger2.e(LOG_TAG, "isNewNosCallInBKG, sId:%s", item != null ? item.getSid() : "");
        if (item == null) {
            if (mainSvc != null) {
                mainSvc.zmfirebasePushLog("CmmSIPNosManager", "isNewNosCallInBKG nosSIPCallItem is null");
            }
            Logger2.e(LOG_TAG, "isNewNosCallInBKG nosSIPCallItem is null");
            return false;
        }

        String trace = StringUtils.safeString(item.getTraceId());
        String sid = StringUtils.safeString(item.getSid());

        // Covers a repeated push for the sid that is already current, which is dropped without
        // touching the stored item.
        if (isNosSIPCallExist(item)) {
            SipTraceLogger.getInstance().trace(2, item.getSid(), item.getTraceId(), "isNewNosCallInBKG, isNosSIPCallExist(nosSIPCallItem)");
            MemLogEx.memlog("2Ey7kOHVkkD", 1010, 2, "CmmSIPNosManager.isNewNosCallInBKG,isNosSIPCallExist", ",sid=", sid, ",traceId=", trace);
            return false;
        }

        if (isNosSipCallExpired(item)) {
            SipTraceLogger.getInstance().trace(2, item.getSid(), item.getTraceId(), "isNewNosCallInBKG, isNosSipCallExpired(nosSIPCallItem)");
            MemLogEx.memlog("2Ey7kOHVkkE", 1010, 2, "CmmSIPNosManager.isNewNosCallInBKG,isNosSipCallExpired", ",sid=", sid, ",traceId=", trace);
            return false;
        }

        // Stored before the validity test because the unavailable and decline paths look the item
        // up by sid to change its ringing flag and status. Without the stored entry, those updates
        // would be skipped.
        addNosSIPCallItem(item);
        if (!isNosSipCallValid(item)) {
            SipTraceLogger.getInstance().trace(2, item.getSid(), item.getTraceId(), "isNewNosCallInBKG, !isNosSipCallValid(nosSIPCallItem)");
            MemLogEx.memlog("2Ey7kOHVkkF", 1010, 2, "CmmSIPNosManager.isNewNosCallInBKG,!isNosSipCallValid", ",sid=", sid, ",traceId=", trace);
            handleCallForUnavailable(item);
            return false;
        }

        // Another call is already ringing, so this one is handled silently; see
        // handleCallForUnavailable for the decline rules.
        if (isNosSIPCallRinging()) {
            NosSIPCallItem callItemSafe = getCurNosCallItem();
            SipTraceLogger.getInstance().trace(2, item.getSid(), item.getTraceId(),
                    "isNewNosCallInBKG, isNosSIPCallRinging,curSid:" +
                            (callItemSafe != null ? callItemSafe.getSid() : ""));
            MemLogEx.memlog("2Ey7kOHVkkG", 1010, 2, "CmmSIPNosManager.isNewNosCallInBKG,isNosSIPCallRinging", ",sid=", sid, ",traceId=", trace, ",curSidSafe=", callItemSafe != null ? callItemSafe.getSid() : "NULL");
            handleCallForUnavailable(item, true);
            return false;
        }

        if (isNosSipCallValid()) {
            NosSIPCallItem callItemSafe = getCurNosCallItem();
            SipTraceLogger.getInstance().trace(2, item.getSid(), item.getTraceId(),
                    "isNewNosCallInBKG, isNosSipCallValid, curSid:" +
                            (callItemSafe != null ? callItemSafe.getSid() : ""));
            MemLogEx.memlog("2Ey7kOHnLsG", 1010, 2, "CmmSIPNosManager.isNewNosCallInBKG,isNosSipCallValid", ",sid=", sid, ",traceId=", trace, ",curSidSafe=", callItemSafe != null ? callItemSafe.getSid() : "NULL");
            handleCallForUnavailable(item, true);
            return false;
        }

        // An emergency is in progress, so the new call is declined outright instead of passing
        // through the unavailable rules.
        if (isCurrentEmergencyCall()) {
            NosSIPCallItem callItemSafe = getCurNosCallItem();
            SipTraceLogger.getInstance().trace(2, item.getSid(), item.getTraceId(),
                    "isNewNosCallInBKG, isCurrentEmergencyCall, curSid:" +
                            (callItemSafe != null ? callItemSafe.getSid() : "null"));
            MemLogEx.memlog("2Ey7kOHnLsH", 1010, 2, "CmmSIPNosManager.isNewNosCallInBKG,isCurrentEmergencyCall", ",sid=", sid, ",traceId=", trace, ",curSidSafe=", callItemSafe != null ? callItemSafe.getSid() : "NULL");
            releaseInboundCallWithDecline(item);
            return false;
        }

        setCurNosCallItem(item);
        return true;
    }

    /**
     * The non-silent form; it lets the default-line rule auto-decline the call.
     */
    private void handleCallForUnavailable(@Nullable NosSIPCallItem item) {
        handleCallForUnavailable(item, false);
    }

    /**
     * Returns quietly unless the sid is stored. The cancel is posted to the main handler, and the
     * lookup is repeated there because the item may be evicted or cleared before the task runs.
     */
    public void checkAndCancelNosSIPCallItemLocal(@Nullable NosCancelSIPCallItem item) {
        if (item == null) {
            return;
        }

        String sid = item.getCallId();
        if (StringUtils.isEmpty(sid)) {
            return;
        }
        NosSIPCallItem callItem = getNosSIPCallItem(sid);
        if (callItem == null) {
            return;
        }

        SipTraceLogger.getInstance().trace(1, callItem.getSid(), callItem.getTraceId(), "checkAndCancelNosSIPCallItemLocal, " + sid);
        incomeCallTimeoutHandler.post(new Runnable() {
            @Override
            public void run() {
                if (getNosSIPCallItem(sid) == null) {
                    return;
                }
                CmmSIPCallManager.getInstance().cancelCallItemLocal(item);
            }
        });
    }

    /**
     * Removes the notification only when sid equals the current item's sid; a cancel for any other
     * call leaves the current notification alone. Half a second later it logs whether BadgeManager
     * still reports notification 61, which only feeds the trace.
     */
    public void checkRemoveSipIncomeNotification(String sid) {
        boolean isRing = isNosSIPCallRinging();
        String curSidSafe = this.curNosCallSid;
        boolean isAtten = StringUtils.isSameString(sid, curSidSafe);
        String logMsg = "cancelNosSIPCall, sid:" + sid + ",curSid:" + curSidSafe + ",sid == curSid:" + isAtten
                + ",isNosRing:" + isRing;
        NosSIPCallItem item = getCurNosCallItem();
        if (item != null) {
            SipTraceLogger.getInstance().trace(1, item.getSid(), item.getTraceId(), "[CmmSIPNosManager.checkRemoveSipIncomeNotification]" + logMsg);
        }
        String son = StringUtils.safeString(sid);
        String tSidCur = item != null ? StringUtils.safeString(item.getSid()) : "NULL";
        MemLogEx.memlog("2Ey7jdNRJ9E", 1010, 2, "CmmSIPNosManager.checkRemoveSipIncomeNotification",
            ",sid=", son, ",curSidSafe=", tSidCur, ", isNosRing=", isRing);
        // A null current item or a null sid on it also skips removal, so this never removes the
        // notification of a call that is still ringing under a different sid.
        if (item != null && item.getSid() != null && item.getSid().equals(sid)) {
            SipTraceLogger.getInstance().trace(1, item.getSid(), item.getTraceId(), "[CmmSIPNosManager.checkRemoveSipIncomeNotification.removeSipIncomeNotification]" + logMsg);
            removeSipIncomeNotification();
            if (Looper.getMainLooper() != null) {
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        boolean hasNoti = BadgeManager.hasNotification(ZmBaseApplication.getContext(), 61);
                        SipTraceLogger.getInstance().trace(1, item.getSid(), item.getTraceId(), "[CmmSIPNosManager.checkRemoveSipIncomeNotification.removeSipIncomeNotification]hasNoti:" + hasNoti);
                        Object[] msg = {"CmmSIPNosManager.checkRemoveSipIncomeNotification,removeSipIncomeNotification.run", ",sid=", son, ",curSidSafe=", tSidCur, ", hasNoti=", hasNoti};
                        MemLogEx.memlog("2Ey7jdNRJ9F", 1010, 2, msg);
                    }
                }, 500L);
            }
        }
    }

    /**
     * Null when no sid is current, or when the current sid has been evicted from the map.
     */
    @Nullable
    public NosSIPCallItem getCurNosCallItem() {
        if (TextUtils.isEmpty(curNosCallSid)) {
            return null;
        }
        return getNosSIPCallItem(curNosCallSid);
    }

    /**
     * False when there is no current sid, because the sid overload returns false for empty input.
     */
    public boolean isNosSIPCallRinging() {
        return isNosSIPCallRinging(curNosCallSid);
    }

    /**
     * Dismisses the UI by default and adds the sid to the cancelled set.
     */
    public void cancelNosSIPCall(String sid) {
        cancelNosSIPCall(sid, true);
    }

    /**
     * Shows the current call with needInitModule set to true and records that it was handled in
     * the background. If there is no current item, nothing is shown and the flag is left
     * unchanged.
     */
    public void handleNewNosCallInBKG() {
        IMainService mainSvc = ServiceLocator2.getInstance().getService(IMainService.class);
        if (mainSvc != null) {
            mainSvc.zmfirebasePushLog("CmmSIPNosManager", String.format("handleNewNosCallInBKG,start, %d", System.currentTimeMillis()));
        }

        NosSIPCallItem item = getCurNosCallItem();
        if (item != null) {
            SipTraceLogger.getInstance().trace(0, item.getSid(), item.getTraceId(), "handleNewNosCallInBKG");
            MemLogEx.memlog("2Ey7kOHnLsI", 1010, 2, "CmmSIPNosManager.handleNewNosCallInBKG", ",sid=", StringUtils.safeString(item.getSid()), ",traceId=", StringUtils.safeString(item.getTraceId()));
            Logger2.e(LOG_TAG, "handleNewNosCallInBKG finish");
            handledInBackground = true;
            showSipIncomePop(true);
            if (mainSvc != null) {
                mainSvc.zmfirebasePushLog("CmmSIPNosManager", String.format("handleNewNosCallInBKG end, %d", System.currentTimeMillis()));
            }
        }
    }

    /**
     * Queues a release for later. A new item is stored with status 1. An already stored item moves
     * from status 0 to 1, and any other status is left as it is. An empty sid is ignored because
     * it cannot be stored by key.
     */
    private void addNosSIPCallItemRelease(@Nullable NosSIPCallItem item) {
        if (item == null) {
            return;
        }
        Logger2.e(LOG_TAG, "addNosSIPCallItemRelease, item.sid=%s", item.getSid());
        if (TextUtils.isEmpty(item.getSid())) {
            return;
        }

        SipTraceLogger.getInstance().trace(0, item.getSid(), item.getTraceId(), "addNosSIPCallItemRelease");
        MemLogEx.memlog("2Ey7k1J6H7g", 1010, 2, "CmmSIPNosManager.addNosSIPCallItemRelease", ", sid=", StringUtils.safeString(item.getSid()), ", traceId=", StringUtils.safeString(item.getTraceId()));
        NosSIPCallItem userSelected = getNosSIPCallItem(item.getSid());
        if (userSelected == null) {
            item.setNosCallStatus(1);
            addNosSIPCallItem(item);
        } else {
            if (userSelected.getNosCallStatus() == 0) {
                userSelected.setNosCallStatus(1);
            }
        }
    }

    /**
     * Tells every listener to stop ringing and close, in registration order.
     */
    public void finishSipIncomePop() {
        Logger2.e(LOG_TAG, "finishSipIncomePop");
        performFinishSipIncomePop();
    }

    /**
     * Picks up locally the push call that wraps the active call once its line registers. It needs
     * a non-empty registered line id, an active call that carries a push item, cloud PBX enabled,
     * and a line match. The action code sent depends on whether another live call exists.
     */
    public void checkNosSIPCallItemLocal(@Nullable String lineID) {
        if (StringUtils.isEmpty(lineID)) {
            return;
        }

        if (!SipLineManager.getInstance().isLineRegistered(lineID)) {
            return;
        }
        
        SipCallItem callItem = CmmSIPCallManager.getInstance().getActiveCall();
        if (callItem == null) {
            return;
        } 

        NosSIPCallItem item = callItem.getCallItem();
        if (item == null) {
            return;
        }
        SipTraceLogger.getInstance().trace(3, item.getSid(), item.getTraceId(), "checkNosSIPCallItemLocal, lineId:" + lineID);
        if (!CmmSIPCallManager.getInstance().isCloudPbxEnabled()) {
            return;
        }

        if (!SipLineManager.getInstance().isLineMatchesNosSIPCall(lineID, item)) {
            return;
        } 

        // 0 when there is no other live call, 1 when there is one, 2 when that call may also be replaced
        int action = 0;
        // Worked cases: if a call is active, action stays 0. If the count is 1 and that call's sid
        // equals the push sid, hasOtherCall is false and action is 0. A count of 2 gives action 1,
        // which becomes 2 when the current call is not monitored, the push is not from the safe
        // team normal path, and the manager is not busy for a new call.
        if (!CallStateManager.getInstance().isCallActive()) {
            int callCont = CmmSIPCallManager.getInstance().getCallCount();
            boolean hasOtherCall;
            if (callCont > 1) {
                hasOtherCall = true;
            } else if (callCont == 1) {
                SipCallInfo curCall = CmmSIPCallManager.getInstance().getCurrentCall();
                hasOtherCall = curCall != null && !SipCallInfo.isEmptyCallId(curCall.getCallId())
                        && !StringUtils.isSameNonNull(curCall.getSid(), item.getSid());
            } else {
                hasOtherCall = false;
            }

            if (hasOtherCall) {
                action = 1;
                if (!SipCallMonitorManager.getInstance().isCurrentCallMonitored()
                        && !item.isFromSafeTeamNormal() && !CmmSIPCallManager.getInstance().isBusyForNewCall()) {
                    action = 2;
                }
            }
        }

        // The current call is reset after the pickup request, whatever its result.
        pickupInboundCall(item, action);
        CmmSIPCallManager.getInstance().setCurrentCall((SipCallItem) null);
    }

    /**
     * Marks status 40 only if sid equals the current item's sid, so a stale sid cannot mark
     * another call as a duplicate.
     */
    public void setCurNosCallStatusDuplicated(String sid) {
        NosSIPCallItem item = getCurNosCallItem();
        if (item != null && item.getSid() != null && item.getSid().equals(sid) ) {
             item.setNosCallStatus(40);
        }
    }

    /**
     * Removes the notification first, then tells the listeners the call was cancelled.
     */
    public void cancelNosSIPCallUI(String sid) {
        checkRemoveSipIncomeNotification(sid);
        performCancelNosSIPCall(sid);
    }

    /**
     * The foreground entry point for a new push. Gates in order: already current, a queue call the
     * user may not receive, expired, invalid after storing, another incoming call, a valid current
     * call, emergency, hidden during a meeting, and Do Not Disturb. A call that passes becomes
     * current and is shown or flagged as a duplicate.
     */
    public void handleDuplicateCheckNewNosCall(@Nullable NosSIPCallItem nosCallItem) {
        Logger2.e(LOG_TAG, "handleDuplicateCheckNewNosCall");
        if (nosCallItem == null) {
            return;
        }
        String sid = StringUtils.safeString(nosCallItem.getSid());
        String trace = StringUtils.safeString(nosCallItem.getTraceId());
        SipTraceLogger.getInstance().trace(0, nosCallItem.getSid(), nosCallItem.getTraceId(), "handleDuplicateCheckNewNosCall");
        MemLogEx.memlog("2Ey7jdNRJ9G", 1010, 2, "CmmSIPNosManager.handleDuplicateCheckNewNosCall", ",sid=", sid, ",traceId=", trace);
        Logger2.e(LOG_TAG, "handleDuplicateCheckNewNosCall, %s", nosCallItem.getSid());
        if (isNosSIPCallExist(nosCallItem)) {
            SipTraceLogger.getInstance().trace(2, nosCallItem.getSid(), nosCallItem.getTraceId(), "handleDuplicateCheckNewNosCall, isNosSIPCallExist");
            MemLogEx.memlog("2Ey7jdNRJ9H", 1010, 2, "CmmSIPNosManager.handleDuplicateCheckNewNosCall,isNosSIPCallExist", ",sid=", sid);
            return;
        }

        // A queue call while PBX is active is dropped unless both queue flags are on (the user is
        // in queues and may receive queue calls). It returns before storing, so no release is sent
        // for it.
        if (nosCallItem.isCallQueue() && CmmSIPCallManager.getInstance().isPBXActive()
                && !(FeatureFlags2.isInCallQueues() && FeatureFlags2.isReceiveCallsFromCallQueues())) {
            SipTraceLogger.getInstance().trace(2, nosCallItem.getSid(), nosCallItem.getTraceId(), "handleDuplicateCheckNewNosCall, nosSIPCallItem.isCallQueue() && !(FeatureOptionsEnum.isInCallQueues() && FeatureOptionsEnum.isReceiveCallsFromCallQueues()),drop it");
            MemLogEx.memlog("2Ey7jdNRJ9I", 1010, 2, "CmmSIPNosManager.handleDuplicateCheckNewNosCall,isCallQueue", ",sid=", sid);
            return;
        }

        if (isNosSipCallExpired(nosCallItem)) {
            SipTraceLogger.getInstance().trace(2, nosCallItem.getSid(), nosCallItem.getTraceId(), "handleDuplicateCheckNewNosCall, isNosSipCallExpired");
            MemLogEx.memlog("2Ey7jdNiuHI", 1010, 2, "CmmSIPNosManager.handleDuplicateCheckNewNosCall,isNosSipCallExpired", ",sid=", sid);
            return;
        }
        
        // Stored before the validity test so that handleCallForUnavailable can update the item's
        // status and ringing flag by sid.
        addNosSIPCallItem(nosCallItem);
        if (!isNosSipCallValid(nosCallItem)) {
            SipTraceLogger.getInstance().trace(2, nosCallItem.getSid(), nosCallItem.getTraceId(), "handleDuplicateCheckNewNosCall, !isNosSipCallValid(nosSIPCallItem)");
            MemLogEx.memlog("2Ey7jpIsMzI", 1010, 2, "CmmSIPNosManager.handleDuplicateCheckNewNosCall,!isNosSipCallValid", ",sid=", sid);
            handleCallForUnavailable(nosCallItem);
            return;
        }

        // An incoming call already in progress makes this push unavailable, unless the push sid is
        // itself that live call; see hasOtherIncoming.
        if (hasOtherIncoming(nosCallItem)) {
            NosSIPCallItem callItemSafe = getCurNosCallItem();
            SipTraceLogger.getInstance().trace(2, nosCallItem.getSid(), nosCallItem.getTraceId(),
                    "handleDuplicateCheckNewNosCall, hasOtherIncoming, curSid:" +
                    (callItemSafe != null ? callItemSafe.getSid() : ""));
            MemLogEx.memlog("2Ey7jpIsMzJ", 1010, 2, "CmmSIPNosManager.handleDuplicateCheckNewNosCall,hasOtherIncoming",
                    ",sid=", sid, ",curSid=", callItemSafe != null ? StringUtils.safeString(callItemSafe.getSid()) : "NULL");
            handleCallForUnavailable(nosCallItem, true);
            return;
        }

        if (isNosSipCallValid()) {
            NosSIPCallItem callItemSafe = getCurNosCallItem();
            SipTraceLogger.getInstance().trace(2, nosCallItem.getSid(), nosCallItem.getTraceId(),
                    "handleDuplicateCheckNewNosCall, isNosSipCallValid, curSid:" +
                    (callItemSafe != null ? callItemSafe.getSid() : ""));
            MemLogEx.memlog("2Ey7jpIsMzK", 1010, 2, "CmmSIPNosManager.handleDuplicateCheckNewNosCall,isNosSipCallValid", ",sid=", sid,
                    ",curSid=", callItemSafe != null ? StringUtils.safeString(callItemSafe.getSid()) : "NULL");
            handleCallForUnavailable(nosCallItem, true);
            return;
        }
        
        // A mismatch with all of this user's lines only schedules a PBX check and does not stop
        // the flow; the call still goes on to the emergency and DND gates.
        IMainService mainService = ServiceLocator2.getInstance().getService(IMainService.class);
        if (mainService != null && mainService.isMainBoardInitialized()
                && CmmSIPCallManager.getInstance().isPBXActive() && !PhoneNumberFormatter.isAllLineCheckSkipped()) {
            if (!SipLineManager.getInstance().isNosSIPCallForMyAllLine(nosCallItem)) {
                SipTraceLogger.getInstance().trace(2, nosCallItem.getSid(), nosCallItem.getTraceId(), "handleDuplicateCheckNewNosCall, not isNosSIPCallForMyAllLine");
                MemLogEx.memlog("2Ey7jpIsMzL", 1010, 2, "CmmSIPNosManager.handleDuplicateCheckNewNosCall,!isNosSIPCallForMyAllLine",
                    ",sid=", sid);
                CmmSIPCallManager.getInstance().scheduleUserPbxCheck(0L, 7);
            }
        }

        if (isCurrentEmergencyCall()) {
            NosSIPCallItem callItemSafe = getCurNosCallItem();
            SipTraceLogger.getInstance().trace(2, nosCallItem.getSid(), nosCallItem.getTraceId(),
                    "handleDuplicateCheckIncoming, isCurrentEmergencyCall, curSid:" +
                    (callItemSafe != null ? callItemSafe.getSid() : ""));
            MemLogEx.memlog("2Ey7jpIsMzM", 1010, 2, "CmmSIPNosManager.handleDuplicateCheckNewNosCall,isCurrentEmergencyCall", ",sid=", sid);
            releaseInboundCallWithDecline(nosCallItem);
            return;
        }

        final CmmSIPCallManager curSipCallManager = CmmSIPCallManager.getInstance();

        // Hidden during a meeting: the call is stored but never made current or shown, and no
        // release is sent.
        if (curSipCallManager.isHidePhoneInComingCallWhileInMeeting()) {
            SipTraceLogger.getInstance().trace(2, nosCallItem.getSid(), nosCallItem.getTraceId(), "handleDuplicateCheckNewNosCall, HidePhoneInComingCallWhileInMeeting");
            MemLogEx.memlog("2Ey7jpIsMzN", 1010, 2, "CmmSIPNosManager.handleDuplicateCheckNewNosCall,hideIncomingCallInMeeting",
                    ",sid=", sid);
            return;
        }
        
        // Do Not Disturb sends the call down the unavailable path, which may auto-decline it.
        if (curSipCallManager.isInDND()) {
            SipTraceLogger.getInstance().trace(2, nosCallItem.getSid(), nosCallItem.getTraceId(), "handleDuplicateCheckNewNosCall, isInDND");
            MemLogEx.memlog("2Ey7jpIsMzO", 1010, 2, "CmmSIPNosManager.handleDuplicateCheckNewNosCall,isInDND", ",sid=", sid);
            handleCallForUnavailable(nosCallItem);
            return;
        }

        // Made current before the duplicate test, so a later duplicate verdict from the PBX can
        // still match this sid.
        setCurNosCallItem(nosCallItem);

        // Shown only when no call exists and the sid is not a live call. Otherwise it is flagged
        // as a duplicate only when the sid itself is live; a different existing call leaves the
        // flag as it was.
        boolean notDuplicated = !curSipCallManager.isCallExists() &&
               !curSipCallManager.isCallSidDuplicated(nosCallItem.getSid());
        MemLogEx.memlog("2Ey7jpJ9y7O", 1010, 2, "CmmSIPNosManager.handleDuplicateCheckNewNosCall",
            ",sid=", sid, ",traceId=", trace, ", notDuplicated=", notDuplicated);
        if (notDuplicated) {
            SipTraceLogger.getInstance().trace(2, nosCallItem.getSid(), nosCallItem.getTraceId(),
                    "handleDuplicateCheckNewNosCall,!CmmSIPCallManager.getInstance().isCallExists()" +
                    " && !CmmSIPCallManager.getInstance().isCallSidDuplicated(nosSIPCallItem.getSid())");
            showSipIncomePop();
        } else {
            SipTraceLogger.getInstance().trace(2, nosCallItem.getSid(), nosCallItem.getTraceId(),
                    "handleDuplicateCheckNewNosCall,not !CmmSIPCallManager.getInstance().isCallExists()" +
                    " && !CmmSIPCallManager.getInstance().isCallSidDuplicated(nosSIPCallItem.getSid())");
            if (curSipCallManager.isCallSidDuplicated(nosCallItem.getSid())) {
                nosCallItem.setDuplicate(true);
            }
        }

        // With the main board ready, checkNosSipCall is posted to the main looper, or run inline
        // if no main looper exists. Without the board nothing is checked here.
        boolean mainboardInitialized   = mainService != null && mainService.isMainBoardInitialized();
        boolean mainLooperExists       = Looper.getMainLooper() != null;

        MemLogEx.memlog("2Ey7k1Iofzc", 1010, 2, "CmmSIPNosManager.handleDuplicateCheckNewNosCall", ", sid=", sid, ", traceId="
                , trace, ", mainboardInited=", mainboardInitialized, ", mainLooper=", mainLooperExists);
        if (mainboardInitialized) {
            SipTraceLogger.getInstance().trace(2, nosCallItem.getSid(), nosCallItem.getTraceId(), "handleDuplicateCheckNewNosCall, Mainboard.getMainboard().isInitialized()");
            if (mainLooperExists) {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        checkNosSipCall();
                    }
                });
                return;
            }
            SipTraceLogger.getInstance().trace(2, nosCallItem.getSid(), nosCallItem.getTraceId(), "handleDuplicateCheckNewNosCall,Looper.getMainLooper() == null");
            checkNosSipCall();
            return;
        }
        SipTraceLogger.getInstance().trace(2, nosCallItem.getSid(), nosCallItem.getTraceId(),
                "handleDuplicateCheckNewNosCall,not CmmSIPCallManager.isInit() && CmmSIPCallManager.getInstance().isSipInited()");
    }

    /**
     * Marks the current call ringing, then shows the pop-up if the app is in front. After that it
     * schedules or shows a notification, starts the ring, registers with the connection service on
     * Android 12 or later, arms the timeout for non-emergency calls and posts the audio log-off
     * check.
     */
    private void showSipIncomePop(boolean needInitModule) {
        Logger2.e(LOG_TAG, "showSipIncomePop, needInitModule:%b", needInitModule);
        final NosSIPCallItem item = getCurNosCallItem();
        if (item == null) {
            return;
        }
        
        final CmmSIPCallManager pbxManager = CmmSIPCallManager.getInstance();
        SipTraceLogger.getInstance().trace(0, item.getSid(), item.getTraceId(), "showSipIncomePop, needInitModule:" + needInitModule);
        // Set before anything is shown, because the posted notification check below and the
        // timeout handler both require isRinging to be true.
        setNosSIPCallRinging(item.getSid(), true);

        IMainService mainService = ServiceLocator2.getInstance().getService(IMainService.class);
        String trace = StringUtils.safeString(item.getTraceId());
        String sid = StringUtils.safeString(item.getSid());

        final boolean isInit =
                mainService != null && mainService.isMainBoardInitialized() && CmmSIPCallManager.isInit();

        SipTraceLogger.getInstance().trace(0, item.getSid(), item.getTraceId(), "showSipIncomePop, isInit:" + isInit);
        MemLogEx.memlog("2Ey7kOHnLsK", 1010, 2, "CmmSIPNosManager.showSipIncomePop", ",sid=", sid, ",traceId=", trace,
                ",needInitModule=", needInitModule, ", isInit=", isInit);

        final boolean isAppInfront = mainService != null && mainService.isAppInFront();
        Logger2.e(LOG_TAG, "showSipIncomePop, isAppInfront:%b", isAppInfront);
        if (isAppInfront) {
            SipIncomePopActivity.show(ZmBaseApplication.getContext(), item, needInitModule);
        }

        final boolean final_needInitModule = needInitModule;
        // When initialized, the notification decision waits until the posted task runs. The app
        // may come to the front by then, in which case no notification is shown. The call must
        // also still be ringing and valid at that point.
        if (isInit) {
            incomeCallTimeoutHandler.post(new Runnable() {
                @Override
                public void run() {
                    checkNosSipCall();
                    IMainService mainService = ServiceLocator2.getInstance().getService(IMainService.class);
                    if (((mainService == null || !mainService.isAppInFront()) && item.isRinging() && isNosSipCallValid(item) &&
                            !(CmmSIPCallManager.getInstance().isCallSidDuplicated(item.getSid())))) {
                        showSipIncomeNotification(item, final_needInitModule);
                    }
                    pbxManager.notifyNosCallShown();
                }
            });
        } else {
            // Not initialized: notify right away, but only while in the background, because the
            // pop-up already covers the foreground case.
            if (!isAppInfront) {
                showSipIncomeNotification(item, needInitModule);
            }
        }

        if (isInit) {
            pbxManager.notifyCallUpdate(item.getFrom(), "PBXClient_CmmSIPNosManager");
        }

        // Rings only when the main service exists and meeting audio is not joined, so the ring
        // does not play over meeting audio.
        if ((mainService == null || !mainService.isMeetingAudioJoined()) && ZmBaseApplication.getContext() != null &&
                mainService != null) {
            mainService.checkStartRing(ZmBaseApplication.getContext());
        }

        // prepareSipCall runs between init and addIncomingCall on this path. Any exception is
        // logged and swallowed so that the timeout below is still armed.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                    && CmmSIPCallManager.getInstance().isConnectionServiceEnabled()) {
                final SipConnectionManager sipConnectionMgr = SipConnectionManager.INSTANCE;
                sipConnectionMgr.init();
                prepareSipCall();
                sipConnectionMgr.addIncomingCall(item, true);
            }
        } catch (Exception e) {
            Logger2.e(LOG_TAG, "push call SipConnectionMgr.INSTANCE.init() failed");
        }

        // Emergency calls are never given a timeout, so they ring until answered or cancelled.
        if (!item.isEmergencyCall()) {
            sendIncomingCallTimeoutMessage(item.getSid());
        }
        checkAudioLogoffTask();
    }

    /**
     * Empties the item map but not the cancelled set or the current sid; clear() resets the sid as
     * well.
     */
    public void clearNosSIPCallItems() {
        if (nosSIPCallItems != null) {
            nosSIPCallItems.clear();
        }
    }

    /**
     * Turns the push into a local call. It requires the item to match the current call by both sid
     * and trace id, and no active call to exist. The timeout is removed first, then status 13 is
     * set. The notification is dismissed while the sid is still current, ringing stops, and the UI
     * is told that a new call exists.
     */
    public void inboundCallPushPickupInLocal(@Nullable NosSIPCallItem item) {
        if (item == null) {
            return;
        }
        SipTraceLogger.getInstance().trace(3, item.getSid(), item.getTraceId(), "inboundCallPushPickupInLocal");
        SipLineManager.getInstance().refresh();
        NosSIPCallItem userSelected = getInstance().getCurNosCallItem();
        if (userSelected == null || !StringUtils.isSameNonNull(userSelected.getSid(), item.getSid()) ||
                !StringUtils.isSameNonNull(userSelected.getTraceId(), item.getTraceId())) {
            return;
        }
        if (CmmSIPCallManager.getInstance().getActiveCall() != null) {
            return;
        }
        SipCallItem newCall = new SipCallItem(userSelected);
        CmmSIPCallManager.getInstance().setCurrentCall(newCall);
        
        String sid = item.getSid();
        removeIncomingCallTimeoutMessage(sid);
        setNosCallStatus(sid, 13);
        cancelNosSIPCallUI(sid);
        setNosSIPCallRinging(sid, false);

        ICallServiceListenerUI.getInstance().handleOnNewCallGenerated(newCall.getCallId(), newCall.getCallType());
    }

    /**
     * A push whose sid is already a live call never counts as another incoming call, even while
     * that call is incoming.
     */
    private boolean hasOtherIncoming(@NonNull NosSIPCallItem item) {
        if (CmmSIPCallManager.getInstance().isCallSidDuplicated(item.getSid())) {
            return false;
        }
        return CmmSIPCallManager.getInstance().hasIncomingCall();
    }

    /**
     * Empty sids are ignored; duplicates are already excluded by the set, so the contains check
     * only skips the add.
     */
    public void addNosSIPCallItemCancelled(String sId) {
        if (TextUtils.isEmpty(sId)) {
            return;
        }
        
        if (cancelledSids.contains(sId)) {
            return;
        }

        cancelledSids.add(sId);
    }

    /**
     * Cancels with UI dismissal; does nothing when there is no current item.
     */
    public void cancelCurNosSIPCall() {
        NosSIPCallItem n = getCurNosCallItem();
        if (n == null) {
            return;
        }
        cancelNosSIPCall(n.getSid());
    }

    /**
     * Logs with whatever is stored, then returns for an empty sid. Otherwise it removes the
     * timeout and, when dismissing, marks the sid cancelled before removing the UI. It then clears
     * ringing and sets status 30, resets the audio mode if no call remains, and checks whether the
     * connection service should end.
     */
    public void cancelNosSIPCall(String sid, boolean dismissUI) {
        String curSid = curNosCallSid;
        boolean isAttenSid = StringUtils.isSameString(sid, curSid);
        String logMsg = "cancelNosSIPCall, sid:" + sid + ",curSid:" + curSid + ", sid == curSid:" + isAttenSid
                + ", dismissUI:" + dismissUI;
        Logger2.e(LOG_TAG, logMsg);
        NosSIPCallItem nosItem = getNosSIPCallItem(sid);
        if (nosItem != null) {
            SipTraceLogger.getInstance().trace(1, nosItem.getSid(), nosItem.getTraceId(), "[CmmSIPNosManager.cancelNosSIPCall]" + logMsg);
        }

        MemLogEx.memlog("2Ey7jdN9i1D", 1010, 2, "CmmSIPNosManager.cancelNosSIPCall",
                ", sid=", nosItem != null ? StringUtils.safeString(nosItem.getSid()) : "NULL", ",traceId=", nosItem != null ? StringUtils.safeString(nosItem.getTraceId()) : "NULL",
                ",mCurNosCallSid=", this.curNosCallSid);
        if (TextUtils.isEmpty(sid)) {
            return;
        }

        removeIncomingCallTimeoutMessage(sid);

        // Without dismissal the sid stays out of the cancelled set, so the item can still pass
        // isNosSipCallValid if its status allows.
        if (dismissUI) {
            addNosSIPCallItemCancelled(sid);
            cancelNosSIPCallUI(sid);
        }

        setNosSIPCallRinging(sid, false);
        setNosCallStatus(sid, 30);
        if (!CmmSIPCallManager.getInstance().isCallExists()) {
            SipAudioRouter.getInstance().resetAudioMode();
        }
        checkEndConnectionService();
    }

    /**
     * Posted rather than called directly, so the main service runs the check after the current
     * state changes are in place.
     */
    private void checkAudioLogoffTask() {
        incomeCallTimeoutHandler.post(new Runnable() {
            @Override
            public void run() {
                IMainService mainService = ServiceLocator2.getInstance().getService(IMainService.class);
                if (mainService != null) {
                    mainService.checkAudioLogoffTask();
                }
            }
        });

    }

    /**
     * Asks the main service to post the notification and sets audio mode 0 only on success. In
     * both cases it writes the notification diagnostics.
     */
    public void showSipIncomeNotification(@NonNull NosSIPCallItem nosSIPCallItem, boolean isInit) {
        IMainService mainService = ServiceLocator2.getInstance().getService(IMainService.class);
        boolean showIncomingNoti = mainService != null && mainService.showSipIncomeNotification(ZmBaseApplication.getContext(),
            nosSIPCallItem, isInit);
        Object[] msg = {"CmmSIPNosManager.showSipIncomeNotification", ", sid=", StringUtils.safeString(nosSIPCallItem.getSid()),
                ",traceId=", StringUtils.safeString(nosSIPCallItem.getTraceId()), ", needInitModule=", isInit, ",showIncomingNoti=", showIncomingNoti};
        MemLogEx.memlog("2Ey7kaBm59E", 1010, 2, msg);
        if (showIncomingNoti) {
            SipTraceLogger.getInstance().trace(0, nosSIPCallItem.getSid(), nosSIPCallItem.getTraceId(), "showSipIncomePop, showSipIncomeNotification");
            SipAudioRouter.getInstance().setAudioMode(0);
        } else {
            SipTraceLogger.getInstance().trace(2, nosSIPCallItem.getSid(), nosSIPCallItem.getTraceId(), "showSipIncomePop, showSipIncomeNotification fail");
        }

        checkSipIncomeNotificationUI(ZmBaseApplication.getContext(), nosSIPCallItem);
    }

    @Override
    public void addNosCallListener(SipCallListener listener) {
        if (!nosCallListeners.contains(listener)) {
            nosCallListeners.add(listener);
        }
    }

    /**
     * The first item stored for a sid wins; later items with the same sid are not stored and do
     * not change eviction order.
     */
    public void addNosSIPCallItem(@NonNull NosSIPCallItem nosCallItem) {
        final NosSIPCallItem item = nosSIPCallItems.get(nosCallItem.getSid());
        if (item == null) {
            nosSIPCallItems.put(nosCallItem.getSid(), nosCallItem);
        }
    }

    /**
     * Drops the current ringing queue call when its queue is disabled in the new configuration. It
     * applies only to a valid, non-duplicate queue item whose redirect info has an end extension
     * id. Because the call is a queue call, handleCallForUnavailable auto-declines it.
     */
    public void onCallQueueConfigUpdated(@Nullable List<PhoneProtos.CmmPBXCallQueueConfig> oldConfig, 
            @Nullable List<PhoneProtos.CmmPBXCallQueueConfig> newConfig, int uid) {
        if (CollectionUtils.isEmpty((Collection) newConfig)) {
            return;
        }

        if (!isNosSIPCallRinging()) {
            return;
        }

        NosSIPCallItem callItem = getCurNosCallItem();
        if (callItem == null) {
            return;
        }

        String callQueueExtenId = null;
        if (callItem.isStatusValid() && callItem.getRedirectInfo() != null
                && callItem.isCallQueue() && !callItem.isDuplicate()) {
            callQueueExtenId = callItem.getRedirectInfo().getEndExtId();
        }
        if (StringUtils.isEmpty(callQueueExtenId)) {
            return;
        }

        // A ringing call-queue call is dropped once its queue is disabled
        for (PhoneProtos.CmmPBXCallQueueConfig queueInfo : newConfig) {
            if (!queueInfo.getEnable() && StringUtils.isSameNonNull(callQueueExtenId, queueInfo.getCallQueueExtId())) {
                handleCallForUnavailable(callItem);
                return;
            }
        }
    }

    /**
     * Decides how to turn away a call that cannot be taken. Queue calls are always auto-declined.
     * With cloud PBX ready and the call not silent, a match on the default non-shared line also
     * auto-declines. With PBX not ready but SIP calling enabled on an initialized board, it
     * auto-declines. In every other case the call is only logged and kept.
     */
    private void handleCallForUnavailable(@Nullable NosSIPCallItem item, boolean isSilence) {
        Logger2.e(LOG_TAG, "handleCallForUnavailable, sid:%s,keepCall:%b", item != null ? item.getSid() : "NULL", isSilence);

        if (item == null) {
            return;
        }
        boolean isForSipCall = false;
        IMainService mainService = ServiceLocator2.getInstance().getService(IMainService.class);
        boolean pbxEnable = mainService != null && mainService.isMainBoardInitialized() &&
                CmmSIPCallManager.getInstance().isCloudPbxEnabled();
        MemLogEx.memlog("2Ey7k1Iofzd", 1010, 2, "CmmSIPNosManager.handleCallForUnavailable", ", sid=", StringUtils.safeString(item.getSid()), ", traceId="
                , StringUtils.safeString(item.getTraceId()), ", pbxEnable=", pbxEnable, ",keepCall=", isSilence);

        if (item.isCallQueue()) {
            SipTraceLogger.getInstance().trace(2, item.getSid(), item.getTraceId(), "handleCallForUnavailable, item.isCallQueue()");
            MemLogEx.memlog("2Ey7k1Iofze", 1010, 2, "CmmSIPNosManager.handleCallForUnavailable,isCallQueue", ", sid=", StringUtils.safeString(item.getSid()), ", traceId="
                    , StringUtils.safeString(item.getTraceId()));
            releaseInboundCallWithAutoDecline(item);
            return;
        }
        
        // Silent mode, used when another call is ringing or current, skips only this default-line
        // rule; queue calls and the SIP-only rule still decline.
        if (pbxEnable && !isSilence) {
            CmmSIPLine defLine = SipLineManager.getInstance().getDefaultLine();
            if (defLine != null && !defLine.isSharedLine()
                    && SipLineManager.getInstance().isLineMatchesNosSIPCall(defLine.getLineId(), item)) {
                SipTraceLogger.getInstance().trace(2, item.getSid(), item.getTraceId(), "handleCallForUnavailable, isLineMatchesNosSIPCall");
                MemLogEx.memlog("2Ey7k1Iofzf", 1010, 2, "CmmSIPNosManager.handleCallForUnavailable,isLineMatchesNosSIPCall", ", sid=", StringUtils.safeString(item.getSid()), ", traceId="
                        , StringUtils.safeString(item.getTraceId()));
                releaseInboundCallWithAutoDecline(item);
                return;
            }
        }

        if (!pbxEnable && mainService != null && mainService.isMainBoardInitialized() && CmmSIPCallManager.getInstance().isSipCallEnabled()) {
            isForSipCall = true;
        }

        if (isForSipCall) {
            SipTraceLogger.getInstance().trace(2, item.getSid(), item.getTraceId(), "handleCallForUnavailable, isSipCallEnabled");
            MemLogEx.memlog("2Ey7k1Iofzg", 1010, 2, "CmmSIPNosManager.handleCallForUnavailable,isSipCallEnabled", ", sid=", StringUtils.safeString(item.getSid()), ", traceId="
                    , StringUtils.safeString(item.getTraceId()));
            releaseInboundCallWithAutoDecline(item);
            return;
        }

        SipTraceLogger.getInstance().trace(2, item.getSid(), item.getTraceId(), "handleCallForUnavailable, ignore");
    }

    /**
     * Builds the "forwarded, transferred or conference-invite" line for a call with redirect info,
     * or returns null. The name and number come from the forward node or from the caller,
     * depending on the call path. A contact-cache name overrides them, and the redirect's last
     * name is the final fallback.
     */
    @Nullable
    public String getCallPathDescription(@NonNull Context context, @Nullable NosSIPCallItem item) {
        if (item == null) {
            return null;
        }

        NosSIPCallItem.RedirectInfo redirectInfo = item.getRedirectInfo();
        if (redirectInfo == null) {
            return null;
        }

        int redirectType = redirectInfo.getLastType();
        String showName = null;
        String lastNumber = redirectInfo.getLastNumber();
        if (item.isCallPathForward()) {
            NosSIPCallItem.CmmPushCallPathNode originNode = item.getForwardNode();
            if (originNode != null) {
                showName = originNode.getName();
                lastNumber = originNode.getNumber();
            }
        } else if (item.isCallPathConfInvite()) {
            showName = item.getFromExtName();
            lastNumber = item.getFrom();
        }

        String showNum;
        // Phone numbers are formatted, other non-empty values get the extension prefix string, and
        // an empty value stays empty, which later chooses the single-argument template.
        if (PhoneNumberFormatter.isPhoneNumber(lastNumber)) {
            showNum = PhoneNumberFormatter.formatNumber(lastNumber);
        } else if (!StringUtils.isEmpty(lastNumber)) {
            showNum = context.getString(R.string.zm_sip_ext_prefix_262203, lastNumber);
        } else {
            showNum = lastNumber;
        }
        
        String sourceName = null;
        // A cached name replaces the path name only when it is non-empty and differs from the raw
        // number; this stops the number itself from being shown as a name.
        sourceName = ZMPhoneSearchHelper.getInstance().getDisplayNameWithCache(lastNumber, false);
        if (!StringUtils.isEmpty(sourceName) && !StringUtils.isSameNonNull(sourceName, lastNumber)) {
            showName = sourceName;
        }

        if (StringUtils.isEmpty(showName)) {
            showName = redirectInfo.getLastName();
        }

        if (StringUtils.isEmpty(showName) && StringUtils.isEmpty(showNum)) {
            return null;
        }
        
        // A transfer path or last redirect type 4 uses the transfer templates, a conference invite
        // uses the invite templates, and everything else uses the forward templates. Example: name
        // present with number empty gives the one-argument template with the name; both present
        // give the with-number template.
        String forWarded = null;     
        if (item.isCallPathTransfer() || redirectType == 4) {
            if (StringUtils.isEmpty(showName) || StringUtils.isEmpty(showNum)) {
                if (!StringUtils.isEmpty(showName)) {
                    forWarded = context.getString(R.string.zm_sip_transfer_text_262203, showName);
                } else if (!StringUtils.isEmpty(showNum)) {
                    forWarded = context.getString(R.string.zm_sip_transfer_text_262203, showNum);
                }
            } else {
                forWarded = context.getString(R.string.zm_sip_transfer_with_number_text_262203, showName, showNum);
            }
        } else if (item.isCallPathConfInvite()) {
            if (StringUtils.isEmpty(showName) || StringUtils.isEmpty(showNum)) {
                if (!StringUtils.isEmpty(showName)) {
                    forWarded = context.getString(R.string.zm_sip_conf_invite_with_text_986356, showName);
                } else if (!StringUtils.isEmpty(showNum)) {
                    forWarded = context.getString(R.string.zm_sip_conf_invite_with_text_986356, showNum);
                }
            } else {
                forWarded = context.getString(R.string.zm_sip_conf_invite_with_number_text_986356, showName, showNum);
            }
        } else {
            if (StringUtils.isEmpty(showName) || StringUtils.isEmpty(showNum)) {
                if (!StringUtils.isEmpty(showName)) {
                    forWarded = context.getString(R.string.zm_sip_forward_text_262203, showName);
                } else if (!StringUtils.isEmpty(showNum)) {
                    forWarded = context.getString(R.string.zm_sip_forward_text_262203, showNum);
                }
            } else {
                forWarded = context.getString(R.string.zm_sip_forward_with_number_text_262203, showName, showNum);
            }
        }
        
        return forWarded;
    }

    /**
     * Packs the caller data into CallPeerParam, records a CDR action on both the argument and the
     * stored item, and asks the PBX to pick up. It returns false if the service is absent or the
     * pickup is deferred.
     */
    public boolean pickupInboundCall(@Nullable NosSIPCallItem item, int action) {
        if (item == null) {
            return false;
        }

        boolean result = false;
        int callType = item.getCallType();
        IPBXCallService sipAPI = AppModuleHolder.getInstance().getPbxCallService();
        if (sipAPI == null) {
            Logger2.e(LOG_TAG, "no ISIPCallAPI");
            return result;
        }
        CmmSIPLine defLine = SipLineManager.getInstance().getDefaultLine();
        int country = defLine != null ? CmmSIPCallManager.getInstance().getCountryCode() : CmmSIPCallManager.getInstance().getCountryCode();
        CallPeerParam peerParam = new CallPeerParam();
        peerParam.setCountryCode(country);
        peerParam.setEmCallType(callType);
        peerParam.setPeerNumber(item.getFrom());
        peerParam.setPeerName(item.getPeerDisplayNameEx());
        peerParam.setOriginalNode(item.getOriginalNode());
        peerParam.setForwardNode(item.getForwardNode());
        peerParam.setToNode(item.getToNode());
        peerParam.setNumberType(PhoneNumberFormatter.getNumberType(item.getFrom()));

        peerParam.setPushCallActionType(action);
        peerParam.setPeerLocation(item.getFromLocation());

        if (action == 0 || action == 1 || action == 2) {
            if (item.isCallQueue()) {
                CmmSIPCallManager.getInstance().trackPushInteraction(item, 208, 0, 42, 717, 1284, 290);
            } else {
                CmmSIPCallManager.getInstance().trackPushInteraction(item, 208, 0, 42, 717, 1284, 290);
            }
        }

        String sid = item.getSid();
        String serverId = item.getServerId();
        String siplb = item.getSiplb();
        String traceId = item.getTraceId();
        String calledNumber = item.getCalledNumber();
        int thirdtype = item.getThirdtype();
        // For these third-party types, the third-party number is sent in place of the called
        // number.
        if (thirdtype == 2 || thirdtype == 5
            || thirdtype == 1 || thirdtype == 3) {
            calledNumber = item.getThirdnumber();
        }
        String to = item.getTo();
        String toLineId = item.getToLineId();
        int attestLevel = item.getAttestLevel();
        long callOptions = item.getCallOptions();

        // Maps the pickup action to the CDR action: 0 → 4, 1 → 6, 2 → 5, any other → 0. Both
        // objects are updated because the stored item may be a different instance with the same
        // sid.
        int cdrAction = 0;
        switch (action) {
            case 0:
                cdrAction = 4;
                break;
            case 1:
                cdrAction = 6;
                break;
            case 2:
                cdrAction = 5;
                break;
        }
        item.setCallActionStatus(cdrAction);
        NosSIPCallItem tItem = getNosSIPCallItem(sid);
        if (tItem != null) {
            tItem.setCallActionStatus(cdrAction);
        }

        result = inboundCallPushPickup(peerParam, item.getRedirectInfo(), sid, serverId, siplb, traceId, 
                to, calledNumber, toLineId, thirdtype, attestLevel, callOptions);

        return result;

    }

    /**
     * Runs the PBX duplicate check for the current call unless it has already been checked. An
     * invalid current item instead has its notification removed and is marked as a duplicate with
     * status 40.
     */
    public void checkNosSipCall() {
        Logger2.e(LOG_TAG, "checkNosSipCall");
        NosSIPCallItem item = getCurNosCallItem();
        if (item == null) {
            return;
        }
        SipTraceLogger.getInstance().trace(0, item.getSid(), item.getTraceId(), "checkNosSipCall");
        MemLogEx.memlog("2Ey7kClaFhC", 1010, 2, "CmmSIPNosManager.checkNosSipCall", ", sid=", StringUtils.safeString(item.getSid()), ", traceId=", StringUtils.safeString(item.getTraceId()));
        boolean isDuplicateChecked = isNosSipCallDuplicateChecked();
        if (isDuplicateChecked) {
            Logger2.e(LOG_TAG, "checkNosSipCall, sid:%s is isDuplicateChecked", item.getSid());
            return;
        }
        boolean isNosSipCallValid = isNosSipCallValid();
        if (!isNosSipCallValid) {
            SipTraceLogger.getInstance().trace(2, item.getSid(), item.getTraceId(), "checkNosSipCall, not isNosSipCallValid");
            MemLogEx.memlog("2Ey7kClaFhD", 1010, 2, "CmmSIPNosManager.checkNosSipCall,!isNosSipCallValid", ", sid=", StringUtils.safeString(item.getSid()), ", traceId=", StringUtils.safeString(item.getTraceId()));
            checkRemoveSipIncomeNotification(item.getSid());
            setCurNosCallStatusDuplicated(item.getSid());
            return;
        }
        final boolean isDuplicate = isInboundCallDuplicate(item.getSid());
        if (isDuplicate) {
            item.setDuplicateChecked(true);
        }
    }

    /**
     * Status 12 is set before the service is called or the pickup deferred. If auto E2EE is on
     * while PBX is active and the user is not web-signed-on, the pickup is stored as a runnable
     * and false is returned. Otherwise it is sent immediately.
     */
    private boolean inboundCallPushPickup(@NonNull CallPeerParam peerParam, NosSIPCallItem.RedirectInfo redirectInfo,
            @Nullable String sid, @Nullable String serverId, String siplb, @NonNull String traceId, String to,
            @Nullable String thirdNumber, @Nullable String toLineId, int thirdtype, int attestLevel, long callOption) {
        Logger2.e(LOG_TAG, "inboundCallPushPickup,%s,%s,%d,%d,%s,%s,%s,%s,%s,%s",
                StringUtils.safeString(peerParam.getPeerNumber()), StringUtils.safeString(peerParam.getPeerName()), peerParam.getCountryCode(), peerParam.getPushCallActionType(),
                StringUtils.safeString(sid), StringUtils.safeString(serverId), StringUtils.safeString(siplb), 
                StringUtils.safeString(to), StringUtils.safeString(thirdNumber), StringUtils.safeString(peerParam.getPeerLocation()));
        IPBXCallService sipAPI = AppModuleHolder.getInstance().getPbxCallService();
        if (sipAPI == null) {
            Logger2.e(LOG_TAG, "sipAPI is NULL");
            return false;
        }

        String sid2 = StringUtils.safeString(sid);
        String traceId2 = StringUtils.safeString(traceId);
        SipTraceLogger.getInstance().trace(3, sid, traceId, "inboundCallPushPickup");
        MemLogEx.memlog("2Ey7k1J6H7i", 1010, 2, "CmmSIPNosManager.inboundCallPushPickup", ", sid=", sid2, ", traceId=", traceId2);
        setNosCallStatus(sid, 12);
        IZmSignService zmSignService = ServiceLocator2.getInstance().getService(IZmSignService.class);
        LoginApp loginApp = zmSignService != null ? zmSignService.getLoginApp() : null;
        boolean isWebSignedOn = loginApp != null && loginApp.isWebSignedOn();

        if (CmmSIPCallManager.getInstance().isPBXActive() && FeatureFlags2.isEnableAutoE2EECall() && !isWebSignedOn) {
            SipTraceLogger.getInstance().trace(3, sid, traceId, "ZoomPhoneFeatureOptions.isEnableAutoE2EECall() && !isWebSignedOn");
            MemLogEx.memlog("2Ey7k1J6H7j", 1010, 2, "CmmSIPNosManager.inboundCallPushPickup,isEnableAutoE2EECall", ", sid=", sid2, ", traceId=", traceId2);
            // Pickup waits for the next PT app event (sign-in) before it runs
            pendingAutoE2EECallRunnable = new Runnable() {
                // The runnable clears itself first, so it runs at most once. At run time it checks
                // again that the item is still stored, not cancelled, still current and not
                // expired, because the sign-in event may come long after the push.
                @Override
                public void run() {
                    pendingAutoE2EECallRunnable = null;
                    SipTraceLogger.getInstance().trace(3, sid, traceId, "pendingAutoE2EECallRunnable.run");
                    MemLogEx.memlog("2Ey7k1J6H7k", 1010, 2, "CmmSIPNosManager.inboundCallPushPickup,pendingAutoE2EECallRunnable.run", ", sid=", StringUtils.safeString(sid), ", traceId=", StringUtils.safeString(traceId));
                    boolean rlt;
                    IPBXCallService sipAPI = AppModuleHolder.getInstance().getPbxCallService();
                    if (sipAPI == null) {
                        Logger2.e(LOG_TAG, "sipAPI is NULL");
                        return;
                    }
                    NosSIPCallItem tItem = getNosSIPCallItem(sid);
                    if (tItem == null) {
                        SipTraceLogger.getInstance().trace(2, sid, traceId, "pendingAutoE2EECallRunnable fail, item == null");
                        MemLogEx.memlog("2Ey7kClIeZ6", 1010, 2, "CmmSIPNosManager.inboundCallPushPickup,pendingAutoE2EECallRunnable.run,item==null", ", sid=", StringUtils.safeString(sid), ", traceId=", StringUtils.safeString(traceId));
                        return;
                    }
                    if (isNosSIPCallItemCancelled(sid)) {
                        SipTraceLogger.getInstance().trace(2, sid, traceId, "pendingAutoE2EECallRunnable fail, isNosSIPCallItemCancelled");
                        MemLogEx.memlog("2Ey7kClIeZ7", 1010, 2, "CmmSIPNosManager.inboundCallPushPickup,pendingAutoE2EECallRunnable.run,isNosSIPCallItemCancelled", ", sid=", StringUtils.safeString(sid), ", traceId=", StringUtils.safeString(traceId));
                        return;
                    }
                    if (sid == null || curNosCallSid == null || !StringUtils.isSameNonNull(sid, curNosCallSid)) {
                        SipTraceLogger.getInstance().trace(2, sid, traceId, "pendingAutoE2EECallRunnable fail,sid == null || mCurNosCallSid == null || !isSameStringForNotAllowNull(sid, mCurNosCallSid)");
                        MemLogEx.memlog("2Ey7kClIeZ8", 1010, 2, "CmmSIPNosManager.inboundCallPushPickup,pendingAutoE2EECallRunnable.run", ", sid=", StringUtils.safeString(sid), ", traceId=", StringUtils.safeString(traceId), ", curSid=", StringUtils.safeString(curNosCallSid));
                        return;
                    }
                    
                    if (isNosSipCallExpired(tItem)) {
                        SipTraceLogger.getInstance().trace(2, sid, traceId, "pendingAutoE2EECallRunnable fail, item == null");
                        MemLogEx.memlog("2Ey7kClIeZ9", 1010, 2, "CmmSIPNosManager.inboundCallPushPickup,pendingAutoE2EECallRunnable.run,isNosSipCallExpired", ",sid=", StringUtils.safeString(sid), ",traceId=", StringUtils.safeString(traceId));
                        return;
                    }
                    
                    rlt = sipAPI.inboundCallPushPickup(
                            peerParam, redirectInfo, StringUtils.safeString(sid), StringUtils.safeString(serverId), StringUtils.safeString(siplb),
                            StringUtils.safeString(traceId), StringUtils.safeString(to), StringUtils.safeString(thirdNumber),
                            StringUtils.safeString(toLineId), thirdtype, attestLevel, callOption, CdrInfoUtils.buildCDRInfo(true));
                    
                    if (!rlt) {
                        SipTraceLogger.getInstance().trace(2, sid, traceId, "inboundCallPushPickup fail");
                        MemLogEx.memlog("2Ey7kClIeZA", 1010, 2, "CmmSIPNosManager.inboundCallPushPickup,pendingAutoE2EECallRunnable.run,fail", ",sid=", StringUtils.safeString(sid), ",traceId=", StringUtils.safeString(traceId));
                    }
                }
            };
            return false;
        }

        boolean result = sipAPI.inboundCallPushPickup(
                peerParam, redirectInfo, StringUtils.safeString(sid), StringUtils.safeString(serverId), StringUtils.safeString(siplb),
                StringUtils.safeString(traceId), StringUtils.safeString(to), StringUtils.safeString(thirdNumber),
                StringUtils.safeString(toLineId), thirdtype, attestLevel, callOption, CdrInfoUtils.buildCDRInfo(true));
        if (!result) {
            SipTraceLogger.getInstance().trace(2, sid, traceId, "inboundCallPushPickup fail");
            MemLogEx.memlog("2Ey7kClIeZB", 1010, 2, "CmmSIPNosManager.inboundCallPushPickup,run,fail", ",sid=", sid2, ",traceId=", traceId2);
        }
        return result;
    }

    /**
     * Rejects an empty sid or a missing service with false. It removes the notification and sets
     * status 2 before the service call, so the item is marked released even if the service then
     * returns false.
     */
    private boolean inboundCallPushRelease(int nAction, @NonNull String sID, String callFrom, String callTo, 
           String callToLineId, String traceID, int autoDecline) {
        Logger2.e(LOG_TAG, "inboundCallPushRelease,%d, %s, %s, %s, %s, %d",
                nAction, sID, callFrom, callTo, callToLineId, autoDecline);
        if (TextUtils.isEmpty(sID)) {
            return false;
        }
        IPBXCallService sipAPI = AppModuleHolder.getInstance().getPbxCallService();
        if (sipAPI == null) {
            Logger2.e(LOG_TAG, "sipAPI is NULL");
            return false;
        }
        checkRemoveSipIncomeNotification(sID);

        setNosCallStatus(sID, 2);

        return sipAPI.inboundCallPushRelease(nAction, sID, callFrom, callTo, callToLineId, traceID, autoDecline, CdrInfoUtils.buildCDRInfo(true));
    }    

    /**
     * Diagnostic only: it traces the notification permission (needed from Android 13), whether
     * notifications are enabled, and the incoming-call channel's importance and DND bypass. When
     * these cannot be read, the defaults true, 3 and true are traced. Half a second later it
     * traces whether BadgeManager reports notification 61.
     */
    public void checkSipIncomeNotificationUI(@Nullable Context context, @NonNull NosSIPCallItem item) {
        boolean hasNotificationPermission = true;

        if (ZmOsUtils.isAtLeastT() && context != null) {
            hasNotificationPermission = context.checkPermission(
                    Manifest.permission.POST_NOTIFICATIONS,
                    android.os.Process.myPid(),
                    android.os.Process.myUid()) ==
                    PackageManager.PERMISSION_GRANTED;
        }

        SipTraceLogger.getInstance().trace(0, item.getSid(), item.getTraceId(), "checkSipIncomeNotificationUI, notificationPermission:" + hasNotificationPermission);


        NotificationManager notificationManager = null;
        boolean notificationEnable = true;
        if (context != null) {
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null && ZmOsUtils.isAtLeastN()) {
                notificationEnable = notificationManager.areNotificationsEnabled();
            }
        }
        SipTraceLogger.getInstance().trace(0, item.getSid(), item.getTraceId(), "checkSipIncomeNotificationUI, notificationEnable:" + notificationEnable);

        int importance = 3;
        boolean bypass = true;
        if (notificationManager != null && ZmOsUtils.isAtLeastO()) {
           NotificationChannel channel = notificationManager.getNotificationChannel("zoom_phone_income_call_channel_id");
           if (channel != null) {
               importance = channel.getImportance();
               bypass = channel.canBypassDnd();
           }
        }
        SipTraceLogger.getInstance().trace(0, item.getSid(), item.getTraceId(), "checkSipIncomeNotificationUI, importance:" + importance + ",bypass:" + bypass);

        SipTraceLogger.getInstance().trace(1, item.getSid(), item.getTraceId(), "[CmmSIPNosManager.checkSipIncomeNotificationUI]hasNotification" + "]hasNoti:"
                + BadgeManager.hasNotification(context, 61) + ",main:" + (Looper.getMainLooper() != null));
        if (Looper.getMainLooper() != null) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    SipTraceLogger.getInstance().trace(1, item.getSid(), item.getTraceId(), "[CmmSIPNosManager.checkSipIncomeNotificationUI]hasNotification2]hasNoti:" + BadgeManager.hasNotification(context, 61));
                }
            }, 500L);
        }

    }

    /**
     * Builds a cancel item with action "answer", cancel source 3 and the current wall-clock time,
     * then sends it through the normal cancel path. An empty sid does nothing.
     */
    public void cancelNosSIPCallAsAnswered(@Nullable String sid, @Nullable String traceId) {
        if (StringUtils.isEmpty(sid)) {
            return;
        }

        NosCancelSIPCallItem item = new NosCancelSIPCallItem();
        item.setCallId(sid);
        item.setSourceId(StringUtils.safeString(traceId));
        item.setAction("answer");
        item.setTimestamp(System.currentTimeMillis());

        item.setCancelSource(3);

        cancelNosSIPCall(item);
    }

    @Override
    public void removeNosCallListener(SipCallListener listener) {
        nosCallListeners.remove(listener);
    }

    /**
     * Builds the "to" line from the redirect's end party. End type 0 gives null. A number that is
     * a phone number is formatted, and any other non-empty value gets the extension prefix.
     * Example: name and number both present give the formatted name, then " - ", then the number.
     */
    @Nullable
    public String getRedirectToDescription(@NonNull Context context, NosSIPCallItem.RedirectInfo redirectInfo) {
        if (redirectInfo == null) {
            return null;
        }
        int redirectEndType = redirectInfo.getEndType();
        if (redirectEndType == 0) {
            return null;
        }

        String forWarded = null;
        String showName = redirectEndType == 0 ? context.getString(R.string.zm_sip_you_262203) : redirectInfo.getEndName();

        String showNum = redirectInfo.getEndNumber();
        if (PhoneNumberFormatter.isPhoneNumber(showNum)) {
            showNum = PhoneNumberFormatter.formatNumber(showNum);
        } else if (!StringUtils.isEmpty(showNum)) {
            showNum = context.getString(R.string.zm_sip_ext_prefix_262203, showNum);
        }

        // Returns null when both name and number are empty.
        if (!StringUtils.isEmpty(showName) || !StringUtils.isEmpty(showNum)) {
            String format = context.getString(R.string.zm_sip_to_text_262203);
            if (StringUtils.isEmpty(showName)) {
                forWarded = String.format(format, showNum);
            } else {
                String showName2 = String.format(format, showName);
                if (!StringUtils.isEmpty(showNum)) {
                    forWarded = showName2 + " - " + showNum;
                } else {
                    forWarded = showName2;
                }
            }
        }

        return forWarded;
    }

    /**
     * Private so that getInstance is the only way to obtain the manager.
     */
    private CmmSIPNosManager() {}

    private void removeNosSIPCallItemCancelled(String sID) {
        if (TextUtils.isEmpty(sID)) {
            return;
        }
        
        cancelledSids.remove(sID);
    }

    /**
     * Stores the sid object in timeoutSids and sends the same object as msg.obj, so
     * removeIncomingCallTimeoutMessage can remove this exact message. The handler fires 60000 ms
     * later. Empty sids arm nothing.
     */
    private void sendIncomingCallTimeoutMessage(@Nullable String sid) {
        SipTraceLogger.getInstance().trace(1, sid, String.valueOf(System.currentTimeMillis()), "sendIncomingCallTimeoutMessage");
        MemLogEx.memlog("2Ey7kaBm59F", 1010, 2, "CmmSIPNosManager.sendIncomingCallTimeoutMessage", ", sid=", StringUtils.safeString(sid));
        if (StringUtils.isEmpty(sid)) {
            SipTraceLogger.getInstance().trace(1, String.valueOf(System.currentTimeMillis()), String.valueOf(System.currentTimeMillis()), "sendIncomingCallTimeoutMessage, sid is null");
            return;
        }
        Message msg = incomeCallTimeoutHandler.obtainMessage(INCOMING_CALL_TIMEOUT_WHAT);
        msg.obj = sid;
        timeoutSids.put(sid, sid);
        incomeCallTimeoutHandler.sendMessageDelayed(msg, CALL_EXPIRE_MS);
    }

    /**
     * Validity of the current item; false when there is no current item.
     */
    private boolean isNosSipCallValid() {
        return isNosSipCallValid(getCurNosCallItem());
    }

    private void performFinishSipIncomePop() {
        if (nosCallListeners != null) {
            for (int i = 0; i < nosCallListeners.size(); i++) {
                nosCallListeners.get(i).stopRingAndFinish();
            }
        }
    }

    /**
     * Does nothing for a sid that is not stored, including one evicted from the bounded map.
     */
    public void setNosCallStatus(@Nullable String sId, int status) {
        NosSIPCallItem callItem = getNosSIPCallItem(sId);
        if (callItem == null) {
            return;
        }

        callItem.setNosCallStatus(status);
    }

    /**
     * Resets the current sid, the item map and the deferred pickup. The cancelled set, the timeout
     * tokens and any queued handler messages are kept.
     */
    public void clear() {
        curNosCallSid = null;
        clearNosSIPCallItems();
        pendingAutoE2EECallRunnable = null;
    }

    @Override
    public void onDataNetworkStatusChanged(boolean connected) {

    }

    @Override
    public void onPTAppCustomEvent(int status, long data) {

    }

    /**
     * For event 0, result 1006, 1003, 1037, 1038, 1049 or 1139 drops the deferred pickup and posts
     * the logout. Any other result runs the deferred pickup once. Event 1 just drops it, and any
     * other event is ignored.
     */
    @Override
    public void onPTAppEvent(int event, long result) {
        if (event == 0) {
            // Login errors drop the pending pickup and log out of the phone service
            if (result == 1006L || result == 1003L
            || result == 1037L
            || result == 1038L
            || result == 1049L
            || result == 1139L
            ) {
                this.pendingAutoE2EECallRunnable = null;
                new Handler(Looper.getMainLooper()).post(logoutOnLoginErrorRunnable);
            } else {
                if (this.pendingAutoE2EECallRunnable != null) {
                    pendingAutoE2EECallRunnable.run();
                    this.pendingAutoE2EECallRunnable = null;
                }
            }
        } else if (event == 1) {
            this.pendingAutoE2EECallRunnable = null;
        }
    }

    /**
     * With the service up, a current call that is valid but not yet ringing gets its duplicate
     * check. Any other state is only logged. After that the notification is re-shown if needed.
     */
    public void onSIPCallServiceStarted() {
        if (!isNosSIPCallRinging() && isNosSipCallValid()) {
            checkNosSipCall();
        } else {
            NosSIPCallItem n = getCurNosCallItem();
            if (n != null) {
                SipTraceLogger.getInstance().trace(2, n.getSid(), n.getTraceId(), "onSIPCallServiceStarted, not (!isNosSIPCallRinging() && isNosSipCallValid())");
                MemLogEx.memlog("2Ey7jRwKzJJ", 1010, 2, "CmmSIPNosManager.onSIPCallServiceStarted,not(!isNosSIPCallRinging() && isNosSipCallValid())", ",sid=",
                StringUtils.safeString(n.getSid()), ",traceId=", StringUtils.safeString(n.getTraceId()));
            }
        }

        CmmSIPNosManager.getInstance().showIncomeNotificationIfNeeded();
    }

    /**
     * Initializes the main board with auto sign-in, then SIP, before showSipIncomePop hands the
     * call to the connection service.
     */
    public void prepareSipCall() {
        IMainService mainSvc = ServiceLocator2.getInstance().getService(IMainService.class);
        if (mainSvc != null) {
            mainSvc.zmfirebasePushLog("CmmSIPNosManager", "prepareSipCall start");
        }
        Logger2.e(LOG_TAG, "prepareSipCall start");
        if (mainSvc != null) {
            mainSvc.checkInitPTMainboardAndautoSignin();
        }
        CmmSIPCallManager.getInstance().initSip(true);

        if (mainSvc != null) {
            mainSvc.zmfirebasePushLog("CmmSIPNosManager", "prepareSipCall end");
        }
        Logger2.e(LOG_TAG, "prepareSipCall end");
    }

    /**
     * Cancel-releases the current call, which goes through canRelease like
     * releaseInboundCallWithCancel.
     */
    public void releaseCurInboundCallWithCancel() {
        final NosSIPCallItem item = CmmSIPNosManager.getInstance().getCurNosCallItem();
        if (item == null) {
            return;
        }
        releaseInboundCallWithCancel(item);
    }

    /**
     * Removes the incoming-call notification and stops the ring together, through the main
     * service.
     */
    public void removeSipIncomeNotification() {
        IMainService mainService = ServiceLocator2.getInstance().getService(IMainService.class);
        if (mainService != null) {
            mainService.removeSipIncomeNotification();
            mainService.stopZoomPhoneRing();
        }
    }

    /**
     * Shows the current call without asking for module initialization.
     */
    public void showSipIncomePop() {
        showSipIncomePop(false);
    }

    /**
     * Undoes both registrations made in init.
     */
    public void unInit() {
        SipLineManager.getInstance().removeListener(sipLineEventSink); 
        IMainService mainService = ServiceLocator2.getInstance().getService(IMainService.class);
        if (mainService != null) {
            mainService.removePTUIListener(this);
        }
    }

}
