package us.zoom.proguard;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * The chat screens registered for events. Registration holds a screen weakly, so a screen that is
 * gone drops out by itself.
 */
public class EventRegistry {
    private static final EventRegistry INSTANCE = new EventRegistry();

    private final Set<Object> receivers = Collections.newSetFromMap(new WeakHashMap<Object, Boolean>());

    @NonNull
    public static EventRegistry getInstance() {
        return INSTANCE;
    }

    /** Registers a receiver; registering it again changes nothing. */
    public synchronized void register(@NonNull Object receiver) {
        receivers.add(receiver);
    }
}
