/*
 * A Runnable posted by HeadsetEventRelay that passes one int to every registered listener, with
 * the callback chosen by eventType: 0 for connect progress, 1 for mode-update failure, 2 for
 * connect failure, and any other value for proximity.
 */
package headset;

import java.util.Set;

public final class IntListenerNotifier implements Runnable {
    public final int eventType;
    public final HeadsetEventRelay relay;
    /**
     * The single payload: a progress step, an error code or a proximity reading, depending on
     * eventType.
     */
    public final int value;

    public IntListenerNotifier(HeadsetEventRelay relay, int value, int eventType) {
        this.eventType = eventType;
        this.relay = relay;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (eventType) {
            case 0:
                // Iterates the live set at run time, so it sees listeners registered after the
                // event was posted.
                for (HeadsetCallback callback : (Set<HeadsetCallback>) relay.listeners) {
                    callback.onConnectProgress(value);
                }
                return;
            case 1:
                for (HeadsetCallback callback : (Set<HeadsetCallback>) relay.listeners) {
                    callback.onModeUpdateFailure(value);
                }
                return;
            case 2:
                for (HeadsetCallback callback : (Set<HeadsetCallback>) relay.listeners) {
                    callback.onConnectFailure(value);
                }
                return;
            default:
                // Reached by the relay's type 3 and by any unexpected type.
                for (HeadsetCallback callback : (Set<HeadsetCallback>) relay.listeners) {
                    callback.onProximityChange(value);
                }
                return;
        }
    }
}
