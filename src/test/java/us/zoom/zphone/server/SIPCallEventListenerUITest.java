/*
 * Checks that call events raised through the call-service UI singleton reach a listener registered
 * with the call manager singleton, in the order they arrive, and that no status callback reaches
 * it after it is unregistered. The anonymous listener records one tag per callback into a single
 * list, so the final assertion fixes both which callbacks fire and their order.
 */
package us.zoom.zphone.server;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The phone pages follow the calls: the call service's status and end events reach the listeners registered with the call manager. */
@RunWith(RobolectricTestRunner.class)
public class SIPCallEventListenerUITest {

    @Test
    public void callServiceEventsReachRegisteredPagesUntilUnregistered() {
        List<String> got = new ArrayList<>();
        SIPCallEventListenerUI.SimpleListener listener = new SIPCallEventListenerUI.SimpleListener() {
            @Override
            public void onCallStateChanged() {
                got.add("state");
            }

            @Override
            public void onCallListChanged() {
                got.add("list");
            }

            @Override
            public void onCallStatusUpdated() {
                got.add("status");
            }
        };
        CmmSIPCallManager manager = CmmSIPCallManager.getInstance();
        manager.registerListener(listener);
        // Registering the same listener a second time must not double deliveries, because the
        // expectation holds a single "status" for the one status update.
        manager.registerListener(listener);
        ICallServiceListenerUI ui = ICallServiceListenerUI.getInstance();
        ui.OnCallStatusUpdate("call-1", 28);
        ui.OnCallTerminate("call-1", 0);
        // Once the listener is removed, the later status update for another call must add no
        // "status" entry, so the expected list holds only the first one.
        manager.unregisterListener(listener);
        ui.OnCallStatusUpdate("call-2", 28);
        assertEquals(List.of("status", "state", "list", "state"), got);
    }
}
