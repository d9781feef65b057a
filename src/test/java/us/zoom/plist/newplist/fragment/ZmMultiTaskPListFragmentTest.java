/*
 * Joins a meeting with the core's conference, user list and users shadowed, so there are two
 * users: handle 1, this device, with node id ME and named Ann, and handle 2, Bea, with node id
 * BEA. The test opens the multitasking participant list itself and clicks Bea's row, going from
 * the row's text up to the nearest view with a click listener. As host, the action sheet must show
 * Bea's name, and its Make host item must reach sendUserPassHostCmdImpl with BEA. As an attendee,
 * no action sheet appears. The static shadow state is reset after each test.
 */
package us.zoom.plist.newplist.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrozo.videobox.confapp.CmmConfInst;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.CmmUserList;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import us.zoom.component.businessline.meeting.MeetingSupport;
import us.zoom.component.businessline.meeting.ZmMainMeetingActivity;
import us.zoom.nativecore.ShadowCmmConfInst;
import us.zoom.plist.action.PListItemActionSheet;
import us.zoom.videomeetings.R;

/**
 * MEETING_FEATURES-7: in the meeting the app brings up, the multitasking participant list lists the meeting's users;
 * the host taps one and chooses "Make host" in her action sheet, and the core is asked to pass the host role to her. An
 * attendee's tap opens no sheet.
 * No first-commit line opens this page (ZmMultiTaskPListFragment.showIfNeeded has no caller): the test opens it directly.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ZmMultiTaskPListFragmentTest.ShadowConf.class, ZmMultiTaskPListFragmentTest.ShadowUserList.class,
        ZmMultiTaskPListFragmentTest.ShadowUser.class})
public class ZmMultiTaskPListFragmentTest {
    // These are the node ids getNodeIdImpl returns for handles 1 and 2; getUserByIdImpl maps them
    // back to those handles.
    private static final long ME = 16778240L;
    private static final long BEA = 16779264L;

    /** The core's conference: its two users, and the host role it was asked to pass. */
    @Implements(CmmConfInst.class)
    public static class ShadowConf extends ShadowCmmConfInst {
        /**
         * Boxed so that null can mean the pass-host command was never sent.
         */
        static Long passedHostTo;

        @Implementation
        protected static boolean sendUserPassHostCmdImpl(int confInstType, long userId) {
            passedHostTo = userId;
            return true;
        }

        @Implementation
        protected static long getUserByIdImpl(int confInstType, long userId) {
            // Lookup by id goes through the user list shadow, so the conference and the user list
            // resolve ids the same way.
            return ShadowUserList.getUserByIdImpl(confInstType, userId);
        }

        @Implementation
        protected static long getMyselfImpl(int confInstType) {
            // Handle 1 is this device's user.
            return 1;
        }
    }

    /** Two users: the user of this device (handle 1) and Bea (handle 2). */
    @Implements(CmmUserList.class)
    public static class ShadowUserList extends ShadowCmmConfInst.ShadowCmmUserList {
        @Implementation
        protected static int getUserCountImpl(int confInstType) {
            return 2;
        }

        @Implementation
        protected static long getUserAtImpl(int confInstType, int index) {
            // Index 0 gives handle 1 and index 1 gives handle 2.
            return index + 1;
        }

        @Implementation
        protected static long getUserByIdImpl(int confInstType, long userId) {
            // Any id other than ME or BEA resolves to handle 0.
            return userId == ME ? 1 : userId == BEA ? 2 : 0;
        }
    }

    /** The user of this device is the host when {@link #meHost}. */
    @Implements(CmmUser.class)
    public static class ShadowUser extends ShadowCmmConfInst.ShadowCmmUser {
        /**
         * Read on each isHostImpl call; a test sets it before joining, and tearDown clears it.
         */
        static boolean meHost;

        @Implementation
        protected static long getNodeIdImpl(long handle) {
            return handle == 1 ? ME : handle == 2 ? BEA : 0;
        }

        @Implementation
        protected static String getScreenNameImpl(long handle) {
            return handle == 2 ? "Bea" : "Ann";
        }

        @Implementation
        protected static boolean isHostImpl(long handle) {
            // Only handle 1 can be host; Bea never is.
            return handle == 1 && meHost;
        }
    }

    @After
    public void tearDown() {
        // Ends the meeting and clears the static shadow state, so the next test starts as an
        // attendee with no pass recorded.
        MeetingSupport.endMeeting();
        ShadowConf.passedHostTo = null;
        ShadowUser.meHost = false;
    }

    @Test
    public void hostMakesAParticipantHost() {
        // Set before joining, so that the user is host from the start of the meeting.
        ShadowUser.meHost = true;
        ZmMainMeetingActivity activity = MeetingSupport.joinFromWelcome("123456789", "Ann").get();

        tapUser(activity, "Bea");
        PListItemActionSheet sheet = (PListItemActionSheet) activity.getSupportFragmentManager()
                .findFragmentByTag("PListItemActionSheet");
        assertNotNull(sheet);
        View root = sheet.getDialog().getWindow().getDecorView();
        // The sheet's header must name the user whose row was tapped.
        assertEquals("Bea", ((TextView) root.findViewById(R.id.header)).getText().toString());

        // The Make host text is found as a TextView, and clickable climbs from it to the view that
        // holds the click listener.
        View item = clickable(find(root, activity.getString(R.string.zm_mi_make_host)));
        item.performClick();
        idle();

        assertEquals(Long.valueOf(BEA), ShadowConf.passedHostTo);
    }

    @Test
    public void attendeeIsOfferedNoActionOnOthers() {
        ZmMainMeetingActivity activity = MeetingSupport.joinFromWelcome("123456789", "Ann").get();

        tapUser(activity, "Bea");

        // An attendee's tap must add no fragment with the action sheet's tag.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("PListItemActionSheet"));
    }

    /** Opens the participant list over the meeting screen and taps the user's row. */
    private static void tapUser(ZmMainMeetingActivity activity, String name) {
        // After the idle, the list is looked up by tag; the assertNotNull fails the test if it was
        // not added.
        ZmMultiTaskPListFragment.showIfNeeded(activity.getSupportFragmentManager());
        idle();
        ZmMultiTaskPListFragment list = (ZmMultiTaskPListFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("ZmMultiTaskPListFragment");
        assertNotNull(list);
        clickable(find(list.getDialog().getWindow().getDecorView(), name)).performClick();
        idle();
    }

    private static View find(View view, String text) {
        // contentEquals compares characters with any CharSequence, such as a Spanned, where
        // String.equals would be false.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View clickable(View view) {
        assertNotNull(view);
        // Climbs to the first ancestor with a click listener; at the top, where the parent is not
        // a View, it returns that root even if nothing handles clicks.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static void idle() {
        // idleFor runs the tasks due within 500 ms of looper time, delayed ones included, not just
        // those already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }
}
