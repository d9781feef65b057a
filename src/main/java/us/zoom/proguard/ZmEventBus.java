package us.zoom.proguard;

import androidx.annotation.NonNull;

import org.greenrobot.eventbus.EventBus;

/** The app's event bus: greenrobot's EventBus; getInstance() and getDefault() give the process-wide bus. */
public class ZmEventBus extends EventBus {

    @NonNull
    public static EventBus getInstance() {
        return EventBus.getDefault();
    }
}
