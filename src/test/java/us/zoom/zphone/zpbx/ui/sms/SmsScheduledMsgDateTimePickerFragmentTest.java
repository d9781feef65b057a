/*
 * Opens the date-time picker fragment for an existing scheduled message and clicks its confirm
 * view. The message manager is shadowed so the ScheduleMessageInfo passed to updateScheduleMessage
 * is captured in a static field. The test checks that the captured info keeps the same schedule id
 * and time zone and is flagged to ignore file updates. The capture and the manager instance are
 * reset before each test.
 */
package us.zoom.zphone.zpbx.ui.sms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;
import us.zoom.zphone.zpbx.CmmSIPMessageManager;

/** Rescheduling a scheduled SMS: confirming sends the update of the same schedule, in the zone it was scheduled in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {SmsScheduledMsgDateTimePickerFragmentTest.ShadowMessageManager.class})
public class SmsScheduledMsgDateTimePickerFragmentTest {

    // Written by the shadow and read by the test; it is static because Robolectric creates the
    // shadow instance, not the test.
    static SmsScheduleMessageItem.ScheduleMessageInfo sent;

    @Implements(CmmSIPMessageManager.class)
    public static class ShadowMessageManager {
        @Implementation
        protected String updateScheduleMessage(SmsScheduleMessageItem.ScheduleMessageInfo info) {
            sent = info;
            // A fixed request id; the test checks only the argument.
            return "req1";
        }
    }

    @Before
    public void setUp() {
        // Cleared so a value captured by an earlier test cannot satisfy assertNotNull.
        sent = null;
        ReflectionHelpers.setStaticField(CmmSIPMessageManager.class, "instance", null);
    }

    @Test
    public void confirmSendsTheUpdateInTheScheduledZone() {
        SmsScheduleMessageItem.ScheduleMessageInfo info = new SmsScheduleMessageItem.ScheduleMessageInfo();
        info.setScheduleId("m1");
        info.setSessionId("s1");
        info.setText("See you at noon");
        // The data carries a named zone, so the assertion can check that the same zone comes back
        // in the update.
        info.setScheduleTimeZone("Asia/Tokyo");
        // Two days ahead of now (2 * 24 * 3600 * 1000 ms = 172,800,000 ms), so the schedule time
        // is still in the future when the page opens.
        info.setScheduleUTCTime(System.currentTimeMillis() + 2 * 24 * 3600 * 1000L);
        Bundle args = new Bundle();
        // The key under which the fragment is expected to find the schedule being edited.
        args.putSerializable("arg_key_smsDraftScheduleData", info);

        ZMActivity host = Robolectric.buildActivity(ZMActivity.class).setup().get();
        SmsScheduledMsgDateTimePickerFragment page = new SmsScheduledMsgDateTimePickerFragment();
        page.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        // The view with id viewRight acts as confirm; the idle after it lets any posted work reach
        // the manager before the checks.
        page.requireView().findViewById(R.id.viewRight).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(sent);
        assertEquals("m1", sent.getScheduleId());
        assertEquals("Asia/Tokyo", sent.getScheduleTimeZone());
        assertTrue(sent.isIgnoreFileUpdate());
    }
}
