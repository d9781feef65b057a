/*
 * Relays forward-message results to registered listeners: the forward status, forwarded messages
 * fetched under a note message, and original messages fetched for a message. The constructor
 * registers the object with a MessengerInstance as a ZoomUiComponent and then sets the mInited
 * flag through init; release clears the flag. Each public callback delegates to a private Impl
 * method that logs the inputs and calls every listener. Any Throwable raised along the way goes to
 * the thread's default uncaught exception handler instead of back to the caller.
 */
package us.zoom.zmsg.ptapp.callback;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.proguard.EventListener2;
import us.zoom.proguard.ListenerList;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.MessengerInstance;
import us.zoom.proguard.ZoomUiComponent;

public class ZoomForwardMessageSinkUI implements ZoomUiComponent {
    private static final String TAG = "ZoomForwardMessageSinkUI";

    @NonNull
    private final ListenerList mListenerList = new ListenerList();

    /**
     * Only init, release and initialized touch this flag. The dispatch methods ignore it, so
     * listeners keep receiving calls after release.
     */
    private boolean mInited;

    public ZoomForwardMessageSinkUI(@NonNull MessengerInstance messengerInstance) {
        // The flag starts false and becomes true in init, after registration with the messenger
        // instance.
        this.mInited = false;
        messengerInstance.registerUiComponent((ZoomUiComponent)this);
        this.init();
    }

    /**
     * Listeners receive the same arguments the public entry points got, with no parsing or
     * filtering in between.
     */
    public interface IZoomForwardMessageSinkUIListener extends EventListener2 {
        void Notify_ForwardMessagesStatus(boolean isRobot, @NonNull String sessionId, @NonNull String msgId, int ret);
        void OnFetchForwardedMessages(@NonNull String sessionId, @NonNull String notemsgId, @NonNull String reqId, @NonNull String[] content);
        void OnFetchOriginalMessages(@NonNull String sessionId, @NonNull String msgId, @NonNull String[] content);
    }

    /**
     * The empty bodies let a subclass override only the callbacks it needs.
     */
    public static abstract class SimpleZoomForwardMessageSinkUIListener implements IZoomForwardMessageSinkUIListener {

        public void Notify_ForwardMessagesStatus(boolean isRobot, @NonNull String sessionId, @NonNull String msgId, int ret) {

        }
        public void OnFetchForwardedMessages(@NonNull String sessionId, @NonNull String notemsgId, @NonNull String reqId, @NonNull String[] content) {

        }

        public void OnFetchOriginalMessages(@NonNull String sessionId, @NonNull String msgId, @NonNull String[] content) {

        }
    }

    @Override()
    public void release() {
        this.mInited = false;
    }

    /**
     * Logs every argument, including ret under the label status, and then forwards the call
     * unchanged to each listener.
     */
    private void Notify_ForwardMessagesStatusImpl(boolean isRobot, @NonNull String sessionId, @NonNull String msgId, int ret) {
        Logger2.info(TAG, "Notify_ForwardMessagesStatusImpl begin, isRobot=" + isRobot + ", sessionId=" + sessionId + ", msgId=" + msgId + ", status=" + ret);
        EventListener2[] listeners = mListenerList.getAll();
        IZoomForwardMessageSinkUIListener resultListener;
        for (EventListener2 listener : listeners) {
            resultListener = (IZoomForwardMessageSinkUIListener) listener;
            resultListener.Notify_ForwardMessagesStatus(isRobot, sessionId, msgId, ret);
        }

        Logger2.info(TAG, "Notify_ForwardMessagesStatusImpl end");
    }

    /**
     * content.length is read for the log line before any listener runs. A null array throws here,
     * and the public wrapper routes that exception to the uncaught handler without notifying
     * anyone.
     */
    private void OnFetchForwardedMessagesImpl(@NonNull String sessionId, @NonNull String notemsgId, @NonNull String reqId, @NonNull String[] content) {
        Logger2.info(TAG, "OnFetchForwardedMessagesImpl begin, sessionId=" + sessionId + ", noteMsgId=" + notemsgId + ", reqId=" + reqId + ", forwardedMsgIds.length=" + content.length);
        EventListener2[] listeners = mListenerList.getAll();
        IZoomForwardMessageSinkUIListener resultListener;
        for (EventListener2 listener : listeners) {
            resultListener = (IZoomForwardMessageSinkUIListener) listener;
            resultListener.OnFetchForwardedMessages(sessionId, notemsgId, reqId, content);
        }

        Logger2.info(TAG, "OnFetchForwardedMessagesImpl end");
    }

    /**
     * Same pattern as the forwarded-messages fetch but without a request id. A null content array
     * also fails at the log line, before any listener is called.
     */
    private void OnFetchOriginalMessagesImpl(@NonNull String sessionId, @NonNull String msgId, @NonNull String[] content) {
        Logger2.info(TAG, "OnFetchOriginalMessagesImpl begin, sessionId=" + sessionId + ", noteMsgId=" + msgId + ", forwardedMsgIds.length=" + content.length);
        EventListener2[] listeners = mListenerList.getAll();
        IZoomForwardMessageSinkUIListener resultListener;
        for (EventListener2 listener : listeners) {
            resultListener = (IZoomForwardMessageSinkUIListener) listener;
            resultListener.OnFetchOriginalMessages(sessionId, msgId, content);
        }

        Logger2.info(TAG, "OnFetchOriginalMessagesImpl end");
    }

    /**
     * Catches every Throwable, including one thrown by a listener, and passes it to the default
     * uncaught handler with the current thread. Listeners later in the list are skipped for that
     * call.
     */
    public void Notify_ForwardMessagesStatus(boolean isRobot, @NonNull String sessionId, @NonNull String msgId, int ret) {
        try {
            Notify_ForwardMessagesStatusImpl(isRobot, sessionId, msgId, ret);
        }
        catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }

    public void OnFetchForwardedMessages(@NonNull String sessionId, @NonNull String notemsgId, @NonNull String reqId, @NonNull String[] content) {
        try {
            OnFetchForwardedMessagesImpl(sessionId, notemsgId, reqId, content);
        }
        catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }

    public void OnFetchOriginalMessages(@NonNull String sessionId, @NonNull String msgId, @NonNull String[] content) {
        try {
            OnFetchOriginalMessagesImpl(sessionId, msgId, content);
        }
        catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }

    /**
     * An object already registered is removed before being added again, so repeated calls do not
     * register it twice. The comparison is by reference.
     */
    public void addListener(@Nullable IZoomForwardMessageSinkUIListener l) {
        if (l == null) {
            return;
        }

        // do not add multiple times
        EventListener2[] listeners = mListenerList.getAll();
        for (int i = 0; i < listeners.length; i++) {
            EventListener2 listener = listeners[i];
            if (listener == l) {
                IZoomForwardMessageSinkUIListener ll = (IZoomForwardMessageSinkUIListener)listener;
                removeListener(ll);
            }
        }

        this.mListenerList.add((EventListener2)l);
    }

    public void removeListener(@Nullable IZoomForwardMessageSinkUIListener l) {
        this.mListenerList.remove((EventListener2)l);
    }

    /**
     * Sets the flag that initialized() reports; release() resets it.
     */
    public void init(){
        try {
            this.mInited = true;
        } catch (Throwable e) {
            Logger2.error(TAG, e, "init ZoomForwardMessageSinkUI failed");
        }

    }

    public boolean initialized() {
        return this.mInited;
    }
}
