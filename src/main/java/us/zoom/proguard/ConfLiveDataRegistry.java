package us.zoom.proguard;

import android.app.Activity;
import android.os.Looper;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * The meeting's events as live data, and a screen part's observers of them. Four kinds of events:
 * the conference UI's own events ({@link ZmConfLiveDataType}), UI commands ({@link ZmConfUICmdType}),
 * conference commands (the native core's conference status changes, by command number, value usually
 * a Boolean) and user commands (user status changes, by command number, value a {@link ConfCmdEvent}).
 * The conference's callbacks post them (static post methods); a screen part adds its observers while
 * its lifecycle owner lives and removes them with {@link #removeObservers()}. Observers only receive
 * events posted after they were added.
 */
public class ConfLiveDataRegistry {
    private static final Map<ZmConfLiveDataType, DraftLiveData<Object>> sConfLiveData = new EnumMap<>(ZmConfLiveDataType.class);
    private static final Map<ZmConfUICmdType, DraftLiveData<Object>> sUICmds = new EnumMap<>(ZmConfUICmdType.class);
    private static final SparseArray<DraftLiveData<Object>> sConfCmds = new SparseArray<>();
    private static final SparseArray<DraftLiveData<Object>> sUserCmds = new SparseArray<>();

    private final List<Runnable> mRemovals = new ArrayList<>();

    @NonNull
    private static synchronized DraftLiveData<Object> of(@NonNull Map<?, DraftLiveData<Object>> store, @NonNull Object key) {
        @SuppressWarnings("unchecked")
        Map<Object, DraftLiveData<Object>> map = (Map<Object, DraftLiveData<Object>>) store;
        DraftLiveData<Object> data = map.get(key);
        if (data == null) {
            data = new DraftLiveData<>();
            map.put(key, data);
        }
        return data;
    }

    @NonNull
    private static synchronized DraftLiveData<Object> of(@NonNull SparseArray<DraftLiveData<Object>> store, int key) {
        DraftLiveData<Object> data = store.get(key);
        if (data == null) {
            data = new DraftLiveData<>();
            store.put(key, data);
        }
        return data;
    }

    private static void post(@NonNull DraftLiveData<Object> data, @Nullable Object value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            data.setValue(value);
        } else {
            data.postValue(value);
        }
    }

    /** The live data of a conference UI event (view models of the conference screen set it directly). */
    @NonNull
    public static DraftLiveData<Object> getConfLiveData(@NonNull ZmConfLiveDataType type) {
        return of(sConfLiveData, type);
    }

    /** The live data of a UI command (view models of the conference screen set it directly). */
    @NonNull
    public static DraftLiveData<Object> getConfUICmdLiveData(@NonNull ZmConfUICmdType type) {
        return of(sUICmds, type);
    }

    /** Publishes a conference UI event. */
    public static void postConfLiveData(@NonNull ZmConfLiveDataType type, @Nullable Object value) {
        post(of(sConfLiveData, type), value);
    }

    /** Publishes a UI command. */
    public static void postConfUICmd(@NonNull ZmConfUICmdType type, @Nullable Object value) {
        post(of(sUICmds, type), value);
    }

    /** Publishes a conference command (the native core's conference status {@code cmd}). */
    public static void postConfCmd(int cmd, @Nullable Object value) {
        post(of(sConfCmds, cmd), value);
    }

    /** Publishes a user command of the conference to its observers. */
    public static void postUserCmd(@NonNull ConfCmdEvent event) {
        post(of(sUserCmds, event.getCmd()), event);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void observe(@NonNull LifecycleOwner owner, @NonNull DraftLiveData<Object> data, @Nullable Observer observer) {
        if (observer == null) {
            return;
        }
        Observer<Object> registered = data.observeNew(owner, (Observer<Object>) observer);
        mRemovals.add(() -> data.removeObserver(registered));
    }

    /** Observes the conference UI events of {@code observers}' keys while {@code owner} lives. */
    @SuppressWarnings("rawtypes")
    public void addConfLiveDataObservers(@Nullable Activity activity, @Nullable LifecycleOwner owner,
                                         @Nullable Map<ZmConfLiveDataType, ? extends Observer> observers) {
        if (activity == null || owner == null || observers == null) {
            return;
        }
        for (Map.Entry<ZmConfLiveDataType, ? extends Observer> entry : observers.entrySet()) {
            observe(owner, of(sConfLiveData, entry.getKey()), entry.getValue());
        }
    }

    /** Observes the UI commands of {@code observers}' keys while {@code owner} lives. */
    @SuppressWarnings("rawtypes")
    public void addConfUICmdObservers(@Nullable Activity activity, @Nullable LifecycleOwner owner,
                                      @Nullable Map<ZmConfUICmdType, ? extends Observer> observers) {
        if (activity == null || owner == null || observers == null) {
            return;
        }
        for (Map.Entry<ZmConfUICmdType, ? extends Observer> entry : observers.entrySet()) {
            observe(owner, of(sUICmds, entry.getKey()), entry.getValue());
        }
    }

    /** Observes the conference commands of {@code observers}' keys while {@code owner} lives. */
    @SuppressWarnings("rawtypes")
    public void addConfCmdObservers(@Nullable Activity activity, @Nullable LifecycleOwner owner,
                                    @Nullable SparseArray<? extends Observer> observers) {
        if (activity == null || owner == null || observers == null) {
            return;
        }
        for (int i = 0; i < observers.size(); i++) {
            observe(owner, of(sConfCmds, observers.keyAt(i)), observers.valueAt(i));
        }
    }

    /** Observes the user commands of {@code observers}' keys while {@code owner} lives. */
    @SuppressWarnings("rawtypes")
    public void addUserCmdObservers(@Nullable Activity activity, @Nullable LifecycleOwner owner,
                                    @Nullable SparseArray<? extends Observer> observers) {
        if (activity == null || owner == null || observers == null) {
            return;
        }
        for (int i = 0; i < observers.size(); i++) {
            observe(owner, of(sUserCmds, observers.keyAt(i)), observers.valueAt(i));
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
