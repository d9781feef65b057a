/*
 * Passes messaging events from native code, and a few raised by the app itself, to in-app
 * listeners through one sink object that getInstance creates on first use. Each On* entry point
 * turns its arguments into a single Dispatch lambda and hands it to dispatch, which logs the event
 * name and then calls the matching Listener method on every registered listener in turn, on the
 * calling thread. Serialized protobuf payloads are decoded once by parse before delivery, and
 * arrive as null when the bytes are missing, empty or malformed. OnNotifySubscribeRequest is the
 * one event that returns a value, and it stops at the first listener that claims the message. The
 * native side is bound and released through nativeInit and nativeUninit, which wrap the two native
 * methods.
 */
package us.zoom.zphone.zpbx.server;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PhoneProtos;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.List;

import us.zoom.proguard.EventListener2;
import us.zoom.proguard.Logger2;
import us.zoom.zphone.server.ISIPBaseListenerUI;

/**
 * Singleton sink of the business-SMS API (IPBXMessageAPI): native code reports messages, sessions,
 * request results and file transfers here, and the sink hands each event to every registered
 * Listener on the calling thread. Request results carry the request id the API call returned.
 */
@Keep
public class IPBXMessageEventSinkUI extends ISIPBaseListenerUI {
    /**
     * Tag for both the debug line that dispatch writes per event and the decode errors that parse
     * logs, so one filter shows the whole event flow of this sink.
     */
    private static final String TAG = "IPBXMessageEventSinkUI";

    /**
     * Lazily created by getInstance and never cleared anywhere in this class, so once made, the
     * single sink stays reachable through this static field for the rest of the process.
     */
    @Nullable
    private static IPBXMessageEventSinkUI instance;

    /**
     * Synchronized so that two threads making the first call cannot each construct a sink; later
     * calls still take the class lock, but only return the stored object.
     */
    public static synchronized IPBXMessageEventSinkUI getInstance() {
        if (instance == null) {
            instance = new IPBXMessageEventSinkUI();
        }
        return instance;
    }

    /**
     * Private so that getInstance is the only way to obtain a sink, which keeps every listener
     * registered on the same object.
     */
    private IPBXMessageEventSinkUI() {
    }

    /**
     * Creates the native-side counterpart of this sink and returns its handle; nativeInit hands
     * the value back unchanged to its caller.
     */
    private native long nativeInitImpl();

    /**
     * Expects the handle that nativeInitImpl produced; nativeUninit reads it from
     * getMNativeHandler and calls this only while initialized() reports true.
     */
    private native void nativeUninitImpl(long nativeHandle);

    @Override
    public long nativeInit() {
        return nativeInitImpl();
    }

    @Override
    public void nativeUninit() {
        // The native release runs only when initialized() reports true, and the stored handle is
        // zeroed right after, so getMNativeHandler no longer returns the value of the released
        // native object.
        if (initialized()) {
            nativeUninitImpl(getMNativeHandler());
            setMNativeHandler(0);
        }
    }

    /** Every listener on this sink must implement this interface. */
    public interface Listener extends EventListener2 {
        /**
         * A new message of the session is about to be notified; true means this listener shows it
         * (e.g. the session is open) and the system notification is skipped.
         */
        boolean onNotifySubscribeRequest(@Nullable String sessionId, @Nullable String messageId);

        /** A message arrived in a session. */
        void onNewMessageReceived(@Nullable String sessionId, @Nullable String messageId);

        /** A sent message's delivery status changed. */
        void onMessageStatusChanged(int result, @Nullable String sessionId, @Nullable String messageId);

        /** Messages of a session changed. */
        void onMessagesUpdated(int result, @Nullable String sessionId, @Nullable String messageId, @Nullable List<String> messageIds);

        /** A delete-messages request finished. */
        void onDeleteMessagesResult(int result, @Nullable String sessionId, @Nullable List<String> messageIds);

        /** A delete-sessions request finished. */
        void onRequestDoneForDeleteSessions(int result, @Nullable String sessionId, @Nullable List<String> sessionIds);

        /** The messaging policy check of an outgoing message. */
        void onEtiquettePolicyCheckResult(int result, @Nullable String sessionName, @Nullable String phoneNumber, @Nullable String message, @Nullable String messageId);

        /** A full sync of the sessions finished. */
        void onFullSyncSessionsDone(int result);

        /** A send-message request finished. */
        void onSendMessageResult(int result, @Nullable String requestId, @Nullable String sessionId, @Nullable List<String> messageIds, @Nullable List<String> failNumbers, @Nullable List<String> unsentNumbers);

        /** A message sent from a call finished. */
        void onRequestDoneForSendMessage(int result, @Nullable String sessionId, @Nullable String buddyJid, @Nullable String itemId, @Nullable String callId);

        /** The recipients of a session sync. */
        void onSyncSessionsResult(int result, @Nullable String sessionId, @Nullable List<String> successNumbers, @Nullable List<String> failNumbers, @Nullable List<String> unsentNumbers);

        /** A session sync of the user finished. */
        void onSessionsSynced(int result, @Nullable String userId, @Nullable List<String> sessionIds, @Nullable List<String> invalidSessionIds, @Nullable List<String> validSessionIds);

        /** A load-more-sessions request finished. */
        void onRequestDoneForLoadMoreSessions(int result, @Nullable String token, @Nullable List<String> sessionIds);

        /** An add-members request finished. */
        void onRequestDoneForAddBuddies(int result, @Nullable String toBuddyJid, @Nullable String sessionId, @Nullable List<String> buddyIds);

        /** A remove-members request finished. */
        void onRequestDoneForRemoveBuddies(int result, @Nullable String toBuddyJid, @Nullable String sessionId, @Nullable List<String> buddyIds);

        /** An update-session request finished. */
        void onRequestDoneForUpdateSession(int result, @Nullable String jid, @Nullable String sessionId);

        /** A request on a session's messages finished. */
        void onMessageRequestDone(int result, @Nullable String requestId, @Nullable String sessionId, int requestType);

        /** The message templates arrived. */
        void onRequestDoneForTemplates(int result, @Nullable String requestId, @Nullable String fromNumber, @Nullable PhoneProtos.PBXMessageTemplateList templates);

        /** The members of a group (forwarded) session arrived. */
        void onRequestGroupMembersResult(int result, @Nullable String forwardExtId, @Nullable PhoneProtos.PBXMessageContactList contacts);

        /** A request for a session's target finished. */
        void onRequestTargetResult(int result, @Nullable String sessionId, @Nullable String outJid);

        /** A request on a session finished. */
        void onSessionRequestResult(int result, @Nullable String sessionId);

        /** A session was created. */
        void onSessionAdded(@Nullable String requestId, @Nullable String sessionId);

        /** A session was deleted. */
        void onSessionDeleted(@Nullable String sessionId);

        /** Sessions were removed. */
        void onSessionsDeleted(@Nullable List<String> sessionIds);

        /** A session changed. */
        void onSessionUpdated(@Nullable String sessionId);

        /** The unread count of all sessions changed (read locally, a session added or removed). */
        default void onTotalUnreadCountChanged() {
        }

        /** Sessions released after their auto-release time. */
        default void onSessionAutoReleased() {
        }

        /** A session created on this device only (not synced yet). */
        default void onNewLocalSessionCreated(@Nullable String sessionId) {
        }

        /**
         * Counterpart of onNewLocalSessionCreated for a session removed on this device. It has an
         * empty default body, so listeners that ignore local changes need not override it; it is
         * reached only through OnLocalSessionDeleted.
         */
        default void onLocalSessionDeleted(@Nullable String sessionId) {
        }

        /**
         * Raised only by OnNewLocalSessionMessageCreated for a message made on this device. It is
         * empty by default, unlike the abstract events above.
         */
        default void onNewLocalSessionMessageCreated(@Nullable String sessionId, @Nullable String messageId) {
        }

        /**
         * Raised only by OnLocalSessionMessageDeleted. It is empty by default, like the other
         * local-change events, so SimpleListener does not need to override it.
         */
        default void onLocalSessionMessageDeleted(@Nullable String sessionId, @Nullable String messageId) {
        }

        /** A session's info changed. */
        void onSessionInfoUpdated(@Nullable String from, @Nullable String sessionId);

        /** A session was locked or unlocked. */
        void onSessionLockChanged(@Nullable String sessionId);

        /** A session was merged into another. */
        void onSessionMerged(@Nullable String sessionId, @Nullable String callerId);

        /** A session's last message changed. */
        void onSessionMessageUpdated(@Nullable String sessionId, @Nullable String callId);

        /** The presence of a session member changed. */
        void onSessionPresenceChanged(@Nullable String jid);

        /** A session's members changed. */
        void onSessionBuddiesUpdated(@Nullable String sessionId, @Nullable List<String> buddyIds);

        /** Every session changed (reloaded). */
        void onRefreshAllSessions();

        /** Unread counts of sessions changed. */
        void onSessionUnreadCountChanged(@Nullable PhoneProtos.PBXSessionUnreadCountList unreadCounts);

        /** Who handles a shared session changed. */
        void onSessionEngagedChanged(@Nullable String sessionId, @Nullable PhoneProtos.PBXSessionEngaged oldEngaged, @Nullable PhoneProtos.PBXSessionEngaged newEngaged);

        /** The handlers of all shared sessions were refreshed. */
        void onSessionEngagedRefresh();

        /** A shared session was ended. */
        void onSessionEnded(@Nullable String sessionId);

        /** A session transfer changed. */
        void onSessionTransferUpdated(@Nullable String sessionId, int eventType, @Nullable PhoneProtos.SessionTransfer oldTransfer, @Nullable PhoneProtos.SessionTransfer newTransfer, boolean isNos);

        /** A file of a message got its web file id. */
        void onWebFileIndexUpdated(@Nullable PhoneProtos.WebFileIndex webFile, int requestId);

        /** Progress of a file transfer. */
        void onFileTransferProgress(@Nullable PhoneProtos.WebFileIndex webFile, int ratio, int completeSize, int bitPerSecond);

        /** A file download finished. */
        void onFileTransferDownloaded(@Nullable PhoneProtos.WebFileIndex webFile, int result);

        /** A file upload finished. */
        void onFileTransferUploaded(@Nullable PhoneProtos.WebFileIndex webFile, int result);

        /** A file upload timed out. */
        void onFileTransferUploadTimeout(@Nullable PhoneProtos.WebFileIndex webFile);

        /** A file download timed out. */
        void onFileTransferTimeoutFailed(@Nullable PhoneProtos.WebFileIndex webFile);
    }

    /** Does nothing on every event; override the ones needed. */
    public static class SimpleListener implements Listener {
        /**
         * Returning false means this listener never claims a message. OnNotifySubscribeRequest
         * then moves on to the next listener, and if no listener claims the message it returns
         * false.
         */
        @Override
        public boolean onNotifySubscribeRequest(@Nullable String sessionId, @Nullable String messageId) {
            return false;
        }

        @Override
        public void onNewMessageReceived(@Nullable String sessionId, @Nullable String messageId) {
        }

        @Override
        public void onMessageStatusChanged(int result, @Nullable String sessionId, @Nullable String messageId) {
        }

        @Override
        public void onMessagesUpdated(int result, @Nullable String sessionId, @Nullable String messageId, @Nullable List<String> messageIds) {
        }

        @Override
        public void onDeleteMessagesResult(int result, @Nullable String sessionId, @Nullable List<String> messageIds) {
        }

        @Override
        public void onRequestDoneForDeleteSessions(int result, @Nullable String sessionId, @Nullable List<String> sessionIds) {
        }

        @Override
        public void onEtiquettePolicyCheckResult(int result, @Nullable String sessionName, @Nullable String phoneNumber, @Nullable String message, @Nullable String messageId) {
        }

        @Override
        public void onFullSyncSessionsDone(int result) {
        }

        @Override
        public void onSendMessageResult(int result, @Nullable String requestId, @Nullable String sessionId, @Nullable List<String> messageIds, @Nullable List<String> failNumbers, @Nullable List<String> unsentNumbers) {
        }

        @Override
        public void onRequestDoneForSendMessage(int result, @Nullable String sessionId, @Nullable String buddyJid, @Nullable String itemId, @Nullable String callId) {
        }

        @Override
        public void onSyncSessionsResult(int result, @Nullable String sessionId, @Nullable List<String> successNumbers, @Nullable List<String> failNumbers, @Nullable List<String> unsentNumbers) {
        }

        @Override
        public void onSessionsSynced(int result, @Nullable String userId, @Nullable List<String> sessionIds, @Nullable List<String> invalidSessionIds, @Nullable List<String> validSessionIds) {
        }

        @Override
        public void onRequestDoneForLoadMoreSessions(int result, @Nullable String token, @Nullable List<String> sessionIds) {
        }

        @Override
        public void onRequestDoneForAddBuddies(int result, @Nullable String toBuddyJid, @Nullable String sessionId, @Nullable List<String> buddyIds) {
        }

        @Override
        public void onRequestDoneForRemoveBuddies(int result, @Nullable String toBuddyJid, @Nullable String sessionId, @Nullable List<String> buddyIds) {
        }

        @Override
        public void onRequestDoneForUpdateSession(int result, @Nullable String jid, @Nullable String sessionId) {
        }

        @Override
        public void onMessageRequestDone(int result, @Nullable String requestId, @Nullable String sessionId, int requestType) {
        }

        @Override
        public void onRequestDoneForTemplates(int result, @Nullable String requestId, @Nullable String fromNumber, @Nullable PhoneProtos.PBXMessageTemplateList templates) {
        }

        @Override
        public void onRequestGroupMembersResult(int result, @Nullable String forwardExtId, @Nullable PhoneProtos.PBXMessageContactList contacts) {
        }

        @Override
        public void onRequestTargetResult(int result, @Nullable String sessionId, @Nullable String outJid) {
        }

        @Override
        public void onSessionRequestResult(int result, @Nullable String sessionId) {
        }

        @Override
        public void onSessionAdded(@Nullable String requestId, @Nullable String sessionId) {
        }

        @Override
        public void onSessionDeleted(@Nullable String sessionId) {
        }

        @Override
        public void onSessionsDeleted(@Nullable List<String> sessionIds) {
        }

        @Override
        public void onSessionUpdated(@Nullable String sessionId) {
        }

        @Override
        public void onSessionInfoUpdated(@Nullable String from, @Nullable String sessionId) {
        }

        @Override
        public void onSessionLockChanged(@Nullable String sessionId) {
        }

        @Override
        public void onSessionMerged(@Nullable String sessionId, @Nullable String callerId) {
        }

        @Override
        public void onSessionMessageUpdated(@Nullable String sessionId, @Nullable String callId) {
        }

        @Override
        public void onSessionPresenceChanged(@Nullable String jid) {
        }

        @Override
        public void onSessionBuddiesUpdated(@Nullable String sessionId, @Nullable List<String> buddyIds) {
        }

        @Override
        public void onRefreshAllSessions() {
        }

        @Override
        public void onSessionUnreadCountChanged(@Nullable PhoneProtos.PBXSessionUnreadCountList unreadCounts) {
        }

        @Override
        public void onSessionEngagedChanged(@Nullable String sessionId, @Nullable PhoneProtos.PBXSessionEngaged oldEngaged, @Nullable PhoneProtos.PBXSessionEngaged newEngaged) {
        }

        @Override
        public void onSessionEngagedRefresh() {
        }

        @Override
        public void onSessionEnded(@Nullable String sessionId) {
        }

        @Override
        public void onSessionTransferUpdated(@Nullable String sessionId, int eventType, @Nullable PhoneProtos.SessionTransfer oldTransfer, @Nullable PhoneProtos.SessionTransfer newTransfer, boolean isNos) {
        }

        @Override
        public void onWebFileIndexUpdated(@Nullable PhoneProtos.WebFileIndex webFile, int requestId) {
        }

        @Override
        public void onFileTransferProgress(@Nullable PhoneProtos.WebFileIndex webFile, int ratio, int completeSize, int bitPerSecond) {
        }

        @Override
        public void onFileTransferDownloaded(@Nullable PhoneProtos.WebFileIndex webFile, int result) {
        }

        @Override
        public void onFileTransferUploaded(@Nullable PhoneProtos.WebFileIndex webFile, int result) {
        }

        @Override
        public void onFileTransferUploadTimeout(@Nullable PhoneProtos.WebFileIndex webFile) {
        }

        @Override
        public void onFileTransferTimeoutFailed(@Nullable PhoneProtos.WebFileIndex webFile) {
        }
    }

    /** True when a registered listener takes over the notification of the message. */
    public boolean OnNotifySubscribeRequest(@Nullable String sessionId, @Nullable String messageId) {
        // Listeners are asked in the order getAll yields them, and the first true ends the loop,
        // so later listeners are never asked. With no listeners the result is false. The cast
        // requires every registered listener to be a Listener. Unlike dispatch, nothing here
        // catches what a listener throws, so it reaches the caller.
        for (EventListener2 listener : getMListenerList().getAll()) {
            if (((Listener) listener).onNotifySubscribeRequest(sessionId, messageId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * One delivery step for a single event. Each On* method captures its own arguments in a lambda
     * of this shape, so a single dispatch loop serves events with any number and type of
     * arguments.
     */
    private interface Dispatch {
        void to(Listener listener);
    }

    /** Native callbacks must not throw back into native code: failures go to the default handler. */
    /** Events the app raises itself (CmmSIPMessageManager) for changes made on this device. */
    public void OnTotalUnreadCountChanged() {
        // A method reference is enough because the event carries no arguments; a listener that
        // does not override the default method gets a call that does nothing.
        dispatch("OnTotalUnreadCountChanged", Listener::onTotalUnreadCountChanged);
    }

    public void OnSessionAutoReleased() {
        dispatch("OnSessionAutoReleased", Listener::onSessionAutoReleased);
    }

    public void OnNewLocalSessionCreated(String sessionId) {
        // The sessionId is captured by the lambda and passed unchanged to every listener; no null
        // check happens here, so a null id reaches listeners as null.
        dispatch("OnNewLocalSessionCreated", l -> l.onNewLocalSessionCreated(sessionId));
    }

    public void OnLocalSessionDeleted(String sessionId) {
        dispatch("OnLocalSessionDeleted", l -> l.onLocalSessionDeleted(sessionId));
    }

    public void OnNewLocalSessionMessageCreated(String sessionId, String messageId) {
        dispatch("OnNewLocalSessionMessageCreated", l -> l.onNewLocalSessionMessageCreated(sessionId, messageId));
    }

    public void OnLocalSessionMessageDeleted(String sessionId, String messageId) {
        dispatch("OnLocalSessionMessageDeleted", l -> l.onLocalSessionMessageDeleted(sessionId, messageId));
    }

    /** A transfer of the session ran out on this device (CmmSIPMessageManager's timer): its screens re-read it. */
    public void notifySessionTransferTimeout(String sessionId) {
        // Delivered as onSessionUpdated rather than as an event of its own, so listeners cannot
        // tell a transfer timeout from any other session update; only the logged name differs.
        dispatch("notifySessionTransferTimeout", l -> l.onSessionUpdated(sessionId));
    }

    private void dispatch(String event, Dispatch dispatch) {
        // Logged before the loop, so the event appears in the log even when no listener is
        // registered and nothing is delivered.
        Logger2.debug(TAG, "%s", event);
        // The try wraps the whole loop rather than each call. If one listener throws, the
        // listeners after it miss this event, and the throwable is never rethrown to the native
        // caller.
        try {
            for (EventListener2 listener : getMListenerList().getAll()) {
                dispatch.to((Listener) listener);
            }
        } catch (Throwable throwable) {
            // Hands the throwable to the process-wide default handler, together with the current
            // thread, as if it were uncaught. When no default handler is set, the throwable is
            // dropped without any log line.
            Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
            if (handler != null) {
                handler.uncaughtException(Thread.currentThread(), throwable);
            }
        }
    }

    /**
     * A separate interface instead of java.util.function.Function, because protobuf parseFrom
     * declares the checked InvalidProtocolBufferException, which a Function lambda is not allowed
     * to throw.
     */
    private interface Parser<T> {
        T parse(byte[] data) throws InvalidProtocolBufferException;
    }

    @Nullable
    private static <T> T parse(@Nullable byte[] data, Parser<T> parser) {
        // A null or zero-length array yields null without calling the parser, so listeners get
        // null rather than a default instance, even though zero bytes is valid protobuf for an
        // all-default message. For example, templates of byte[0] leads to
        // onRequestDoneForTemplates(result, requestId, fromNumber, null).
        if (data == null || data.length == 0) {
            return null;
        }
        try {
            return parser.parse(data);
        } catch (InvalidProtocolBufferException e) {
            // A malformed payload is logged and turned into null, so a listener sees the same null
            // for missing and for undecodable data, and the event is still delivered. Only
            // InvalidProtocolBufferException is caught here; any other exception from the parser
            // leaves the On* method before dispatch runs.
            Logger2.error(TAG, e, "parse failed");
            return null;
        }
    }

    // Called by native code; protos arrive serialized.
    protected void OnNewMessageReceived(String sessionId, String messageId) {
        // Every listener receives the same String and List references. The lambda passes them on
        // without copying, so a listener that changes a list changes it for the listeners called
        // after it.
        dispatch("OnNewMessageReceived", l -> l.onNewMessageReceived(sessionId, messageId));
    }

    protected void OnMessageStatusChanged(int result, String sessionId, String messageId) {
        // The result code passes through as the raw int from native code; this class neither
        // checks nor maps it.
        dispatch("OnMessageStatusChanged", l -> l.onMessageStatusChanged(result, sessionId, messageId));
    }

    protected void OnMessagesUpdated(int result, String sessionId, String messageId, List<String> messageIds) {
        dispatch("OnMessagesUpdated", l -> l.onMessagesUpdated(result, sessionId, messageId, messageIds));
    }

    protected void OnDeleteMessagesResult(int result, String sessionId, List<String> messageIds) {
        dispatch("OnDeleteMessagesResult", l -> l.onDeleteMessagesResult(result, sessionId, messageIds));
    }

    protected void OnRequestDoneForDeleteSessions(int result, String sessionId, List<String> sessionIds) {
        dispatch("OnRequestDoneForDeleteSessions", l -> l.onRequestDoneForDeleteSessions(result, sessionId, sessionIds));
    }

    protected void OnEtiquettePolicyCheckResult(int result, String sessionName, String phoneNumber, String message, String messageId) {
        dispatch("OnEtiquettePolicyCheckResult", l -> l.onEtiquettePolicyCheckResult(result, sessionName, phoneNumber, message, messageId));
    }

    protected void OnFullSyncSessionsDone(int result) {
        dispatch("OnFullSyncSessionsDone", l -> l.onFullSyncSessionsDone(result));
    }

    protected void OnSendMessageResult(int result, String requestId, String sessionId, List<String> messageIds, List<String> failNumbers, List<String> unsentNumbers) {
        // The three lists go out exactly as native code supplied them, so a list may be null and
        // no list is checked against another.
        dispatch("OnSendMessageResult", l -> l.onSendMessageResult(result, requestId, sessionId, messageIds, failNumbers, unsentNumbers));
    }

    protected void OnRequestDoneForSendMessage(int result, String sessionId, String buddyJid, String itemId, String callId) {
        dispatch("OnRequestDoneForSendMessage", l -> l.onRequestDoneForSendMessage(result, sessionId, buddyJid, itemId, callId));
    }

    protected void OnSyncSessionsResult(int result, String sessionId, List<String> successNumbers, List<String> failNumbers, List<String> unsentNumbers) {
        dispatch("OnSyncSessionsResult", l -> l.onSyncSessionsResult(result, sessionId, successNumbers, failNumbers, unsentNumbers));
    }

    protected void OnSessionsSynced(int result, String userId, List<String> sessionIds, List<String> invalidSessionIds, List<String> validSessionIds) {
        dispatch("OnSessionsSynced", l -> l.onSessionsSynced(result, userId, sessionIds, invalidSessionIds, validSessionIds));
    }

    protected void OnRequestDoneForLoadMoreSessions(int result, String token, List<String> sessionIds) {
        dispatch("OnRequestDoneForLoadMoreSessions", l -> l.onRequestDoneForLoadMoreSessions(result, token, sessionIds));
    }

    protected void OnRequestDoneForAddBuddies(int result, String toBuddyJid, String sessionId, List<String> buddyIds) {
        dispatch("OnRequestDoneForAddBuddies", l -> l.onRequestDoneForAddBuddies(result, toBuddyJid, sessionId, buddyIds));
    }

    protected void OnRequestDoneForRemoveBuddies(int result, String toBuddyJid, String sessionId, List<String> buddyIds) {
        dispatch("OnRequestDoneForRemoveBuddies", l -> l.onRequestDoneForRemoveBuddies(result, toBuddyJid, sessionId, buddyIds));
    }

    protected void OnRequestDoneForUpdateSession(int result, String jid, String sessionId) {
        dispatch("OnRequestDoneForUpdateSession", l -> l.onRequestDoneForUpdateSession(result, jid, sessionId));
    }

    protected void OnMessageRequestDone(int result, String requestId, String sessionId, int requestType) {
        dispatch("OnMessageRequestDone", l -> l.onMessageRequestDone(result, requestId, sessionId, requestType));
    }

    protected void OnRequestDoneForTemplates(int result, String requestId, String fromNumber, byte[] templates) {
        // Decoded once before the loop, so every listener gets the same parsed object, and a bad
        // payload is decoded and logged once rather than once per listener.
        PhoneProtos.PBXMessageTemplateList templatesProto = parse(templates, PhoneProtos.PBXMessageTemplateList::parseFrom);
        dispatch("OnRequestDoneForTemplates", l -> l.onRequestDoneForTemplates(result, requestId, fromNumber, templatesProto));
    }

    protected void OnRequestGroupMembersResult(int result, String forwardExtId, byte[] contacts) {
        // contactsProto is null when the bytes are null, empty or malformed; forwardExtId goes out
        // unchanged alongside it.
        PhoneProtos.PBXMessageContactList contactsProto = parse(contacts, PhoneProtos.PBXMessageContactList::parseFrom);
        dispatch("OnRequestGroupMembersResult", l -> l.onRequestGroupMembersResult(result, forwardExtId, contactsProto));
    }

    protected void OnRequestTargetResult(int result, String sessionId, String outJid) {
        dispatch("OnRequestTargetResult", l -> l.onRequestTargetResult(result, sessionId, outJid));
    }

    protected void OnSessionRequestResult(int result, String sessionId) {
        dispatch("OnSessionRequestResult", l -> l.onSessionRequestResult(result, sessionId));
    }

    protected void OnSessionAdded(String requestId, String sessionId) {
        dispatch("OnSessionAdded", l -> l.onSessionAdded(requestId, sessionId));
    }

    protected void OnSessionDeleted(String sessionId) {
        dispatch("OnSessionDeleted", l -> l.onSessionDeleted(sessionId));
    }

    protected void OnSessionsDeleted(List<String> sessionIds) {
        dispatch("OnSessionsDeleted", l -> l.onSessionsDeleted(sessionIds));
    }

    /**
     * Public, unlike the native callbacks around it, so code in any class can raise
     * onSessionUpdated directly through the same dispatch path and get the same logging and
     * exception handling.
     */
    public void OnSessionUpdated(String sessionId) {
        dispatch("OnSessionUpdated", l -> l.onSessionUpdated(sessionId));
    }

    protected void OnSessionInfoUpdated(String from, String sessionId) {
        dispatch("OnSessionInfoUpdated", l -> l.onSessionInfoUpdated(from, sessionId));
    }

    protected void OnSessionLockChanged(String sessionId) {
        dispatch("OnSessionLockChanged", l -> l.onSessionLockChanged(sessionId));
    }

    protected void OnSessionMerged(String sessionId, String callerId) {
        dispatch("OnSessionMerged", l -> l.onSessionMerged(sessionId, callerId));
    }

    protected void OnSessionMessageUpdated(String sessionId, String callId) {
        dispatch("OnSessionMessageUpdated", l -> l.onSessionMessageUpdated(sessionId, callId));
    }

    protected void OnSessionPresenceChanged(String jid) {
        dispatch("OnSessionPresenceChanged", l -> l.onSessionPresenceChanged(jid));
    }

    protected void OnSessionBuddiesUpdated(String sessionId, List<String> buddyIds) {
        dispatch("OnSessionBuddiesUpdated", l -> l.onSessionBuddiesUpdated(sessionId, buddyIds));
    }

    protected void OnRefreshAllSessions() {
        // Equivalent to a method reference; the lambda only forwards the call with no arguments.
        dispatch("OnRefreshAllSessions", l -> l.onRefreshAllSessions());
    }

    protected void OnSessionUnreadCountChanged(byte[] unreadCounts) {
        // Listeners receive a null list when the array is null, empty or malformed, and have to
        // treat that as no unread-count data.
        PhoneProtos.PBXSessionUnreadCountList unreadCountsProto = parse(unreadCounts, PhoneProtos.PBXSessionUnreadCountList::parseFrom);
        dispatch("OnSessionUnreadCountChanged", l -> l.onSessionUnreadCountChanged(unreadCountsProto));
    }

    protected void OnSessionEngagedChanged(String sessionId, byte[] oldEngaged, byte[] newEngaged) {
        // The old and new payloads are decoded independently, so one can be null while the other
        // is set. For example, empty old bytes with valid new bytes delivers (sessionId, null,
        // newEngagedProto).
        PhoneProtos.PBXSessionEngaged oldEngagedProto = parse(oldEngaged, PhoneProtos.PBXSessionEngaged::parseFrom);
        PhoneProtos.PBXSessionEngaged newEngagedProto = parse(newEngaged, PhoneProtos.PBXSessionEngaged::parseFrom);
        dispatch("OnSessionEngagedChanged", l -> l.onSessionEngagedChanged(sessionId, oldEngagedProto, newEngagedProto));
    }

    protected void OnSessionEngagedRefresh() {
        dispatch("OnSessionEngagedRefresh", l -> l.onSessionEngagedRefresh());
    }

    protected void OnSessionEnded(String sessionId) {
        dispatch("OnSessionEnded", l -> l.onSessionEnded(sessionId));
    }

    protected void OnSessionTransferUpdated(String sessionId, int eventType, byte[] oldTransfer, byte[] newTransfer, boolean isNos) {
        // Decoded independently as in OnSessionEngagedChanged, so either transfer may be null.
        // eventType and isNos pass through unchanged and are not checked against the payloads.
        PhoneProtos.SessionTransfer oldTransferProto = parse(oldTransfer, PhoneProtos.SessionTransfer::parseFrom);
        PhoneProtos.SessionTransfer newTransferProto = parse(newTransfer, PhoneProtos.SessionTransfer::parseFrom);
        dispatch("OnSessionTransferUpdated", l -> l.onSessionTransferUpdated(sessionId, eventType, oldTransferProto, newTransferProto, isNos));
    }

    protected void OnWebFileIndexUpdated(byte[] webFile, int requestId) {
        // The index is decoded before delivery, while requestId goes out unchanged as an int.
        PhoneProtos.WebFileIndex webFileProto = parse(webFile, PhoneProtos.WebFileIndex::parseFrom);
        dispatch("OnWebFileIndexUpdated", l -> l.onWebFileIndexUpdated(webFileProto, requestId));
    }

    protected void OnFileTransferProgress(byte[] webFile, int ratio, int completeSize, int bitPerSecond) {
        // The progress numbers pass through untouched. A listener can receive valid ratio and size
        // values with a null webFileProto when the index bytes are empty or malformed.
        PhoneProtos.WebFileIndex webFileProto = parse(webFile, PhoneProtos.WebFileIndex::parseFrom);
        dispatch("OnFileTransferProgress", l -> l.onFileTransferProgress(webFileProto, ratio, completeSize, bitPerSecond));
    }

    protected void OnFileTransferDownloaded(byte[] webFile, int result) {
        // Same decoding as the other file events. The download result still reaches listeners when
        // the file index cannot be decoded.
        PhoneProtos.WebFileIndex webFileProto = parse(webFile, PhoneProtos.WebFileIndex::parseFrom);
        dispatch("OnFileTransferDownloaded", l -> l.onFileTransferDownloaded(webFileProto, result));
    }

    protected void OnFileTransferUploaded(byte[] webFile, int result) {
        PhoneProtos.WebFileIndex webFileProto = parse(webFile, PhoneProtos.WebFileIndex::parseFrom);
        dispatch("OnFileTransferUploaded", l -> l.onFileTransferUploaded(webFileProto, result));
    }

    protected void OnFileTransferUploadTimeout(byte[] webFile) {
        // Only the file index is delivered, decoded once before the loop, so a null index leaves
        // listeners with no way to tell which upload timed out.
        PhoneProtos.WebFileIndex webFileProto = parse(webFile, PhoneProtos.WebFileIndex::parseFrom);
        dispatch("OnFileTransferUploadTimeout", l -> l.onFileTransferUploadTimeout(webFileProto));
    }

    protected void OnFileTransferTimeoutFailed(byte[] webFile) {
        // Same decoding step as OnFileTransferUploadTimeout. A failure to decode still produces a
        // call to onFileTransferTimeoutFailed, with null as its argument.
        PhoneProtos.WebFileIndex webFileProto = parse(webFile, PhoneProtos.WebFileIndex::parseFrom);
        dispatch("OnFileTransferTimeoutFailed", l -> l.onFileTransferTimeoutFailed(webFileProto));
    }
}
