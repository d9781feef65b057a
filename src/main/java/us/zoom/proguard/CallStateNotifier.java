package us.zoom.proguard;

import androidx.annotation.NonNull;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands the call service's state events (a call's status changed, a call ended, a new call, all
 * calls hung up) to in-app observers that are not native listeners of the call service. The call
 * service listener notifies it after the call manager has seen the event.
 */
public class CallStateNotifier {
    public interface Listener {
        default void onCallStatus(@NonNull String callId, int status) {
        }

        default void onCallTerminate(@NonNull String callId, int reason) {
        }

        default void onNewCall(@NonNull String callId, int type) {
        }

        default void onHangupAllCallsResult(boolean success) {
        }
    }

    private static final CallStateNotifier INSTANCE = new CallStateNotifier();

    @NonNull
    private final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();

    @NonNull
    public static CallStateNotifier getInstance() {
        return INSTANCE;
    }

    public void addListener(@NonNull Listener listener) {
        listeners.addIfAbsent(listener);
    }

    public void removeListener(@NonNull Listener listener) {
        listeners.remove(listener);
    }

    public void notifyCallStatus(@NonNull String callId, int status) {
        for (Listener listener : listeners) {
            listener.onCallStatus(callId, status);
        }
    }

    public void notifyCallTerminate(@NonNull String callId, int reason) {
        for (Listener listener : listeners) {
            listener.onCallTerminate(callId, reason);
        }
    }

    public void notifyNewCall(@NonNull String callId, int type) {
        for (Listener listener : listeners) {
            listener.onNewCall(callId, type);
        }
    }

    public void notifyHangupAllCallsResult(boolean success) {
        for (Listener listener : listeners) {
            listener.onHangupAllCallsResult(success);
        }
    }
}
