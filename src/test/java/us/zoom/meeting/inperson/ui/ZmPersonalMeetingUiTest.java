/*
 * Shows the in-person meeting fragment in a ZMActivity and checks its Compose UI through the
 * semantics tree rather than through views, finding nodes by content description. Before the tap
 * the Done description must be present and the AI Companion off description absent; a tap in the
 * middle of the ComposeView must make that description appear.
 */
package us.zoom.meeting.inperson.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.conference.ui.fragment.ZmPersonalMeetingFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;


import us.zoom.component.businessline.meeting.MeetingSupport;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

/**
 * The in-person meeting fragment shows the page's top bar, transcript and bottom bar; a tap on the
 * transcript opens the status bar, whose first item is the AI Companion state.
 */
@RunWith(RobolectricTestRunner.class)
public class ZmPersonalMeetingUiTest {

    @Before
    public void setUp() {
        // A compose test before this one may have ended with a frame dispatch pending: the looper reset dropped it, and
        // the main dispatcher would wait for it for good (no recomposition).
        MeetingSupport.clearPendingFrameDispatch();
    }

    @Test
    public void aTapOnTheTranscriptShowsTheStatusBar() {
        ZMActivity activity = Robolectric.buildActivity(ZMActivity.class).setup().get();
        // The idle lets the fragment transaction and the first composition run before the fragment
        // is looked up by tag.
        ZmPersonalMeetingFragment.show(activity, android.R.id.content);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("ZmPersonalMeetingFragment");
        // The fragment's root view is taken to be a ComposeView; if it is not, the cast fails the
        // test.
        ComposeView composeView = (ComposeView) fragment.getView();
        String aicOff = activity.getString(R.string.zm_meeting_voice_recording_aic_off_ax_893176);
        assertTrue(hasDescription(composeView, activity.getString(R.string.zm_btn_done_43757)));
        assertFalse(hasDescription(composeView, aicOff));

        // The centre of the view is where the transcript is expected to be, per the class comment.
        tap(composeView, composeView.getWidth() / 2f, composeView.getHeight() / 2f);
        assertTrue(hasDescription(composeView, aicOff));
    }

    /**
     * DOWN and UP share the same down time and point, 50 ms apart, so they form one short tap
     * gesture; the idle then runs the work the click queued before the caller asserts.
     */
    private static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean hasDescription(ComposeView composeView, String description) {
        // The ComposeView's first child is cast to RootForTest; the unmerged tree is searched so
        // that descriptions of nodes merged into a parent can still be found.
        RootForTest root = (RootForTest) composeView.getChildAt(0);
        return hasDescription(root.getSemanticsOwner().getUnmergedRootSemanticsNode(), description);
    }

    /**
     * Depth-first search that returns true at the first match and false only after every child has
     * been searched. Each node is checked with contains before get, because get throws for a
     * property the node lacks.
     */
    private static boolean hasDescription(SemanticsNode node, String description) {
        if (node.getConfig().contains(SemanticsProperties.INSTANCE.getContentDescription())) {
            List<String> descriptions = node.getConfig().get(SemanticsProperties.INSTANCE.getContentDescription());
            if (descriptions.contains(description)) {
                return true;
            }
        }
        for (SemanticsNode child : node.getChildren()) {
            if (hasDescription(child, description)) {
                return true;
            }
        }
        return false;
    }
}
