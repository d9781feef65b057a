/*
 * Sends a barged emergency-call status of 1 and then 0 for the same call through the singleton
 * emergency-service UI. The call manager's emergency flag is checked after each send and inside
 * each listener callback. The flag must already be updated when the listener runs: true with
 * status 1 and false with status 0. The listener is removed in the finally block.
 */
package us.zoom.zphone.zpbx.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import us.zoom.zphone.server.CmmSIPCallManager;

/** PHONE-13: a barged emergency call reported by the core marks the phone as in an emergency call until it ends. */
@RunWith(RobolectricTestRunner.class)
public class IEmergencyServiceListenerUITest {

    @Test
    public void bargeStatusReachesCallManagerAndListener() {
        List<String> got = new ArrayList<>();
        IEmergencyServiceListenerUI.IEmergencyServiceListenerAdapter listener = new IEmergencyServiceListenerUI.IEmergencyServiceListenerAdapter() {
            @Override
            public void onChangeBargeEmergencyCallStatus(String callId, long beginTime, int status) {
                // Reading the flag here shows the manager is updated before listeners are called.
                got.add(callId + ":" + beginTime + ":" + status + ":" + CmmSIPCallManager.getInstance().hasEmergencyCall());
            }
        };
        IEmergencyServiceListenerUI ui = IEmergencyServiceListenerUI.getInstance();
        ui.addListener(listener);
        try {
            ui.OnChangeBargeEmergencyCallStatus("c1", 100L, 1);
            assertTrue(CmmSIPCallManager.getInstance().hasEmergencyCall());
            ui.OnChangeBargeEmergencyCallStatus("c1", 100L, 0);
            assertFalse(CmmSIPCallManager.getInstance().hasEmergencyCall());
            assertEquals(List.of("c1:100:1:true", "c1:100:0:false"), got);
        } finally {
            ui.removeListener(listener);
        }
    }
}
