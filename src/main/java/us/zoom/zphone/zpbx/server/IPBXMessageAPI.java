/*
 * Gives Java callers the business-SMS requests of one PBX module. Each public method checks the
 * stored handle, swaps null arguments for empty strings or lists where the native side takes
 * non-null values, then calls the matching private native method with the handle first. Byte
 * results are parsed into protos here, and a parse failure is logged and becomes null. Handles of
 * sub-services are wrapped in fresh objects, and each request id goes back to the caller
 * unchanged.
 */
package us.zoom.zphone.zpbx.server;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PhoneProtos;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.ArrayList;
import java.util.List;

import us.zoom.proguard.Logger2;

/**
 * Thin wrapper over the native business-SMS API of one PBX module (IPBXModule.getMessageAPI). With
 * a handle of 0 every request returns null, false or 0 and nothing reaches native code. Requests
 * answer with the request id the core reports back through IPBXMessageEventSinkUI.
 */
public class IPBXMessageAPI {
    /**
     * Used only to tag the log entry written when a proto parse fails.
     */
    private static final String TAG = "IPBXMessageAPI";
    /**
     * Passed as the first argument of every native call and never changed; 0 stands for no module.
     */
    private final long nativeHandle;

    /**
     * The handle is not checked here; 0 is accepted and turns every method into its fallback.
     */
    public IPBXMessageAPI(long nativeHandle) {
        this.nativeHandle = nativeHandle;
    }

    private native boolean isInitializedImpl(long handle);

    private native void initializeImpl(long handle);

    private native void unInitializeImpl(long handle);

    /**
     * Each of these three returns a handle that the public getters treat as absent when it is 0.
     */
    private native long getMessageDataAPIImpl(long handle);

    private native long getDelegateMessageServiceImpl(long handle);

    private native long getScheduleMessageServiceImpl(long handle);

    /**
     * Both byte results are serialized protos; null or empty means there is nothing to parse.
     */
    @Nullable
    private native byte[] getSyncInfoImpl(long handle);

    @Nullable
    private native byte[] getPbxUserInfoImpl(long handle);

    private native void releaseTransferredSessionImpl(long handle, String sessionId);

    /**
     * networkInfo is the only argument here that may reach native code as null; sendMessage
     * replaces the other nulls first.
     */
    @Nullable
    private native String sendMessageImpl(long handle, String sessionId, String localSessionId, String messageId, List<String> emojis, String text, List<String> toNumbers, @Nullable byte[] networkInfo, boolean resendable);

    @Nullable
    private native String resendMessageImpl(long handle, String sessionId, String localSessionId, String messageId, boolean resendable);

    @Nullable
    private native String requestBuddyInfoImpl(long handle, String jid);

    @Nullable
    private native String searchByKeywordImpl(long handle, String keyword);

    private native boolean isBlockedNumberImpl(long handle, String number);

    private native void blockNumberImpl(long handle, byte[] param);

    private native void unblockNumberImpl(long handle, byte[] param);

    private native void requestSessionSyncImpl(long handle, String sessionId);

    private native String requestTargetImpl(long handle, String sessionId, String jid);

    private native String requestGroupMembersImpl(long handle, String sessionId);

    /**
     * extensionId goes through as given and may be null, unlike the other string arguments.
     */
    @Nullable
    private native String downloadFileImpl(long handle, String sessionId, String fileId, String webFileId,
            @Nullable String extensionId, boolean preview);

    private native void requestMessageSyncImpl(long handle, String sessionId);

    @Nullable
    private native String requestAddSessionMembersImpl(long handle, String sessionId, List<String> members);

    private native boolean checkSessionMembersImpl(long handle, String sessionId, List<String> numbers);

    @Nullable
    private native String requestMessageInfoImpl(long handle, String messageId);

    @Nullable
    private native String requestMessageContentImpl(long handle, String messageId);

    private native boolean markSessionAsReadImpl(long handle, String sessionId);

    private native String requestDeleteSessionImpl(long handle, String sessionId);

    private native String updateSessionNotificationImpl(long handle, String sessionId, boolean receive);

    @Nullable
    private native String queryNumbersImpl(long handle, List<String> numbers);

    @Nullable
    private native String createSessionImpl(long handle, String number, List<String> members, int model);

    /**
     * identity, isAsync and delay are handed to the core unchanged by every request that takes
     * them.
     */
    @Nullable
    private native String requestSessionsImpl(long handle, int identity, boolean isAsync, int delay);

    @Nullable
    private native String syncSessionsImpl(long handle, boolean isAsync, int delay);

    @Nullable
    private native String getSessionIdByNumberImpl(long handle, String number, boolean numberType);

    @Nullable
    private native String syncSessionMessagesImpl(long handle, String sessionId, boolean suspend, int sourceType);

    @Nullable
    private native String formatNumberImpl(long handle, String text, int mode);

    private native void requestFullSyncImpl(long handle, boolean isAsync, int delay);

    private native void requestIncrementalSyncImpl(long handle, boolean isAsync, int delay);

    private native void requestQueryUserInfoImpl(long handle, boolean isAsync, int delay);

    private native void requestSyncSessionsImpl(long handle, boolean isAsync, int delay);

    /**
     * False both without a handle and when the core reports that the API is not initialized.
     */
    public boolean isInitialized() {
        return nativeHandle != 0 && isInitializedImpl(nativeHandle);
    }

    /**
     * Does nothing without a handle.
     */
    public void initialize() {
        if (nativeHandle != 0) {
            initializeImpl(nativeHandle);
        }
    }

    /**
     * Does nothing without a handle.
     */
    public void unInitialize() {
        if (nativeHandle != 0) {
            unInitializeImpl(nativeHandle);
        }
    }

    /** A new wrapper on each call; null when the module has no such object. */
    @Nullable
    public IPBXMessageDataAPI getMessageDataAPI() {
        if (nativeHandle == 0) {
            return null;
        }
        // For example, a core handle of 42 yields a wrapper around 42, while 0 yields null rather
        // than an object that always falls back.
        long handle = getMessageDataAPIImpl(nativeHandle);
        return handle == 0 ? null : new IPBXMessageDataAPI(handle);
    }

    /**
     * Same pattern as getMessageDataAPI: null without a module handle or when the core returns 0.
     */
    @Nullable
    public IPBXDelegateMessageService getDelegateMessageService() {
        if (nativeHandle == 0) {
            return null;
        }
        long handle = getDelegateMessageServiceImpl(nativeHandle);
        return handle == 0 ? null : new IPBXDelegateMessageService(handle);
    }

    /**
     * Same pattern as getMessageDataAPI, returning a new wrapper on every call.
     */
    @Nullable
    public IPBXScheduleMessageService getScheduleMessageService() {
        if (nativeHandle == 0) {
            return null;
        }
        long handle = getScheduleMessageServiceImpl(nativeHandle);
        return handle == 0 ? null : new IPBXScheduleMessageService(handle);
    }

    /** The sync state of the SMS store; null before the first sync or when the bytes do not parse. */
    @Nullable
    public PhoneProtos.PBXMessageSyncInfoProto getSyncInfo() {
        if (nativeHandle == 0) {
            return null;
        }
        byte[] data = getSyncInfoImpl(nativeHandle);
        // Empty bytes count as absent because parsing them would yield a default proto instead of
        // null.
        if (data == null || data.length == 0) {
            return null;
        }
        try {
            return PhoneProtos.PBXMessageSyncInfoProto.parseFrom(data);
        } catch (InvalidProtocolBufferException e) {
            // A malformed payload is logged and reported as null, the same as having no sync info.
            Logger2.error(TAG, e, "getSyncInfo");
            return null;
        }
    }

    /** The SMS user of this account; null until the core has queried it (requestQueryUserInfo). */
    @Nullable
    public PhoneProtos.PBXMessageUserInfoProto getPbxUserInfo() {
        // Parses exactly as getSyncInfo does: empty or unreadable bytes give null.
        if (nativeHandle == 0) {
            return null;
        }
        byte[] data = getPbxUserInfoImpl(nativeHandle);
        if (data == null || data.length == 0) {
            return null;
        }
        try {
            return PhoneProtos.PBXMessageUserInfoProto.parseFrom(data);
        } catch (InvalidProtocolBufferException e) {
            Logger2.error(TAG, e, "getPbxUserInfo");
            return null;
        }
    }

    /**
     * Passes the id through; nothing is returned to track the request.
     */
    public void releaseTransferredSession(@NonNull String sessionId) {
        if (nativeHandle != 0) {
            releaseTransferredSessionImpl(nativeHandle, sessionId);
        }
    }

    /**
     * Exactly one of sessionId and localSessionId names the session; the other is empty. The
     * network info, when given, goes to the core as proto bytes.
     */
    @Nullable
    public String sendMessage(@NonNull String sessionId, @NonNull String localSessionId, @Nullable String messageId,
                              @Nullable List<String> emojis, @Nullable String text, @Nullable List<String> toNumbers,
                              @Nullable PhoneProtos.PBXNetWorkInfoEx.Builder networkInfo, boolean resendable) {
        if (nativeHandle == 0) {
            return null;
        }
        // For example, sendMessage("s1", "", null, null, "hi", null, null, false) reaches native
        // code as ("s1", "", "", empty list, "hi", empty list, null, false). The builder is built
        // only at this point, so later changes to it do not affect this send.
        return sendMessageImpl(nativeHandle, sessionId, localSessionId, messageId == null ? "" : messageId,
                emojis == null ? new ArrayList<>() : emojis, text == null ? "" : text,
                toNumbers == null ? new ArrayList<>() : toNumbers,
                networkInfo == null ? null : networkInfo.build().toByteArray(), resendable);
    }

    /**
     * Unlike sendMessage, nothing is substituted; all three ids must be non-null.
     */
    @Nullable
    public String resendMessage(@NonNull String sessionId, @NonNull String localSessionId, @NonNull String messageId, boolean resendable) {
        if (nativeHandle == 0) {
            return null;
        }
        return resendMessageImpl(nativeHandle, sessionId, localSessionId, messageId, resendable);
    }

    @Nullable
    public String requestBuddyInfo(@Nullable String jid) {
        // A null jid returns null without a native call, so the caller cannot tell it apart from a
        // missing handle.
        if (nativeHandle == 0 || jid == null) {
            return null;
        }
        return requestBuddyInfoImpl(nativeHandle, jid);
    }

    @Nullable
    public String searchByKeyword(@Nullable String keyword) {
        // A null keyword is refused the same way a null jid is in requestBuddyInfo.
        if (nativeHandle == 0 || keyword == null) {
            return null;
        }
        return searchByKeywordImpl(nativeHandle, keyword);
    }

    /**
     * False without a handle, so every number looks unblocked then.
     */
    public boolean isBlockedNumber(@NonNull String number) {
        return nativeHandle != 0 && isBlockedNumberImpl(nativeHandle, number);
    }

    /** Each number goes to the core as its own param proto. */
    public void blockNumbers(@NonNull List<PhoneProtos.PBXMessageBlockNumberParamProto> numbers) {
        if (nativeHandle == 0) {
            return;
        }
        // One native call per entry, in list order; an empty list makes no call and nothing is
        // returned to track.
        for (PhoneProtos.PBXMessageBlockNumberParamProto param : numbers) {
            blockNumberImpl(nativeHandle, param.toByteArray());
        }
    }

    public void unblockNumbers(@NonNull List<PhoneProtos.PBXMessageUnBlockNumberParamProto> numbers) {
        if (nativeHandle == 0) {
            return;
        }
        // Mirrors blockNumbers, one native call per unblock param.
        for (PhoneProtos.PBXMessageUnBlockNumberParamProto param : numbers) {
            unblockNumberImpl(nativeHandle, param.toByteArray());
        }
    }

    /** Asks the core which member the session's message to this contact goes to; the request id, or null without a core. */
    @Nullable
    public String requestTarget(@NonNull String sessionId, @NonNull String jid) {
        // The jid is passed straight through with no null check.
        if (nativeHandle == 0) {
            return null;
        }
        return requestTargetImpl(nativeHandle, sessionId, jid);
    }

    /** Asks the core for the members of the group session; the answer comes as the sink's group-members result. */
    @Nullable
    public String requestGroupMembers(@NonNull String sessionId) {
        if (nativeHandle == 0) {
            return null;
        }
        return requestGroupMembersImpl(nativeHandle, sessionId);
    }

    /**
     * No request id comes back, so the result can only be observed through later events.
     */
    public void requestSessionSync(@NonNull String sessionId) {
        if (nativeHandle != 0) {
            requestSessionSyncImpl(nativeHandle, sessionId);
        }
    }

    /**
     * Like requestSessionSync, this returns nothing to match against a reply.
     */
    public void requestMessageSync(@NonNull String sessionId) {
        if (nativeHandle != 0) {
            requestMessageSyncImpl(nativeHandle, sessionId);
        }
    }

    /**
     * members is passed through as given; no empty-list substitution here.
     */
    @Nullable
    public String requestAddSessionMembers(@NonNull String sessionId, @NonNull List<String> members) {
        if (nativeHandle == 0) {
            return null;
        }
        return requestAddSessionMembersImpl(nativeHandle, sessionId, members);
    }

    /**
     * False without a handle as well as when the core's check fails.
     */
    public boolean checkSessionMembers(@NonNull String sessionId, @NonNull List<String> numbers) {
        return nativeHandle != 0 && checkSessionMembersImpl(nativeHandle, sessionId, numbers);
    }

    /**
     * Asks the core to download a file of an SMS message (its preview, or the whole file) into the
     * local store; progress and the result come through IPBXMessageEventSinkUI's file-transfer
     * events. Returns the request id, null when nothing was asked.
     */
    @Nullable
    public String downloadFile(@Nullable String sessionId, @Nullable String fileId, @Nullable String webFileId,
            @Nullable String extensionId, boolean preview) {
        // At least one of fileId and webFileId must be set. For example, fileId null and webFileId
        // "w1" calls native code with "" for fileId, and sessionId null becomes "".
        if (nativeHandle == 0 || (fileId == null && webFileId == null)) {
            return null;
        }
        return downloadFileImpl(nativeHandle, sessionId == null ? "" : sessionId, fileId == null ? "" : fileId,
                webFileId == null ? "" : webFileId, extensionId, preview);
    }

    /**
     * Returns the request id for the message's info, or null without a handle.
     */
    @Nullable
    public String requestMessageInfo(@NonNull String messageId) {
        if (nativeHandle == 0) {
            return null;
        }
        return requestMessageInfoImpl(nativeHandle, messageId);
    }

    /**
     * Same shape as requestMessageInfo, asking for the message content instead.
     */
    @Nullable
    public String requestMessageContent(@NonNull String messageId) {
        if (nativeHandle == 0) {
            return null;
        }
        return requestMessageContentImpl(nativeHandle, messageId);
    }

    /**
     * The boolean is the core's immediate answer; false also means no handle.
     */
    public boolean markSessionAsRead(@NonNull String sessionId) {
        return nativeHandle != 0 && markSessionAsReadImpl(nativeHandle, sessionId);
    }

    /** Answered by onRequestDoneForDeleteSessions. */
    @Nullable
    public String requestDeleteSession(@NonNull String sessionId) {
        // The returned id is the one to match in the delete reply.
        if (nativeHandle == 0) {
            return null;
        }
        return requestDeleteSessionImpl(nativeHandle, sessionId);
    }

    /** Whether the session's new messages notify (its notify type); answered by onMessageRequestDone with the returned id. */
    @Nullable
    public String updateSessionNotification(@NonNull String sessionId, boolean receive) {
        // receive is forwarded as given; the returned id identifies the reply.
        if (nativeHandle == 0) {
            return null;
        }
        return updateSessionNotificationImpl(nativeHandle, sessionId, receive);
    }

    /**
     * The numbers list is passed through unchanged.
     */
    @Nullable
    public String queryNumbers(@NonNull List<String> numbers) {
        if (nativeHandle == 0) {
            return null;
        }
        return queryNumbersImpl(nativeHandle, numbers);
    }

    /** model -1 lets the core choose the session model. */
    @Nullable
    public String createSession(@NonNull String number, @NonNull List<String> members, int model) {
        // number and members are forwarded unchanged.
        if (nativeHandle == 0) {
            return null;
        }
        return createSessionImpl(nativeHandle, number, members, model);
    }

    /**
     * Returns the core's request id, or null without a handle.
     */
    @Nullable
    public String requestSessions(int identity, boolean isAsync, int delay) {
        if (nativeHandle == 0) {
            return null;
        }
        return requestSessionsImpl(nativeHandle, identity, isAsync, delay);
    }

    /**
     * Same arguments as requestSessions minus identity.
     */
    @Nullable
    public String syncSessions(boolean isAsync, int delay) {
        if (nativeHandle == 0) {
            return null;
        }
        return syncSessionsImpl(nativeHandle, isAsync, delay);
    }

    /**
     * numberType is forwarded unchanged; the result is the session id itself, not a request id.
     */
    @Nullable
    public String getSessionIdByNumber(@NonNull String number, boolean numberType) {
        if (nativeHandle == 0) {
            return null;
        }
        return getSessionIdByNumberImpl(nativeHandle, number, numberType);
    }

    /**
     * sessionId, suspend and sourceType go to the core unchanged.
     */
    @Nullable
    public String syncSessionMessages(@NonNull String sessionId, boolean suspend, int sourceType) {
        if (nativeHandle == 0) {
            return null;
        }
        return syncSessionMessagesImpl(nativeHandle, sessionId, suspend, sourceType);
    }

    /** mode 0 formats a contact name, 1 a typed number. */
    @Nullable
    public String formatNumber(@NonNull String text, int mode) {
        // Returns the formatted text, not a request id; null without a handle.
        if (nativeHandle == 0) {
            return null;
        }
        return formatNumberImpl(nativeHandle, text, mode);
    }

    /**
     * These four sync requests return nothing and are no-ops without a handle.
     */
    public void requestFullSync(boolean isAsync, int delay) {
        if (nativeHandle != 0) {
            requestFullSyncImpl(nativeHandle, isAsync, delay);
        }
    }

    /**
     * Forwards isAsync and delay unchanged.
     */
    public void requestIncrementalSync(boolean isAsync, int delay) {
        if (nativeHandle != 0) {
            requestIncrementalSyncImpl(nativeHandle, isAsync, delay);
        }
    }

    /**
     * getPbxUserInfo returns data only after this query has been answered.
     */
    public void requestQueryUserInfo(boolean isAsync, int delay) {
        if (nativeHandle != 0) {
            requestQueryUserInfoImpl(nativeHandle, isAsync, delay);
        }
    }

    /**
     * Forwards isAsync and delay unchanged, like the other sync requests.
     */
    public void requestSyncSessions(boolean isAsync, int delay) {
        if (nativeHandle != 0) {
            requestSyncSessionsImpl(nativeHandle, isAsync, delay);
        }
    }
}
