package us.zoom.proguard;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The UI parts a screen offers to the dialogs and fragments it hosts (controllers, view models,
 * handlers), registered per activity under their class name. A part registered for an activity goes
 * away with the activity.
 */
public class ServiceLocator3 {
    private static final ServiceLocator3 INSTANCE = new ServiceLocator3();

    private final Map<Activity, Map<String, Object>> mParts = new WeakHashMap<>();

    private final Map<String, ZmMeetingEventListener> mListeners = new LinkedHashMap<>();

    @NonNull
    public static ServiceLocator3 getInstance() {
        return INSTANCE;
    }

    public synchronized void register(@NonNull Activity activity, @NonNull String name, @NonNull Object part) {
        Map<String, Object> parts = mParts.get(activity);
        if (parts == null) {
            parts = new HashMap<>();
            mParts.put(activity, parts);
        }
        parts.put(name, part);
    }

    public synchronized void unregister(@NonNull Activity activity, @NonNull String name) {
        Map<String, Object> parts = mParts.get(activity);
        if (parts != null) {
            parts.remove(name);
        }
    }

    /** listener hears the meeting's UI events (InnerMsgRegistrar.dispatch) until removed by the same key. */
    public synchronized void addListener(@NonNull String key, @NonNull ZmMeetingEventListener listener) {
        mListeners.put(key, listener);
    }

    public synchronized void removeListener(@NonNull String key) {
        mListeners.remove(key);
    }

    @NonNull
    public synchronized List<ZmMeetingEventListener> getListeners() {
        return new ArrayList<>(mListeners.values());
    }

    /** The models the activity registered, looked up by name; null without an activity. */
    @Nullable
    public ConfViewModelContext getViewModelContext(@Nullable Activity activity) {
        return activity == null ? null : new ConfViewModelContext(activity);
    }

    /** The part the activity registered under {@code name}, or null. */
    @Nullable
    public synchronized Object getService(@Nullable Activity activity, @NonNull String name) {
        if (activity == null) {
            return null;
        }
        Map<String, Object> parts = mParts.get(activity);
        return parts == null ? null : parts.get(name);
    }
}
