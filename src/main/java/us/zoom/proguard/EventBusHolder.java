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

        /** A screen that hears the billable hours of calls (BillingManager.Listener) hears them from now on. */
        public void register(@NonNull Object subscriber) {
            if (subscriber instanceof BillingManager.Listener) {
                BillingManager.INSTANCE.addListener((BillingManager.Listener) subscriber);
            }
        }

        public void unregister(@NonNull Object subscriber) {
            if (subscriber instanceof BillingManager.Listener) {
                BillingManager.INSTANCE.removeListener((BillingManager.Listener) subscriber);
            }
        }
    }

    private final Bus mBus = new Bus();

    public static final Bus eventBus = INSTANCE.mBus;

    @NonNull
    public static EventBusHolder getInstance() {
        return INSTANCE;
    }

    @NonNull
    public Bus getBus() {
        return mBus;
    }
}
