/*
 * Checks that the call forwarding listener hub parses config payloads and passes query answers and
 * updates to its listeners. A query answer reaches the listener with its request id even when no
 * config comes out of it, while the one-byte update is dropped. The listener flattens everything
 * it hears into one list, so the test asserts on the list's size and positions; the singleton
 * hub's listener is removed in finally.
 */
package us.zoom.zphone.zpsi.server.mitel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** PHONE-27: third-party PBX call-forwarding answers reach the forwarding screen. */
@RunWith(RobolectricTestRunner.class)
public class IMitelCallForwardServiceListenerUITest {

    @Test
    public void queryAnswersAndUpdatesReachListenerOnlyWhenReadable() {
        List<Object> got = new ArrayList<>();
        IMitelCallForwardServiceListenerUI.IMitelCallForwardServiceListener listener =
                new IMitelCallForwardServiceListenerUI.IMitelCallForwardServiceListener() {
                    @Override
                    public void onQueryConfig(int retCode, String reqId, PhoneProtos.MitelCFConfigProto config) {
                        got.add(reqId);
                        // Adding the config even when it is null keeps the query answer at exactly
                        // two slots.
                        got.add(config);
                    }

                    @Override
                    public void onUpdate(PhoneProtos.MitelCFConfigProto config) {
                        got.add(config);
                    }
                };
        IMitelCallForwardServiceListenerUI ui = IMitelCallForwardServiceListenerUI.getInstance();
        ui.addListener(listener);
        try {
            // This answer still reaches the listener, as the request id and a null config in the
            // first two slots show.
            ui.OnQueryConfig(1, "q-1", new byte[0]);
            ui.OnUpdate(new byte[] {(byte) 0xff});
            ui.OnUpdate(PhoneProtos.MitelCFConfigProto.newBuilder().setHasEnabledCaller(true).build().toByteArray());

            // Three entries: request id and config from the query, then the one valid update; the
            // one-byte update added nothing.
            assertEquals(3, got.size());
            assertEquals("q-1", got.get(0));
            assertNull(got.get(1));
            // The last entry is the parsed update, carrying the field that was set when it was
            // built.
            assertTrue(((PhoneProtos.MitelCFConfigProto) got.get(2)).getHasEnabledCaller());
        } finally {
            ui.removeListener(listener);
        }
    }
}
