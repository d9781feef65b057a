/*
 * Joins a meeting from the welcome screen, fires the toolbar's Settings item and builds the
 * settings activity from the captured intent. It then drives the settings fragment's Compose list
 * through HostToolsScreenTest's semantics helpers. The Rooms row and then the connection behavior
 * row must start an activity whose intent names ZMCConnectionBehaviorFragment. Two back presses
 * follow: after the first the fragment stays added, and the second removes it. ShadowRooms answers
 * both room pairing queries with true, and tearDown destroys the settings activity and ends the
 * meeting.
 */
package com.belrozo.videobox.conference.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.zr.fragment.ZMCConnectionBehaviorFragment;
import us.zoom.component.businessline.meeting.MeetingSupport;
import us.zoom.component.businessline.meeting.ZmMainMeetingActivity;
import us.zoom.proguard.ActivityLauncher;
import us.zoom.proguard.AppContextProvider;
import us.zoom.proguard.CustomEvent;
import us.zoom.proguard.FeatureItem;
import us.zoom.proguard.MeetingControllerProvider;
import us.zoom.videomeetings.R;
import us.zoom.zspaces.jni.ZMSpacesZRMgr;

/**
 * MEETING_SHELL-7: on the meeting screen joined from the welcome screen, the toolbar's Settings opens the in-meeting
 * settings screen; its Rooms row opens the rooms page, whose connection behavior row opens its page, and back on the
 * list closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MeetingSettingsScreenTest.ShadowRooms.class)
public class MeetingSettingsScreenTest {

    /** The core's room pairing: the meeting lets the user pair with a room (static: the object outlives one test). */
    @Implements(ZMSpacesZRMgr.class)
    public static class ShadowRooms {
        @Implementation
        protected static boolean isAllowPairInPT() {
            // Pairing is allowed in both places the core is asked about.
            return true;
        }

        @Implementation
        protected static boolean isAllowPairInConfBar() {
            return true;
        }
    }

    /**
     * Null until the settings activity is built, so tearDown only destroys it once it exists.
     */
    private ActivityController<SimpleActivity> screen;

    @After
    public void tearDown() {
        if (screen != null) {
            screen.pause().stop().destroy();
        }
        MeetingSupport.endMeeting();
    }

    @Test
    public void roomsRowOpensTheConnectionBehaviorAndBackClosesTheScreen() {
        ZmMainMeetingActivity meeting = MeetingSupport.joinFromWelcome("123456789", "Jane").get();
        // Posted before the visible toolbar items are read, with a timed idle in between so the
        // event is handled first.
        AppContextProvider.INSTANCE.getEventBus().post(AppContextProvider.INSTANCE.getScope(), new CustomEvent.ClickGlobalArea(10f, 10f));
        idle();
        // Reads the flow's current value; if Settings is not among the visible items, nothing is
        // clicked and the intent assertion fails.
        for (FeatureItem item : MeetingControllerProvider.INSTANCE.getToolbarPageController().getVisibleItemsFlow().getValue()) {
            if ("btn_settings".equals(item.getId())) {
                item.getOnClick().invoke();
            }
        }
        idle();
        // Robolectric records the settings intent started from the meeting activity instead of
        // launching it, and the test builds the activity from that intent.
        Intent opened = shadowOf(meeting).getNextStartedActivity();
        assertNotNull(opened);
        screen = Robolectric.buildActivity(SimpleActivity.class, opened).setup();
        SimpleActivity activity = screen.get();
        idle();
        ZmMeetingSettingsFragment settings = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof ZmMeetingSettingsFragment) {
                settings = (ZmMeetingSettingsFragment) f;
            }
        }
        assertNotNull(settings);

        assertTrue(HostToolsScreenTest.clickNode(HostToolsScreenTest.root(settings.requireView()), activity.getString(R.string.zm_tab_content_rooms)));
        idle();
        // Sets ActivityLauncher's private static sLastComponent to null before the next click, so
        // the launch that follows starts from a null value.
        ReflectionHelpers.setStaticField(ActivityLauncher.class, "sLastComponent", null);
        assertTrue(HostToolsScreenTest.clickNode(HostToolsScreenTest.root(settings.requireView()), activity.getString(R.string.zm_meeting_setting_connection_behavior_1057710)));
        // A plain idle, not the timed one, before the next started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent behavior = shadowOf(activity).getNextStartedActivity();
        assertNotNull(behavior);
        // The started SimpleActivity carries the fragment class name as an extra, and it must be
        // the connection behavior fragment.
        assertEquals(ZMCConnectionBehaviorFragment.class.getName(), behavior.getStringExtra(SimpleActivity.ARG_FRAGMENT_CLASS));

        // Back leaves the rooms page, then back on the list closes the screen.
        assertTrue(settings.onBackPressed());
        idle();
        // After the first back the fragment must still be added, since that press only left the
        // rooms page.
        assertTrue(settings.isAdded());
        assertTrue(settings.onBackPressed());
        shadowOf(Looper.getMainLooper()).idle();
        // The second back, on the list, must remove the settings fragment.
        assertFalse(settings.isAdded());
    }

    private static void idle() {
        // Runs the main-looper tasks that fall due within the next second, so posted and delayed
        // work settles.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
