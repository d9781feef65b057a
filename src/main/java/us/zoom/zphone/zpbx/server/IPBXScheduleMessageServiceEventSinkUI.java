/*
 * Receives the scheduled-SMS service's native callbacks and sends each one down a single private
 * path: each protected On... method wraps its arguments in a lambda, and dispatch logs the event
 * name and runs that lambda once per listener in the base class's list, in the order getAll
 * returns them. Callbacks that carry a file index arrive as proto bytes and are parsed once,
 * before dispatch, so every listener gets the same object, or null. The sink's native object is
 * made through nativeInit and released by nativeUninit, which acts only while one exists.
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
 * Singleton sink of the scheduled-SMS service (IPBXScheduleMessageService): native code reports each
 * request's result here and the sink hands it to every registered IScheduleMessageServiceListener
 * on the calling thread. Request results carry the request id the service call returned.
 */
@Keep
public class IPBXScheduleMessageServiceEventSinkUI extends ISIPBaseListenerUI {
    private static final String TAG = "IPBXScheduleMessageServiceEventSinkUI";

    /**
     * Created lazily by getInstance and never reset in this class, so the same sink and its
     * listener list stay in use once made.
     */
    @Nullable
    private static IPBXScheduleMessageServiceEventSinkUI instance;

    /**
     * Synchronized so that two threads calling first at once cannot build two sinks, where
     * IPBXScheduleMessageService.initialize might bind one while listeners register on the other.
     */
    public static synchronized IPBXScheduleMessageServiceEventSinkUI getInstance() {
        if (instance == null) {
            instance = new IPBXScheduleMessageServiceEventSinkUI();
        }
        return instance;
    }

    /**
     * Private, so getInstance is the only way to obtain the sink.
     */
    private IPBXScheduleMessageServiceEventSinkUI() {
    }

    private native long nativeInitImpl();

    private native void nativeUninitImpl(long nativeHandle);

    @Override
    public long nativeInit() {
        // Asks native code for this sink's native object and returns its handle without storing it
        // in this class.
        return nativeInitImpl();
    }

    @Override
    public void nativeUninit() {
        // Skipped when no native object exists, so a second call frees nothing; the handle is
        // cleared after the free so getMNativeHandler no longer returns the released value.
        if (initialized()) {
            nativeUninitImpl(getMNativeHandler());
            setMNativeHandler(0);
        }
    }

    /** Every listener on this sink must implement this interface. */
    public interface IScheduleMessageServiceListener extends EventListener2 {
        /** The first page (or a refresh) of scheduled messages has been loaded. */
        void onLoadRequestDone(int result, @Nullable String reqId);

        /** A load-more request finished; oldIds are the messages it added. */
        void onOldIdsRequestDone(int result, @Nullable String reqId, @Nullable List<String> oldIds);

        /**
         * The three id lists are passed through as native code gave them, and any of them may be
         * null, so listeners must check each one.
         */
        void onSyncRequestDone(int result, @Nullable String reqId, @Nullable List<String> newIds,
                               @Nullable List<String> modIds, @Nullable List<String> delIds);

        /** The server created the scheduled message of a create request. */
        void onScheduleMessageCreated(int result, @Nullable String reqId, @Nullable String scheduleId, @Nullable String sessionId);

        /**
         * Fed by OnRequestDoneForUpdateScheduleMessage; result and reqId come straight from native
         * code with no checks here.
         */
        void onUpdateRequestDone(int result, @Nullable String reqId, @Nullable String scheduleId, @Nullable String sessionId);

        /**
         * Fed by OnRequestDoneForDeleteScheduleMessages with the ids native code reports, which
         * may be null.
         */
        void onDeleteRequestDone(int result, @Nullable String reqId, @Nullable List<String> scheduleIds);

        /** A send-now request finished. */
        void onSendRequestDone(int result, @Nullable String reqId, @Nullable String scheduleId, @Nullable String sessionId);

        /** Created on this device and stored locally before the server answered. */
        void onScheduleMessageCreatedLocal(@Nullable String scheduleId, @Nullable String sessionId);

        void onScheduleMessageUpdatedLocal(@Nullable String scheduleId, @Nullable String sessionId);

        /**
         * Fed by OnScheduleMessagesRemoved, which carries no result code or request id, unlike
         * onDeleteRequestDone.
         */
        void onScheduleMessagesRemoved(@Nullable List<String> scheduleIds);

        /** An attachment of a scheduled message was uploaded (result 0) or failed. */
        void onScheduleFileUpdated(@Nullable PhoneProtos.WebFileIndex webFile, int result);

        /**
         * Gets its index the same way onScheduleFileUpdated does: null when the bytes were empty
         * or did not parse.
         */
        void onScheduleFileTransferUploadTimeout(@Nullable PhoneProtos.WebFileIndex webFile);
    }

    /** Does nothing on every event; override the ones needed. */
    public static class SimpleScheduleMessageServiceListener implements IScheduleMessageServiceListener {
        /**
         * Every method here is empty, so a subclass that overrides only some events ignores the
         * rest without notice.
         */
        @Override
        public void onLoadRequestDone(int result, @Nullable String reqId) {
        }

        @Override
        public void onOldIdsRequestDone(int result, @Nullable String reqId, @Nullable List<String> oldIds) {
        }

        @Override
        public void onSyncRequestDone(int result, @Nullable String reqId, @Nullable List<String> newIds,
                                      @Nullable List<String> modIds, @Nullable List<String> delIds) {
        }

        @Override
        public void onScheduleMessageCreated(int result, @Nullable String reqId, @Nullable String scheduleId, @Nullable String sessionId) {
        }

        @Override
        public void onUpdateRequestDone(int result, @Nullable String reqId, @Nullable String scheduleId, @Nullable String sessionId) {
        }

        @Override
        public void onDeleteRequestDone(int result, @Nullable String reqId, @Nullable List<String> scheduleIds) {
        }

        @Override
        public void onSendRequestDone(int result, @Nullable String reqId, @Nullable String scheduleId, @Nullable String sessionId) {
        }

        @Override
        public void onScheduleMessageCreatedLocal(@Nullable String scheduleId, @Nullable String sessionId) {
        }

        @Override
        public void onScheduleMessageUpdatedLocal(@Nullable String scheduleId, @Nullable String sessionId) {
        }

        @Override
        public void onScheduleMessagesRemoved(@Nullable List<String> scheduleIds) {
        }

        @Override
        public void onScheduleFileUpdated(@Nullable PhoneProtos.WebFileIndex webFile, int result) {
        }

        @Override
        public void onScheduleFileTransferUploadTimeout(@Nullable PhoneProtos.WebFileIndex webFile) {
        }
    }

    /**
     * One listener call per event; each On... method builds it as a lambda over its own arguments,
     * so dispatch does not depend on any event's parameter list.
     */
    private interface Dispatch {
        void to(IScheduleMessageServiceListener listener);
    }

    /** Native callbacks must not throw back into native code: failures go to the default handler. */
    private void dispatch(String event, Dispatch dispatch) {
        // Logged before the loop, so the event appears in the log even when no listener is
        // registered.
        Logger2.debug(TAG, "%s", event);
        // The try wraps the whole loop, so a throw from one listener ends delivery of that event
        // to the listeners after it.
        try {
            for (EventListener2 listener : getMListenerList().getAll()) {
                // The cast throws ClassCastException for a registered listener that does not
                // implement IScheduleMessageServiceListener, and the catch below receives it.
                dispatch.to((IScheduleMessageServiceListener) listener);
            }
        } catch (Throwable throwable) {
            // The throwable goes to the default handler instead of back into native code; when no
            // default handler is set it is dropped.
            Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
            if (handler != null) {
                handler.uncaughtException(Thread.currentThread(), throwable);
            }
        }
    }

    @Nullable
    private static PhoneProtos.WebFileIndex parseWebFile(@Nullable byte[] data) {
        // Null and zero-length bytes both read as no file, and the parser is not called.
        if (data == null || data.length == 0) {
            return null;
        }
        try {
            return PhoneProtos.WebFileIndex.parseFrom(data);
        } catch (InvalidProtocolBufferException e) {
            // A parse error is logged and read as no file, so listeners see null rather than the
            // exception.
            Logger2.error(TAG, e, "parse WebFileIndex");
            return null;
        }
    }

    // Called by native code.
    protected void OnLoadRequestDone(int result, String reqId) {
        // Each On... method only forwards its arguments; nothing is validated or copied on the way
        // to the listeners.
        dispatch("OnLoadRequestDone", l -> l.onLoadRequestDone(result, reqId));
    }

    protected void OnOldIdsRequestDone(int result, String reqId, List<String> oldIds) {
        dispatch("OnOldIdsRequestDone", l -> l.onOldIdsRequestDone(result, reqId, oldIds));
    }

    protected void OnSyncRequestDone(int result, String reqId, List<String> newIds, List<String> modIds, List<String> delIds) {
        dispatch("OnSyncRequestDone", l -> l.onSyncRequestDone(result, reqId, newIds, modIds, delIds));
    }

    /**
     * Native and listener names differ here: create results reach listeners through
     * onScheduleMessageCreated.
     */
    protected void OnRequestDoneForCreateScheduleMessage(int result, String reqId, String scheduleId, String sessionId) {
        dispatch("OnRequestDoneForCreateScheduleMessage", l -> l.onScheduleMessageCreated(result, reqId, scheduleId, sessionId));
    }

    protected void OnRequestDoneForUpdateScheduleMessage(int result, String reqId, String scheduleId, String sessionId) {
        // Update results go to onUpdateRequestDone; the delete and send callbacks below likewise
        // map to onDeleteRequestDone and onSendRequestDone.
        dispatch("OnRequestDoneForUpdateScheduleMessage", l -> l.onUpdateRequestDone(result, reqId, scheduleId, sessionId));
    }

    protected void OnRequestDoneForDeleteScheduleMessages(int result, String reqId, List<String> scheduleIds) {
        dispatch("OnRequestDoneForDeleteScheduleMessages", l -> l.onDeleteRequestDone(result, reqId, scheduleIds));
    }

    protected void OnRequestDoneForSendScheduleMessage(int result, String reqId, String scheduleId, String sessionId) {
        dispatch("OnRequestDoneForSendScheduleMessage", l -> l.onSendRequestDone(result, reqId, scheduleId, sessionId));
    }

    protected void OnScheduleMessageCreatedLocal(String scheduleId, String sessionId) {
        // The local create and update events carry no result code or request id, only the two ids.
        dispatch("OnScheduleMessageCreatedLocal", l -> l.onScheduleMessageCreatedLocal(scheduleId, sessionId));
    }

    protected void OnScheduleMessageUpdatedLocal(String scheduleId, String sessionId) {
        dispatch("OnScheduleMessageUpdatedLocal", l -> l.onScheduleMessageUpdatedLocal(scheduleId, sessionId));
    }

    protected void OnScheduleMessagesRemoved(List<String> scheduleIds) {
        dispatch("OnScheduleMessagesRemoved", l -> l.onScheduleMessagesRemoved(scheduleIds));
    }

    protected void OnScheduleFileUpdated(byte[] webFile, int result) {
        // Parsed once before dispatch, so all listeners share one WebFileIndex object and a bad
        // payload is logged once, not once per listener.
        PhoneProtos.WebFileIndex index = parseWebFile(webFile);
        dispatch("OnScheduleFileUpdated", l -> l.onScheduleFileUpdated(index, result));
    }

    protected void OnScheduleFileTransferUploadTimeout(byte[] webFile) {
        // Parsed the same way as in OnScheduleFileUpdated; listeners get null for empty or
        // unparsable bytes.
        PhoneProtos.WebFileIndex index = parseWebFile(webFile);
        dispatch("OnScheduleFileTransferUploadTimeout", l -> l.onScheduleFileTransferUploadTimeout(index));
    }
}
