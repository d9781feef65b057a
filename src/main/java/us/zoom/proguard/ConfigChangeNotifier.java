package us.zoom.proguard;

import androidx.annotation.NonNull;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells the settings screens that the meeting configuration changed (a meeting ended, a download of
 * meeting resources finished), so they reload what they show.
 */
public class ConfigChangeNotifier {
    private static final ConfigChangeNotifier INSTANCE = new ConfigChangeNotifier();

    /** Receives the change; override {@link #onConfigChanged()}. */
    public abstract static class ConfigChangeListener {
        public void onConfigChanged() {
        }
    }

    private final CopyOnWriteArrayList<ConfigChangeListener> mListeners = new CopyOnWriteArrayList<>();

    @NonNull
    public static ConfigChangeNotifier getInstance() {
        return INSTANCE;
    }

    public void addListener(@NonNull ConfigChangeListener listener) {
        mListeners.addIfAbsent(listener);
    }

    public void removeListener(@NonNull ConfigChangeListener listener) {
        mListeners.remove(listener);
    }

    public void notifyChanged() {
        for (ConfigChangeListener listener : mListeners) {
            listener.onConfigChanged();
        }
    }
}
