package us.zoom.proguard;

import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Base of the Java sinks that the native core calls back into: it keeps the observers (in the order
 * they registered, each once) and hands each callback to all of them. Callbacks are meant for the main
 * thread; {@link #dispatchToObservers} reports any other thread, {@link #dispatchToObserversNotCheckThread}
 * is for the few callbacks that arrive elsewhere.
 */
public abstract class SinkBase<T> implements SinkContract<T> {
    @NonNull
    protected final String tag;

    @NonNull
    protected final List<T> observers = new CopyOnWriteArrayList<>();

    protected SinkBase(@NonNull String tag) {
        this.tag = tag;
    }

    @Override
    public void observe(@NonNull T observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
        Logger2.info(tag, "observe: size=" + observers.size());
    }

    @Override
    public void unobserve(@NonNull T observer) {
        observers.remove(observer);
        Logger2.info(tag, "unobserve: size=" + observers.size());
    }

    protected void dispatchToObservers(@NonNull Consumer<T> block) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            ErrorReporter.report(tag + ": sinks must be dispatched on the main thread");
        }
        dispatchToObserversNotCheckThread(block);
    }

    protected void dispatchToObserversNotCheckThread(@NonNull Consumer<T> block) {
        for (T observer : new ArrayList<>(observers)) {
            block.accept(observer);
        }
    }
}
