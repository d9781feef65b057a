/*
 * Passes three kinds of messaging events to registered listeners: progress of fetching history
 * from all sessions, results of fetching an original message, and results of sending a message.
 * Each public entry point hands its arguments to an Impl method, and any Throwable that escapes
 * goes to the default uncaught exception handler. Only the history-progress event needs parsing;
 * the other two forward their primitive and string arguments unchanged. Unlike the group callback
 * there is no native handle: init and release only set a boolean flag that initialized reports.
 */
package us.zoom.zmsg.ptapp.callback;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.a;

import com.belrozo.videobox.ptapp.ZMsgProtos;

import us.zoom.proguard.ZoomUiComponent;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.ListenerList;
import us.zoom.proguard.MessengerInstance;
import us.zoom.proguard.EventListener2;

public class ZoomNormalMessageSinkUI implements ZoomUiComponent {

    private static final String TAG = "ZoomNormalMessageSinkUI";

    @NonNull
    private final ListenerList mListenerList = new ListenerList();

    /**
     * init in the constructor sets it and release clears it; within this class only initialized
     * reads it.
     */
    private boolean mInited = false;

    public ZoomNormalMessageSinkUI(@NonNull MessengerInstance zmMessengerInst) {
        // The instance registers itself with the messenger instance before marking itself
        // initialized.
        zmMessengerInst.registerUiComponent(this);
        init();
    }

    public void Indicate_FetchHistoryFromAllSessionsResult(@NonNull final byte[] progress) {
        try {
            Indicate_FetchHistoryFromAllSessionsResultImpl(progress);
        } catch (Throwable t) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
        }
    }

    private void Indicate_FetchHistoryFromAllSessionsResultImpl(@NonNull byte[] progress) {
        Logger2.info(TAG, "Indicate_FetchHistoryFromAllSessionsResultImpl begin");
        try {
            // The dispatch loop sits in the same try as the parse, so an Exception thrown by a
            // listener is also caught here and stops the loop.
            ZMsgProtos.FetchHistoryProgress proto = ZMsgProtos.FetchHistoryProgress.parseFrom(progress);
            for (EventListener2 listener : mListenerList.getAll()) {
                ((IZoomNormalMessageSinkUIListener) listener).Indicate_FetchHistoryFromAllSessionsResult(proto);
            }
        } catch (Exception e) {
            // The error is logged and the event is dropped; the end message below is still logged.
            Logger2.error(TAG, a.g(e, new StringBuilder("Indicate_FetchHistoryFromAllSessionsResultImpl parse error: ")));
        }
        Logger2.info(TAG, "Indicate_FetchHistoryFromAllSessionsResultImpl end");
    }

    public void Indicate_OnFetchOriginalMessage(int errorCode, long requestId, @Nullable final String threadId, @Nullable final String messageId) {
        try {
            // Null thread and message ids are passed to listeners as they are.
            Indicate_OnFetchOriginalMessageImpl(errorCode, requestId, threadId, messageId);
        } catch (Throwable t) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
        }
    }

    private void Indicate_OnFetchOriginalMessageImpl(int errorCode, long requestId, @Nullable String threadId, @Nullable String messageId) {
        Logger2.info(TAG, "Indicate_OnFetchOriginalMessageImpl begin");
        for (EventListener2 listener : mListenerList.getAll()) {
            ((IZoomNormalMessageSinkUIListener) listener).Indicate_OnFetchOriginalMessage(errorCode, requestId, threadId, messageId);
        }
        Logger2.info(TAG, "Indicate_OnFetchOriginalMessageImpl end");
    }

    public void NotifySendMessageForCMCResult(int xmppCode, @NonNull final String localId, @NonNull final String messageId) {
        try {
            NotifySendMessageForCMCResultImpl(xmppCode, localId, messageId);
        } catch (Throwable t) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
        }
    }

    /**
     * This method is public, unlike the other Impl methods, so calling it directly skips the
     * Throwable guard in NotifySendMessageForCMCResult.
     */
    public void NotifySendMessageForCMCResultImpl(int xmppCode, @NonNull String localId, @NonNull String messageId) {
        Logger2.info(TAG, "NotifySendMessageForCMCResultImpl begin");
        for (EventListener2 listener : mListenerList.getAll()) {
            ((IZoomNormalMessageSinkUIListener) listener).NotifySendMessageForCMCResult(xmppCode, localId, messageId);
        }
        Logger2.info(TAG, "NotifySendMessageForCMCResultImpl end");
    }

    public void addListener(@Nullable IZoomNormalMessageSinkUIListener listener) {
        if (listener == null) {
            return;
        }
        // Removing an identical stored entry first means a listener registered twice is kept only
        // once.
        EventListener2[] listeners = mListenerList.getAll();
        for (EventListener2 iZoomNormalMessageSinkUIListener : listeners) {
            if (listener == iZoomNormalMessageSinkUIListener) {
                removeListener((IZoomNormalMessageSinkUIListener) iZoomNormalMessageSinkUIListener);
            }
        }
        mListenerList.add(listener);
    }

    public void init() {
        try {
            // Only sets the flag; release clears it and a later init sets it again.
            mInited = true;
        } catch (Throwable t) {
            Logger2.error(TAG, t, "init ZoomNormalMessageSinkUI failed");
        }
    }

    public boolean initialized() {
        return mInited;
    }

    @Override
    public void release() {
        mInited = false;
    }

    public void removeListener(@Nullable IZoomNormalMessageSinkUIListener listener) {
        mListenerList.remove(listener);
    }

    public interface IZoomNormalMessageSinkUIListener extends EventListener2 {

        void Indicate_FetchHistoryFromAllSessionsResult(@NonNull ZMsgProtos.FetchHistoryProgress progress);

        void Indicate_OnFetchOriginalMessage(int errorCode, long requestId, @Nullable String sessionId, @Nullable String messageId);

        void NotifySendMessageForCMCResult(int xmppCode, @NonNull String localId, @NonNull String messageId);
    }

    /**
     * No-op bodies let a subclass override just the callbacks it needs.
     */
    public abstract static class SimpleZoomNormalMessageSinkUIListener implements IZoomNormalMessageSinkUIListener {

        @Override
        public void Indicate_FetchHistoryFromAllSessionsResult(@NonNull ZMsgProtos.FetchHistoryProgress progress) {
        }

        @Override
        public void Indicate_OnFetchOriginalMessage(int errorCode, long requestId, @Nullable String sessionId, @Nullable String messageId) {
        }

        @Override
        public void NotifySendMessageForCMCResult(int xmppCode, @NonNull String localId, @NonNull String messageId) {
        }
    }

}
