/*
 * A Runnable posted by HeadsetEventRelay that calls one parameterless or button callback on every
 * registered listener. eventType selects the callback: 0 tap, 1 enterprise values read, 2 double
 * tap, 3 values read, 4 disconnect, 5 connect, 6 button down, 7 long press and 8 button up, with
 * any other value delivering onModeUpdate. Button callbacks always receive 1, because no button id
 * is stored.
 */
package headset;

import java.util.Set;

public final class ListenerNotifier implements Runnable {
    /**
     * Fixed at construction; the relay uses 0 to 9, and 9 reaches the default case.
     */
    public final int eventType;
    public final HeadsetEventRelay relay;

    public ListenerNotifier(HeadsetEventRelay relay, int eventType) {
        this.eventType = eventType;
        this.relay = relay;
    }

    @Override
    public final void run() {
        // Each case returns after its loop, so no case falls through to the next.
        switch (eventType) {
            case 0:
                // Iterates the live concurrent set, so listeners added after posting are included
                // and none are skipped by concurrent removal of others.
                for (HeadsetCallback callback : (Set<HeadsetCallback>) relay.listeners) {
                    callback.onTap(1);
                }
                return;
            case 1:
                for (HeadsetCallback callback : (Set<HeadsetCallback>) relay.listeners) {
                    callback.onEnterpriseValuesRead();
                }
                return;
            case 2:
                for (HeadsetCallback callback : (Set<HeadsetCallback>) relay.listeners) {
                    callback.onDoubleTap(1);
                }
                return;
            case 3:
                for (HeadsetCallback callback : (Set<HeadsetCallback>) relay.listeners) {
                    callback.onValuesRead();
                }
                return;
            case 4:
                for (HeadsetCallback callback : (Set<HeadsetCallback>) relay.listeners) {
                    callback.onDisconnect();
                }
                return;
            case 5:
                for (HeadsetCallback callback : (Set<HeadsetCallback>) relay.listeners) {
                    callback.onConnect();
                }
                return;
            case 6:
                for (HeadsetCallback callback : (Set<HeadsetCallback>) relay.listeners) {
                    callback.onButtonDown(1);
                }
                return;
            case 7:
                for (HeadsetCallback callback : (Set<HeadsetCallback>) relay.listeners) {
                    callback.onLongPress(1);
                }
                return;
            case 8:
                for (HeadsetCallback callback : (Set<HeadsetCallback>) relay.listeners) {
                    callback.onButtonUp(1);
                }
                return;
            default:
                for (HeadsetCallback callback : (Set<HeadsetCallback>) relay.listeners) {
                    // Reached by the relay's onModeUpdate with type 9 and by any unexpected type.
                    callback.onModeUpdate();
                }
                return;
        }
    }
}
