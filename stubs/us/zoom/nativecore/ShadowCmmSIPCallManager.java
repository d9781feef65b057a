package us.zoom.nativecore;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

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
import us.zoom.zphone.zpbx.server.IPBXCallService;
import us.zoom.zphone.zpbx.server.IPBXMessageAPI;
import us.zoom.zphone.zpbx.server.IPBXMessageDataAPI;
import us.zoom.zphone.zpbx.server.IPBXModule;
import us.zoom.zphone.zpbx.server.ISIPLineMgrAPI;

/**
 * Stand-in for the native core's phone switches (CmmSIPCallManager's JNI methods): the phone tab with its keypad,
 * its phone system, voicemail, fax and push-to-talk are on. For a signed-in user the core has the phone system's module
 * (PBX) with its call service, its message API (SMS) and its fax service, which the app's main service hands out
 * through its module creator; the user's line is one phone number that may send SMS and fax. The core takes an SMS
 * (its session, text and numbers) and a fax draft and its send, and answers a request for the recent faxes done; it
 * keeps what it was handed and fills no lists.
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
    private static final List<SentSms> sentSms = new ArrayList<>();
    private static final List<PhoneProtos.CmmFaxDraftItemProto> faxDrafts = new ArrayList<>();
    private static final List<PhoneProtos.CmmFaxDraftItemProto> sentFaxes = new ArrayList<>();
    private static int savedDrafts;

    /** The numbers (peer URIs) of the calls the core's call service placed, oldest first. */
    @NonNull
    public static List<String> placedCalls() {
        return placedCalls;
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

    /** The push-to-talk switch (FeatureFlags2's JNI method). */
    @Implements(FeatureFlags2.class)
    public static class ShadowFeatureFlags2 {
        @Implementation
        protected static boolean isPttEnabledImpl() {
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

    /** The PBX module's call service, message API, fax service and line manager. */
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

    /** The PBX call service (a call service of its own class, so that it is named here too). */
    @Implements(IPBXCallService.class)
    public static class ShadowIPBXCallService extends ShadowICallService {
    }

    /** The user's line: one number, which may send SMS and fax. */
    @Implements(ISIPLineMgrAPI.class)
    public static class ShadowISIPLineMgrAPI {
        @Implementation
        protected static byte[][] getCallerIdsImpl(long handle) {
            if (handle != LINE_MGR) {
                return null;
            }
            return new byte[][] {PhoneProtos.SipCallerIDProto.newBuilder().setNumber(MY_NUMBER).setIsDefaultNumber(true)
                    .setCanSendFax(true).build().toByteArray()};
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
}
