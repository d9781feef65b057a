package us.zoom.component.clientbase.uicore.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import us.zoom.component.businessline.meeting.ZmMainMeetingActivity;
import us.zoom.proguard.ActivityLauncher;

/**
 * MEETING_SHELL-1: the meeting's lifecycle opens the meeting screen through the launching screen and closes the
 * leaving screen with a later action, or at once when none was up. Only screens the app declares can be started.
 */
@RunWith(RobolectricTestRunner.class)
public class MeetingLaunchingScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        ActivityLauncher.prepare();
        shadowOf(app).checkActivities(true);
    }

    @After
    public void tearDown() {
        shadowOf(app).checkActivities(false);
    }

    @Test
    public void theLaunchingScreenOpensTheMeetingScreen() {
        ZmBLLaunchingActivity.Launcher.launch(app, ZmBLLaunchingActivity.ACTION_LAUNCH_BL_ACTIVITY, null,
                ZmMainMeetingActivity.class);
        Intent launching = shadowOf(app).getNextStartedActivity();
        assertNotNull(launching);

        ZmBLLaunchingActivity activity = Robolectric.buildActivity(ZmBLLaunchingActivity.class, launching).setup().get();
        assertEquals(ZmMainMeetingActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theLeavingScreenClosesOnTheFinishAction() {
        ZmBLLeavingActivity.Launcher.launch(app, ZmBLLeavingActivity.ACTION_SHOW_LEAVING);
        Intent leaving = shadowOf(app).getNextStartedActivity();
        assertNotNull(leaving);
        // Not made visible: its spinner would animate forever on the paused looper.
        ActivityController<ZmBLLeavingActivity> controller =
                Robolectric.buildActivity(ZmBLLeavingActivity.class, leaving).create().start().resume();
        assertFalse(controller.get().isFinishing());

        ZmBLLeavingActivity.Launcher.launch(app, ZmBLLeavingActivity.ACTION_FINISH);
        controller.newIntent(shadowOf(app).getNextStartedActivity());
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void theFinishActionWithNoLeavingScreenUpLeavesNoneOpen() {
        // The meeting is released (the platform's terminate) while no leaving screen shows.
        ZmBLLeavingActivity.Launcher.launch(app, ZmBLLeavingActivity.ACTION_FINISH);
        Intent finish = shadowOf(app).getNextStartedActivity();
        assertTrue(Robolectric.buildActivity(ZmBLLeavingActivity.class, finish).setup().get().isFinishing());
    }
}
