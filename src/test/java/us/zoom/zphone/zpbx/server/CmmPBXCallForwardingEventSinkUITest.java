/*
 * Adds a listener to the singleton call-forwarding sink and feeds it an empty change report, a
 * change report with a number, and a query result with the same number. Only the two reports with
 * content must reach the listener. Each must be decoded into a forwarding info with the number
 * intact, and the query's result code must be carried along. The listener is removed in the
 * finally block.
 */
package us.zoom.zphone.zpbx.server;

import static org.junit.Assert.assertEquals;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import us.zoom.proguard.CallForwardingInfo;

/** PHONE-12: a forwarding number the core reports (changed, queried) reaches the settings screens; an empty report does not. */
@RunWith(RobolectricTestRunner.class)
public class CmmPBXCallForwardingEventSinkUITest {

    @Test
    public void forwardingConfigReachesListeners() {
        List<String> got = new ArrayList<>();
        CmmPBXCallForwardingEventSinkUI.EmptyListener listener = new CmmPBXCallForwardingEventSinkUI.EmptyListener() {
            @Override
            public void onConfigChanged(CallForwardingInfo info) {
                // The number is read straight from the info, so a null info delivered here would
                // fail the test with an exception.
                got.add("changed:" + info.getForwardNumber());
            }

            @Override
            public void onQueryConfigDone(int result, CallForwardingInfo info) {
                got.add("query:" + result + ":" + info.getForwardNumber());
            }
        };
        CmmPBXCallForwardingEventSinkUI sink = CmmPBXCallForwardingEventSinkUI.getInstance();
        sink.addListener(listener);
        try {
            byte[] config = PhoneProtos.CmmPBXCallForwardingConfigDataProto.newBuilder()
                .setForwardNumber("+16505550100").build().toByteArray();
            // Zero bytes form an empty report, which must be dropped before any listener is
            // called.
            sink.OnCallForwardingConfigChanged(new byte[0]);
            sink.OnCallForwardingConfigChanged(config);
            sink.OnQueryForwardingConfigDone(0, config);
            assertEquals(List.of("changed:+16505550100", "query:0:+16505550100"), got);
        } finally {
            sink.removeListener(listener);
        }
    }
}
