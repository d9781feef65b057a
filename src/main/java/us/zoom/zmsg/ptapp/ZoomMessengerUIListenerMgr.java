package us.zoom.zmsg.ptapp;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import us.zoom.proguard.ChatProtSinkListener;

/** The screens listening to one messenger's callbacks, in the order they registered. */
public class ZoomMessengerUIListenerMgr {
    @NonNull
    private final List<IZoomMessengerUIListener> listeners = new CopyOnWriteArrayList<>();
    /** The messenger's link to the server as last told: -1 not known yet, 0 disconnected, 1 connected, 2 connecting. */
    private volatile int connectionState = -1;

    /** A listener registers once; null is ignored. */
    public void addListener(@Nullable IZoomMessengerUIListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(@Nullable IZoomMessengerUIListener listener) {
        listeners.remove(listener);
    }

    /** Listeners of the chat-protocol sink (a deep-link repository's); the core hands this messenger none yet. */
    @NonNull
    private final List<ChatProtSinkListener> chatProtListeners = new CopyOnWriteArrayList<>();

    public void addSinkChatProtListener(@Nullable ChatProtSinkListener listener) {
        if (listener != null && !chatProtListeners.contains(listener)) {
            chatProtListeners.add(listener);
        }
    }

    public void removeSinkChatProtListener(@Nullable ChatProtSinkListener listener) {
        chatProtListeners.remove(listener);
    }

    public int getListenerCount() {
        return listeners.size();
    }

    public int getConnectionState() {
        return connectionState;
    }

    void setConnectionState(int state) {
        connectionState = state;
    }

    /** A snapshot to deliver a callback to; listeners may unregister while it runs. */
    @NonNull
    public IZoomMessengerUIListener[] getListeners() {
        return listeners.toArray(new IZoomMessengerUIListener[0]);
    }
}
