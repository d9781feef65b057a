/*
 * Checks that the call service registers its call listener's native handle with the native side
 * when it becomes ready and unregisters it when it is destroyed. The shadow replaces both native
 * calls and records each as a string, so the test can assert both the order and the handle passed.
 */
package us.zoom.zphone.zpsi.server.avaya;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import us.zoom.zphone.server.ISIPBaseListenerUI;

/** The Avaya call service hands its calls' events to the Avaya call listener while it runs. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = IAvayaCallServiceTest.ShadowAvayaCallService.class)
public class IAvayaCallServiceTest {

    @Implements(IAvayaCallService.class)
    public static class ShadowAvayaCallService {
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
        ISIPBaseListenerUI listener = IAvayaCallServiceListenerUI.createInstance();
        // Gives the listener a known handle, 7; the service must reach this same listener for 7 to
        // appear below, and the handle is set back to 0 in finally.
        listener.setMNativeHandler(7L);
        try {
            // 30 is the service's own native handle, which the shadow ignores.
            IAvayaCallService service = new IAvayaCallService(30L);
            service.onServiceReady();
            service.onServiceDestroyed();

            // Exactly one set and then one remove, both carrying the listener's handle 7 rather
            // than the service's 30.
            assertEquals(List.of("set 7", "remove 7"), ShadowAvayaCallService.calls);
        } finally {
            listener.setMNativeHandler(0L);
        }
    }
}
