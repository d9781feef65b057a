/*
 * Hosts an in-person meeting page on a bare FragmentActivity, puts it on screen, then drives the
 * conference status callback through ZmPersonalMeetingMgr's meeting holder and checks that the
 * activity is finishing. The main looper is idled after each step, so that work queued on it runs
 * before the assertion that follows.
 */
package us.zoom.meeting.inperson.page;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import us.zoom.meeting.inperson.ZmPersonalMeetingMgr;
import us.zoom.meeting.inperson.controller.ZmPersonalMeetingPageController;
import us.zoom.proguard.ConfInfoProvider;
import us.zoom.proguard.PageHost;

/**
 * The in-person meeting page on screen takes the conference callbacks: when the conference reports
 * the leave as complete, its controller raises the flag and the page finishes its activity.
 */
@RunWith(RobolectricTestRunner.class)
public class ZmPersonalMeetingPageTest {

    @Test
    public void aCompletedLeaveFinishesTheActivity() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ZmPersonalMeetingPageController controller =
                new ZmPersonalMeetingPageController(activity.getApplicationContext(), new ConfInfoProvider());
        // requestClosePage does nothing here, so the finish the test sees does not come from a
        // close request to this host.
        ZmPersonalMeetingPage page = new ZmPersonalMeetingPage(controller, new PageHost() {
            @Override
            public FragmentActivity getAttachedActivity() {
                return activity;
            }

            @Override
            public void requestClosePage(Object param) {
            }
        }, null);

        page.onAddToScreen();
        shadowOf(Looper.getMainLooper()).idle();
        // Showing the page alone must not finish the activity; this makes the later assertion mean
        // something.
        assertFalse(activity.isFinishing());

        // Calls the holder's implementation directly, as the conference would; per the class
        // comment these arguments report a completed leave.
        ZmPersonalMeetingMgr.getMeetingHolder().getImpl().onConfStatusChangedWithRet(1, 0L);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
