package us.zoom.zphone.server;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.receiver.NetworkStatusReceiver;
import us.zoom.proguard.E2EECallResult;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.MainboardGate;
import us.zoom.uicommon.activity.ZMActivity;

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
    /** Calls whose end-to-end encryption is being started (automatically) and has no result yet. */
    @NonNull
    private final Set<String> e2eeConnectingCallIds = new HashSet<>();
    @Nullable
    private Runnable pendingEmergencyRefresh;
    private int pendingEmergencyRefreshType;

    private CmmSIPCallManager() {
    }

    @NonNull
    public static CmmSIPCallManager getInstance() {
        return INSTANCE;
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

    public boolean isCallServiceRunning() {
        return callServiceRunning;
    }

    public void onSipCallServiceStarted() {
        Logger2.info(TAG, "onSipCallServiceStarted");
        callServiceRunning = true;
    }

    /** A stop without a restart ends every call of the service, so their state goes with it. */
    public void onServiceStopped(boolean willRestartLater) {
        Logger2.info(TAG, "onServiceStopped, willRestartLater=%b", willRestartLater);
        callServiceRunning = false;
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
}
