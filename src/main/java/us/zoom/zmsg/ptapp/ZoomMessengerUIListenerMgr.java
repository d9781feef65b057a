package us.zoom.zmsg.ptapp;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The screens listening to one messenger's callbacks, in the order they registered. */
public class ZoomMessengerUIListenerMgr {
    @NonNull
    private final List<IZoomMessengerUIListener> listeners = new CopyOnWriteArrayList<>();

    /** A listener registers once; null is ignored. */
    public void addListener(@Nullable IZoomMessengerUIListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(@Nullable IZoomMessengerUIListener listener) {
        listeners.remove(listener);
    }

    public int getListenerCount() {
        return listeners.size();
    }

    /** A snapshot to deliver a callback to; listeners may unregister while it runs. */
    @NonNull
    public IZoomMessengerUIListener[] getListeners() {
        return listeners.toArray(new IZoomMessengerUIListener[0]);
    }
}
