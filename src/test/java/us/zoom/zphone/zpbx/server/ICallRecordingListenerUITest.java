/*
 * Adds an adapter listener to the singleton call-recording UI, calls its result and status entry
 * points directly, and records what arrives. The expected list shows that both calls reach the
 * listener in order, with call id, action type, result code and status unchanged. The listener is
 * removed in the finally block so the singleton keeps no reference after the test.
 */
package us.zoom.zphone.zpbx.server;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** PHONE-2: the result of starting a call recording and the recording's status reach the in-call screen. */
@RunWith(RobolectricTestRunner.class)
public class ICallRecordingListenerUITest {

    @Test
    public void recordingResultAndStatusReachListener() {
        List<String> got = new ArrayList<>();
        // Only the two callbacks under test are overridden; all others keep the adapter's
        // behaviour.
        ICallRecordingListenerUI.ICallRecordingListenerAdapter listener = new ICallRecordingListenerUI.ICallRecordingListenerAdapter() {
            @Override
            public void onCallRecordingResult(String callId, int actionType, int resultCode) {
                got.add("result:" + callId + ":" + actionType + ":" + resultCode);
            }

            @Override
            public void onCallRecordingStatusUpdate(String callId, int status) {
                got.add("status:" + callId + ":" + status);
            }
        };
        ICallRecordingListenerUI ui = ICallRecordingListenerUI.getInstance();
        ui.addListener(listener);
        try {
            ui.OnCallRecordingResult("c2", 1, 0);
            ui.OnCallRecordingStatusUpdate("c2", 3);
            assertEquals(List.of("result:c2:1:0", "status:c2:3"), got);
        } finally {
            ui.removeListener(listener);
        }
    }
}
