/*
 * Checks that the call-control hub forwards a parsed direct call-control command and a dismissal
 * by call id to one listener, and that an empty command payload produces no callback. Both
 * callbacks write into one list, so their order is checked too.
 */
package us.zoom.zphone.zpbx.server;

import static org.junit.Assert.assertEquals;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** PHONE-16: a call command another app sends through the server, and its dismissal, reach the call-control screen. */
@RunWith(RobolectricTestRunner.class)
public class ISIPCallControlSinkUITest {

    @Test
    public void callControlCommandAndDismissReachListener() {
        List<String> got = new ArrayList<>();
        ISIPCallControlSinkUI.DefaultCallControlListener listener = new ISIPCallControlSinkUI.DefaultCallControlListener() {
            @Override
            public void onCallControlCommand(PhoneProtos.CmmPbxDirectCallControlProto info) {
                // Only the call id is recorded, which is enough to tell the parsed command apart
                // from the empty one.
                got.add("cmd:" + info.getCallId());
            }

            @Override
            public void onDismissDirectCallRequest(String callId) {
                got.add("dismiss:" + callId);
            }
        };
        ISIPCallControlSinkUI ui = ISIPCallControlSinkUI.getInstance();
        ui.addListener(listener);
        try {
            ui.OnCallControlCommand(PhoneProtos.CmmPbxDirectCallControlProto.newBuilder()
                    .setCallId("c7").build().toByteArray());
            // Empty bytes: no cmd entry is expected for this call, so the hub must drop it.
            ui.OnCallControlCommand(new byte[0]);
            ui.OnDismissDirectCallRequest("c7");
            // The command must be recorded before the dismissal, matching the order of the calls.
            assertEquals(List.of("cmd:c7", "dismiss:c7"), got);
        } finally {
            ui.removeListener(listener);
        }
    }
}
