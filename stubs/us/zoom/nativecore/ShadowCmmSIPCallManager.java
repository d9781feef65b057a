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

import com.belrozo.videobox.ZmMainServiceImpl;
import com.belrozo.videobox.ptapp.PhoneProtos;
import com.google.protobuf.InvalidProtocolBufferException;

import us.zoom.proguard.FeatureFlags2;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.ICallService;
import us.zoom.zphone.server.ISIPModuleCreator;
import us.zoom.zphone.zpbx.efax.IPBXFaxEventSinkUI;
import us.zoom.zphone.zpbx.efax.PBXFaxDataService;
import us.zoom.zphone.zpbx.efax.PBXFaxService;
import us.zoom.zphone.zpbx.ptt.IPTTService;
import us.zoom.zphone.zpbx.ptt.IPTTServiceEventSinkUI;
import us.zoom.zphone.zpbx.server.CmmSIPLine;
import us.zoom.zphone.zpbx.server.IDataService;
import us.zoom.zphone.zpbx.server.IPBXCallService;
import us.zoom.zphone.zpbx.server.IPBXMessageAPI;
import us.zoom.zphone.zpbx.server.IPBXMessageDataAPI;
import us.zoom.zphone.zpbx.server.IPBXModule;
import us.zoom.zphone.zpbx.server.ISIPLineMgrAPI;

/**
 * Stand-in for the native core's phone switches (CmmSIPCallManager's JNI methods): the phone tab with its keypad,
 * its phone system, voicemail, fax, push-to-talk, call forwarding, emergency calling, queue management and cellular
 * mode are on. For a signed-in user the core has the phone system's module (PBX) with its call service, its message
 * API (SMS), its fax service, its data service (with the user's cloud PBX) and its push-to-talk service, which the
 * app's main service hands out through its module creator; the user's line is one phone number that may send SMS and
 * fax. The core takes an SMS (its session, text and numbers) and a fax draft and its send, and answers a request for
 * the recent faxes done, and picks up a call pushed to the user's own line; it keeps what it was handed and fills no
 * lists. Push-to-talk lists the channels pushed to it (none until then) and starts, joins, leaves and stops them,
 * answering each through the service's events.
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

    @Implementation
    protected static boolean isEnablePhoneTabImpl() {
        return true;
    }

    @Implementation
    protected static boolean isCloudPBXEnabledImpl() {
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
    }

    /** The main app's module creator (ZmMainServiceImpl's JNI method): there is one while a user is signed in. */
    @Implements(ZmMainServiceImpl.class)
    public static class ShadowZmMainServiceImpl {
        @Implementation
        protected static long getSipModuleCreatorImpl() {
            return NativeCore.isSignedIn() ? MODULE_CREATOR : 0;
        }
    }

    /** The creator's PBX module. */
    @Implements(ISIPModuleCreator.class)
    public static class ShadowISIPModuleCreator {
        @Implementation
        protected static long getPbxModuleInstanceImpl(long nativeHandle) {
            return nativeHandle == MODULE_CREATOR ? PBX_MODULE : 0;
        }
    }

    /** The PBX module's call service, message API, fax service, line manager, data service and push-to-talk service. */
    @Implements(IPBXModule.class)
    public static class ShadowIPBXModule {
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
    }

    /** The data service: the user's cloud PBX. */
    @Implements(IDataService.class)
    public static class ShadowIDataService {
        @Implementation
        protected static long getCloudPBXImpl(long nativeHandle) {
            return nativeHandle == DATA_SERVICE ? CLOUD_PBX : 0;
        }
    }

    /** The call service places a call to a number. */
    @Implements(ICallService.class)
    public static class ShadowICallService {
        @Implementation
        protected static boolean callPeerWithDataImpl(long handle, byte[] data) throws InvalidProtocolBufferException {
            String number = data == null ? "" : PhoneProtos.CmmCallPeerDataBaseProto.parseFrom(data).getPeerUri();
            if (handle != PBX_CALL_SERVICE || number.isEmpty()) {
                return false;
            }
            placedCalls.add(number);
            return true;
        }
    }

    /** The PBX call service (a call service of its own class, so that it is named here too): it picks up a pushed call. */
    @Implements(IPBXCallService.class)
    public static class ShadowIPBXCallService extends ShadowICallService {
        @Implementation
        protected static boolean inboundCallPushPickupImpl(long handle, byte[] callPeerData, byte[] redirectInfo, String sId,
                String serverId, String siplb, String traceId, String toSipUri, String calledNumber, String toLineId,
                int thirdType, int attestLevel, long callOptions, byte[] cdrInfo, byte[] originalNode, byte[] forwardNode,
                byte[] toNode) throws InvalidProtocolBufferException {
            String number = PhoneProtos.CmmCallPeerDataProto.parseFrom(callPeerData).getPeerUri();
            if (handle != PBX_CALL_SERVICE || sId == null || sId.isEmpty() || number.isEmpty()) {
                return false;
            }
            pickedUpCalls.add(number);
            return true;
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

        /** The channels of this process's core (a new process starts with none, NativeCore.reset). */
        private static Map<String, PhoneProtos.ISIPPTTChannelProto> channels() {
            NativeCore.checkProcess();
            return channels;
        }

        static void reset() {
            channels.clear();
            statuses.clear();
        }

        /** The phone system pushes a channel (new or changed) to the user: the core lists it and says so. */
        public static void pushChannel(@NonNull PhoneProtos.ISIPPTTChannelProto channel) {
            channels().put(channel.getChannelId(), channel);
            post(() -> IPTTServiceEventSinkUI.getInstance().onChannelUpdated());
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
