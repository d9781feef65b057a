package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

/**
 * The listeners of one event source. A listener is held once; getAll() returns a snapshot, so a
 * listener may add or remove listeners while the source dispatches over it.
 */
public class ListenerList {

    private static final EventListener2[] EMPTY = new EventListener2[0];

    @NonNull
    private final ArrayList<EventListener2> mListeners = new ArrayList<>();

    public synchronized void add(@Nullable EventListener2 listener) {
        if (listener == null || mListeners.contains(listener)) {
            return;
        }
        mListeners.add(listener);
    }

    public synchronized void remove(@Nullable EventListener2 listener) {
        if (listener != null) {
            mListeners.remove(listener);
        }
    }

    public synchronized void clear() {
        mListeners.clear();
    }

    @NonNull
    public synchronized EventListener2[] getAll() {
        return mListeners.isEmpty() ? EMPTY : mListeners.toArray(EMPTY);
    }

    @NonNull
    public EventListener2[] getListeners() {
        return getAll();
    }
}
