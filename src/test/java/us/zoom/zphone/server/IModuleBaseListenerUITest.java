/*
 * Checks that SIP call service start and stop reports reach CmmSIPCallManager before listeners are
 * told. The test registers a listener that reads isCallServiceRunning inside each callback. It
 * then calls OnSIPCallServiceStarted and OnSIPCallServiceStoped(false) on the listener UI
 * singleton, and checks both the manager's flag and what the listener saw.
 */
package us.zoom.zphone.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** PHONE-24: the SIP service start/stop the core reports is what the third-party PBX tab reads before its location check. */
@RunWith(RobolectricTestRunner.class)
public class IModuleBaseListenerUITest {

    @Test
    public void serviceStartAndStopReachCallManagerBeforeListeners() {
        List<String> got = new ArrayList<>();
        IModuleBaseListenerUI.ModuleBaseListenerAdapter listener = new IModuleBaseListenerUI.ModuleBaseListenerAdapter() {
            @Override
            public void onSIPCallServiceStarted() {
                // Reading the flag inside the callback shows whether the manager was updated
                // before the listeners were called.
                got.add("started:" + CmmSIPCallManager.getInstance().isCallServiceRunning());
            }

            @Override
            public void onSIPCallServiceStopped(boolean willRestartLater) {
                got.add("stopped:" + willRestartLater + ":" + CmmSIPCallManager.getInstance().isCallServiceRunning());
            }
        };
        IModuleBaseListenerUI ui = IModuleBaseListenerUI.getInstance();
        ui.addListener(listener);
        try {
            ui.OnSIPCallServiceStarted();
            assertTrue(CmmSIPCallManager.getInstance().isCallServiceRunning());
            ui.OnSIPCallServiceStoped(false);
            assertFalse(CmmSIPCallManager.getInstance().isCallServiceRunning());
            // "started:true" and "stopped:false:false" mean the manager's flag was already set and
            // then cleared when each listener ran.
            assertEquals(List.of("started:true", "stopped:false:false"), got);
        } finally {
            // Removed in finally because the listener UI is a shared singleton.
            ui.removeListener(listener);
        }
    }
}
