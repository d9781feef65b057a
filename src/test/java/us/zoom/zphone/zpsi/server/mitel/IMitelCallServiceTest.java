/*
 * Checks that the call service registers the shared IPSICallServiceListenerUI's native handle when
 * it becomes ready and unregisters it when it is destroyed. The shadow replaces both native calls
 * and records each as a string, so the test can assert both the order and the handle passed.
 */
package us.zoom.zphone.zpsi.server.mitel;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import us.zoom.zphone.zpsi.server.IPSICallServiceListenerUI;

/** The Mitel call service hands its calls' events to the shared call listener while it runs. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = IMitelCallServiceTest.ShadowMitelCallService.class)
public class IMitelCallServiceTest {

    @Implements(IMitelCallService.class)
    public static class ShadowMitelCallService {
        /**
         * Records each native call in order; nothing in this file clears it.
         */
        static final List<String> calls = new ArrayList<>();

        @Implementation
        protected static void setListenerImpl(long handle, long listener) {
            calls.add("set " + listener);
        }

        @Implementation
        protected static void removeListenerImpl(long handle, long listener) {
            calls.add("remove " + listener);
        }
    }

    @Test
    public void readyServiceAttachesTheListenerAndDestroyedOneDetachesIt() {
        IPSICallServiceListenerUI listener = IPSICallServiceListenerUI.getInstance();
        // Gives the singleton listener a known handle, 7, for the service to pass on; it is set
        // back to 0 in finally because the singleton outlives the test.
        listener.setMNativeHandler(7L);
        try {
            // 30 is the service's own native handle, which the shadow ignores.
            IMitelCallService service = new IMitelCallService(30L);
            service.onServiceReady();
            service.onServiceDestroyed();

            // Exactly one set and then one remove, both carrying the listener's handle 7 rather
            // than the service's 30.
            assertEquals(List.of("set 7", "remove 7"), ShadowMitelCallService.calls);
        } finally {
            listener.setMNativeHandler(0L);
        }
    }
}
