/*
 * Checks that PBXMediaDiagnosticServiceListenerUI passes each NPS feedback result on to a
 * registered listener unchanged and in order.
 */
package us.zoom.zphone.server;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** PHONE-19: the answer to a submitted call rating (NPS feedback) reaches the feedback screen. */
@RunWith(RobolectricTestRunner.class)
public class PBXMediaDiagnosticServiceListenerUITest {

    @Test
    public void feedbackResultReachesListener() {
        List<String> got = new ArrayList<>();
        PBXMediaDiagnosticServiceListenerUI.PBXMediaDiagnosticServiceListenerAdapter listener =
                new PBXMediaDiagnosticServiceListenerUI.PBXMediaDiagnosticServiceListenerAdapter() {
                    @Override
                    public void onSubmitNpsFeedbackDone(String reqId, int res, String errMsg) {
                        // String joining turns a null error message into "null", which the
                        // expected list relies on.
                        got.add(reqId + ":" + res + ":" + errMsg);
                    }
                };
        PBXMediaDiagnosticServiceListenerUI ui = PBXMediaDiagnosticServiceListenerUI.getInstance();
        ui.addListener(listener);
        try {
            ui.onSubmitNpsFeedbackDone("fb-1", 0, null);
            // A nonzero result with a message must pass through with both values as given.
            ui.onSubmitNpsFeedbackDone("fb-2", 3, "rate limited");
            assertEquals(List.of("fb-1:0:null", "fb-2:3:rate limited"), got);
        } finally {
            // Removed in finally so the shared singleton holds no listener from this test.
            ui.removeListener(listener);
        }
    }
}
