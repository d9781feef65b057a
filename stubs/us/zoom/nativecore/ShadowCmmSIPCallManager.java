package us.zoom.nativecore;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import com.belrozo.videobox.ZmMainServiceImpl;
import com.belrozo.videobox.ptapp.PhoneProtos;
import com.google.protobuf.InvalidProtocolBufferException;

import us.zoom.proguard.FeatureFlags2;
import us.zoom.proguard.PhoneNumberFormatter;
import us.zoom.videomeetings.R;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.ICallItemBase;
import us.zoom.zphone.server.ICallService;
import us.zoom.zphone.server.ICallServiceListenerUI;
import us.zoom.zphone.server.IModuleBase;
import us.zoom.zphone.server.IModuleBaseListenerUI;
import us.zoom.zphone.server.ISIPModuleCreator;
import us.zoom.zphone.server.PBXMediaDiagnosticService;
import us.zoom.zphone.server.PBXMediaDiagnosticServiceListenerUI;
import us.zoom.zphone.zpbx.efax.IPBXFaxEventSinkUI;
import us.zoom.zphone.zpbx.efax.PBXFaxDataService;
import us.zoom.zphone.zpbx.efax.PBXFaxService;
import us.zoom.zphone.zpbx.history.CmmCallLog;
import us.zoom.zphone.zpbx.history.CmmCallLogService;
import us.zoom.zphone.zpbx.history.CmmCallLogView;
import us.zoom.zphone.zpbx.history.CmmCallLogViewSinkUI;
import us.zoom.zphone.zpbx.ptt.IPTTService;
import us.zoom.zphone.zpbx.ptt.IPTTServiceEventSinkUI;
import us.zoom.zphone.zpbx.server.CmmBlockService;
import us.zoom.zphone.zpbx.server.CmmPBXCallForwardingAPI;
import us.zoom.zphone.zpbx.server.CmmPBXCallForwardingEventSinkUI;
import us.zoom.zphone.zpbx.server.CmmSIPLine;
import us.zoom.zphone.zpbx.server.IDataService;
import us.zoom.zphone.zpbx.server.IPBXCallService;
import us.zoom.zphone.zpbx.server.IPBXCallServiceListenerUI;
import us.zoom.zphone.zpbx.server.IPBXMessageAPI;
import us.zoom.zphone.zpbx.server.IPBXMessageDataAPI;
import us.zoom.zphone.zpbx.server.IPBXModule;
import us.zoom.zphone.zpbx.server.ISIPLineMgrAPI;
import us.zoom.zphone.zpbx.server.PBXCallItem;
import us.zoom.zphone.zpsi.server.IPSICallLogService;
import us.zoom.zphone.zpsi.server.IPSICallService;
import us.zoom.zphone.zpsi.server.ISIPIntegrationCallService;
import us.zoom.zphone.zpsi.server.mitel.IMitelCallForwardService;
import us.zoom.zphone.zpsi.server.mitel.IMitelCallForwardServiceListenerUI;
import us.zoom.zphone.zpsi.server.mitel.IMitelCallService;
import us.zoom.zphone.zpsi.server.mitel.IMitelConfigurationService;
import us.zoom.zphone.zpsi.server.mitel.IMitelModule;

/**
 * Stand-in for the native core's phone switches (CmmSIPCallManager's JNI methods): the phone tab with its keypad,
 * its phone system, voicemail, chat mail, fax, push-to-talk, call forwarding, emergency calling, queue management,
 * cellular mode, blocking numbers and the system dialer are on. The kind of phone account (ACCOUNT_KIND_PROPERTY: cloud
 * PBX by default, third-party PBX or common area) decides whether the phone system is the cloud PBX. For a signed-in
 * user of a cloud PBX the core has the phone system's module (PBX) with its call service, its message API (SMS), its fax
 * service, its data service (with the user's cloud PBX), its call history and block services and its push-to-talk
 * service, which the app's main service hands out through its module creator; the user's line is one phone number that
 * may send SMS and fax. A dialled number or a picked-up push becomes a call the core holds, answered, and reports to
 * the app's call service listener; a hung-up call ends, is reported so, and its row (number, start, length,
 * direction) goes on top of the call history, whose numbers the user may block. The core takes an SMS (its session,
 * text and numbers) and a fax draft and its send, and answers a request for the recent faxes done. The call forwarding
 * API keeps the forwarding the user saves (and drops it when they turn forwarding off), answering each through its events. Push-to-talk lists
 * the channels pushed to it (none until then) and starts, joins, leaves and stops them, answering each through the
 * service's events.
 */
@Implements(CmmSIPCallManager.class)
public class ShadowCmmSIPCallManager {
    /** The handles of the core's module creator, PBX module and its services. */
    static final long MODULE_CREATOR = 1;
    static final long PBX_MODULE = 2;
    static final long PBX_CALL_SERVICE = 3;
    static final long MESSAGE_API = 4;
    static final long MESSAGE_DATA_API = 5;
    static final long FAX_SERVICE = 6;
    static final long FAX_DATA_SERVICE = 7;
    static final long LINE_MGR = 8;
    static final long DATA_SERVICE = 9;
    static final long CLOUD_PBX = 10;
    static final long PTT_SERVICE = 11;
    static final long OWN_LINE = 12;
    static final long CALL_LOG_SERVICE = 13;
    static final long BLOCK_SERVICE = 14;
    /** The call history views: all the user's call logs, and one of the kinds a filter picks. */
    static final long ALL_CALL_LOGS_VIEW = 15;
    static final long PICKED_KINDS_VIEW = 16;
    /** A third-party PBX account's SIP integration module, its call service and its call history service. */
    static final long SIP_INTEGRATION_MODULE = 17;
    static final long PSI_CALL_SERVICE = 18;
    static final long PSI_CALL_LOG_SERVICE = 19;
    /** The PBX module's call forwarding API. */
    static final long CALL_FORWARDING_API = 20;
    /** The PBX module's media diagnostic service (report a problem). */
    static final long MEDIA_DIAGNOSTIC_SERVICE = 21;
    /** A Mitel account's module and its configuration and call forwarding services. */
    static final long MITEL_MODULE = 22;
    static final long MITEL_CONFIGURATION_SERVICE = 23;
    static final long MITEL_CALL_FORWARD_SERVICE = 24;
    /** The first handles of the call items and of the call logs (each gets the next one). */
    static final long FIRST_CALL_ITEM = 1000;
    static final long FIRST_CALL_LOG = 100000;
    /** A call's status: ringing in, in call (answered), ended. */
    static final int CALL_RINGING = 1;
    static final int CALL_IN_CALL = 2;
    static final int CALL_ENDED = 15;
    /** A call's generate type: placed here, came in. */
    static final int PLACED_HERE = 0;
    static final int CAME_IN = 1;
    /** The call actions of CmmSIPCallHandleCallProto: answer, hang up. */
    static final int ACTION_ACCEPT = 1;
    static final int ACTION_HANG_UP = 6;
    /**
     * The system property naming the kind of phone account the core signs a user in with: a cloud PBX account
     * (the default), a third-party PBX account (SIP integration, no cloud PBX) or a common-area phone's account.
     */
    public static final String ACCOUNT_KIND_PROPERTY = "nativecore.phone.account";
    public static final String KIND_CLOUD_PBX = "cloud-pbx";
    public static final String KIND_THIRD_PARTY_PBX = "third-party-pbx";
    public static final String KIND_COMMON_AREA = "common-area";
    /** A third-party PBX account of a Mitel system: the core has Mitel's module too. */
    public static final String KIND_MITEL = "mitel";
    /** The id of the user's own line. */
    static final String OWN_LINE_ID = "line-own";
    /** The signed-in user's phone number (a reserved 555 number). */
    public static final String MY_NUMBER = "+14085550199";

    /** An SMS the core was asked to send: its session (or local session), text and numbers. */
    public static final class SentSms {
        public final String sessionId;
        public final String text;
        public final List<String> toNumbers;

        SentSms(String sessionId, String text, List<String> toNumbers) {
            this.sessionId = sessionId;
            this.text = text;
            this.toNumbers = toNumbers;
        }
    }

    private static final List<String> placedCalls = new ArrayList<>();
    private static final List<String> pickedUpCalls = new ArrayList<>();
    private static final List<SentSms> sentSms = new ArrayList<>();
    private static final List<PhoneProtos.CmmFaxDraftItemProto> faxDrafts = new ArrayList<>();
    private static final List<PhoneProtos.CmmFaxDraftItemProto> sentFaxes = new ArrayList<>();
    private static int savedDrafts;
    private static final List<PhoneProtos.CmmPBXCallForwardingConfigDataProto> savedForwardings = new ArrayList<>();

    /** A call the core holds: its id, item handle, number and name, how it came about, its status and times. */
    static final class Call {
        final String id;
        final long handle;
        final String number;
        final String name;
        final int generateType;
        final String sid;
        final long startMillis = System.currentTimeMillis();
        int status;
        long answerMillis;

        Call(long serial, String number, String name, int generateType, String sid) {
            this.id = "call-" + serial;
            this.handle = FIRST_CALL_ITEM + serial;
            this.number = number;
            this.name = name == null ? "" : name;
            this.generateType = generateType;
            this.sid = sid == null ? "" : sid;
        }

        /** Seconds since the call was answered (0 while it is not). */
        int answeredSeconds() {
            return answerMillis == 0 ? 0 : (int) ((System.currentTimeMillis() - answerMillis) / 1000);
        }
    }

    /** A row of the core's call history: the call it was (number, direction, start) and how long it lasted. */
    static final class CallLog {
        final String id;
        final long handle;
        final Call call;
        final long durationSeconds;

        CallLog(long serial, Call call) {
            this.id = "log-" + serial;
            this.handle = FIRST_CALL_LOG + serial;
            this.call = call;
            this.durationSeconds = call.answeredSeconds();
        }

        PhoneProtos.CmmCallLogProto proto() {
            return PhoneProtos.CmmCallLogProto.newBuilder().setId(id).setDisplayName(call.name).setPeerNumber(call.number)
                    .setCallStartTime(call.startMillis).setDuration(durationSeconds).build();
        }
    }

    /** The calls going on, oldest first, by id; the call history, newest first; the numbers blocked (their block type). */
    private static final Map<String, Call> calls = new LinkedHashMap<>();
    private static final List<CallLog> callLogs = new ArrayList<>();
    private static final Map<String, Integer> blockedNumbers = new HashMap<>();
    private static long callSerial;
    /** The call forwarding in force (null: none). */
    @Nullable
    private static PhoneProtos.CmmPBXCallForwardingConfigDataProto forwarding;

    /** The calls of this process's core (a new process starts with none, NativeCore.reset). */
    private static Map<String, Call> calls() {
        NativeCore.checkProcess();
        return calls;
    }

    private static List<CallLog> callLogs() {
        NativeCore.checkProcess();
        return callLogs;
    }

    private static Map<String, Integer> blockedNumbers() {
        NativeCore.checkProcess();
        return blockedNumbers;
    }

    static void reset() {
        calls.clear();
        callLogs.clear();
        blockedNumbers.clear();
        callSerial = 0;
        forwarding = null;
        ShadowIPTTService.reset();
        ShadowIMitelCallForwardService.reset();
    }

    /** The user signed in: the core starts the phone's call service and says so. */
    static void callServiceStarted() {
        post(() -> IModuleBaseListenerUI.getInstance().OnSIPCallServiceStarted());
    }

    /** The kind of phone account the user signs in with (ACCOUNT_KIND_PROPERTY; a cloud PBX account by default). */
    static String accountKind() {
        return System.getProperty(ACCOUNT_KIND_PROPERTY, KIND_CLOUD_PBX);
    }

    static boolean isThirdPartyPbx() {
        return KIND_THIRD_PARTY_PBX.equals(accountKind()) || KIND_MITEL.equals(accountKind());
    }

    private static void post(Runnable event) {
        new Handler(Looper.getMainLooper()).post(event);
    }

    /** A new call the core holds and reports to the app's call service listener. */
    private static Call newCall(String number, String name, int generateType, String sid, int status) {
        Call call = new Call(++callSerial, number, name, generateType, sid);
        call.status = status;
        if (status == CALL_IN_CALL) {
            call.answerMillis = call.startMillis;
        }
        calls().put(call.id, call);
        post(() -> ICallServiceListenerUI.getInstance().OnNewCallGenerated(call.id, generateType));
        return call;
    }

    /** The call ends: the core drops it, reports it terminated and puts its row on top of the call history. */
    private static void end(Call call, int reason) {
        calls().remove(call.id);
        call.status = CALL_ENDED;
        CallLog log = new CallLog(callLogs().size() + 1, call);
        callLogs().add(0, log);
        byte[] added = PhoneProtos.CmmCallLogWithIndexProtoList.newBuilder().addCallLogs(
                PhoneProtos.CmmCallLogWithIndexProto.newBuilder().setIndex(0).setCallLog(log.proto())).build().toByteArray();
        post(() -> ICallServiceListenerUI.getInstance().OnCallStatusUpdate(call.id, CALL_ENDED));
        post(() -> ICallServiceListenerUI.getInstance().OnCallTerminate(call.id, reason));
        post(() -> CmmCallLogViewSinkUI.getInstance().OnCallLogViewAdd(added));
    }

    @Nullable
    private static Call callById(long service, @Nullable String callId) {
        return isCallService(service) && callId != null ? calls().get(callId) : null;
    }

    /** The cloud PBX's call service, or a third-party PBX account's: either holds the account's calls. */
    private static boolean isCallService(long handle) {
        return handle == PBX_CALL_SERVICE || handle == PSI_CALL_SERVICE;
    }

    /** A call of a minute or more that the user hung up: the core asks for its quality feedback, synced at once. */
    private static void askQualityFeedback(Call call) {
        if (call.answeredSeconds() >= 60) {
            post(() -> IPBXCallServiceListenerUI.getInstance().NotifyCallQualityFeedback(call.id));
            post(() -> IPBXCallServiceListenerUI.getInstance().OnSyncCallQualityFeedbackResult(call.id, true));
        }
    }

    @Nullable
    private static Call callByHandle(long handle) {
        for (Call call : calls().values()) {
            if (call.handle == handle) {
                return call;
            }
        }
        return null;
    }

    @Nullable
    private static Call callAt(long service, int index) {
        List<Call> list = new ArrayList<>(calls().values());
        return isCallService(service) && index >= 0 && index < list.size() ? list.get(index) : null;
    }

    @Nullable
    private static CallLog callLog(@Nullable String id) {
        for (CallLog log : callLogs()) {
            if (log.id.equals(id)) {
                return log;
            }
        }
        return null;
    }

    @Nullable
    private static CallLog callLogByHandle(long handle) {
        for (CallLog log : callLogs()) {
            if (log.handle == handle) {
                return log;
            }
        }
        return null;
    }

    /** The numbers (peer URIs) of the calls the core's call service placed, oldest first. */
    @NonNull
    public static List<String> placedCalls() {
        return placedCalls;
    }

    /** The numbers (peer URIs) of the pushed calls the core's PBX call service picked up, oldest first. */
    @NonNull
    public static List<String> pickedUpCalls() {
        return pickedUpCalls;
    }

    /** The SMS the core took, oldest first. */
    @NonNull
    public static List<SentSms> sentSms() {
        return sentSms;
    }

    /** The fax drafts the core was asked to send, oldest first. */
    @NonNull
    public static List<PhoneProtos.CmmFaxDraftItemProto> sentFaxes() {
        return sentFaxes;
    }

    /** The block type of a number the user blocked through the call history (0: not blocked). */
    public static int blockType(@Nullable String number) {
        return ShadowCmmBlockService.getBlockTypeImpl(BLOCK_SERVICE, number);
    }

    /** The call forwarding settings the core was handed to save, oldest first. */
    @NonNull
    public static List<PhoneProtos.CmmPBXCallForwardingConfigDataProto> savedForwardings() {
        return savedForwardings;
    }

    /** The call forwarding in force in this process's core (null when off). */
    @Nullable
    public static PhoneProtos.CmmPBXCallForwardingConfigDataProto forwarding() {
        NativeCore.checkProcess();
        return forwarding;
    }

    @Implementation
    protected static boolean isEnablePhoneTabImpl() {
        return true;
    }

    @Implementation
    protected static boolean isCloudPBXEnabledImpl() {
        return !isThirdPartyPbx();
    }

    /** A third-party PBX account's calls run on that PBX through SIP integration. */
    @Implementation
    protected boolean isSipCallEnabledImpl() {
        return isThirdPartyPbx();
    }

    /** A Mitel account's third-party phone system is Mitel's. */
    @Implementation
    protected boolean isMitelServiceEnabledImpl() {
        return KIND_MITEL.equals(accountKind());
    }

    /** Calls show in the system dialer too. */
    @Implementation
    protected static boolean isConnectionServiceEnabledImpl() {
        return true;
    }

    @Implementation
    protected static boolean isKeypadTabEnabledImpl() {
        return true;
    }

    @Implementation
    protected static boolean isSipAllowedImpl() {
        return true;
    }

    @Implementation
    protected static boolean isVoicemailEnabledImpl() {
        return true;
    }

    @Implementation
    protected static boolean isFaxEnabledImpl() {
        return true;
    }

    @Implementation
    protected static boolean isEmergencyAddressEnabledImpl() {
        return true;
    }

    /** The phone entry switches of FeatureFlags2's JNI methods. */
    @Implements(FeatureFlags2.class)
    public static class ShadowFeatureFlags2 {
        @Implementation
        protected static boolean isPttEnabledImpl() {
            return true;
        }

        @Implementation
        protected static boolean isCallForwardingEnabledImpl() {
            return true;
        }

        @Implementation
        protected static boolean isEmergencyCallingEnabledImpl() {
            return true;
        }

        @Implementation
        protected static boolean isEmergencyCallingSettingAllowedImpl() {
            return true;
        }

        @Implementation
        protected static boolean isQueueManagementEnabledImpl() {
            return true;
        }

        @Implementation
        protected static boolean isCellularFeatureOnImpl() {
            return true;
        }

        @Implementation
        protected static boolean isChatMailEnabledImpl() {
            return true;
        }

        @Implementation
        protected static boolean isBlockNumberEnabledImpl() {
            return true;
        }

        @Implementation
        protected static boolean isNormalBlockEnabledImpl() {
            return true;
        }

        /** A common-area phone may switch to another common-area profile. */
        @Implementation
        protected static boolean isSwitchCapEnabledImpl() {
            return KIND_COMMON_AREA.equals(accountKind());
        }
    }

    /** The main app's module creator (ZmMainServiceImpl's JNI method): there is one while a user is signed in. */
    @Implements(ZmMainServiceImpl.class)
    public static class ShadowZmMainServiceImpl {
        @Implementation
        protected static long getSipModuleCreatorImpl() {
            return NativeCore.isSignedIn() ? MODULE_CREATOR : 0;
        }
    }

    /** The creator's PBX module, or a third-party PBX account's SIP integration module. */
    @Implements(ISIPModuleCreator.class)
    public static class ShadowISIPModuleCreator {
        @Implementation
        protected static long getPbxModuleInstanceImpl(long nativeHandle) {
            return nativeHandle == MODULE_CREATOR && !isThirdPartyPbx() ? PBX_MODULE : 0;
        }

        @Implementation
        protected static long getSipIntegrationModuleInstanceImpl(long nativeHandle) {
            return nativeHandle == MODULE_CREATOR && isThirdPartyPbx() ? SIP_INTEGRATION_MODULE : 0;
        }

        @Implementation
        protected static long getMitelModuleInstanceImpl(long nativeHandle) {
            return nativeHandle == MODULE_CREATOR && KIND_MITEL.equals(accountKind()) ? MITEL_MODULE : 0;
        }
    }

    /** The SIP integration (or Mitel) module's call service. */
    @Implements(IModuleBase.class)
    public static class ShadowIModuleBase {
        @Implementation
        protected static long getCallServiceImpl(long nativeHandle) {
            return nativeHandle == SIP_INTEGRATION_MODULE || nativeHandle == MITEL_MODULE ? PSI_CALL_SERVICE : 0;
        }
    }

    /** The third-party PBX's call service: its call history service. */
    @Implements(IPSICallService.class)
    public static class ShadowIPSICallService extends ShadowICallService {
        @Implementation
        protected static long getCallLogServiceImpl(long nativeHandle) {
            return nativeHandle == PSI_CALL_SERVICE ? PSI_CALL_LOG_SERVICE : 0;
        }
    }

    /** The SIP integration module's call service finds its calls as the PBX one does. */
    @Implements(ISIPIntegrationCallService.class)
    public static class ShadowISIPIntegrationCallService extends ShadowIPSICallService {
        @Implementation
        protected static long getCallItemByIndexImpl(long handle, int index) {
            return getCallBaseItemByIndexImpl(handle, index);
        }

        @Implementation
        protected static long getCallItemByCallIDImpl(long handle, String callId) {
            return getCallBaseItemByCallIDImpl(handle, callId);
        }
    }

    /** The Mitel module's call service finds its calls as the SIP integration one does. */
    @Implements(IMitelCallService.class)
    public static class ShadowIMitelCallService extends ShadowIPSICallService {
        @Implementation
        protected static long getCallItemByIndexImpl(long handle, int index) {
            return getCallBaseItemByIndexImpl(handle, index);
        }

        @Implementation
        protected static long getCallItemByCallIDImpl(long handle, String callId) {
            return getCallBaseItemByCallIDImpl(handle, callId);
        }
    }

    /** The third-party PBX's call history: the core's rows, oldest first (direction 2: a call the user placed). */
    @Implements(IPSICallLogService.class)
    public static class ShadowIPSICallLogService {
        @Implementation
        protected static byte[] loadCallHistoryImpl(long nativeHandle) {
            PhoneProtos.CallHistoryList.Builder list = PhoneProtos.CallHistoryList.newBuilder();
            List<CallLog> logs = new ArrayList<>(nativeHandle == PSI_CALL_LOG_SERVICE ? callLogs() : Collections.emptyList());
            Collections.reverse(logs); // oldest first: the calls page reverses the list to show the newest on top
            for (CallLog log : logs) {
                list.addCallhistorys(PhoneProtos.CallHistoryProto.newBuilder().setId(log.id).setNumber(log.call.number)
                        .setName(log.call.name).setTime(log.call.startMillis).setDirection(log.call.generateType == CAME_IN ? 1 : 2));
            }
            return list.build().toByteArray();
        }
    }

    /**
     * The PBX module's call service, message API, fax service, line manager, data service, call history and block
     * services and push-to-talk service (a module of its own class, so that it is named here too).
     */
    @Implements(IPBXModule.class)
    public static class ShadowIPBXModule extends ShadowIModuleBase {
        @Implementation
        protected static long getPBXCallServiceImpl(long nativeHandle) {
            return nativeHandle == PBX_MODULE ? PBX_CALL_SERVICE : 0;
        }

        @Implementation
        protected static long getMessageAPIImpl(long nativeHandle) {
            return nativeHandle == PBX_MODULE ? MESSAGE_API : 0;
        }

        @Implementation
        protected static long getPBXFaxServiceAPIImpl(long nativeHandle) {
            return nativeHandle == PBX_MODULE ? FAX_SERVICE : 0;
        }

        @Implementation
        protected static long getSIPLineMgrAPIImpl(long nativeHandle) {
            return nativeHandle == PBX_MODULE ? LINE_MGR : 0;
        }

        @Implementation
        protected static long getDataServiceImpl(long nativeHandle) {
            return nativeHandle == PBX_MODULE ? DATA_SERVICE : 0;
        }

        @Implementation
        protected static long getIPTTServiceImpl(long nativeHandle) {
            return nativeHandle == PBX_MODULE ? PTT_SERVICE : 0;
        }

        @Implementation
        protected static long getSIPCallLogServiceImpl(long nativeHandle) {
            return nativeHandle == PBX_MODULE ? CALL_LOG_SERVICE : 0;
        }

        @Implementation
        protected static long getSIPBlockServiceImpl(long nativeHandle) {
            return nativeHandle == PBX_MODULE ? BLOCK_SERVICE : 0;
        }

        @Implementation
        protected static long getMediaDiagnosticServiceImpl(long nativeHandle) {
            return nativeHandle == PBX_MODULE ? MEDIA_DIAGNOSTIC_SERVICE : 0;
        }

        @Implementation
        protected static long getCallForwardingAPIImpl(long nativeHandle) {
            return nativeHandle == PBX_MODULE ? CALL_FORWARDING_API : 0;
        }
    }

    /**
     * The call forwarding API: it keeps the forwarding the user saves (answered done with it) and drops it when the
     * user turns forwarding off (answered done); a query answers the forwarding in force (none: an empty answer,
     * which the app leaves as it is).
     */
    @Implements(CmmPBXCallForwardingAPI.class)
    public static class ShadowCmmPBXCallForwardingAPI {
        @Implementation
        @Nullable
        protected static byte[] getForwardingConfigImpl(long handle) {
            return handle == CALL_FORWARDING_API && forwarding() != null ? forwarding.toByteArray() : null;
        }

        @Implementation
        protected static int queryForwardingConfigImpl(long handle, boolean option, int firstArg, int secondArg) {
            if (handle != CALL_FORWARDING_API) {
                return 14;
            }
            byte[] answer = forwarding() == null ? new byte[0] : forwarding.toByteArray();
            post(() -> CmmPBXCallForwardingEventSinkUI.getInstance().OnQueryForwardingConfigDone(0, answer));
            return 0;
        }

        @Implementation
        protected static int updateForwardingConfigImpl(long handle, byte[] configData) throws InvalidProtocolBufferException {
            if (handle != CALL_FORWARDING_API || configData == null) {
                return 14;
            }
            PhoneProtos.CmmPBXCallForwardingConfigDataProto config =
                    PhoneProtos.CmmPBXCallForwardingConfigDataProto.parseFrom(configData);
            savedForwardings.add(config);
            NativeCore.checkProcess();
            forwarding = config;
            byte[] answer = config.toByteArray();
            post(() -> CmmPBXCallForwardingEventSinkUI.getInstance().OnUpdateForwardingConfigDone(0, answer));
            return 0;
        }

        @Implementation
        protected static int turnOffForwardingImpl(long handle) {
            if (handle != CALL_FORWARDING_API) {
                return 14;
            }
            NativeCore.checkProcess();
            forwarding = null;
            post(() -> CmmPBXCallForwardingEventSinkUI.getInstance().OnTurnOffCallForwardingDone(0));
            return 0;
        }
    }

    /**
     * A Mitel account's module: its configuration service (call forwarding and voicemail on, the licence not answered) and
     * its call forwarding service, which holds the forwarding the Mitel system has for the user (always: off, to
     * voicemail or a number the user gives) and keeps a submitted one, answered through the service's listener: a
     * caller turned on to a destination that takes a number but given none is refused at its number's field.
     */
    @Implements(IMitelModule.class)
    public static class ShadowIMitelModule extends ShadowIModuleBase {
        @Implementation
        protected static long getConfigurationServiceImpl(long nativeHandle) {
            return nativeHandle == MITEL_MODULE ? MITEL_CONFIGURATION_SERVICE : 0;
        }

        @Implementation
        protected static long getCallForwardServiceImpl(long nativeHandle) {
            return nativeHandle == MITEL_MODULE ? MITEL_CALL_FORWARD_SERVICE : 0;
        }
    }

    @Implements(IMitelConfigurationService.class)
    public static class ShadowIMitelConfigurationService {
        @Implementation
        @Nullable
        protected static byte[] getHomeConfigImpl(long nativeHandle) {
            return nativeHandle != MITEL_CONFIGURATION_SERVICE ? null : PhoneProtos.MitelHomeConfigProto.newBuilder()
                    .setIsCallForwardingEnabled(true).setIsVoicemailEnabled(true).build().toByteArray();
        }
    }

    @Implements(IMitelCallForwardService.class)
    public static class ShadowIMitelCallForwardService {
        /** The user's forwarding in this process's core (null: as the Mitel system first has it) and the submits. */
        @Nullable
        private static PhoneProtos.MitelCFConfigProto config;
        private static int submits;

        static void reset() {
            config = null;
            submits = 0;
        }

        private static PhoneProtos.MitelCFConfigProto config() {
            NativeCore.checkProcess();
            if (config == null) {
                PhoneProtos.MitelCFCallerProto allCallers = PhoneProtos.MitelCFCallerProto.newBuilder().setKey("always-all")
                        .setDestJsonPath("$.always.all.dest").setDestTypeJsonPath("$.always.all.destType")
                        .setDestType("voicemail").setIsEnabled(false)
                        .addValidDestinations(PhoneProtos.MitelCFDestinationProto.newBuilder().setType("voicemail")
                                .setDescription("Voicemail"))
                        .addValidDestinations(PhoneProtos.MitelCFDestinationProto.newBuilder().setType("number")
                                .setDescription("Number").setInput(true)).build();
                config = PhoneProtos.MitelCFConfigProto.newBuilder()
                        .setAlways(PhoneProtos.MitelCFConfigDataProto.newBuilder().setAllCaller(allCallers)).build();
            }
            return config;
        }

        @Implementation
        @Nullable
        protected static byte[] getConfigImpl(long nativeHandle) {
            return nativeHandle != MITEL_CALL_FORWARD_SERVICE ? null : config().toByteArray();
        }

        /**
         * Keeps the submitted destinations and switches of the callers the user has, and whether any of them forwards
         * (hasEnabledCaller), answering under a new id.
         */
        @Implementation
        @Nullable
        protected static String submitImpl(long nativeHandle, byte[] submitted) throws InvalidProtocolBufferException {
            if (nativeHandle != MITEL_CALL_FORWARD_SERVICE) {
                return null;
            }
            PhoneProtos.MitelCFConfigProto asked = PhoneProtos.MitelCFConfigProto.parseFrom(submitted);
            PhoneProtos.MitelCFConfigProto.Builder kept = config().toBuilder();
            PhoneProtos.MitelCFSubmitResultProto.Builder result = PhoneProtos.MitelCFSubmitResultProto.newBuilder();
            if (asked.hasAlways() && kept.hasAlways()) {
                kept.setAlways(keep(kept.getAlways(), asked.getAlways(), result));
            }
            if (asked.hasNoAnswer() && kept.hasNoAnswer()) {
                kept.setNoAnswer(keep(kept.getNoAnswer(), asked.getNoAnswer(), result));
            }
            if (asked.hasWhenBusy() && kept.hasWhenBusy()) {
                kept.setWhenBusy(keep(kept.getWhenBusy(), asked.getWhenBusy(), result));
            }
            kept.setHasEnabledCaller(Stream.of(kept.getAlways(), kept.getNoAnswer(), kept.getWhenBusy())
                    .flatMap(d -> Stream.of(d.getAllCaller(), d.getInternalCaller(), d.getExternalCaller()))
                    .anyMatch(PhoneProtos.MitelCFCallerProto::getIsEnabled));
            boolean refused = result.getFieldErrorsCount() > 0;
            if (!refused) {
                config = kept.build();
            }
            String requestId = "cf-submit-" + ++submits;
            byte[] answer = result.build().toByteArray();
            post(() -> IMitelCallForwardServiceListenerUI.getInstance().OnSubmitResult(refused ? 1 : 0, requestId,
                    submitted, answer));
            return requestId;
        }

        private static PhoneProtos.MitelCFConfigDataProto keep(PhoneProtos.MitelCFConfigDataProto held,
                PhoneProtos.MitelCFConfigDataProto asked, PhoneProtos.MitelCFSubmitResultProto.Builder result) {
            PhoneProtos.MitelCFConfigDataProto.Builder kept = held.toBuilder();
            if (asked.hasAllCaller() && held.hasAllCaller()) {
                kept.setAllCaller(keep(held.getAllCaller(), asked.getAllCaller(), result));
            }
            if (asked.hasInternalCaller() && held.hasInternalCaller()) {
                kept.setInternalCaller(keep(held.getInternalCaller(), asked.getInternalCaller(), result));
            }
            if (asked.hasExternalCaller() && held.hasExternalCaller()) {
                kept.setExternalCaller(keep(held.getExternalCaller(), asked.getExternalCaller(), result));
            }
            return kept.build();
        }

        private static PhoneProtos.MitelCFCallerProto keep(PhoneProtos.MitelCFCallerProto held,
                PhoneProtos.MitelCFCallerProto asked, PhoneProtos.MitelCFSubmitResultProto.Builder result) {
            boolean takesNumber = held.getValidDestinationsList().stream()
                    .anyMatch(d -> d.getType().equals(asked.getDestType()) && d.getInput());
            if (asked.getIsEnabled() && takesNumber && asked.getDest().isEmpty()) {
                result.addFieldErrors(PhoneProtos.MitelCFFieldErrorProto.newBuilder().setJsonPath(held.getDestJsonPath())
                        .setMessage("Enter a number to forward to."));
            }
            return held.toBuilder().setDest(asked.getDest()).setDestType(asked.getDestType())
                    .setIsEnabled(asked.getIsEnabled()).build();
        }
    }

    /**
     * The media diagnostic service of report a problem: the problems a user may report about a call (packet loss,
     * high latency), an empty system context, and a report it takes (problemReports) and answers done.
     */
    @Implements(PBXMediaDiagnosticService.class)
    public static class ShadowPBXMediaDiagnosticService {
        private static final List<String> reports = new ArrayList<>();

        /** The problem reports (their JSON) the core was handed, oldest first. */
        @NonNull
        public static List<String> problemReports() {
            return reports;
        }

        @Implementation
        protected static String getSystemContextImpl(long handle) {
            return "{}";
        }

        @Implementation
        @Nullable
        protected static byte[] getReportProblemListImpl(long handle, String callId) {
            return handle != MEDIA_DIAGNOSTIC_SERVICE ? null : PhoneProtos.CmmCallProblemListProto.newBuilder()
                    .addProblems(PhoneProtos.CmmCallProblemProto.newBuilder().setType(5)
                            .setTitleRes(R.string.zm_pbx_problem_report_diagnostics_packet_title_1061771)
                            .setDescriptionRes(R.string.zm_pbx_problem_report_diagnostics_packet_content_1061771))
                    .addProblems(PhoneProtos.CmmCallProblemProto.newBuilder().setType(6)
                            .setTitleRes(R.string.zm_pbx_problem_report_diagnostics_latency_title_1061771)
                            .setDescriptionRes(R.string.zm_pbx_problem_report_diagnostics_latency_content_1061771))
                    .build().toByteArray();
        }

        @Implementation
        protected static boolean submitNpsFeedbackImpl(long handle, String paramJson) {
            if (handle != MEDIA_DIAGNOSTIC_SERVICE) {
                return false;
            }
            reports.add(paramJson);
            String reqId = "report-" + reports.size();
            post(() -> PBXMediaDiagnosticServiceListenerUI.getInstance().onSubmitNpsFeedbackDone(reqId, 0, ""));
            return true;
        }
    }

    /** The data service: the user's cloud PBX. */
    @Implements(IDataService.class)
    public static class ShadowIDataService {
        @Implementation
        protected static long getCloudPBXImpl(long nativeHandle) {
            return nativeHandle == DATA_SERVICE ? CLOUD_PBX : 0;
        }
    }

    /**
     * The call service places a call to a number: the core holds it answered (the phone system connects it; no other
     * party is here to ring) and reports it new; it answers a ringing call and hangs a call up, which then goes to the
     * call history.
     */
    @Implements(ICallService.class)
    public static class ShadowICallService {
        @Implementation
        protected static boolean callPeerWithDataImpl(long handle, byte[] data) throws InvalidProtocolBufferException {
            PhoneProtos.CmmCallPeerDataBaseProto peer = data == null ? null : PhoneProtos.CmmCallPeerDataBaseProto.parseFrom(data);
            String number = peer == null ? "" : peer.getPeerUri();
            if (!isCallService(handle) || number.isEmpty()) {
                return false;
            }
            placedCalls.add(number);
            Call call = newCall(number, peer.getPeerName(), PLACED_HERE, null, CALL_IN_CALL);
            if (handle == PSI_CALL_SERVICE) {
                // a third-party PBX's call item names no active state: the peer's answer follows the new call
                post(() -> ICallServiceListenerUI.getInstance().OnCallStatusUpdate(call.id, CALL_IN_CALL));
            }
            return true;
        }

        @Implementation
        protected static int getCallCountImpl(long handle) {
            return isCallService(handle) ? calls().size() : 0;
        }

        @Implementation
        protected static long getCallBaseItemByCallIDImpl(long handle, String callId) {
            Call call = callById(handle, callId);
            return call == null ? 0 : call.handle;
        }

        @Implementation
        protected static long getCallBaseItemByIndexImpl(long handle, int index) {
            Call call = callAt(handle, index);
            return call == null ? 0 : call.handle;
        }

        /** Answers a ringing call (reported through the action's result) or hangs a call up; false for other actions. */
        @Implementation
        protected static boolean handleCallImpl(long handle, byte[] data) throws InvalidProtocolBufferException {
            PhoneProtos.CmmSIPCallHandleCallProto action = PhoneProtos.CmmSIPCallHandleCallProto.parseFrom(data);
            Call call = callById(handle, action.getCallId());
            if (call == null) {
                return false;
            }
            if (action.getActionType() == ACTION_HANG_UP) {
                askQualityFeedback(call);
                end(call, action.getHangupCauseDesc());
                return true;
            }
            if (action.getActionType() == ACTION_ACCEPT && call.status == CALL_RINGING) {
                call.status = CALL_IN_CALL;
                call.answerMillis = System.currentTimeMillis();
                post(() -> ICallServiceListenerUI.getInstance().OnCallActionResult(call.id, ACTION_ACCEPT, true, 0));
                post(() -> ICallServiceListenerUI.getInstance().OnCallStatusUpdate(call.id, CALL_IN_CALL));
                return true;
            }
            return false;
        }

        @Implementation
        protected static boolean hangupAllCallsImpl(long handle, int reason) {
            if (handle != PBX_CALL_SERVICE) {
                return false;
            }
            for (Call call : new ArrayList<>(calls().values())) {
                end(call, reason);
            }
            post(() -> ICallServiceListenerUI.getInstance().OnHangupAllCallsResult(true));
            return true;
        }
    }

    /**
     * The PBX call service (a call service of its own class, so that it is named here too): it finds its calls, the
     * newest being the current one, and picks up a pushed call, which the core then holds answered.
     */
    @Implements(IPBXCallService.class)
    public static class ShadowIPBXCallService extends ShadowICallService {
        @Implementation
        protected static boolean inboundCallPushPickupImpl(long handle, byte[] callPeerData, byte[] redirectInfo, String sId,
                String serverId, String siplb, String traceId, String toSipUri, String calledNumber, String toLineId,
                int thirdType, int attestLevel, long callOptions, byte[] cdrInfo, byte[] originalNode, byte[] forwardNode,
                byte[] toNode) throws InvalidProtocolBufferException {
            PhoneProtos.CmmCallPeerDataProto peer = PhoneProtos.CmmCallPeerDataProto.parseFrom(callPeerData);
            String number = peer.getPeerUri();
            if (handle != PBX_CALL_SERVICE || sId == null || sId.isEmpty() || number.isEmpty()) {
                return false;
            }
            pickedUpCalls.add(number);
            Call call = newCall(number, peer.getPeerName(), CAME_IN, sId, CALL_IN_CALL);
            // the pickup answers the pushed call: its accept's result follows the new call
            post(() -> ICallServiceListenerUI.getInstance().OnCallActionResult(call.id, ACTION_ACCEPT, true, 0));
            post(() -> ICallServiceListenerUI.getInstance().OnCallStatusUpdate(call.id, CALL_IN_CALL));
            return true;
        }

        @Implementation
        protected static long getCallItemByCallIDImpl(long handle, String callId) {
            return getCallBaseItemByCallIDImpl(handle, callId);
        }

        @Implementation
        protected static long getCallItemByIndexImpl(long handle, int index) {
            return getCallBaseItemByIndexImpl(handle, index);
        }

        @Implementation
        @Nullable
        protected static String getCurrentCallIdImpl(long handle) {
            Call newest = callAt(handle, calls().size() - 1);
            return newest == null ? "" : newest.id;
        }

        @Implementation
        protected static boolean isCallActiveImpl(long handle, String callId) {
            Call call = callById(handle, callId);
            return call != null && call.status == CALL_IN_CALL;
        }

        /** The call of that id or of the push with that session id. */
        @Implementation
        protected static long findCallItemHandleImpl(long handle, String key) {
            for (Call call : calls().values()) {
                if (handle == PBX_CALL_SERVICE && (call.id.equals(key) || call.sid.equals(key) && !key.isEmpty())) {
                    return call.handle;
                }
            }
            return 0;
        }
    }

    /** A call the core holds, as its item reads it (an item of no call reads as ended). */
    @Implements(ICallItemBase.class)
    public static class ShadowICallItemBase {
        @Implementation
        protected static String getCallIDImpl(long handle) {
            Call call = callByHandle(handle);
            return call == null ? "" : call.id;
        }

        @Implementation
        protected static int getCallStatusImpl(long handle) {
            Call call = callByHandle(handle);
            return call == null ? CALL_ENDED : call.status;
        }

        @Implementation
        protected static int getCallGenerateTypeImpl(long handle) {
            Call call = callByHandle(handle);
            return call == null ? -1 : call.generateType;
        }

        @Implementation
        protected static String getPeerNumberImpl(long handle) {
            Call call = callByHandle(handle);
            return call == null ? "" : call.number;
        }

        @Implementation
        protected static String getPeerURIImpl(long handle) {
            return getPeerNumberImpl(handle);
        }

        @Implementation
        protected static String getPeerDisplayNameImpl(long handle) {
            Call call = callByHandle(handle);
            return call == null ? "" : call.name;
        }

        @Implementation
        protected static String getPeerDisplayNameExImpl(long handle) {
            return getPeerDisplayNameImpl(handle);
        }

        @Implementation
        protected static long getCallStartTimeImpl(long handle) {
            Call call = callByHandle(handle);
            return call == null ? 0 : call.startMillis;
        }

        @Implementation
        protected static int getCallElapsedTimeImpl(long handle) {
            Call call = callByHandle(handle);
            return call == null ? 0 : call.answeredSeconds();
        }
    }

    /** A PBX call's item: the push it was picked up from (its session id) and the user's own line. */
    @Implements(PBXCallItem.class)
    public static class ShadowPBXCallItem extends ShadowICallItemBase {
        @Implementation
        protected static String getSidImpl(long handle) {
            Call call = callByHandle(handle);
            return call == null ? null : call.sid;
        }

        @Implementation
        protected static String getLineIdImpl(long handle) {
            return callByHandle(handle) == null ? null : OWN_LINE_ID;
        }
    }

    /**
     * The call history: the view of all the user's call logs lists the core's rows newest first; a view of the kinds a
     * filter picks (missed, recorded, deleted, ...) lists none, since the core's calls were all answered and none was
     * recorded or deleted. The service blocks and unblocks numbers.
     */
    @Implements(CmmCallLogService.class)
    public static class ShadowCmmCallLogService {
        @Implementation
        protected static long createCallLogViewImpl(long handle, byte[] filter) throws InvalidProtocolBufferException {
            if (handle != CALL_LOG_SERVICE) {
                return 0;
            }
            PhoneProtos.CmmCallLogFilterParamProto picked = PhoneProtos.CmmCallLogFilterParamProto.parseFrom(filter);
            return picked.getSelectedTypesCount() == 0 && picked.getSelectedCallerIdsCount() == 0
                    ? ALL_CALL_LOGS_VIEW : PICKED_KINDS_VIEW;
        }

        @Implementation
        protected static long getCallLogViewImpl(long handle, byte[] filter) throws InvalidProtocolBufferException {
            return createCallLogViewImpl(handle, filter);
        }

        @Implementation
        protected static long getCallLogByIDImpl(long handle, String id) {
            CallLog log = handle == CALL_LOG_SERVICE ? callLog(id) : null;
            return log == null ? 0 : log.handle;
        }

        @Implementation
        @Nullable
        protected static byte[] getCallLogProtoByIDImpl(long handle, String id) {
            CallLog log = handle == CALL_LOG_SERVICE ? callLog(id) : null;
            return log == null ? null : log.proto().toByteArray();
        }

        @Implementation
        protected static boolean blockPhoneNumberImpl(long handle, byte[] data) throws InvalidProtocolBufferException {
            PhoneProtos.CmmSIPCallBlockNumberParamList list = PhoneProtos.CmmSIPCallBlockNumberParamList.parseFrom(data);
            if (handle != CALL_LOG_SERVICE || list.getParamsCount() == 0) {
                return false;
            }
            for (PhoneProtos.CmmSIPCallBlockNumberParam param : list.getParamsList()) {
                blockedNumbers().put(PhoneNumberFormatter.normalizeNumber(param.getPhoneNumber()), param.getT());
            }
            return true;
        }

        @Implementation
        protected static boolean unblockPhoneNumberImpl(long handle, byte[] data) throws InvalidProtocolBufferException {
            PhoneProtos.CmmSIPCallUnblockNumberParamList list = PhoneProtos.CmmSIPCallUnblockNumberParamList.parseFrom(data);
            if (handle != CALL_LOG_SERVICE || list.getParamsCount() == 0) {
                return false;
            }
            for (PhoneProtos.CmmSIPCallUnblockNumberParam param : list.getParamsList()) {
                blockedNumbers().remove(PhoneNumberFormatter.normalizeNumber(param.getPhoneNumber()));
            }
            return true;
        }
    }

    /** A view of the call history (see ShadowCmmCallLogService). */
    @Implements(CmmCallLogView.class)
    public static class ShadowCmmCallLogView {
        private static List<CallLog> rows(long view) {
            return view == ALL_CALL_LOGS_VIEW ? callLogs() : Collections.emptyList();
        }

        @Implementation
        protected static int getCountImpl(long view) {
            return rows(view).size();
        }

        @Implementation
        protected static byte[] getImpl(long view, int index) {
            List<CallLog> rows = rows(view);
            return index >= 0 && index < rows.size() ? rows.get(index).proto().toByteArray() : new byte[0];
        }

        @Implementation
        protected static byte[] getAllCallLogsInViewImpl(long view) {
            PhoneProtos.CmmCallLogProtoList.Builder list = PhoneProtos.CmmCallLogProtoList.newBuilder();
            for (CallLog log : rows(view)) {
                list.addCallLogs(log.proto());
            }
            return list.build().toByteArray();
        }

        @Implementation
        protected static int loadImpl(long view, int count) {
            return Math.min(count, rows(view).size());
        }
    }

    /** A row of the call history as the live call log reads it: its call, direction, start and length. */
    @Implements(CmmCallLog.class)
    public static class ShadowCmmCallLog {
        @Implementation
        @Nullable
        protected static String getIDImpl(long handle) {
            CallLog log = callLogByHandle(handle);
            return log == null ? null : log.id;
        }

        @Implementation
        @Nullable
        protected static String getCallIDImpl(long handle) {
            CallLog log = callLogByHandle(handle);
            return log == null ? null : log.call.id;
        }

        @Implementation
        protected static boolean getIsInboundImpl(long handle) {
            CallLog log = callLogByHandle(handle);
            return log != null && log.call.generateType == CAME_IN;
        }

        @Implementation
        protected static long getStartTimeImpl(long handle) {
            CallLog log = callLogByHandle(handle);
            return log == null ? 0 : log.call.startMillis;
        }

        @Implementation
        protected static long getDurationImpl(long handle) {
            CallLog log = callLogByHandle(handle);
            return log == null ? 0 : log.durationSeconds;
        }
    }

    /** Blocking is on; a number the user blocked reads as blocked (its block type), any other as not (0). */
    @Implements(CmmBlockService.class)
    public static class ShadowCmmBlockService {
        @Implementation
        protected static boolean isBlockEnabledImpl(long handle) {
            return handle == BLOCK_SERVICE;
        }

        @Implementation
        protected static int getBlockTypeImpl(long handle, String number) {
            Integer type = handle == BLOCK_SERVICE ? blockedNumbers().get(PhoneNumberFormatter.normalizeNumber(number)) : null;
            return type == null ? 0 : type;
        }

        @Implementation
        protected static int getSpamTypeImpl(long handle, String number) {
            return getBlockTypeImpl(handle, number);
        }
    }

    /** The user's line: one number (the caller id in use), which may send SMS and fax. */
    @Implements(ISIPLineMgrAPI.class)
    public static class ShadowISIPLineMgrAPI {
        private static byte[] callerId() {
            return PhoneProtos.SipCallerIDProto.newBuilder().setNumber(MY_NUMBER).setDisplayNumber(MY_NUMBER)
                    .setIsDefaultNumber(true).setCanSendFax(true).build().toByteArray();
        }

        @Implementation
        protected static byte[][] getCallerIdsImpl(long handle) {
            return handle == LINE_MGR ? new byte[][] {callerId()} : null;
        }

        @Implementation
        protected static byte[] getCurrentCallerIdImpl(long handle) {
            return handle == LINE_MGR ? callerId() : null;
        }

        @Implementation
        protected static long getDefaultLineImpl(long handle) {
            return handle == LINE_MGR ? OWN_LINE : 0;
        }
    }

    /** The user's own line (not a shared one). */
    @Implements(CmmSIPLine.class)
    public static class ShadowCmmSIPLine {
        @Implementation
        @Nullable
        protected static String getLineIdImpl(long handle) {
            return handle == OWN_LINE ? OWN_LINE_ID : null;
        }
    }

    /** The message API: it takes an SMS and answers its new message id (null for one with no text or number). */
    @Implements(IPBXMessageAPI.class)
    public static class ShadowIPBXMessageAPI {
        @Implementation
        protected static long getMessageDataAPIImpl(long handle) {
            return handle == MESSAGE_API ? MESSAGE_DATA_API : 0;
        }

        @Implementation
        @Nullable
        protected static String sendMessageImpl(long handle, String sessionId, String localSessionId, String messageId,
                List<String> emojis, String text, List<String> toNumbers, byte[] networkInfo, boolean resendable) {
            String session = sessionId == null || sessionId.isEmpty() ? localSessionId : sessionId;
            if (handle != MESSAGE_API || session == null || session.isEmpty() || text == null || text.isEmpty()) {
                return null;
            }
            sentSms.add(new SentSms(session, text,
                    toNumbers == null ? Collections.emptyList() : new ArrayList<>(toNumbers)));
            return "sms-" + sentSms.size();
        }
    }

    /** The message store: a new conversation's local session is named by its numbers. */
    @Implements(IPBXMessageDataAPI.class)
    public static class ShadowIPBXMessageDataAPI {
        @Implementation
        @Nullable
        protected static String generateLocalSidImpl(long handle, String fromNumber, List<String> toNumbers) {
            if (handle != MESSAGE_DATA_API || fromNumber == null || toNumbers == null || toNumbers.isEmpty()) {
                return null;
            }
            List<String> sorted = new ArrayList<>(toNumbers);
            Collections.sort(sorted);
            return "local:" + fromNumber + ">" + String.join(",", sorted);
        }
    }

    /** Fax in the phone tab is on; the fax service sends a saved draft. */
    @Implements(PBXFaxService.class)
    public static class ShadowPBXFaxService {
        @Implementation
        protected static long getDataServiceImpl(long handle) {
            return handle == FAX_SERVICE ? FAX_DATA_SERVICE : 0;
        }

        @Implementation
        protected static boolean getMoveFaxInPhoneImpl(long handle) {
            return handle == FAX_SERVICE;
        }

        @Implementation
        protected static boolean requestSendFaxFromDraftImpl(long handle, String faxId) {
            for (PhoneProtos.CmmFaxDraftItemProto draft : faxDrafts) {
                if (handle == FAX_SERVICE && draft.getId().equals(faxId)) {
                    sentFaxes.add(draft);
                    return true;
                }
            }
            return false;
        }

        /** The core takes a request for the recent faxes and answers it done later; it keeps none, so the list stays empty. */
        @Implementation
        protected static boolean requestRecentFaxHistoryImpl(long handle, String reqId) {
            if (handle != FAX_SERVICE) {
                return false;
            }
            new Handler(Looper.getMainLooper()).post(() -> IPBXFaxEventSinkUI.Companion.getInstance().OnQueryFaxHistoryDone(true, reqId));
            return true;
        }
    }

    /** The fax store: it saves a draft (to at least one number) under a new id. */
    @Implements(PBXFaxDataService.class)
    public static class ShadowPBXFaxDataService {
        @Implementation
        protected static boolean isLocalDataLoadedImpl(long handle) {
            return handle == FAX_DATA_SERVICE;
        }

        @Implementation
        @Nullable
        protected static byte[] saveDraftImpl(long handle, byte[] faxInput) throws InvalidProtocolBufferException {
            PhoneProtos.CmmPBXFaxInputProto input = PhoneProtos.CmmPBXFaxInputProto.parseFrom(faxInput);
            if (handle != FAX_DATA_SERVICE || input.getRecipientsCount() == 0) {
                return null;
            }
            String id = input.getDraftId().isEmpty() ? "draft-" + (++savedDrafts) : input.getDraftId();
            faxDrafts.removeIf(saved -> saved.getId().equals(id));
            PhoneProtos.CmmFaxDraftItemProto draft = PhoneProtos.CmmFaxDraftItemProto.newBuilder().setId(id)
                    .setCreateTime(System.currentTimeMillis()).addAllRecipients(input.getRecipientsList())
                    .setCoverId(input.getCoverId()).setNote(input.getNote()).addAllFilePaths(input.getFilePathsList())
                    .setCallerNumber(input.getCallerNumber()).build();
            faxDrafts.add(draft);
            return draft.toByteArray();
        }
    }

    /**
     * The push-to-talk service: it lists the channels pushed to it (none until then); a listed channel is started
     * (status 2), joined once started (4), left (back to 2) and stopped (0), each answered through the service's
     * events as the core does.
     */
    @Implements(IPTTService.class)
    public static class ShadowIPTTService {
        private static final Map<String, PhoneProtos.ISIPPTTChannelProto> channels = new LinkedHashMap<>();
        private static final Map<String, Integer> statuses = new HashMap<>();
        /** The channels the phone system pushed to this user, and whether the app gave the core its push info. */
        private static final Map<String, PhoneProtos.ISIPPTTChannelProto> pushed = new LinkedHashMap<>();
        private static boolean pushInfoSet;

        /** The channels of this process's core (a new process starts with none, NativeCore.reset). */
        private static Map<String, PhoneProtos.ISIPPTTChannelProto> channels() {
            NativeCore.checkProcess();
            return channels;
        }

        static void reset() {
            channels.clear();
            statuses.clear();
            pushed.clear();
            pushInfoSet = false;
        }

        /**
         * The phone system pushes a channel (new or changed) to the user: once the app has given the core its push
         * info the core lists it and says so; until then the phone system holds it.
         */
        public static void pushChannel(@NonNull PhoneProtos.ISIPPTTChannelProto channel) {
            NativeCore.checkProcess();
            pushed.put(channel.getChannelId(), channel);
            if (pushInfoSet) {
                listPushed();
            }
        }

        /** The core lists the pushed channels and says so. */
        private static void listPushed() {
            channels().putAll(pushed);
            pushed.clear();
            post(() -> IPTTServiceEventSinkUI.getInstance().onChannelUpdated());
        }

        /** The app gives the core its push info: the phone system's pushes reach it, those held so far first. */
        @Implementation
        protected static void setPTTPushInfoImpl(long handle, byte[] proto) {
            NativeCore.checkProcess();
            if (handle == PTT_SERVICE && !pushInfoSet) {
                pushInfoSet = true;
                listPushed();
            }
        }

        private static void post(Runnable event) {
            new Handler(Looper.getMainLooper()).post(event);
        }

        /** Moves a listed channel from one of these statuses to the next and answers the event; false otherwise. */
        private static boolean move(long handle, String channelId, int next, Runnable event, int... from) {
            if (handle != PTT_SERVICE || !channels().containsKey(channelId)) {
                return false;
            }
            int status = statuses.getOrDefault(channelId, 0);
            for (int allowed : from) {
                if (status == allowed) {
                    statuses.put(channelId, next);
                    post(event);
                    return true;
                }
            }
            return false;
        }

        @Implementation
        protected static int getChannelCountImpl(long handle) {
            return handle == PTT_SERVICE ? channels().size() : 0;
        }

        @Implementation
        @Nullable
        protected static byte[] getChannelByIndexImpl(long handle, int index) {
            List<PhoneProtos.ISIPPTTChannelProto> list = new ArrayList<>(channels().values());
            return handle == PTT_SERVICE && index >= 0 && index < list.size() ? list.get(index).toByteArray() : null;
        }

        @Implementation
        @Nullable
        protected static byte[] getChannelByIDImpl(long handle, String channelId) {
            PhoneProtos.ISIPPTTChannelProto channel = handle == PTT_SERVICE ? channels().get(channelId) : null;
            return channel == null ? null : channel.toByteArray();
        }

        @Implementation
        protected static int getChannelStatusImpl(long handle, String channelId) {
            return handle == PTT_SERVICE && channels().containsKey(channelId) ? statuses.getOrDefault(channelId, 0) : 0;
        }

        @Implementation
        @Nullable
        protected static byte[] getJoinedChannelImpl(long handle) {
            for (String channelId : channels().keySet()) {
                if (statuses.getOrDefault(channelId, 0) == 4) {
                    return getChannelByIDImpl(handle, channelId);
                }
            }
            return null;
        }

        @Implementation
        protected static boolean startChannelImpl(long handle, String channelId) {
            return move(handle, channelId, 2, () -> IPTTServiceEventSinkUI.getInstance().onStartChannelResult(0, channelId), 0);
        }

        @Implementation
        protected static boolean joinChannelImpl(long handle, String channelId) {
            return move(handle, channelId, 4, () -> IPTTServiceEventSinkUI.getInstance().onJoinChannelResult(0, channelId), 2);
        }

        @Implementation
        protected static boolean leaveChannelImpl(long handle, String channelId) {
            return move(handle, channelId, 2, () -> IPTTServiceEventSinkUI.getInstance().onLeaveChannelResult(0, channelId), 4);
        }

        @Implementation
        protected static boolean stopChannelImpl(long handle, String channelId) {
            return move(handle, channelId, 0, () -> IPTTServiceEventSinkUI.getInstance().onStopChannelResult(0, channelId), 2, 4);
        }
    }
}
