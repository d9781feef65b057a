/*
 * Opens the meeting list fragment in a Robolectric activity with ShadowMeetingList supplying
 * serialized MeetingInfoProto meetings, then inspects the compose tree through its semantics
 * nodes. Each test nulls the meeting helper and the environment's cached list repository by
 * reflection, so nothing from an earlier test is reused. It then fires PTUI's list result to
 * publish its meetings. The first test taps a card by sending touch events at its centre and
 * expects the meeting details fragment. The second selects the last date group on the controller,
 * pumps frames until the list has scrolled, and checks which cards are composed. tearDown releases
 * and clears the same state.
 */
package us.zoom.premeeting.ui;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.fragment.MeetingInfoFragment;
import com.belrozo.videobox.ptapp.MeetingInfoProtos.MeetingInfoProto;
import com.belrozo.videobox.ptapp.PTUI;
import com.belrozo.videobox.ptapp.ZmPTApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

import us.zoom.component.businessline.meeting.MeetingSupport;
import us.zoom.premeeting.controller.ZmPreMeetingController;
import us.zoom.proguard.ComposeEnvironment;
import us.zoom.proguard.MeetingLabelGroup;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.premeeting.ShadowMeetingList;

/**
 * The meeting list draws the core's meetings as the list element's cards (MeetingItemListRenderer ->
 * ZmPreMeetingListElementUI), a tap on a card opens that meeting's details, and the list scrolls to
 * the date selected.
 */
@RunWith(RobolectricTestRunner.class)
public class ZmPreMeetingListElementUITest {

    @Before
    public void setUp() {
        // A compose test before this one may have ended with a frame dispatch pending: the looper reset dropped it, and
        // the main dispatcher would wait for it for good (no recomposition).
        MeetingSupport.clearPendingFrameDispatch();
    }

    @Test
    @Config(shadows = ShadowMeetingList.class)
    public void aMeetingCardOpensTheMeetingsDetails() {
        ReflectionHelpers.setField(ZmPTApp.getInstance().getConfApp(), "mMeetingHelper", null);
        ReflectionHelpers.setField(ComposeEnvironment.INSTANCE, "meetingListRepository", null);
        ShadowMeetingList.meetings.clear();
        // Seconds since the epoch; a start of now + 3600 puts the meeting one hour in the future.
        long now = System.currentTimeMillis() / 1000;
        ShadowMeetingList.meetings.add(MeetingInfoProto.newBuilder().setMeetingNumber(987654321L).setTopic("Design review")
                .setStartTime(now + 3600).setDuration(30).build().toByteArray());

        ZMActivity activity = Robolectric.buildActivity(ZMActivity.class).setup().get();
        ZmMeetingListFragment.showIn(activity.getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();
        PTUI.getInstance().onListMeetingResult(0);
        // Moves the looper clock 500 ms so the published list reaches the compose state.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("ZmMeetingListFragment");
        ComposeView composeView = (ComposeView) fragment.getView();
        // The ComposeView's first child is the compose root, and casting it to RootForTest gives
        // access to measuring and to the semantics tree.
        RootForTest root = (RootForTest) composeView.getChildAt(0);
        // The list composes its rows when it is measured.
        root.measureAndLayoutForTest();
        SemanticsNode card = findText(root.getSemanticsOwner().getUnmergedRootSemanticsNode(), "Design review");
        assertNotNull("the meeting's card shows its topic", card);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(MeetingInfoFragment.class.getName()));

        Rect bounds = card.getBoundsInRoot();
        tap(composeView, (bounds.getLeft() + bounds.getRight()) / 2f, (bounds.getTop() + bounds.getBottom()) / 2f);
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(MeetingInfoFragment.class.getName()));
    }

    @Test
    @Config(shadows = ShadowMeetingList.class)
    public void theListScrollsToTheSelectedDate() throws InterruptedException {
        ReflectionHelpers.setField(ZmPTApp.getInstance().getConfApp(), "mMeetingHelper", null);
        ReflectionHelpers.setField(ComposeEnvironment.INSTANCE, "meetingListRepository", null);
        ShadowMeetingList.meetings.clear();
        long now = System.currentTimeMillis() / 1000;
        // Adds eight meetings, numbered 1001 to 1008, one per day from 1 to 8 days ahead (86400 s
        // apart); the assertions below expect Meeting 1 to be composed at first and Meeting 8 not.
        for (int day = 1; day <= 8; day++) {
            ShadowMeetingList.meetings.add(MeetingInfoProto.newBuilder().setMeetingNumber(1000L + day).setTopic("Meeting " + day)
                    .setStartTime(now + day * 86400L).setDuration(30).build().toByteArray());
        }
        ZMActivity activity = Robolectric.buildActivity(ZMActivity.class).setup().get();
        ZmMeetingListFragment.showIn(activity.getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();
        PTUI.getInstance().onListMeetingResult(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("ZmMeetingListFragment");
        ComposeView composeView = (ComposeView) fragment.getView();
        RootForTest root = (RootForTest) composeView.getChildAt(0);
        root.measureAndLayoutForTest();
        assertNotNull(findText(root.getSemanticsOwner().getUnmergedRootSemanticsNode(), "Meeting 1"));
        assertNull(findText(root.getSemanticsOwner().getUnmergedRootSemanticsNode(), "Meeting 8"));

        // Reaches the controller by reflection, through the fragment's preMeetingPage field and
        // then that page's controller22 field.
        ZmPreMeetingController controller = ReflectionHelpers.getField(
                ReflectionHelpers.getField(fragment, "preMeetingPage"), "controller22");
        List<MeetingLabelGroup> groups = controller.getMeetingListState().getValue();
        // Selects the last group's date label; the assertions after the loop expect this group to
        // hold Meeting 8.
        controller.setSelectDateLabel(groups.get(groups.size() - 1).getTimeLabel());
        // The list waits a frame (a real delay) before it scrolls, then animates over frames.
        for (int frame = 0; frame < 20; frame++) {
            // Twenty rounds of 20 ms of real sleep for the delay, 50 ms of looper time for the
            // animation, and a new layout give about 400 ms real and 1 s simulated.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            root.measureAndLayoutForTest();
        }
        assertNotNull(findText(root.getSemanticsOwner().getUnmergedRootSemanticsNode(), "Meeting 8"));
        assertNull(findText(root.getSemanticsOwner().getUnmergedRootSemanticsNode(), "Meeting 1"));
    }

    @After
    public void tearDown() {
        ShadowMeetingList.meetings.clear();
        // Releases the repository before its field is nulled, so the dropped instance stops
        // listening to the core.
        ComposeEnvironment.INSTANCE.getMeetingListRepository(false).release();
        ReflectionHelpers.setField(ComposeEnvironment.INSTANCE, "meetingListRepository", null);
        ReflectionHelpers.setField(ZmPTApp.getInstance().getConfApp(), "mMeetingHelper", null);
    }

    /**
     * A down and an up at the same point, 50 ms apart in event time, form a tap; the idle then
     * runs whatever the tap posted.
     */
    private static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search of the unmerged semantics tree that returns the first node whose Text
     * property holds an entry exactly equal to text, or null if none matches.
     */
    private static SemanticsNode findText(SemanticsNode node, String text) {
        if (node.getConfig().contains(SemanticsProperties.INSTANCE.getText())) {
            for (AnnotatedString shown : node.getConfig().get(SemanticsProperties.INSTANCE.getText())) {
                if (text.equals(shown.getText())) {
                    return node;
                }
            }
        }
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = findText(child, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
