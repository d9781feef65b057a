/*
 * Checks that CmmFailoverEventSink, once observing, finishes a front page only when status changes
 * 323 and 324 arrive for instance type 1. The same pair for type 2 leaves the page open.
 */
package com.belrozo.videobox.confapp.failover;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import us.zoom.component.sdk.meetingsdk.sink.meeting.ZmMeetingUISink;
import us.zoom.proguard.ConfInstInfo;
import us.zoom.proguard.ConfInstInfoCodec;
import us.zoom.uicommon.activity.ZMActivity;

/** A reload of the main meeting (commands 323, 324) finishes a front page that is not the meeting screen. */
@RunWith(RobolectricTestRunner.class)
public class CmmFailoverEventSinkTest {

    /**
     * A plain ZMActivity subclass, so the front page is not the meeting screen.
     */
    public static class OtherPage extends ZMActivity {
    }

    @Test
    public void mainMeetingReloadFinishesAnotherFrontPage() {
        // The sink is one per process; unobserve runs in finally so later tests do not receive its
        // reactions.
        CmmFailoverEventSink.getInstance().observe();
        try {
            ZMActivity page = Robolectric.buildActivity(OtherPage.class).setup().get();

            byte[] breakout = ConfInstInfoCodec.Encoder.encode(new ConfInstInfo(2, 0));
            ZmMeetingUISink.INSTANCE.OnConfStatusChanged2(breakout, 323, 0);
            ZmMeetingUISink.INSTANCE.OnConfStatusChanged2(breakout, 324, 0);
            assertFalse(page.isFinishing());

            byte[] main = ConfInstInfoCodec.Encoder.encode(new ConfInstInfo(1, 0));
            ZmMeetingUISink.INSTANCE.OnConfStatusChanged2(main, 323, 0);
            ZmMeetingUISink.INSTANCE.OnConfStatusChanged2(main, 324, 0);
            assertTrue(page.isFinishing());
        } finally {
            CmmFailoverEventSink.getInstance().unobserve();
        }
    }
}
