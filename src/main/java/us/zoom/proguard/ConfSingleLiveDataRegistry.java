package us.zoom.proguard;

import android.app.Activity;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Events of one feature of the meeting (e.g. the share's annotation, keyed by ZmAnnotationLiveDataType)
 * as live data, one per key, and a screen part's observers of them; the counterpart of
 * {@link ConfLiveDataRegistry} for the feature key enums. The feature's callbacks post with
 * {@link #post}; a screen part adds its observers while its lifecycle owner lives and removes them with
 * {@link #removeObservers()}. Observers only receive events posted after they were added.
 */
public class ConfSingleLiveDataRegistry {
    private static final Map<Enum<?>, DraftLiveData<Object>> sLiveData = new HashMap<>();

    private final List<Runnable> mRemovals = new ArrayList<>();

    @NonNull
    private static synchronized DraftLiveData<Object> of(@NonNull Enum<?> key) {
        DraftLiveData<Object> data = sLiveData.get(key);
        if (data == null) {
            data = new DraftLiveData<>();
            sLiveData.put(key, data);
        }
        return data;
    }

    /** Publishes the event {@code type} with {@code value} to its observers. */
    public static void post(@NonNull Enum<?> type, @Nullable Object value) {
        DraftLiveData<Object> data = of(type);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            data.setValue(value);
        } else {
            data.postValue(value);
        }
    }

    /** Observes the events of {@code observers}' keys while {@code owner} lives. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void addObservers(@Nullable Activity activity, @Nullable LifecycleOwner owner,
                             @Nullable Map<? extends Enum<?>, ? extends Observer> observers) {
        if (activity == null || owner == null || observers == null) {
            return;
        }
        for (Map.Entry<? extends Enum<?>, ? extends Observer> entry : observers.entrySet()) {
            if (entry.getValue() == null) {
                continue;
            }
            DraftLiveData<Object> data = of(entry.getKey());
            Observer<Object> registered = data.observeNew(owner, (Observer<Object>) entry.getValue());
            mRemovals.add(() -> data.removeObserver(registered));
        }
    }

    /** Removes every observer this registry added. */
    public void removeObservers() {
        for (Runnable removal : mRemovals) {
            removal.run();
        }
        mRemovals.clear();
    }
}
