package us.zoom.premeeting.ui;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.compose.ui.platform.ComposeView;
import androidx.fragment.app.Fragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import us.zoom.component.businessline.meeting.MeetingSupport;
import us.zoom.uicommon.activity.ZMActivity;

/** The meeting list opens over the activity's content as a compose page, and closes when the page asks. */
@RunWith(RobolectricTestRunner.class)
public class ZmMeetingListFragmentTest {

    @Before
    public void clearAPendingFrameDispatch() {
        // A compose test before this one may have ended with a frame dispatch pending (see ZmPListPageTest).
        MeetingSupport.clearPendingFrameDispatch();
    }

    @Test
    public void theListOpensAsAComposePageAndClosesOnRequest() {
        ZMActivity activity = Robolectric.buildActivity(ZMActivity.class).setup().get();
        ZmMeetingListFragment.showIn(activity.getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();

        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("ZmMeetingListFragment");
        assertNotNull(fragment);
        assertTrue(fragment.getView() instanceof ComposeView);

        ((ZmMeetingListFragment) fragment).requestClosePage(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(fragment.isAdded());
    }
}
