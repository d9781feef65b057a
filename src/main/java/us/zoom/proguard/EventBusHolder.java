package us.zoom.proguard;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

/** The meeting's UI command bus: commands posted here reach the registered screen parts on the main thread. */
public class EventBusHolder {
    private static final EventBusHolder INSTANCE = new EventBusHolder();

    /** The bus itself. */
    public static final class Bus {
        private final Handler mMain = new Handler(Looper.getMainLooper());

        /** Delivers {@code command} to its listeners (at once on the main thread, else posted there). */
        public <T> void post(@NonNull UICommand<T> command) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                InnerMsgRegistrar.dispatch(command);
            } else {
                mMain.post(() -> InnerMsgRegistrar.dispatch(command));
            }
        }
    }

    private final Bus mBus = new Bus();

    @NonNull
    public static EventBusHolder getInstance() {
        return INSTANCE;
    }

    @NonNull
    public Bus getBus() {
        return mBus;
    }
}
