/*
 * Checks that the call-handling settings listener sends routing results to two separate callbacks,
 * one for requests and one for updates, and drops a result whose routing bytes do not parse. The
 * test calls the Impl entry points directly with a default routing list and compares the order in
 * which results were recorded.
 */
package us.zoom.zphone.zpbx.server;

import static org.junit.Assert.assertEquals;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** PHONE-12: call-handling routing answers reach the settings screens, telling requests from updates. */
@RunWith(RobolectricTestRunner.class)
public class PbxCallHandlingSettingListenerTest {

    @Test
    public void routingRequestAndUpdateGoToSeparateCallbacks() {
        List<String> got = new ArrayList<>();
        PbxCallHandlingSettingListener.PbxCallHandlingSettingCallback callback = new PbxCallHandlingSettingListener.PbxCallHandlingSettingCallback() {
            @Override
            public void onRequestRoutingEx(String reqId, int result, String errMsg, PhoneProtos.CmmCallHandlingRoutingExList routingExList) {
                // Each entry starts with its kind, so a request routed to the update callback, or
                // the reverse, changes the list.
                got.add("request " + reqId + " " + result);
            }

            @Override
            public void onUpdateRoutingEx(String reqId, int result, String errMsg, PhoneProtos.CmmCallHandlingRoutingExList routingExList) {
                got.add("update " + reqId + " " + result);
            }
        };
        PbxCallHandlingSettingListener listener = PbxCallHandlingSettingListener.getInstance();
        listener.addListener(callback);
        try {
            // The default instance serializes to valid bytes, enough for the parse to succeed.
            byte[] routing = PhoneProtos.CmmCallHandlingRoutingExList.getDefaultInstance().toByteArray();
            listener.onRequestRoutingExDoneImpl("a", 0, null, routing);
            // Result 2 with the message busy must still reach the update callback; a non-zero
            // result is not filtered out.
            listener.onUpdateRoutingExDoneImpl("b", 2, "busy", routing);
            // Unreadable routing bytes for request c: no entry for c is expected, so this result
            // must be dropped.
            listener.onRequestRoutingExDoneImpl("c", 0, null, new byte[] {(byte) 0xff});
            assertEquals(List.of("request a 0", "update b 2"), got);
        } finally {
            listener.removeListener(callback);
        }
    }
}
