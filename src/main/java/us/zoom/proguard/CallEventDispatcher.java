package us.zoom.proguard;

import androidx.annotation.NonNull;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells observers of a new call before the call manager takes it in, so they still see the call
 * state as it was before the call (the call service listener calls it first).
 */
public class CallEventDispatcher {
    public interface NewCallListener {
        void onNewCall(@NonNull String callId, int type);
    }

    private static final CallEventDispatcher INSTANCE = new CallEventDispatcher();

    @NonNull
    private final CopyOnWriteArrayList<NewCallListener> listeners = new CopyOnWriteArrayList<>();

    @NonNull
    public static CallEventDispatcher getInstance() {
        return INSTANCE;
    }

    public void addListener(@NonNull NewCallListener listener) {
        listeners.addIfAbsent(listener);
    }

    public void removeListener(@NonNull NewCallListener listener) {
        listeners.remove(listener);
    }

    public void notifyNewCall(@NonNull String callId, int type) {
        for (NewCallListener listener : listeners) {
            listener.onNewCall(callId, type);
        }
    }
}
