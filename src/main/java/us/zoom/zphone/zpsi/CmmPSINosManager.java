package us.zoom.zphone.zpsi;


import android.Manifest;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.cmmlib.MemLogEx;
import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.ZmOsUtils;
import us.zoom.module.api.IMainService;
import us.zoom.module.api.sign.IZmSignService;
import us.zoom.proguard.SipCallListener;
import us.zoom.proguard.CallListenerRegistry;
import us.zoom.proguard.BadgeManager;
import us.zoom.proguard.SipLineManager;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.CollectionUtils;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.SipTraceLogger;
import us.zoom.proguard.AppModuleHolder;
import us.zoom.proguard.SipAudioRouter;
import us.zoom.proguard.PhoneNumberFormatter;
import us.zoom.proguard.PTUIListener;
import us.zoom.proguard.ServiceLocator2;
import us.zoom.zphone.ZMPhoneSearchHelper;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.SipApi;
import us.zoom.zphone.server.ICallServiceListenerUI;
import us.zoom.zphone.server.NosCancelSIPCallItem;
import us.zoom.zphone.server.NosSIPCallItem;
import us.zoom.zphone.server.SipCallInfo;
import us.zoom.zphone.server.SipCallItem;
import us.zoom.zphone.server.CallStateManager;
import us.zoom.zphone.zpbx.server.CmmSIPLine;
import us.zoom.zphone.zpbx.ui.SipIncomePopActivity;
import us.zoom.zphone.zpsi.server.IPSICallService;
import us.zoom.zphone.zpsi.server.IPSICallServiceListenerUI;

/**
 * Tracks NOS incoming call items from push, keeps at most 10 of them and one current sid. It
 * decides whether each call rings, is declined or is picked up, and runs its 60 s ring timeout on
 * the main looper.
 */
public class CmmPSINosManager implements PTUIListener, CallListenerRegistry {
    private static final String TAG = "CmmPSINosManager";
    private static volatile CmmPSINosManager sInstance;
    private static final int MSG_INCOMING_CALL_TIMEOUT = 100;
    private static final int MSG_CLEAR_INBOUND_RELEASING = 101;
    private static final long INCOMING_CALL_TIMEOUT = 60000;

    @Nullable
    private String mCurrentSid;
    private boolean mHandledInBackground = false;
    private volatile boolean mSIPCallServiceStarted = false;
    @NonNull
    private LinkedHashMap<String, NosSIPCallItem> mNosSIPCallItems =
            new LinkedHashMap<String, NosSIPCallItem>(10) {
                @Override
                public boolean removeEldestEntry(Map.Entry<String, NosSIPCallItem> eldest) {
                    return this.size() > 10;
                }
            };
    @NonNull
    private HashSet<String> mCanceledSids = new LinkedHashSet<>();
    @NonNull
    private List<SipCallListener> mSipCallListeners = new ArrayList<>(3);
    // sid--sid
    private ConcurrentHashMap<String, Object> mTimeoutTokens = new ConcurrentHashMap<>();
    private List<Pair<String, String>> mPendingPushCalls = Collections.synchronizedList(new ArrayList<>());
    private volatile boolean mInboundReleasing;
    @NonNull
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_INCOMING_CALL_TIMEOUT:
                    if (msg.obj instanceof String) {
                        String sid = (String) msg.obj;
                        NosSIPCallItem nosSIPCallItem = CmmPSINosManager.this.getNosSIPCallItem(sid);
                        SipTraceLogger.getInstance().trace(2, sid, nosSIPCallItem != null ? nosSIPCallItem.getTraceId() : sid, "mIncomeCallTimeoutHandler, timeout");
                        MemLogEx.memlog("2EtH0Uuiu9I", 1010, 2, "CmmPSINosManager.mIncomeCallTimeoutHandler,timeout", ",sid=",

                                StringUtils.safeString(sid), ",traceId=", nosSIPCallItem != null
                                ? StringUtils.safeString(nosSIPCallItem.getTraceId())
                                : "NULL");
                        // Acts only if the call is still ringing. A call that was picked up,
                        // declined or cancelled within the 60 s keeps its cached item, but the
                        // stale message does nothing.
                        if (nosSIPCallItem != null && nosSIPCallItem.isRinging()) {
                            NosCancelSIPCallItem item = new NosCancelSIPCallItem();
                            item.setCallId(nosSIPCallItem.getSid());
                            item.setAction("timeout");
                            item.setSourceId(nosSIPCallItem.getTraceId());
                            // The cancel item is stamped with the moment the ring window ended.
                            // For example, a call received at 1,000,000 ms is cancelled as of
                            // 1,060,000 ms.
                            item.setTimestamp(nosSIPCallItem.getTimestamp() + INCOMING_CALL_TIMEOUT);
                            // The cancel runs first, while the item is still marked ringing,
                            // because the missed-call check inside it skips duplicate items that
                            // are no longer ringing. cancelNosSIPCall then clears ringing and adds
                            // the sid to the canceled set.
                            CmmPSINosManager.this.onCancelNosSIPCall(item);
                            // With keepCall false, the call is auto-declined at once if the
                            // default line matches it. Otherwise it is declined only when the main
                            // board is initialized.
                            CmmPSINosManager.this.releaseUnavailableCall(nosSIPCallItem);
                        }
                    }
                    break;
                case MSG_CLEAR_INBOUND_RELEASING:
                    mInboundReleasing = false;
                    break;
            }
        }
    };

    private IPSICallServiceListenerUI.IPSICallServiceListener mPSICallServiceListener =
            new IPSICallServiceListenerUI.IPSICallServiceListener() {

                @Override
                public void onPushCallResult(@NonNull PhoneProtos.PSIPushCallResult result) {
                    Logger2.e(TAG, "OnPushCallResult %s, action %d, result %d",
                            result.getGsid(), result.getPushAction(), result.getPushResult());
                    // Action 0 only stops ringing. Action 2 may update the status and then cancels
                    // as a hangup; that cancel does nothing if the sid is no longer cached.
                    if (result.getPushAction() == 0) {
                        CmmPSINosManager.this.setNosSIPCallRinging(result.getGsid(), false);
                    }
                    if (result.getPushAction() == 2) {
                        NosSIPCallItem item = CmmPSINosManager.this.getNosSIPCallItem(result.getGsid());
                        if (item != null) {
                            // Result 2 maps to status 12. Results 0 and 1 leave the status
                            // unchanged, and any other result maps to 40.
                            if (result.getPushResult() == 2) {
                                item.setNosCallStatus(12);
                            } else if (result.getPushResult() != 0 && result.getPushResult() != 1) {
                                item.setNosCallStatus(40);
                            }
                        }
                        CmmPSINosManager.this.cancelNosSIPCallByHangup(result.getGsid());
                    }
                }

                @Override
                public void onPushPickupReady(@NonNull String gsid, boolean needPickup) {
                    NosSIPCallItem nosSIPCallItem = CmmPSINosManager.this.getNosSIPCallItem(gsid);
                    if (nosSIPCallItem != null) {
                        // The flag is set whether or not a pickup follows, so later
                        // isReadyToPickUp(sid) queries report true.
                        nosSIPCallItem.setReadyToPickUp(true);
                        if (needPickup) {
                            // Tries the pickup of the call item stored locally, which returns
                            // early unless that item's NOS item is ready to pick up.
                            CmmPSINosManager.this.checkNosSIPCallItemLocal(gsid);
                        } else {
                            NosCancelSIPCallItem item = new NosCancelSIPCallItem();
                            item.setCallId(gsid);
                            item.setSourceId(nosSIPCallItem.getTraceId());
                            CmmPSINosManager.this.checkAndCancelNosSIPCallItemLocal(item);
                        }
                    }
                }
            };


    ICallServiceListenerUI.ICallServiceListener mCallServiceListener = new ICallServiceListenerUI.ICallServiceListenerAdapter() {
        @Override
        public void OnCallTerminate(@NonNull String sid, int errorCode) {
            CmmPSINosManager.this.cancelNosSIPCall(sid);
        }
    };

    public static void runSetupPushTokenBeforeWebLogin(String payload, IPSICallService api) {
        setupPushTokenBeforeWebLogin(payload, api);
    }

    /**
     * Runs only with SIP push enabled and no web sign-on; a missing sign service counts as not
     * signed on.
     */
    private static void setupPushTokenBeforeWebLogin(String pushContent, IPSICallService callService) {
        if (!CmmSIPCallManager.getInstance().isSipCallEnabled()) {
            return;
        }
        IZmSignService zmSignService = ServiceLocator2.getInstance().getService(IZmSignService.class);
        if (zmSignService == null || !zmSignService.getLoginApp().isWebSignedOn()) {
            try {
                // The payload carries a "content" object whose "device_token" is Base64 text; the
                // decoded text is JSON with deviceToken, accountId and jid. A JSONException
                // anywhere skips registration.
                JSONObject jsonObject = new JSONObject(pushContent);
                JSONObject contentJson = jsonObject.optJSONObject("content");
                if (contentJson == null) {
                    return;
                }
                String deviceTokenExtra = contentJson.optString("device_token");
                if (!StringUtils.isEmpty(deviceTokenExtra)) {
                    Context context = ZmBaseApplication.getAppContext();
                    if (context != null) {
                        String deviceTokenJson = new String(Base64.decode(deviceTokenExtra, Base64.DEFAULT));
                        JSONObject object = new JSONObject(deviceTokenJson);
                        callService.setupPushToken(context.getPackageName(),
                                object.optString("deviceToken"),
                                object.optString("accountId"),
                                object.optString("jid"));
                        Logger2.e(TAG, "setupPushTokenBeforeWebLogin done");
                    }
                }
            } catch (JSONException e) {
                /* ignore */
            }
        }
    }

    public void dismissNosSIPCall(String sid) {
        checkRemoveSipIncomeNotification(sid);
        performCancelNosSIPCall(sid);
    }

    @NonNull
    public static CmmPSINosManager getInstance() {
        // Double-checked locking; sInstance is volatile so other threads see a fully built
        // instance.
        if (sInstance == null) {
            synchronized (CmmPSINosManager.class) {
                if (sInstance == null) {
                    sInstance = new CmmPSINosManager();
                }
            }
        }
        return sInstance;
    }

    private CmmPSINosManager() {
    }

    private boolean inboundCallPushRelease(@NonNull String sid) {
        Logger2.e(TAG, "inboundCallPushRelease, %s", sid);
        if (TextUtils.isEmpty(sid)) {
            return false;
        }
        IPSICallService cb = AppModuleHolder.getInstance().getPsiCallService();
        if (cb == null) {
            Logger2.e(TAG, "sipAPI is NULL");
            return false;
        }
        // The notification and status are updated before the service call. An empty sid or a
        // missing service returns false with no state change.
        checkRemoveSipIncomeNotification(sid);
        setNosCallStatus(sid, 2);

        cb.declinePushCall(sid);

        // This opens the 2 s window reported by isInboundReleasing().
        markInboundReleasing();
        return true;
    }

    private boolean releaseInboundCallPush(@Nullable NosSIPCallItem nosSIPCallItem) {
        if (nosSIPCallItem == null) {
            return false;
        }
        String existingCallId = CmmSIPCallManager.getInstance().getExistingCallId(nosSIPCallItem.getSid());
        SipTraceLogger.getInstance().trace(4, nosSIPCallItem.getSid(), nosSIPCallItem.getTraceId(), "inboundCallPushRelease, existingCallId:" + existingCallId);
        MemLogEx.memlog("2EtNMvegoXh", 1010, 2, "CmmPSINosManager.inboundCallPushRelease",
                ",sid=", StringUtils.safeString(nosSIPCallItem.getSid()), ",traceId=", StringUtils.safeString(nosSIPCallItem.getTraceId()), ",status=",
                nosSIPCallItem.getNosCallStatus(), ",existingCallId=", existingCallId);

        boolean success = false;
        // If the SIP layer already has a call for this sid, it is released through the call
        // manager; otherwise the release goes through the PSI service. A failure is only traced.
        if (StringUtils.isEmpty(existingCallId)) {
            success = inboundCallPushRelease(nosSIPCallItem.getSid());
        } else {
            checkRemoveSipIncomeNotification(nosSIPCallItem.getSid());
            setNosCallStatus(nosSIPCallItem.getSid(), 2);
            success = SipApi.handleCallWithReason(existingCallId, 6, 28);
        }
        if (!success) {
            SipTraceLogger.getInstance().trace(2, nosSIPCallItem.getSid(), nosSIPCallItem.getTraceId(), "inboundCallPushRelease.kSIPCallInBoundPushReleaseAction_Decline fail");
            MemLogEx.memlog("2EtNMvegoXi", 1010, 2, "CmmPSINosManager.inboundCallPushRelease,fail", ",sid=",

                    StringUtils.safeString(nosSIPCallItem.getSid()));
        }
        return success;
    }

    /**
     * True only when the item is the current one by sid; a null sid on either side never matches.
     */
    private boolean isNosSIPCallExist(@NonNull NosSIPCallItem item) {
        NosSIPCallItem nowNosSIPCallItem = getCurrentNosSIPCallItem();
        return nowNosSIPCallItem != null && nowNosSIPCallItem.getSid() != null && item.getSid() != null && nowNosSIPCallItem.getSid().equals(item.getSid());
    }

    /**
     * The absolute difference is used, so a timestamp more than 60 s in the future also counts as
     * expired. With now = 200,000 ms, a timestamp of 130,000 gives 70,000 and is expired. A
     * difference of exactly 60,000 is not. A null item is never expired.
     */
    private boolean isNosSipCallExpired(@Nullable NosSIPCallItem item) {
        return item != null
                && Math.abs(CmmSIPCallManager.getMMTime() - item.getTimestamp()) > 60000;
    }

    /**
     * This only moves the current pointer. The item must already be in mNosSIPCallItems, else
     * getCurrentNosSIPCallItem() returns null.
     */
    private void setNosSIPCallItem(@Nullable NosSIPCallItem item) {
        Logger2.e(TAG, "setNosSIPCallItem, sid:%s", item != null ? item.getSid() : "NULL");
        if (item == null) {
            return;
        }
        mCurrentSid = item.getSid();
    }

    public void addCanceledSid(String sid) {
        if (TextUtils.isEmpty(sid) || mCanceledSids.contains(sid)) {
            return;
        }
        mCanceledSids.add(sid);
    }

    /**
     * Pairs with unregisterListeners; both register the same listener fields.
     */
    public void registerListeners() {
        IPSICallServiceListenerUI.getInstance().addListener(mPSICallServiceListener);
        ICallServiceListenerUI sipUI = ICallServiceListenerUI.getInstance();
        sipUI.addListener(mCallServiceListener);

        IMainService service = ServiceLocator2.getInstance().getService(IMainService.class);
        if (service != null) {
            service.addPTUIListener(this);
        }
    }

    /**
     * Ringing is cleared first; the notification is removed again at the end, in case it was not
     * the current call before.
     */
    public void releaseInboundCall(@Nullable NosSIPCallItem nosSIPCallItem) {
        if (nosSIPCallItem == null) {
            return;
        }
        Logger2.e(TAG, "releaseInboundCall, item.sid=%s", nosSIPCallItem.getSid());
        setNosSIPCallRinging(nosSIPCallItem.getSid(), false);
        releaseInboundCallPush(nosSIPCallItem);
        checkRemoveSipIncomeNotification(nosSIPCallItem.getSid());
    }

    /**
     * Each variant records its reason on the item before the shared release path.
     */
    public void releaseInboundCallWithAutoDecline(@Nullable NosSIPCallItem nosSIPCallItem) {
        if (nosSIPCallItem == null) {
            return;
        }
        nosSIPCallItem.setReleaseReason("autoDecline");
        releaseInboundCall(nosSIPCallItem);
    }

    public void releaseInboundCallWithCancel(@Nullable NosSIPCallItem nosSIPCallItem) {
        if (nosSIPCallItem == null) {
            Logger2.e(TAG, "releaseInboundCallWithCancel, item == null");
            return;
        }
        Logger2.e(TAG, "releaseInboundCallWithCancel, item.sid=%s", nosSIPCallItem.getSid());
        // The cancel release happens only when the item reports canRelease().
        if (!nosSIPCallItem.canRelease()) {
            return;
        }
        nosSIPCallItem.setReleaseReason("cancel");
        releaseInboundCall(nosSIPCallItem);
    }

    public void releaseInboundCallWithDecline(@Nullable NosSIPCallItem nosSIPCallItem) {
        if (nosSIPCallItem == null) {
            return;
        }
        nosSIPCallItem.setReleaseReason("decline");
        releaseInboundCall(nosSIPCallItem);
    }

    private void checkInboundCallToRelease() {
        Logger2.e(TAG, "checkInboundCallToRelease, size=%d", mNosSIPCallItems.size());
        if (mNosSIPCallItems.isEmpty()) {
            return;
        }
        // The loop only changes item state. releaseInboundCallPush must not add or remove cache
        // entries while this iteration runs.
        for (Map.Entry<String, NosSIPCallItem> entry : mNosSIPCallItems.entrySet()) {
            if (entry.getValue().canRelease()) {
                releaseInboundCallPush(entry.getValue());
            }
        }
    }

    /**
     * Shows a missed-call notification only for cancel items reporting isMissedCall(). If no
     * cached item exists, only the isCallDuplicated filter applies.
     */
    private void checkMissedNosSIPCallItemInCache(@Nullable final NosCancelSIPCallItem nosCancelSIPCallItem) {
        if (nosCancelSIPCallItem == null) {
            return;
        }
        if (TextUtils.isEmpty(nosCancelSIPCallItem.getCallId())) {
            return;
        }
        Logger2.e(TAG, "checkMissedNosSIPCallItemInCache, sid:%s", nosCancelSIPCallItem.getCallId());
        final Context context = ZmBaseApplication.getAppContext();
        if (context == null) {
            return;
        }

        if (!nosCancelSIPCallItem.isEnding()) {
            return;
        }

        // Don't show the missed call notification if the call has been duplicated
        if (isCallDuplicated(nosCancelSIPCallItem.getCallId())) {
            Logger2.e(TAG, "checkMissedNosSIPCallItemInCache, isCallDuplicated, sid:%s", nosCancelSIPCallItem.getCallId());
            return;
        }
        NosSIPCallItem sipCallItem = getNosSIPCallItem(nosCancelSIPCallItem.getCallId());
        boolean isFromFxo = sipCallItem != null ? sipCallItem.isEnableFXO() : false;
        if (sipCallItem != null) {
            if (sipCallItem.isDuplicate() && !sipCallItem.isRinging()) {
                Logger2.e(TAG, "checkMissedNosSIPCallItemInCache, isDuplicate, sid:%s", nosCancelSIPCallItem.getCallId());
                return;
            }
            if (!sipCallItem.canShowMissedNotification()) {
                Logger2.e(TAG, "checkMissedNosSIPCallItemInCache, not canShowMissedNotification, sid:%s", nosCancelSIPCallItem.getCallId());
                return;
            }
            if (CmmSIPCallManager.getInstance().isHidePhoneInComingCallWhileInMeeting() || CmmSIPCallManager.getInstance().hidePhoneInComingCallWhileOnCall()) {
                Logger2.e(TAG, "checkMissedNosSIPCallItemInCache, HidePhoneInComingCallWhileInMeeting or hidePhoneInComingCallWhileOnCall, sid:%s", nosCancelSIPCallItem.getCallId());
                return;
            }
        }
        final String callId = nosCancelSIPCallItem.getCallId();
        // FXO origin is captured at scheduling time; the caller fields are re-read when the
        // runnable runs 100 ms later.
        final boolean isFromFxoLoc = isFromFxo;
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The item is looked up again because it may have been evicted or updated
                // meanwhile; the cancel item's caller fields are the fallback.
                NosSIPCallItem item = CmmPSINosManager.this.getNosSIPCallItem(nosCancelSIPCallItem.getCallId());
                String callerName = "";
                String callerNumber = "";
                if (item != null) {
                    callerName = item.getFromExtName();
                    callerNumber = item.getFrom();
                } else {
                    callerName = nosCancelSIPCallItem.getPeerName();
                    callerNumber = nosCancelSIPCallItem.getPeerNumber();
                }
                if (!isFromFxoLoc) {
                    String e164CallerName = "";
                    if (CmmSIPCallManager.isInit()) {
                        e164CallerName = ZMPhoneSearchHelper.getInstance().getDisplayNameWithCache(callerNumber, false);
                    }
                    // A contact name replaces the caller name only if it is non-blank and differs
                    // from the number. Calls from FXO skip this lookup.
                    if (!StringUtils.isBlank(e164CallerName) && !e164CallerName.equals(callerNumber)) {
                        callerName = e164CallerName;
                    }
                }
                // A blank name falls back to the item's E123 number, else the raw from. A name
                // equal to the number is replaced by the E123 form when one exists.
                if (StringUtils.isBlank(callerName)) {
                    if (item == null || StringUtils.isEmpty(item.getFromE123())) {
                        callerName = nosCancelSIPCallItem.getPeerNumber();
                    } else {
                        callerName = item.getFromE123();
                    }
                } else if (item != null && StringUtils.isSameString(callerNumber, callerName) && !StringUtils.isEmpty(
                        item.getFromE123())) {
                    callerName = item.getFromE123();
                }
                IMainService service = ServiceLocator2.getInstance().getService(IMainService.class);
                if (service != null) {
                    service.showMissedSipCallNotification(callId, callerName,
                            nosCancelSIPCallItem.getPeerNumber());
                }
            }
        }, 100);
    }

    public void notifyNosCallStatus(@Nullable String sid, int status) {
    }

    public void clearNosSIPCallItems() {
        mNosSIPCallItems.clear();
    }

    public void handleNewNosCallInBKG() {
        IMainService service = ServiceLocator2.getInstance().getService(IMainService.class);
        if (service != null) {
            service.zmfirebasePushLog(TAG, String.format("handleNewNosCallInBKG,start, %d", System.currentTimeMillis()));
        }

        NosSIPCallItem nosSIPCallItem = getCurrentNosSIPCallItem();
        if (nosSIPCallItem != null) {
            SipTraceLogger.getInstance().trace(0, nosSIPCallItem.getSid(), nosSIPCallItem.getTraceId(), "handleNewNosCallInBKG");
            MemLogEx.memlog("2EtNN7XX9IP", 1010, 2, "CmmPSINosManager.handleNewNosCallInBKG",

                    ",sid=", StringUtils.safeString(nosSIPCallItem.getSid()), ",traceId=", StringUtils.safeString(nosSIPCallItem.getTraceId()));
            Logger2.e(TAG, "handleNewNosCallInBKG finish");
            // Records that this call was shown from the background path, then shows the pop with
            // module initialization requested.
            mHandledInBackground = true;
            showSipIncomePopInternal(true);

            if (service != null) {
                service.zmfirebasePushLog(TAG, String.format("handleNewNosCallInBKG,end, %d", System.currentTimeMillis()));
            }
        }
    }

    private void cancelNosSIPCallByHangup(@Nullable String sid) {
        NosSIPCallItem nosSIPCallItem = getNosSIPCallItem(sid);
        if (nosSIPCallItem != null) {
            NosCancelSIPCallItem item = new NosCancelSIPCallItem();
            item.setCallId(nosSIPCallItem.getSid());
            item.setSourceId(nosSIPCallItem.getTraceId());
            // The caller fields are copied so the missed notification can still name the caller
            // after the item leaves the cache.
            item.setPeerName(StringUtils.safeString(nosSIPCallItem.getFromName()));
            item.setPeerNumber(nosSIPCallItem.getFrom());
            item.setTimestamp(nosSIPCallItem.getTimestamp());
            item.setAction("hangup");
            getInstance().addCanceledSid(nosSIPCallItem.getSid());
            getInstance().onCancelNosSIPCall(item);
        }
    }

    private boolean isNosSipCallDuplicated(String sid) {
        return isCallDuplicated(sid);
    }

    public void inboundCallPushPickupInLocal(@Nullable NosSIPCallItem nosSIPCallItem) {
        if (nosSIPCallItem == null) {
            return;
        }
        SipTraceLogger.getInstance().trace(3, nosSIPCallItem.getSid(), nosSIPCallItem.getTraceId(), "inboundCallPushPickupInLocal");
        SipLineManager.getInstance().refresh();
        NosSIPCallItem nowNosSIPCallItem = getInstance().getCurrentNosSIPCallItem();
        // Only the current item is picked up, and both sid and trace id must match. A re-delivered
        // push with a new trace id for the same sid is ignored here.
        if (nowNosSIPCallItem != null && StringUtils.isSameString(nowNosSIPCallItem.getSid(),
                nosSIPCallItem.getSid()) && StringUtils.isSameString(nowNosSIPCallItem.getTraceId(),
                nosSIPCallItem.getTraceId())) {
            // A call item already stored locally wins; a second local pickup is ignored until
            // checkNosSIPCallItemLocal consumes and clears it.
            if (CmmSIPCallManager.getInstance().getActiveCall() != null) {
                return;
            }
            SipCallItem callItem = new SipCallItem(nowNosSIPCallItem);
            CmmSIPCallManager.getInstance().setCurrentCall(callItem);
            String sid = nosSIPCallItem.getSid();
            removeIncomingCallTimeoutMessage(sid);
            setNosCallStatus(sid, 13);
            dismissNosSIPCall(sid);
            setNosSIPCallRinging(sid, false);
            ICallServiceListenerUI sipUI = ICallServiceListenerUI.getInstance();
            sipUI.handleOnNewCallGenerated(callItem.getCallId(), callItem.getCallKind());
        }
    }

    /**
     * Status 40 is applied only when sid is the current call; invalidateNosCall applies it to any
     * cached sid.
     */
    public void invalidateCurrentNosCall(@Nullable String sid) {
        NosSIPCallItem item = getCurrentNosSIPCallItem();
        if (item == null || item.getSid() == null || !item.getSid().equals(sid)) {
            return;
        }
        item.setNosCallStatus(40);
    }

    public boolean isNosSIPCallRinging() {
        return isSidRinging(mCurrentSid);
    }

    /**
     * Stops the ringing and notification but keeps the item cached.
     */
    public void stopNosCallRinging(@Nullable String sid) {
        NosSIPCallItem item = getNosSIPCallItem(sid);
        if (item == null) {
            return;
        }
        item.setNosCallStatus(3);
        setNosSIPCallRinging(item.getSid(), false);
        checkRemoveSipIncomeNotification(item.getSid());
    }

    /** An in-call screen is in front: the pushed call is no longer one handled from the background. */
    public void onActivityResumed() {
        mHandledInBackground = false;
    }

    public void cancelCurrentNosSIPCall() {
        NosSIPCallItem nosSIPCallItem = getCurrentNosSIPCallItem();
        if (nosSIPCallItem == null) {
            return;
        }
        cancelNosSIPCall(nosSIPCallItem.getSid());
    }

    public boolean isInboundReleasing() {
        return mInboundReleasing;
    }

    @Nullable
    public NosSIPCallItem getNosSIPCallItem(@Nullable String sid) {
        if (StringUtils.isEmpty(sid)) {
            return null;
        }
        return mNosSIPCallItems.get(sid);
    }

    public boolean isHandledInBackground() {
        return mHandledInBackground;
    }

    private boolean isNosSipCallDuplicateChecked() {
        NosSIPCallItem nosSIPCallItem = getCurrentNosSIPCallItem();
        return nosSIPCallItem != null && nosSIPCallItem.isDuplicateChecked();
    }

    public void addNosSIPCallItem(@NonNull NosSIPCallItem item) {
        // An existing entry for the sid is kept as is and its cache position is not refreshed.
        if (mNosSIPCallItems.get(item.getSid()) == null) {
            mNosSIPCallItems.put(item.getSid(), item);
        }
    }

    /**
     * get nos sip call item
     */
    @Nullable
    public NosSIPCallItem getCurrentNosSIPCallItem() {
        if (TextUtils.isEmpty(mCurrentSid)) {
            return null;
        }
        return getNosSIPCallItem(mCurrentSid);
    }

    @Nullable
    public String getSidByTraceId(@Nullable String traceId) {
        if (StringUtils.isEmpty(traceId)) {
            return null;
        }
        // Scans at most 10 cached items, oldest first, and returns the first trace id match.
        for (NosSIPCallItem item : mNosSIPCallItems.values()) {
            if (StringUtils.isSameString(item.getTraceId(), traceId)) {
                return item.getSid();
            }
        }
        return null;
    }

    private boolean isCurrentNosSipCallValid() {
        return isNosSipCallValid(getCurrentNosSIPCallItem());
    }

    public void checkRemoveSipIncomeNotification(String sid) {
        boolean isRinging = isNosSIPCallRinging();
        String msg = "CmmPSINosManager.checkRemoveSipIncomeNotification, sid=" + StringUtils.safeString(sid)
                + ",curSid=" + StringUtils.safeString(mCurrentSid) + ",sid == curSid=" + StringUtils.isSameString(sid,
                mCurrentSid) + ",isNosRing=" + isRinging;

        final NosSIPCallItem nosSIPCallItem = getCurrentNosSIPCallItem();
        if (nosSIPCallItem != null) {
            SipTraceLogger.getInstance().trace(1, nosSIPCallItem.getSid(), nosSIPCallItem.getTraceId(), "[CmmPSINosManager.checkRemoveSipIncomeNotification]" + msg);
        }

        MemLogEx.memlog("2EtNMYFb2hA", 1010, 2, "CmmPSINosManager.checkRemoveSipIncomeNotification", ",sid=", StringUtils.safeString(sid), ",curSid=", StringUtils.safeString(mCurrentSid), ",isNosRing=", isRinging);
        // Only the current call's notification is removed; any other sid is ignored after the
        // trace.
        if (nosSIPCallItem == null || nosSIPCallItem.getSid() == null || !nosSIPCallItem.getSid().equals(sid)) {
            return;
        }
        SipTraceLogger.getInstance().trace(1, nosSIPCallItem.getSid(), nosSIPCallItem.getTraceId(),

                "[CmmPSINosManager.checkRemoveSipIncomeNotification.removeSipIncomeNotification]" + msg);
        removeSipIncomeNotification();

        if (Looper.getMainLooper() != null) {
            // 500 ms later, traces whether the notification is still present.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    boolean isHas = BadgeManager.hasNotification(ZmBaseApplication.getAppContext(), 61);
                    SipTraceLogger.getInstance().trace(1, nosSIPCallItem.getSid(), nosSIPCallItem.getTraceId(), "[CmmPSINosManager.checkRemoveSipIncomeNotification.removeSipIncomeNotification]hasNotification]hasNoti:" + isHas);
                    MemLogEx.memlog("2EtNMYFb2hB", 1010, 2, "CmmPSINosManager.checkRemoveSipIncomeNotification.removeSipIncomeNotification.run", ",sid=", StringUtils.safeString(sid), ",hasNoti=", isHas);
                }
            }, 500);
        }
    }

    public boolean isNosSipCallValid(@Nullable NosSIPCallItem nosSIPCallItem) {
        return nosSIPCallItem != null && !TextUtils.isEmpty(nosSIPCallItem.getSid())
                && !isSidCanceled(nosSIPCallItem.getSid()) && nosSIPCallItem.isStatusValid();
    }

    private void handleCallForUnavailable(@Nullable NosSIPCallItem nosSIPCallItem, boolean keepCall) {
        Logger2.e(TAG, "handleCallForUnavailable, sid:%s,keepCall:%b",
                nosSIPCallItem != null ? nosSIPCallItem.getSid() : "NULL", keepCall);
        if (nosSIPCallItem == null) {
            return;
        }
        String sid = StringUtils.safeString(nosSIPCallItem.getSid());
        String traceId = StringUtils.safeString(nosSIPCallItem.getTraceId());
        // With keepCall false, a call matching an enabled default line is auto-declined at once,
        // whether or not the main board is ready.
        if (!keepCall) {
            CmmSIPLine line = SipLineManager.getInstance().getDefaultLine();
            if (line != null && !line.isDisabled() && SipLineManager.getInstance().isLineMatchesNosSIPCall(line.getLineId(), nosSIPCallItem)) {
                SipTraceLogger.getInstance().trace(2, nosSIPCallItem.getSid(), nosSIPCallItem.getTraceId(), "handleCallForUnavailable, isLineMatchesNosSIPCall");
                MemLogEx.memlog("2EtNMjnE8Wa", 1010, 2, "CmmPSINosManager.handleCallForUnavailable,isLineMatchesNosSIPCall", ",sid=",

                        sid, ",traceId=", traceId);

                releaseInboundCallWithAutoDecline(nosSIPCallItem);
                return;
            }
        }
        IMainService service = ServiceLocator2.getInstance().getService(IMainService.class);
        boolean isMainBoardInitialized = service != null && service.isMainBoardInitialized();
        MemLogEx.memlog("2EtNMjnE8Wb", 1010, 2, "CmmPSINosManager.handleCallForUnavailable",
                ",sid=", sid, ",traceId=", traceId, ",mainboardInited=", isMainBoardInitialized);
        // Before the main board is initialized, nothing is released and the call is left as is.
        if (!isMainBoardInitialized) {
            SipTraceLogger.getInstance().trace(2, nosSIPCallItem.getSid(), nosSIPCallItem.getTraceId(), "handleCallForUnavailable, ignore");
            return;
        }
        SipTraceLogger.getInstance().trace(2, nosSIPCallItem.getSid(), nosSIPCallItem.getTraceId(), "handleCallForUnavailable");
        releaseInboundCallWithAutoDecline(nosSIPCallItem);
    }

    private boolean hasOtherIncomingCall(@Nullable String callId) {
        if (CmmSIPCallManager.getInstance().getActiveIncomingCall() != null || hasOtherRingingNosCall(callId)) {
            return true;
        }
        return false;
    }

    public void cancelNosSIPCall(String sid) {
        String curSid = mCurrentSid;
        boolean isEqual = StringUtils.isSameString(sid, curSid);
        String msg = "cancelNosSIPCall, sid:" + sid + ",curSid:" + curSid
                + ", sid == curSid:" + isEqual;

        Logger2.e(TAG, msg);
        NosSIPCallItem item = getNosSIPCallItem(sid);
        if (item != null) {
            SipTraceLogger.getInstance().trace(1, item.getSid(), item.getTraceId(), "[CmmPSINosManager.cancelNosSIPCall]" + msg);
            MemLogEx.memlog("2EtNMYFb2h9", 1010, 2, "CmmPSINosManager.cancelNosSIPCall", ",sid=", StringUtils.safeString(item.getSid()), ",curSidSafe=", StringUtils.safeString(
                    mCurrentSid));
        }
        // An empty sid is only logged. The order is: stop the timeout, drop the notification, mark
        // canceled so isNosSipCallValid() turns false, then tell listeners and update ringing and
        // status.
        if (!TextUtils.isEmpty(sid)) {
            removeIncomingCallTimeoutMessage(sid);
            checkRemoveSipIncomeNotification(sid);
            addCanceledSid(sid);
            notifyCancelNosSIPCall(sid);
            setNosSIPCallRinging(sid, false);
            setNosCallStatus(sid, 30);
            // The audio route is stopped only when no call is active, so an ongoing call keeps its
            // audio.
            if (!CmmSIPCallManager.getInstance().hasActiveCall()) {
                SipAudioRouter.getInstance().resetAudioMode();
            }

        }

    }

    public void onCancelNosSIPCall(@NonNull NosCancelSIPCallItem item) {
        SipTraceLogger.getInstance().trace(1, item.getCallId(), item.getSourceId(), "[CmmPSINosManager.cancelNosSIPCall]");
        MemLogEx.memlog("2EtNMYFb2h7", 1010, 2, "CmmPSINosManager.cancelNosSIPCall", ",sid=", StringUtils.safeString(
                item.getCallId()), ",traceId=", StringUtils.safeString(item.getSourceId()));

        // This must run before cancelNosSIPCall, which clears ringing and marks the sid canceled;
        // the missed-call filters read the ringing flag.
        checkMissedNosSIPCallItemInCache(item);
        cancelNosSIPCall(item.getCallId());

        checkAudioLogoffTask();
    }

    public void invalidateNosCall(@Nullable String sid) {
        NosSIPCallItem item = getNosSIPCallItem(sid);
        if (item != null) {
            item.setNosCallStatus(40);
        }
    }

    public void checkNosSIPCallItemLocal(@Nullable String callItemId) {
        if (StringUtils.isEmpty(callItemId)) {
            return;
        }
        // The call picked up is the one stored by inboundCallPushPickupInLocal, not one looked up
        // by callItemId. That argument is only checked for emptiness and traced.
        SipCallItem callItem = CmmSIPCallManager.getInstance().getActiveCall();
        if (callItem == null) {
            return;
        }
        NosSIPCallItem nosSIPCallItem = callItem.getCallItem();
        if (nosSIPCallItem == null || !nosSIPCallItem.isReadyToPickUp()) {
            return;
        }
        SipTraceLogger.getInstance().trace(3, nosSIPCallItem.getSid(), nosSIPCallItem.getTraceId(), "checkNosSIPCallItemLocal, sid:" + callItemId);
        if (CmmSIPCallManager.getInstance().isCallServiceRunning()) {

            // The pickup type becomes the accept mode in inboundCallPushPickup. 0 is a plain
            // accept with no other live call. 1 accepts and keeps the other call. 2 accepts and
            // holds it, allowed only when the current call is not monitored, the item is not
            // isFromSafeTeamNormal and hold is not disabled.
            int pushActionType = 0;
            if (!CallStateManager.getInstance().isIdle()) {
                int callCount = CmmSIPCallManager.getInstance().getCallCount();
                boolean hasOtherCall = callCount > 1;
                // With exactly one call, that call counts as "other" only if it has not ended and
                // its sid differs from this item. A single call carrying the same sid yields type
                // 0.
                if (callCount == 1) {
                    SipCallInfo currentCall = CmmSIPCallManager.getInstance().getCurrentCall();
                    hasOtherCall = currentCall != null && !SipCallInfo.isCallStateEnded(currentCall.getCallStatus())
                            && !StringUtils.isSameString(currentCall.getSid(), nosSIPCallItem.getSid());
                }
                if (hasOtherCall) {
                    pushActionType = 1;
                    if (!us.zoom.zphone.zpbx.monitor.SipCallMonitorManager.getInstance().isCurrentCallMonitored()
                            && !nosSIPCallItem.isFromSafeTeamNormal() && !CmmSIPCallManager.getInstance().isBusyForNewCall()) {
                        pushActionType = 2;
                    }
                }
            }

            inboundCallPushPickup(nosSIPCallItem, pushActionType);
            // The local call item is cleared only after a pickup is sent. If canPickupPushCall()
            // is false it stays stored, and a later ready event can retry.
            CmmSIPCallManager.getInstance().setCurrentCall((SipCallItem) null);

            Logger2.e(TAG, "Clear inboundCallPushPickup & clear mCallItemLocal");
        }
    }

    public void handleDuplicateCheckNewNosCall(@Nullable NosSIPCallItem nosSIPCallItem) {
        Logger2.e(TAG, "handleDuplicateCheckNewNosCall");
        if (nosSIPCallItem == null) {
            return;
        }
        SipTraceLogger.getInstance().trace(0, nosSIPCallItem.getSid(), nosSIPCallItem.getTraceId(), "handleDuplicateCheckNewNosCall");
        MemLogEx.memlog("2EtNMYFsdpA", 1010, 2, "CmmPSINosManager.handleDuplicateCheckNewNosCall",

                ",sid=", StringUtils.safeString(nosSIPCallItem.getSid()), ",traceId=", StringUtils.safeString(nosSIPCallItem.getTraceId()));
        Logger2.e(TAG, "handleDuplicateCheckNewNosCall, %s", nosSIPCallItem.getSid());
        // A push for the call that is already current, or one older than 60 s, is dropped without
        // being cached.
        if (isNosSIPCallExist(nosSIPCallItem)) {
            SipTraceLogger.getInstance().trace(2, nosSIPCallItem.getSid(), nosSIPCallItem.getTraceId(), "handleDuplicateCheckNewNosCall, isNosSIPCallExist");
            MemLogEx.memlog("2EtNMYFsdpB", 1010, 2, "CmmPSINosManager.handleDuplicateCheckNewNosCall,isNosSIPCallExist",

                    ",sid=", StringUtils.safeString(nosSIPCallItem.getSid()));
            return;
        }
        if (isNosSipCallExpired(nosSIPCallItem)) {
            SipTraceLogger.getInstance().trace(2, nosSIPCallItem.getSid(), nosSIPCallItem.getTraceId(), "handleDuplicateCheckNewNosCall, isNosSipCallExpired");
            MemLogEx.memlog("2EtNMYFsdpC", 1010, 2, "CmmPSINosManager.handleDuplicateCheckNewNosCall,isNosSipCallExpired",

                    ",sid=", StringUtils.safeString(nosSIPCallItem.getSid()));
            return;
        }
        // The item is cached before the validity check so that the release and cancel paths below,
        // which look items up by sid, can find it.
        addNosSIPCallItem(nosSIPCallItem);
        if (!isNosSipCallValid(nosSIPCallItem)) {
            SipTraceLogger.getInstance().trace(2, nosSIPCallItem.getSid(), nosSIPCallItem.getTraceId(), "handleDuplicateCheckNewNosCall, !isNosSipCallValid(nosSIPCallItem)");
            MemLogEx.memlog("2EtNMYFsdpD", 1010, 2, "CmmPSINosManager.handleDuplicateCheckNewNosCall,!isNosSipCallValid",

                    ",sid=", StringUtils.safeString(nosSIPCallItem.getSid()));
            releaseUnavailableCall(nosSIPCallItem);
            return;
        }
        // If a SIP call already exists, the new item stays cached but does not ring and does not
        // become current.
        if (CmmSIPCallManager.getInstance().isCallExists()) {
            NosSIPCallItem curItem = getCurrentNosSIPCallItem();
            SipTraceLogger.getInstance().trace(2, nosSIPCallItem.getSid(), nosSIPCallItem.getTraceId(), "handleDuplicateCheckNewNosCall, hasOtherIncoming, curSid:" + (curItem != null ? curItem.getSid() : ""));
            MemLogEx.memlog(
                    "2EtNMjmwXOS", 1010, 2,
                    "CmmPSINosManager.handleDuplicateCheckNewNosCall,hasOtherIncoming",
                    ",sid=", StringUtils.safeString(nosSIPCallItem.getSid()),
                    ",curSidSafe=", curItem != null ? StringUtils.safeString(curItem.getSid()) : "NULL");
            setNosSIPCallRinging(nosSIPCallItem.getSid(), false);
            checkRemoveSipIncomeNotification(nosSIPCallItem.getSid());
            return;
        }
        // Another valid current call keeps its place. keepCall true skips the line-match decline,
        // so this one is declined only once the main board is initialized.
        if (isCurrentNosSipCallValid()) {
            NosSIPCallItem curItem = getCurrentNosSIPCallItem();
            SipTraceLogger.getInstance().trace(2, nosSIPCallItem.getSid(), nosSIPCallItem.getTraceId(), "handleDuplicateCheckNewNosCall, isNosSipCallValid, curSid:" + (curItem != null ? curItem.getSid() : ""));
            MemLogEx.memlog("2EtNMjmwXOT", 1010, 2, "CmmPSINosManager.handleDuplicateCheckNewNosCall,isNosSipCallValid", ",sid=",

                    StringUtils.safeString(nosSIPCallItem.getSid()), ",curSidSafe=", curItem != null
                    ? StringUtils.safeString(curItem.getSid())
                    : "NULL");

            handleCallForUnavailable(nosSIPCallItem, true);
            return;
        }

        IMainService service = ServiceLocator2.getInstance().getService(IMainService.class);
        if (service != null && service.isMainBoardInitialized()
                && CmmSIPCallManager.getInstance().isPBXActive() && !PhoneNumberFormatter.isAllLineCheckSkipped()) {
            if (!SipLineManager.getInstance().isNosSIPCallForMyAllLine(nosSIPCallItem)) {
                SipTraceLogger.getInstance().trace(2, nosSIPCallItem.getSid(), nosSIPCallItem.getTraceId(), "handleDuplicateCheckNewNosCall, not isNosSIPCallForMyAllLine");
                MemLogEx.memlog("2EtNMjmwXOU", 1010, 2, "CmmPSINosManager.handleDuplicateCheckNewNosCall,!isNosSIPCallForMyAllLine", ",sid=",

                        StringUtils.safeString(nosSIPCallItem.getSid()));
                CmmSIPCallManager.getInstance().scheduleUserPbxCheck(0L, 7);
            }
        }

        // Hidden calls return without becoming current and without a release, so no pop and no
        // timeout is started for them.
        if (CmmSIPCallManager.getInstance().isHidePhoneInComingCallWhileInMeeting() || CmmSIPCallManager.getInstance().hidePhoneInComingCallWhileOnCall()) {
            SipTraceLogger.getInstance().trace(2, nosSIPCallItem.getSid(), nosSIPCallItem.getTraceId(), "handleDuplicateCheckNewNosCall, hideIncomingCallInMeeting");
            MemLogEx.memlog("2EtNMjnE8WW", 1010, 2, "CmmPSINosManager.handleDuplicateCheckNewNosCall,hideIncomingCallInMeeting", ",sid=",

                    StringUtils.safeString(nosSIPCallItem.getSid()));
            return;
        }
        // Do-not-disturb releases the call; the default line match may auto-decline it right away.
        if (CmmSIPCallManager.getInstance().isInDND()) {
            SipTraceLogger.getInstance().trace(2, nosSIPCallItem.getSid(), nosSIPCallItem.getTraceId(), "handleDuplicateCheckNewNosCall, isInDND");
            MemLogEx.memlog("2EtNMjnE8WX", 1010, 2, "CmmPSINosManager.handleDuplicateCheckNewNosCall,isInDND", ",sid=",

                    StringUtils.safeString(nosSIPCallItem.getSid()));
            releaseUnavailableCall(nosSIPCallItem);
            return;
        }
        // The item becomes current only after all the reject gates above.
        setNosSIPCallItem(nosSIPCallItem);

        boolean notDuplicated = !CmmSIPCallManager.getInstance().isCallExists() && !isCallDuplicated(
                nosSIPCallItem.getSid());

        MemLogEx.memlog("2EtNMjnE8WY", 1010, 2, "CmmPSINosManager.handleDuplicateCheckNewNosCall", ",sid=", StringUtils.safeString(nosSIPCallItem.getSid()), ",traceId=",
                StringUtils.safeString(nosSIPCallItem.getTraceId()), ",notDuplicated=", notDuplicated);

        if (notDuplicated) {
            SipTraceLogger.getInstance().trace(2, nosSIPCallItem.getSid(), nosSIPCallItem.getTraceId(), "handleDuplicateCheckNewNosCall,!CmmSIPCallManager.getInstance().isCallExists() && !isCallDuplicated(nosSIPCallItem.getSid())");
            showSipIncomePop();
        } else {
            SipTraceLogger.getInstance().trace(2, nosSIPCallItem.getSid(), nosSIPCallItem.getTraceId(), "handleDuplicateCheckNewNosCall,not !CmmSIPCallManager.getInstance().isCallExists() && !isCallDuplicated(nosSIPCallItem.getSid())");
            // A duplicated call is marked so the missed-call check later suppresses it once it
            // stops ringing.
            if (isCallDuplicated(nosSIPCallItem.getSid())) {
                nosSIPCallItem.setDuplicate(true);
            }
        }
        boolean isMainBoardInitialized = service != null && service.isMainBoardInitialized();
        boolean isMainLooper = Looper.getMainLooper() != null;
        MemLogEx.memlog("2EtNMjnE8WZ", 1010, 2, "CmmPSINosManager.handleDuplicateCheckNewNosCall",
                ",sid=", StringUtils.safeString(nosSIPCallItem.getSid()), ",traceId=", StringUtils.safeString(nosSIPCallItem.getTraceId()),
                ",mainboardInited=", isMainBoardInitialized, ",mainLooper=", isMainLooper);
        // The follow-up check runs only when the main board is initialized. Otherwise
        // checkNosSipCall runs later from onSIPCallServiceStarted.
        if (isMainBoardInitialized) {
            SipTraceLogger.getInstance().trace(2, nosSIPCallItem.getSid(), nosSIPCallItem.getTraceId(), "handleDuplicateCheckNewNosCall, Mainboard.getMainboard().isInitialized()");
            if (isMainLooper) {
                // Posted rather than called directly so it runs after the work queued on the main
                // thread by showSipIncomePop.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        CmmPSINosManager.this.checkNosSipCall();
                    }
                });
            } else {
                SipTraceLogger.getInstance().trace(2, nosSIPCallItem.getSid(), nosSIPCallItem.getTraceId(), "handleDuplicateCheckNewNosCall,Looper.getMainLooper() == null");
                checkNosSipCall();
            }
        } else {
            SipTraceLogger.getInstance().trace(2, nosSIPCallItem.getSid(), nosSIPCallItem.getTraceId(), "handleDuplicateCheckNewNosCall,not CmmSIPCallManager.isInit() && CmmSIPCallManager.getInstance().isSipInited()");
        }
    }

    private void checkAudioLogoffTask() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                IMainService service = ServiceLocator2.getInstance().getService(IMainService.class);
                if (service != null) {
                    service.checkAudioLogoffTask();
                }
            }
        });
    }

    public void finishSipIncomePop() {
        Logger2.e(TAG, "finishSipIncomePop");
        notifyFinishSipIncomePop();
    }

    private void addNosSIPCallItemRelease(@Nullable NosSIPCallItem nosSIPCallItem) {
        if (nosSIPCallItem == null) {
            return;
        }
        Logger2.e(TAG, "addNosSIPCallItemRelease, item.sid=%s", nosSIPCallItem.getSid());
        if (TextUtils.isEmpty(nosSIPCallItem.getSid())) {
            return;
        }
        SipTraceLogger.getInstance().trace(0, nosSIPCallItem.getSid(), nosSIPCallItem.getTraceId(), "addNosSIPCallItemRelease");
        MemLogEx.memlog("2EtNMjnVjea", 1010, 2, "CmmPSINosManager.addNosSIPCallItemRelease",

                ",sid=", StringUtils.safeString(nosSIPCallItem.getSid()));
        NosSIPCallItem item = getNosSIPCallItem(nosSIPCallItem.getSid());
        if (item == null) {
            nosSIPCallItem.setNosCallStatus(1);
            addNosSIPCallItem(nosSIPCallItem);
        } else {
            if (item.getNosCallStatus() == 0) {
                item.setNosCallStatus(1);
            }
        }
    }

    /**
     * handling push call by action
     *
     * @param nosSIPCallItem
     */
    public void inboundCallPushPickup(@Nullable NosSIPCallItem nosSIPCallItem, int pushCallActionType) {
        if (nosSIPCallItem == null) {
            return;
        }
        if (pushCallActionType == 0
                || pushCallActionType == 1
                || pushCallActionType == 2) {
            CmmSIPCallManager.getInstance().trackPushInteraction(nosSIPCallItem, 208, 0, 1, 717, 1284, 290);
        }
        Logger2.e(TAG, "inboundCallPushPickup,%s,%s,%s", StringUtils.safeString(nosSIPCallItem.getSid()),
                StringUtils.safeString(nosSIPCallItem.getFrom()), StringUtils.safeString(nosSIPCallItem.getFromName()));
        IPSICallService cb = AppModuleHolder.getInstance().getPsiCallService();
        if (cb == null) {
            Logger2.e(TAG, "sipAPI is NULL");
            return;
        }
        SipTraceLogger.getInstance().trace(0x00000003,
                nosSIPCallItem.getSid(), nosSIPCallItem.getTraceId(),
                "inboundCallPushPickup");
        MemLogEx.memlog("2EtNMvegoXg", 1010, 2, "CmmPSINosManager.inboundCallPushPickup",
                ",sid=", StringUtils.safeString(nosSIPCallItem.getSid()), ",traceId=",
                StringUtils.safeString(nosSIPCallItem.getTraceId()), ",pushCallActionType=", pushCallActionType);

        setNosCallStatus(nosSIPCallItem.getSid(), 12);
        setNosSIPCallRinging(nosSIPCallItem.getSid(), false);

        String existingCallId = CmmSIPCallManager.getInstance().getExistingCallId(nosSIPCallItem.getSid());
        if (StringUtils.isEmpty(existingCallId)) {
            cb.acceptPushCall(nosSIPCallItem.getSid(), nosSIPCallItem.getFromName(), nosSIPCallItem.getFrom(), pushCallActionType);
            return;
        }
        // The core already holds the call: the push service accepts it by its sid with the same pick action.
        cb.acceptPushCall(nosSIPCallItem.getSid(), nosSIPCallItem.getFromName(), nosSIPCallItem.getFrom(), pushCallActionType);
    }

    public void notifyCancelNosSIPCall(String sid) {
        performCancelNosSIPCall(sid);
    }

    private void showSipIncomePopInternal(boolean needInitModule) {
        Logger2.e(TAG, "showSipIncomePop, needInitModule:%b", needInitModule);
        NosSIPCallItem nosSIPCallItem = getCurrentNosSIPCallItem();
        if (nosSIPCallItem == null) {
            return;
        }
        CmmSIPCallManager.getInstance();
        // Ringing is set first because the deferred notification check and the timeout handler
        // both require isRinging().
        setNosSIPCallRinging(nosSIPCallItem.getSid(), true);

        IMainService service = ServiceLocator2.getInstance().getService(IMainService.class);
        boolean isMainboardInited = service != null && service.isMainBoardInitialized()
                && CmmSIPCallManager.isInit();

        SipTraceLogger.getInstance().trace(0, nosSIPCallItem.getSid(), nosSIPCallItem.getTraceId(), "showSipIncomePop, needInitModule:"
                + needInitModule
                + ",mainboardInited:"
                + isMainboardInited);
        MemLogEx.memlog("2EtNN7XX9IQ", 1010, 2, "CmmPSINosManager.showSipIncomePop",
                ",sid=", StringUtils.safeString(nosSIPCallItem.getSid()), ",traceId=",
                StringUtils.safeString(nosSIPCallItem.getTraceId()), ",needInitModule", needInitModule, ",mainboardInited=", isMainboardInited);
        boolean isAppInFront = false;

        if (service != null && service.isAppInFront()) {
            isAppInFront = true;
        }

        // In the foreground the pop activity is shown immediately, and no incoming notification is
        // posted.
        if (isAppInFront) {
            CmmSIPCallManager.getInstance().initSip(true);
            SipIncomePopActivity.show(ZmBaseApplication.getAppContext(), nosSIPCallItem,
                    needInitModule);
        }
        // When the main board is ready, the notification decision is deferred to the main handler.
        // There it rechecks foreground state, ringing, validity, and whether the SIP layer already
        // owns the call.
        if (isMainboardInited) {
            final NosSIPCallItem nosSIPCallItemTmp = nosSIPCallItem;
            final boolean needInitModuleTmp = needInitModule;
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    boolean isAppFront = false;
                    IMainService service = ServiceLocator2.getInstance().getService(IMainService.class);
                    if (service != null && service.isAppInFront()) {
                        isAppFront = true;
                    }
                    if (!isAppFront
                            && nosSIPCallItemTmp.isRinging()
                            && CmmPSINosManager.this.isNosSipCallValid(nosSIPCallItemTmp)
                            && !CmmSIPCallManager.getInstance().isCallSidDuplicated(nosSIPCallItemTmp.getSid())) {
                        CmmPSINosManager.this.showSipIncomeNotification(nosSIPCallItemTmp, needInitModuleTmp);
                    }

                    CmmPSINosManager.this.checkNosSipCall();
                }
            });
        } else {
            // Without an initialized main board there is no deferred recheck, so the notification
            // is shown now whenever the app is in the background.
            if (!isAppInFront) {
                showSipIncomeNotification(nosSIPCallItem, needInitModule);
            }
        }

        if (isMainboardInited) {
            CmmSIPCallManager.getInstance().notifyCallUpdate(nosSIPCallItem.getFrom(), "PBXClient_CmmPSINosManager");
        }
        boolean isMeetingAudioJoined = false;

        if (service != null && service.isMeetingAudioJoined()) {
            isMeetingAudioJoined = true;
        }

        // The ringtone is not started while meeting audio is joined.
        if (!isMeetingAudioJoined && service != null && ZmBaseApplication.getAppContext() != null) {
            service.checkStartRing(ZmBaseApplication.getAppContext());
        }

        // Emergency calls get no 60 s auto-timeout and ring until cancelled or handled.
        if (!nosSIPCallItem.isEmergencyCall()) {
            sendIncomingCallTimeoutMessage(nosSIPCallItem.getSid());
        }
        checkAudioLogoffTask();
    }

    private void releaseUnavailableCall(@Nullable NosSIPCallItem item) {
        handleCallForUnavailable(item, false);
    }

    /**
     * Runs the same gate order as handleDuplicateCheckNewNosCall but only decides. The pop is left
     * to handleNewNosCallInBKG.
     */
    public boolean isNewNosCallInBKG(@Nullable NosSIPCallItem nosSIPCallItem) {
        IMainService service = ServiceLocator2.getInstance().getService(IMainService.class);
        if (service != null) {
            service.zmfirebasePushLog(TAG, "isNewNosCallInBKG");
        }
        Logger2.e(TAG, "isNewNosCallInBKG, sId:%s", nosSIPCallItem != null ? nosSIPCallItem.getSid() : "");
        if (nosSIPCallItem == null) {
            if (service != null) {
                service.zmfirebasePushLog(TAG, "isNewNosCallInBKG nosSIPCallItem is null");
            }
            Logger2.e(TAG, "isNewNosCallInBKG nosSIPCallItem is null");
            return false;
        }
        String sid = StringUtils.safeString(nosSIPCallItem.getSid());
        String traceId = StringUtils.safeString(nosSIPCallItem.getTraceId());
        if (isNosSIPCallExist(nosSIPCallItem)) {
            SipTraceLogger.getInstance().trace(2, nosSIPCallItem.getSid(), nosSIPCallItem.getTraceId(),
                    "isNewNosCallInBKG, isNosSIPCallExist(nosSIPCallItem)");
            MemLogEx.memlog("2EtNMveyPfm", 1010, 2, "CmmPSINosManager.isNewNosCallInBKG,isNosSIPCallExist",
                    ",sid=", sid,
                    ",traceId=", traceId);
            return false;
        }
        if (isNosSipCallExpired(nosSIPCallItem)) {
            SipTraceLogger.getInstance().trace(2, nosSIPCallItem.getSid(), nosSIPCallItem.getTraceId(),
                    "isNewNosCallInBKG, isNosSipCallExpired(nosSIPCallItem)");
            MemLogEx.memlog("2EtNMveyPfn", 1010, 2, "CmmPSINosManager.isNewNosCallInBKG,isNosSipCallExpired",
                    ",sid=", sid,
                    ",traceId=", traceId);
            return false;
        }
        addNosSIPCallItem(nosSIPCallItem);
        if (!isNosSipCallValid(nosSIPCallItem)) {
            SipTraceLogger.getInstance().trace(2, nosSIPCallItem.getSid(), nosSIPCallItem.getTraceId(),
                    "isNewNosCallInBKG, !isNosSipCallValid(nosSIPCallItem)");
            MemLogEx.memlog("2EtNMveyPfo", 1010, 2, "CmmPSINosManager.isNewNosCallInBKG,!isNosSipCallValid(nosSIPCallItem)",
                    ",sid=", sid,
                    ",traceId=", traceId);
            releaseUnavailableCall(nosSIPCallItem);
            return false;
        }

        // Unlike the foreground path, any current call that is still ringing rejects the new one
        // here, even before validity is checked.
        if (isNosSIPCallRinging()) {
            NosSIPCallItem curItem = getCurrentNosSIPCallItem();
            SipTraceLogger.getInstance().trace(2,
                    nosSIPCallItem.getSid(), nosSIPCallItem.getTraceId(),
                    "isNewNosCallInBKG, isNosSIPCallRinging,curSid:" + (curItem != null
                            ? curItem.getSid()
                            : ""));
            MemLogEx.memlog("2EtNMvfG0no", 1010, 2, "CmmPSINosManager.isNewNosCallInBKG,isNosSIPCallRinging",
                    ",sid=", sid,
                    ",curSid=", curItem != null
                            ? StringUtils.safeString(curItem.getSid())
                            : "NULL");
            handleCallForUnavailable(nosSIPCallItem, true);
            return false;
        }
        if (isCurrentNosSipCallValid()) {
            NosSIPCallItem curItem = getCurrentNosSIPCallItem();
            SipTraceLogger.getInstance().trace(2,
                    nosSIPCallItem.getSid(), nosSIPCallItem.getTraceId(),
                    "isNewNosCallInBKG, isNosSipCallValid, curSid:" + (curItem != null
                            ? curItem.getSid()
                            : ""));
            MemLogEx.memlog("2EtNN7XX9IO", 1010, 2, "CmmPSINosManager.isNewNosCallInBKG,isNosSipCallValid",
                    ",sid=", sid,
                    ",curSid=", curItem != null
                            ? StringUtils.safeString(curItem.getSid())
                            : "NULL");
            handleCallForUnavailable(nosSIPCallItem, true);
            return false;
        }
        // Returning true with the current item set is what handleNewNosCallInBKG relies on; it
        // reads the current item, not an argument.
        setNosSIPCallItem(nosSIPCallItem);
        return true;
    }

    public void checkAndCancelNosSIPCallItemLocal(@Nullable NosCancelSIPCallItem nosCancelSIPCallItem) {
        if (nosCancelSIPCallItem == null) {
            return;
        }
        String sid = nosCancelSIPCallItem.getCallId();
        if (StringUtils.isEmpty(sid)) {
            return;
        }
        NosSIPCallItem item = getNosSIPCallItem(sid);
        if (item != null) {
            SipTraceLogger.getInstance().trace(1, item.getSid(), item.getTraceId(), "checkAndCancelNosSIPCallItemLocal, " + sid);
            CmmSIPCallManager.getInstance().cancelCallItemLocal(nosCancelSIPCallItem);
        }
    }

    /**
     * Diagnostics only: the notification settings are traced now and again 500 ms later, with no
     * effect on the call.
     */
    public void checkSipIncomeNotificationUI(@NonNull Context context, @NonNull NosSIPCallItem item) {
        // Below Android 13 no runtime notification permission exists, so it is reported as
        // granted.
        boolean notificationPermission = !ZmOsUtils.isAtLeastT() || context.checkPermission(Manifest.permission.POST_NOTIFICATIONS, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED;
        SipTraceLogger.getInstance().trace(0, item.getSid(), item.getTraceId(), "checkSipIncomeNotificationUI, notificationPermission:" + notificationPermission);

        boolean notificationEnable = true;
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null && ZmOsUtils.isAtLeastN()) {
            notificationEnable = notificationManager.areNotificationsEnabled();
        }
        SipTraceLogger.getInstance().trace(0, item.getSid(), item.getTraceId(), "checkSipIncomeNotificationUI, notificationEnable:" + notificationEnable);

        boolean bypass = true;
        // These defaults are reported when the channel is missing or the OS predates notification
        // channels.
        int importance = 3;
        if (notificationManager != null && ZmOsUtils.isAtLeastO()) {
            NotificationChannel channel = notificationManager.getNotificationChannel("zoom_phone_income_call_channel_id");
            if (channel != null) {
                importance = channel.getImportance();
                bypass = channel.canBypassDnd();
            }
        }
        SipTraceLogger.getInstance().trace(0, item.getSid(), item.getTraceId(), "checkSipIncomeNotificationUI, importance:" + importance + ",bypass:" + bypass);

        SipTraceLogger.getInstance().trace(1, item.getSid(), item.getTraceId(), "[CmmPSINosManager.checkSipIncomeNotificationUI]hasNotification]" + "hasNoti:" + BadgeManager.hasNotification(ZmBaseApplication.getAppContext(), 61) + ",main:" + (Looper.getMainLooper() != null));

        if (Looper.getMainLooper() != null) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    SipTraceLogger.getInstance().trace(1, item.getSid(), item.getTraceId(), "[CmmPSINosManager.checkSipIncomeNotificationUI]hasNotification2]" + "hasNoti:" + BadgeManager.hasNotification(ZmBaseApplication.getAppContext(), 61));
                }
            }, 500);
        }
    }

    public void showSipIncomeNotification(@NonNull NosSIPCallItem item, boolean needInitModule) {
        boolean logFlag = false;
        IMainService service = ServiceLocator2.getInstance().getService(IMainService.class);
        // In the foreground the pop activity covers the call, so no notification is posted.
        if (service != null && service.isAppInFront()) {
            logFlag = true;
        }
        if (logFlag) {
            SipTraceLogger.getInstance().trace(0, item.getSid(), item.getTraceId(),
                    "showSipIncomeNotification, app in front");
            return;
        }
        logFlag = false;
        // The audio route starts only when the notification was actually posted.
        if (service != null && service.showSipIncomeNotification(ZmBaseApplication.getAppContext(), item, needInitModule)) {
            logFlag = true;
        }
        MemLogEx.memlog("2EtNN7XokQS", 1010, 2, "CmmPSINosManager.showSipIncomeNotification", ",sid=", StringUtils.safeString(item.getSid()), ",traceId=", StringUtils.safeString(item.getTraceId()), ",needInitModule", needInitModule, ",showIncomingNoti=", logFlag);
        if (logFlag) {
            SipTraceLogger.getInstance().trace(0, item.getSid(), item.getTraceId(),
                    "showSipIncomePop, showSipIncomeNotification");
            SipAudioRouter.getInstance().setAudioMode(0);
        } else {
            SipTraceLogger.getInstance().trace(2, item.getSid(), item.getTraceId(), "showSipIncomePop, showSipIncomeNotification fail");
        }
        if (ZmBaseApplication.getAppContext() != null) {
            checkSipIncomeNotificationUI(ZmBaseApplication.getAppContext(), item);
        }
    }

    @Override
    public void removeNosCallListener(SipCallListener callListener) {
        mSipCallListeners.remove(callListener);
    }

    public void setNosSIPCallRinging(@Nullable String callId, boolean isRinging) {
        if (TextUtils.isEmpty(callId)) {
            return;
        }
        NosSIPCallItem item = getNosSIPCallItem(callId);
        if (item != null) {
            item.setRinging(isRinging);
        }
    }

    @Override
    public void addNosCallListener(SipCallListener callListener) {
        // A listener instance is registered only once.
        if (mSipCallListeners.contains(callListener)) {
            return;
        }
        mSipCallListeners.add(callListener);
    }

    public void notifyReceivedPushCall(@Nullable String gsid, @Nullable String payload) {
        if (StringUtils.isEmpty(gsid)) {
            return;
        }
        // Pushes arriving before the SIP call service starts are queued and replayed in
        // processPendingPushCalls.
        if (mSIPCallServiceStarted) {
            IPSICallService cb = AppModuleHolder.getInstance().getPsiCallService();
            if (cb == null) {
                Logger2.e(TAG, "notifyReceivedPushCall, callService is null");
                return;
            }
            boolean isIgnored = isPushCallIgnored(payload);
            Logger2.e(TAG, "notifyReceivedPushCall isIgnored: %b", isIgnored);
            cb.notifyReceivedPushCall(gsid, isIgnored);
            postSetupPushTokenBeforeWebLogin(cb, gsid);
            return;
        }
        Logger2.e(TAG, "notifyReceivedPushCall, mSIPCallServiceStarted is false");
        mPendingPushCalls.add(new Pair<String, String>(gsid, payload));
    }

    public void checkNosSipCall() {
        Logger2.e(TAG, "checkNosSipCall");
        final NosSIPCallItem nosSIPCallItem = getCurrentNosSIPCallItem();
        if (nosSIPCallItem == null) {
            return;
        }
        SipTraceLogger.getInstance().trace(0, nosSIPCallItem.getSid(), nosSIPCallItem.getTraceId(),
                "checkNosSipCall");
        MemLogEx.memlog("2EtNMvegoXj", 1010, 2, "CmmPSINosManager.checkNosSipCall",
                ",sid=", StringUtils.safeString(nosSIPCallItem.getSid()));
        // Once a call is found duplicated it is flagged and skipped on later checks. A
        // non-duplicated call is rechecked each time.
        if (isNosSipCallDuplicateChecked()) {
            Logger2.e(TAG, "checkNosSipCall, sid:%s is isDuplicateChecked", nosSIPCallItem.getSid());
            MemLogEx.memlog("2EtNMveyPfk", 1010, 2, "CmmPSINosManager.checkNosSipCall,isNosSipCallDuplicateChecked", ",sid=", StringUtils.safeString(nosSIPCallItem.getSid()));
            return;
        }
        // An invalid current call loses its notification and its status is set to 40.
        if (!isCurrentNosSipCallValid()) {
            SipTraceLogger.getInstance().trace(2, nosSIPCallItem.getSid(), nosSIPCallItem.getTraceId(), "checkNosSipCall, not isNosSipCallValid");
            MemLogEx.memlog("2EtNMveyPfl", 1010, 2, "CmmPSINosManager.checkNosSipCall,!isNosSipCallValid", ",sid=",

                    StringUtils.safeString(nosSIPCallItem.getSid()));
            checkRemoveSipIncomeNotification(nosSIPCallItem.getSid());
            invalidateCurrentNosCall(nosSIPCallItem.getSid());
            return;
        }
        if (isNosSipCallDuplicated(nosSIPCallItem.getSid())) {
            nosSIPCallItem.setDuplicateChecked(true);
        }
    }

    private void postSetupPushTokenBeforeWebLogin(@NonNull IPSICallService callService, @NonNull String gsid) {
        Logger2.e(TAG, "setupPushTokenBeforeWebLogin start");

        mHandler.post(() -> runSetupPushTokenBeforeWebLogin(gsid, callService));
    }

    /**
     * A sid counts as duplicated when the SIP manager either still has the call or has already
     * handled it.
     */
    private boolean isCallDuplicated(@Nullable String gsid) {
        return CmmSIPCallManager.getInstance().isCallSidDuplicated(gsid) || CmmSIPCallManager.getInstance().isCallHandled(gsid);
    }

    private boolean isPushCallIgnored(@Nullable String payload) {
        return CmmSIPCallManager.getInstance().isHidePhoneInComingCallWhileInMeeting() || CmmSIPCallManager.getInstance().hidePhoneInComingCallWhileOnCall() || hasOtherIncomingCall(payload);
    }

    private void performCancelNosSIPCall(String sid) {
        Logger2.e(TAG, "[performCancelNosSIPCall] sid:%s", sid);
        Logger2.e(TAG, "[performCancelNosSIPCall] sid:%s,size:%d", sid, mSipCallListeners.size());
        // Listeners are notified in registration order.
        for (int i = 0; i < mSipCallListeners.size(); i++) {
            mSipCallListeners.get(i).onCallCancelled(sid);
        }
    }

    private void removeCanceledSid(String sid) {
        if (TextUtils.isEmpty(sid)) {
            return;
        }
        mCanceledSids.remove(sid);
    }

    private void sendIncomingCallTimeoutMessage(@Nullable String sid) {
        SipTraceLogger.getInstance().trace(1, sid, String.valueOf(System.currentTimeMillis()), "sendIncomingCallTimeoutMessage");
        MemLogEx.memlog("2EtNN7XokQT", 1010, 2, "CmmPSINosManager.sendIncomingCallTimeoutMessage",
         ",sid=", StringUtils.safeString(sid));

        if (StringUtils.isEmpty(sid)) {
            SipTraceLogger.getInstance().trace(1, String.valueOf(System.currentTimeMillis()), String.valueOf(System.currentTimeMillis()), "sendIncomingCallTimeoutMessage, sid is null");
            return;
        }
        Message msg = mHandler.obtainMessage(MSG_INCOMING_CALL_TIMEOUT);
        msg.obj = sid;
        // The stored value is the same object as msg.obj, so removeIncomingCallTimeoutMessage can
        // pass it to removeMessages. Scheduling again for the same sid overwrites the entry. A
        // message queued earlier with a different String instance is then no longer matched on
        // removal.
        mTimeoutTokens.put(sid, sid);
        mHandler.sendMessageDelayed(msg, INCOMING_CALL_TIMEOUT);
    }

    private void notifyFinishSipIncomePop() {
        for (int i = 0; i < mSipCallListeners.size(); i++) {
            mSipCallListeners.get(i).stopRingAndFinish();
        }
    }

    private void processPendingPushCalls() {
        if (!CollectionUtils.isEmpty(mPendingPushCalls)) {
            IPSICallService cb = AppModuleHolder.getInstance().getPsiCallService();
            if (cb == null) {
                Logger2.e(TAG, "init notifyReceivedPushCall, callService is null");
                return;
            }
            Logger2.e(TAG, "init notifyReceivedPushCall");
            // Each queued push is evaluated against the state at replay time, not the state when
            // it arrived.
            for (Pair<String, String> p : mPendingPushCalls) {
                boolean isIgnored = isPushCallIgnored(p.second);
                Logger2.e(TAG, "init notifyReceivedPushCall, processing: %s, isIgnored: %b", p.first, isIgnored);
                cb.notifyReceivedPushCall(p.first, isIgnored);
            }
            // Token setup is posted once per batch, for the first queued gsid only.
            postSetupPushTokenBeforeWebLogin(cb, mPendingPushCalls.get(0).first);
            mPendingPushCalls.clear();
            Logger2.e(TAG, "init notifyReceivedPushCall, processed");
        }
    }

    public void setNosCallStatus(@Nullable String callItemId, int status) {
        NosSIPCallItem item = getNosSIPCallItem(callItemId);
        if (item != null) {
            item.setNosCallStatus(status);
        }
    }

    public boolean isSidCanceled(String callId) {
        if (TextUtils.isEmpty(callId)) {
            return false;
        }
        return mCanceledSids.contains(callId);
    }

    public boolean isSidRinging(String gsid) {
        if (TextUtils.isEmpty(gsid)) {
            return false;
        }
        NosSIPCallItem item = getNosSIPCallItem(gsid);
        if (item != null) {
            return item.isRinging();
        }
        return false;
    }

    public boolean hasOtherRingingNosCall(@Nullable String ringGsid) {
        if (StringUtils.isEmpty(ringGsid)) {
            return false;
        }
        // The given gsid's own entry is skipped; any other cached item still ringing counts.
        for (Map.Entry<String, NosSIPCallItem> entry : mNosSIPCallItems.entrySet()) {
            if (StringUtils.isSameString(entry.getKey(), ringGsid)) {
                continue;
            }
            if (entry.getValue().isRinging()) {
                return true;
            }
        }
        return false;
    }

    public boolean isReadyToPickUp(@Nullable String sid) {
        if (StringUtils.isEmpty(sid)) {
            return false;
        }
        NosSIPCallItem nosSIPCallItem = getNosSIPCallItem(sid);
        return nosSIPCallItem != null && nosSIPCallItem.isReadyToPickUp();
    }

    public void removeIncomingCallTimeoutMessage(@Nullable String sid) {
        SipTraceLogger.getInstance().trace(1, sid, String.valueOf(System.currentTimeMillis()), "removeIncomingCallTimeoutMessage");
        MemLogEx.memlog("2EtNN7XokQU", 1010, 2, "CmmPSINosManager.removeIncomingCallTimeoutMessage", ",sid=", StringUtils.safeString(sid));

        if (StringUtils.isEmpty(sid)) {
            SipTraceLogger.getInstance().trace(1, String.valueOf(System.currentTimeMillis()), String.valueOf(System.currentTimeMillis()), "removeIncomingCallTimeoutMessage, sid is null");
            return;
        }
        // Handler.removeMessages matches msg.obj by identity, not equals(). So the lookup must
        // return the exact String instance that sendIncomingCallTimeoutMessage stored as msg.obj;
        // passing the caller's own string would leave the timeout queued.
        Object ob = mTimeoutTokens.get(sid);
        if (ob != null) {
            mHandler.removeMessages(MSG_INCOMING_CALL_TIMEOUT, ob);
            mTimeoutTokens.remove(sid);
        }
    }

    /**
     * Resets the current call and the cache; canceled sids are kept, so those sids stay invalid.
     */
    public void clear() {
        mCurrentSid = null;
        clearNosSIPCallItems();
    }

    @Override
    public void onPTAppCustomEvent(int i, long l) {

    }

    @Override
    public void onPTAppEvent(int i, long l) {

    }

    @Override
    public void onDataNetworkStatusChanged(boolean b) {

    }

    public void onSIPCallServiceStarted() {
        // The flag is set first so that pushes arriving during this method go straight to the
        // service. Then the queue is flushed and releasable cached calls are released.
        mSIPCallServiceStarted = true;
        processPendingPushCalls();
        checkInboundCallToRelease();
        IMainService service = ServiceLocator2.getInstance().getService(IMainService.class);
        if (service != null) {
            service.registerNosMgr();
        }

        // The current call is checked here only if it is valid and not ringing. A ringing one is
        // left to the pop flow already under way.
        if (!isNosSIPCallRinging() && isCurrentNosSipCallValid()) {
            checkNosSipCall();
            return;
        }
        NosSIPCallItem nosSIPCallItem = getCurrentNosSIPCallItem();
        if (nosSIPCallItem != null) {
            SipTraceLogger.getInstance().trace(2, nosSIPCallItem.getSid(), nosSIPCallItem.getTraceId(), "onSIPCallServiceStarted, not (!isNosSIPCallRinging() && isNosSipCallValid())");
            MemLogEx.memlog("2EtNMYFb2h6", 1010, 2, "CmmPSINosManager.onSIPCallServiceStarted,not(!isNosSIPCallRinging() && isNosSipCallValid())",

                    ",sid=", StringUtils.safeString(nosSIPCallItem.getSid()), ",traceId=", StringUtils.safeString(nosSIPCallItem.getTraceId()));
        }
    }

    public void onSIPCallServiceStopped() {
        mSIPCallServiceStarted = false;
        if (mPendingPushCalls != null) {
            mPendingPushCalls.clear();
        }
    }

    /**
     * Main board initialization and auto sign-in are requested before SIP init.
     */
    public void prepareSipCall() {
        IMainService service = ServiceLocator2.getInstance().getService(IMainService.class);
        if (service != null) {
            service.zmfirebasePushLog(TAG, "prepareSipCall start");
        }
        Logger2.e(TAG, "prepareSipCall start");
        if (service != null) {
            service.checkInitPTMainboardAndautoSignin();
        }
        CmmSIPCallManager.getInstance().initSip(true);
        if (service != null) {
            service.zmfirebasePushLog(TAG, "prepareSipCall end");
        }
        Logger2.e(TAG, "prepareSipCall end");
    }

    /**
     * check and reject current gsid call
     */
    public void releaseCurrentInboundCallWithCancel() {
        NosSIPCallItem nosSIPCallItem = getCurrentNosSIPCallItem();
        if (nosSIPCallItem == null) {
            return;
        }
        releaseInboundCallWithCancel(nosSIPCallItem);
    }

    public void removeSipIncomeNotification() {
        IMainService service = ServiceLocator2.getInstance().getService(IMainService.class);
        if (service == null) {
            return;
        }
        // Removing the notification also stops the ringtone.
        service.removeSipIncomeNotification();
        service.stopZoomPhoneRing();
    }

    public void markInboundReleasing() {
        mInboundReleasing = true;
        mHandler.removeMessages(MSG_CLEAR_INBOUND_RELEASING);
        // Repeated calls restart the 2000 ms window rather than stacking. Marking at t=0 and again
        // at t=1500 clears the flag at t=3500.
        mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_CLEAR_INBOUND_RELEASING), 2000);
    }

    public void showSipIncomePop() {
        showSipIncomePopInternal(false);
    }

    public void unregisterListeners() {
        IPSICallServiceListenerUI.getInstance().removeListener(mPSICallServiceListener);
        ICallServiceListenerUI.getInstance().removeListener(mCallServiceListener);

        IMainService service = ServiceLocator2.getInstance().getService(IMainService.class);
        if (service != null) {
            service.removePTUIListener(this);
        }

    }
}
