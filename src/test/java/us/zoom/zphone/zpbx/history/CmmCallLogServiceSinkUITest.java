/*
 * Registers a listener on the singleton call-log service sink, feeds it serialized block results
 * and records the decoded lists the listener receives. A non-empty encoded list must arrive
 * parsed, while an empty list must not reach the listener at all. The listener is removed after
 * the test so the singleton holds no reference into later tests.
 */
package us.zoom.zphone.zpbx.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** PHONE-21: the result of blocking numbers reaches the call-log listeners. */
@RunWith(RobolectricTestRunner.class)
public class CmmCallLogServiceSinkUITest {

    /**
     * Each callback adds the list it was handed, so the size of this list counts deliveries.
     */
    private final List<PhoneProtos.CmmSIPCallBlockNumberParamList> received = new ArrayList<>();
    /**
     * Only the block callback is overridden; every other callback keeps the base class's
     * behaviour.
     */
    private final CmmCallLogServiceSinkUI.EmptyCallLogListener listener = new CmmCallLogServiceSinkUI.EmptyCallLogListener() {
        @Override
        public void onBlockPhoneNumberDone(int retCode, PhoneProtos.CmmSIPCallBlockNumberParamList phoneNumbers) {
            received.add(phoneNumbers);
        }
    };

    @After
    public void tearDown() {
        CmmCallLogServiceSinkUI.getInstance().removeListener(listener);
    }

    @Test
    public void blockedNumbersReachListenerAndEmptyResultIsDropped() {
        CmmCallLogServiceSinkUI sink = CmmCallLogServiceSinkUI.getInstance();
        sink.addListener(listener);
        PhoneProtos.CmmSIPCallBlockNumberParamList list = PhoneProtos.CmmSIPCallBlockNumberParamList.newBuilder()
                .addParams(PhoneProtos.CmmSIPCallBlockNumberParam.newBuilder().setPhoneNumber("+15550100").setReason("spam"))
                .build();

        sink.OnBlockPhoneNumberDone(0, list.toByteArray());
        assertEquals(1, received.size());
        assertEquals("+15550100", received.get(0).getParams(0).getPhoneNumber());

        // Cleared so that the next check sees only deliveries caused by the empty payload.
        received.clear();
        // A protobuf default instance has no fields set and serializes to zero bytes, so this is
        // the empty-result case.
        sink.OnBlockPhoneNumberDone(0, PhoneProtos.CmmSIPCallBlockNumberParamList.getDefaultInstance().toByteArray());
        assertTrue(received.isEmpty());
    }
}
