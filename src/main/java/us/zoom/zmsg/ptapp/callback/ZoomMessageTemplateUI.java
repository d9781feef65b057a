/*
 * Relays the native core's bot template callbacks to registered pages: each public notify method
 * wraps its arguments in a lambda, and dispatch runs that lambda against every listener in
 * mListenerList. Only the select-command answer carries proto bytes; they are parsed once, before
 * dispatch, into an IMProtos.SelectParam or null. Pages join and leave through addListener and
 * removeListener. mInited tracks the span from construction to release() for callers of
 * initialized(), but it does not gate dispatch.
 */
package us.zoom.zmsg.ptapp.callback;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.IMProtos;

import java.util.function.Consumer;

import us.zoom.proguard.EventListener2;
import us.zoom.proguard.ListenerList;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.MessengerInstance;
import us.zoom.proguard.ZoomUiComponent;

/**
 * The native core's bot message template callbacks for one messenger (a bot message edited or revoked, the answer to
 * a command a template control sent, a link unfurling message edited or revoked), handed to the registered pages.
 * Same listener pattern as the normal-message callbacks.
 */
public class ZoomMessageTemplateUI implements ZoomUiComponent {

    /**
     * Log tag, used only when the select-command payload fails to parse.
     */
    private static final String TAG = "ZoomMessageTemplateUI";

    /**
     * Holds only IZoomMessageTemplateUIListener instances, because addListener is the sole path
     * that adds to it; the cast in dispatch depends on that.
     */
    @NonNull
    private final ListenerList mListenerList = new ListenerList();

    /**
     * True from the end of the constructor until release(), and read only by initialized().
     */
    private boolean mInited = false;

    public ZoomMessageTemplateUI(@NonNull MessengerInstance zmMessengerInst) {
        // Registers this object as a UI component of the given messenger first, so if registration
        // throws, mInited never becomes true.
        zmMessengerInst.registerUiComponent(this);
        mInited = true;
    }

    /**
     * Each notify method forwards its arguments unchanged, nulls included, so a listener must cope
     * with null ids itself.
     */
    public void Notify_EditRobotMessage(@Nullable String sessionID, @Nullable String messageID) {
        dispatch(listener -> listener.Notify_EditRobotMessage(sessionID, messageID));
    }

    /**
     * Unlike the link unfurling revoke, a bot message revoke also carries a thread id and an
     * insert message id, passed along as received.
     */
    public void Notify_RevokeRobotMessage(@Nullable String sessionID, @Nullable String messageID, @Nullable String threadID, @Nullable String insertMsgID) {
        dispatch(listener -> listener.Notify_RevokeRobotMessage(sessionID, messageID, threadID, insertMsgID));
    }

    /**
     * The five control responses (check boxes, date picker, radio button, text area, time picker)
     * share one shape: session, message, action and request ids plus a success flag.
     */
    public void notifyCheckBoxsCommandResponse(@Nullable String sessionID, @Nullable String messageID, @Nullable String actionId, @Nullable String reqId, boolean isSuccess) {
        dispatch(listener -> listener.notifyCheckBoxsCommandResponse(sessionID, messageID, actionId, reqId, isSuccess));
    }

    public void notifyDatepickerCommandResponse(@Nullable String sessionID, @Nullable String messageID, @Nullable String actionId, @Nullable String reqId, boolean isSuccess) {
        dispatch(listener -> listener.notifyDatepickerCommandResponse(sessionID, messageID, actionId, reqId, isSuccess));
    }

    public void notifyRadioButtonCommandResponse(@Nullable String sessionID, @Nullable String messageID, @Nullable String actionId, @Nullable String reqId, boolean isSuccess) {
        dispatch(listener -> listener.notifyRadioButtonCommandResponse(sessionID, messageID, actionId, reqId, isSuccess));
    }

    public void notifyTextAreaCommandResponse(@Nullable String sessionID, @Nullable String messageID, @Nullable String actionId, @Nullable String reqId, boolean isSuccess) {
        dispatch(listener -> listener.notifyTextAreaCommandResponse(sessionID, messageID, actionId, reqId, isSuccess));
    }

    public void notifyTimepickerCommandResponse(@Nullable String sessionID, @Nullable String messageID, @Nullable String actionId, @Nullable String reqId, boolean isSuccess) {
        dispatch(listener -> listener.notifyTimepickerCommandResponse(sessionID, messageID, actionId, reqId, isSuccess));
    }

    /**
     * Link unfurling edits and revokes carry only session and message ids.
     */
    public void notify_EditLinkUnfuringMessage(@Nullable String sessionID, @Nullable String messageID) {
        dispatch(listener -> listener.notify_EditLinkUnfuringMessage(sessionID, messageID));
    }

    public void notify_RevokeLinkUnfuringMessage(@Nullable String sessionID, @Nullable String messageID) {
        dispatch(listener -> listener.notify_RevokeLinkUnfuringMessage(sessionID, messageID));
    }

    /**
     * Hands a callback to every registered page; an exception from a page goes to the default uncaught exception
     * handler (the pages after it are skipped).
     */
    private void dispatch(@NonNull Consumer<IZoomMessageTemplateUIListener> call) {
        // One try wraps the whole loop, so the first listener that throws ends the pass for all
        // the listeners after it, not only its own call.
        try {
            for (EventListener2 listener : mListenerList.getAll()) {
                call.accept((IZoomMessageTemplateUIListener) listener);
            }
        } catch (Throwable t) {
            // The throwable goes to the handler with the current thread instead of being rethrown,
            // so this method returns normally to whoever called the notify method.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
        }
    }

    /** The answer to a select control's command: the message it was sent from, in the proto bytes the core gives. */
    public void Notify_SelectCommandResponse(boolean isSuccess, @Nullable byte[] param) {
        // Parsed before dispatch, so every page receives the same SelectParam instance, or the
        // same null, and no page parses the bytes itself.
        IMProtos.SelectParam selectParam = parseSelectParam(param);
        dispatch(listener -> listener.Notify_SelectCommandResponse(isSuccess, selectParam));
    }

    @Nullable
    private static IMProtos.SelectParam parseSelectParam(@Nullable byte[] param) {
        // Null and zero-length arrays both return null without reaching the parser, so pages get
        // the same null for no data as for bad data.
        if (param == null || param.length == 0) {
            return null;
        }
        try {
            // Any Exception from parsing is caught, not only protobuf errors; the failure is
            // logged and null is returned, so parsing never aborts the callback.
            return IMProtos.SelectParam.parseFrom(param);
        } catch (Exception e) {
            Logger2.error(TAG, e, "Notify_SelectCommandResponse parse error");
            return null;
        }
    }

    /**
     * Null is ignored, and removing before adding means that registering the same listener twice
     * still leaves one entry.
     */
    public void addListener(@Nullable IZoomMessageTemplateUIListener listener) {
        if (listener == null) {
            return;
        }
        mListenerList.remove(listener);
        mListenerList.add(listener);
    }

    public void removeListener(@Nullable IZoomMessageTemplateUIListener listener) {
        mListenerList.remove(listener);
    }

    /**
     * Reports mInited only; callbacks are still dispatched whatever it returns.
     */
    public boolean initialized() {
        return mInited;
    }

    @Override
    public void release() {
        // Only clears the flag: listeners stay registered and later callbacks still reach them.
        mInited = false;
    }

    /**
     * The callbacks a page must implement; Notify_SelectCommandResponse is the only one given a
     * parsed proto, and it may receive null.
     */
    public interface IZoomMessageTemplateUIListener extends EventListener2 {
        void Notify_EditRobotMessage(@Nullable String sessionID, @Nullable String messageID);

        void Notify_RevokeRobotMessage(@Nullable String sessionID, @Nullable String messageID, @Nullable String threadID, @Nullable String insertMsgID);

        void notifyCheckBoxsCommandResponse(@Nullable String sessionID, @Nullable String messageID, @Nullable String actionId, @Nullable String reqId, boolean isSuccess);

        void notifyDatepickerCommandResponse(@Nullable String sessionID, @Nullable String messageID, @Nullable String actionId, @Nullable String reqId, boolean isSuccess);

        void notifyRadioButtonCommandResponse(@Nullable String sessionID, @Nullable String messageID, @Nullable String actionId, @Nullable String reqId, boolean isSuccess);

        void notifyTextAreaCommandResponse(@Nullable String sessionID, @Nullable String messageID, @Nullable String actionId, @Nullable String reqId, boolean isSuccess);

        void notifyTimepickerCommandResponse(@Nullable String sessionID, @Nullable String messageID, @Nullable String actionId, @Nullable String reqId, boolean isSuccess);

        void notify_EditLinkUnfuringMessage(@Nullable String sessionID, @Nullable String messageID);

        void notify_RevokeLinkUnfuringMessage(@Nullable String sessionID, @Nullable String messageID);

        void Notify_SelectCommandResponse(boolean isSuccess, @Nullable IMProtos.SelectParam param);
    }

    /**
     * Abstract, with an empty body for every callback, so a page subclasses it and overrides just
     * the callbacks it needs; it cannot be instantiated directly.
     */
    public abstract static class SimpleZoomMessageTemplateUIListener implements IZoomMessageTemplateUIListener {

        @Override
        public void Notify_EditRobotMessage(@Nullable String sessionID, @Nullable String messageID) {
        }

        @Override
        public void Notify_RevokeRobotMessage(@Nullable String sessionID, @Nullable String messageID, @Nullable String threadID, @Nullable String insertMsgID) {
        }

        @Override
        public void notifyCheckBoxsCommandResponse(@Nullable String sessionID, @Nullable String messageID, @Nullable String actionId, @Nullable String reqId, boolean isSuccess) {
        }

        @Override
        public void notifyDatepickerCommandResponse(@Nullable String sessionID, @Nullable String messageID, @Nullable String actionId, @Nullable String reqId, boolean isSuccess) {
        }

        @Override
        public void notifyRadioButtonCommandResponse(@Nullable String sessionID, @Nullable String messageID, @Nullable String actionId, @Nullable String reqId, boolean isSuccess) {
        }

        @Override
        public void notifyTextAreaCommandResponse(@Nullable String sessionID, @Nullable String messageID, @Nullable String actionId, @Nullable String reqId, boolean isSuccess) {
        }

        @Override
        public void notifyTimepickerCommandResponse(@Nullable String sessionID, @Nullable String messageID, @Nullable String actionId, @Nullable String reqId, boolean isSuccess) {
        }

        @Override
        public void notify_EditLinkUnfuringMessage(@Nullable String sessionID, @Nullable String messageID) {
        }

        @Override
        public void notify_RevokeLinkUnfuringMessage(@Nullable String sessionID, @Nullable String messageID) {
        }

        @Override
        public void Notify_SelectCommandResponse(boolean isSuccess, @Nullable IMProtos.SelectParam param) {
        }
    }
}
