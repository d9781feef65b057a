/*
 * Registers a billing-result lambda and a plain EventListener2 on the CmmBillingListener
 * singleton. It reports two billing-hour results and checks that only the billing listener got
 * them, in order. The finally block removes both listeners because the singleton outlives the
 * test.
 */
package us.zoom.zphone.zpbx.ui.billing.listener;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import us.zoom.proguard.EventListener2;

/** PHONE-22: the result of reporting billable call time reaches the billing screens, other listeners are skipped. */
@RunWith(RobolectricTestRunner.class)
public class CmmBillingListenerTest {

    @Test
    public void billingHourResultReachesOnlyBillingListeners() {
        List<String> got = new ArrayList<>();
        // Each result is recorded as success:peerName, so true with a name becomes true:<name>.
        CmmBillingListener.BillingHourResultListener listener = (success, peerName) -> got.add(success + ":" + peerName);
        EventListener2 other = new EventListener2() { };
        CmmBillingListener sink = CmmBillingListener.getInstance();
        sink.addListener(other);
        sink.addListener(listener);
        try {
            sink.OnReportBillingHourResult(true, "Ann Lee");
            sink.OnReportBillingHourResult(false, "+15550100");
            assertEquals(List.of("true:Ann Lee", "false:+15550100"), got);
        } finally {
            sink.removeListener(listener);
            sink.removeListener(other);
        }
    }
}
