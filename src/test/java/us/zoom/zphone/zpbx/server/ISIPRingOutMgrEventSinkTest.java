/*
 * Checks that the ring-out hub parses status updates from bytes and passes an unreadable payload
 * on to the listener as null instead of dropping it.
 */
package us.zoom.zphone.zpbx.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** PHONE-3: ring-out status updates from the phone core reach the ring-out screen's listener. */
@RunWith(RobolectricTestRunner.class)
public class ISIPRingOutMgrEventSinkTest {

    @Test
    public void statusUpdatesAreParsedAndBadPayloadsArriveAsNull() {
        List<PhoneProtos.RingOutStatus> updates = new ArrayList<>();
        ISIPRingOutMgrEventSink.EmptyRingOutListener listener = new ISIPRingOutMgrEventSink.EmptyRingOutListener() {
            @Override
            public void onRingOutStatusUpdate(PhoneProtos.RingOutStatus status) {
                // Every status is kept as delivered, null included, so the assertions can inspect
                // each update by position.
                updates.add(status);
            }
        };
        ISIPRingOutMgrEventSink sink = ISIPRingOutMgrEventSink.getInstance();
        sink.addListener(listener);
        try {
            sink.OnRingOutResultStatusUpdate(PhoneProtos.RingOutStatus.newBuilder().setRingOutStatus(2).build().toByteArray());
            // These two bytes do not parse as a status; the test expects the listener to get null
            // for them.
            sink.OnRingOutResultStatusUpdate(new byte[] {(byte) 0xff, 0x01});

            // Two updates show that the bad payload still produced a callback.
            assertEquals(2, updates.size());
            assertEquals(2, updates.get(0).getRingOutStatus());
            // The second update is null rather than a default status, whose ring-out status would
            // read 0.
            assertNull(updates.get(1));
        } finally {
            sink.removeListener(listener);
        }
    }
}
