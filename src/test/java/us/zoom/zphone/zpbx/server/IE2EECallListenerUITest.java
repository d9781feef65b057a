/*
 * Drives the singleton E2EE listener UI with an automatic start for one call and then that call's
 * started result, checking the call manager's connecting state at both points. Each callback reads
 * the manager while it runs, so the recorded strings show the order of events. The call must be
 * marked connecting before the listener hears of the start, and cleared before the listener gets
 * the result.
 */
package us.zoom.zphone.zpbx.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import us.zoom.proguard.E2EECallResult;
import us.zoom.zphone.server.CmmSIPCallManager;

/** PHONE-2: an encryption start the core begins on a call shows the call as connecting until its result comes. */
@RunWith(RobolectricTestRunner.class)
public class IE2EECallListenerUITest {

    @Test
    public void autoStartConnectsUntilResult() {
        List<String> got = new ArrayList<>();
        IE2EECallListenerUI.IE2EECallListenerAdapter listener = new IE2EECallListenerUI.IE2EECallListenerAdapter() {
            @Override
            public void onAutoE2EEStart(String callId) {
                // Reading the state inside the callback proves the connecting mark is set before
                // listeners are notified.
                got.add("start:" + callId + ":" + CmmSIPCallManager.getInstance().isE2EEConnectingCall(callId));
            }

            @Override
            public void onE2EECallStartedResult(String callId, E2EECallResult result) {
                got.add("result:" + callId + ":" + result.getCode() + ":"
                    + CmmSIPCallManager.getInstance().isE2EEConnecting());
            }
        };
        IE2EECallListenerUI ui = IE2EECallListenerUI.getInstance();
        ui.addListener(listener);
        try {
            ui.NotifyAutoE2EEStart("call-1");
            assertTrue(CmmSIPCallManager.getInstance().isE2EEConnecting());
            ui.OnE2EECallStartedResult("call-1",
                PhoneProtos.CmmSIPCallE2EEResultProto.newBuilder().setResult(0).build().toByteArray());
            assertFalse(CmmSIPCallManager.getInstance().isE2EEConnectingCall("call-1"));
            assertEquals(List.of("start:call-1:true", "result:call-1:0:false"), got);
        } finally {
            ui.removeListener(listener);
        }
    }
}
