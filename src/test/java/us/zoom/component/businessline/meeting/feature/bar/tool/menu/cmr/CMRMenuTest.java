package us.zoom.component.businessline.meeting.feature.bar.tool.menu.cmr;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;

import com.belrozo.videobox.confapp.RecordMgr;
import com.belrozo.videobox.login.SignInSupport;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import us.zoom.component.businessline.meeting.MeetingSupport;
import us.zoom.component.businessline.meeting.ZmMainMeetingActivity;
import us.zoom.component.businessline.meeting.feature.bar.tool.page.ToolbarMoreSheetTest;
import us.zoom.proguard.AppContextProvider;
import us.zoom.proguard.ConfContext2;
import us.zoom.proguard.CustomEvent;
import us.zoom.proguard.MeetingControllerProvider;
import us.zoom.videomeetings.R;

/**
 * The user taps Record in the more sheet of the meeting they started from the Meetings tab, which they host: the
 * recording menu opens on the More button and its Start recording starts the cloud recording, which the top bar then
 * shows; Record again offers Pause recording, then Resume recording, each reaching the core, and Stop recording, which
 * asks first and stops it.
 */
@RunWith(RobolectricTestRunner.class)
public class CMRMenuTest {

    @After
    public void tearDown() {
        MeetingSupport.endMeeting();
        SignInSupport.closeMainTabs();
    }

    @Test
    public void recordStartsTheRecordingWhichPausesResumesAndStopAsksFirstThenStops() {
        ZmMainMeetingActivity activity = MeetingSupport.startFromMeetingsTab().get();
        String record = activity.getString(R.string.zm_record_btn_start_record);
        String recording = activity.getString(R.string.zm_record_status_recording);
        RecordMgr core = ConfContext2.getInstance().getRecordMgr();
        assertFalse(topBarShows(recording));

        ToolbarMoreSheetTest.tapRow(activity, record);
        assertTrue(MeetingSupport.clickInAWindow(menuItem(activity.getString(R.string.zm_msg_start_recording_378194))));
        idle();
        assertTrue(topBarShows(recording));

        ToolbarMoreSheetTest.tapRow(activity, record);
        assertTrue(MeetingSupport.clickInAWindow(menuItem(activity.getString(R.string.zm_msg_pause_recording_378194))));
        idle();
        assertTrue("the core pauses the recording", core.isCMRPaused() && topBarShows(recording));
        ToolbarMoreSheetTest.tapRow(activity, record);
        assertTrue(MeetingSupport.clickInAWindow(menuItem(activity.getString(R.string.zm_msg_resume_recording_378194))));
        idle();
        assertTrue("the core resumes it", core.isCMRInProgress() && !core.isCMRPaused() && topBarShows(recording));

        ToolbarMoreSheetTest.tapRow(activity, record);
        assertTrue(MeetingSupport.clickInAWindow(menuItem(activity.getString(R.string.zm_msg_stop_recording_378194))));
        idle();
        assertTrue(topBarShows(recording));
        assertTrue(MeetingSupport.clickInAWindow(activity.getString(R.string.zm_btn_stop_245134)));
        idle();
        assertFalse(topBarShows(recording));
    }

    /**
     * The menu's popup window on the More button: its first frames attach and compose it (a full idle would not end while
     * the popup polls its place on screen); returns [item].
     */
    private static String menuItem(String item) {
        for (int tasks = 0; !shows(item) && tasks < 200; tasks++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        return item;
    }

    /** Whether the top bar shows [text]: a tap on the meeting brings the meeting's controls where they hid. */
    private static boolean topBarShows(String text) {
        if (!MeetingControllerProvider.INSTANCE.getMeetingControlPageController().getControlState().getValue().isVisible()) {
            AppContextProvider.INSTANCE.getEventBus().post(AppContextProvider.INSTANCE.getScope(), new CustomEvent.ClickGlobalArea(10f, 10f));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        return shows(text);
    }

    /** Whether a window on screen shows [text], its compose content laid out anew at a phone's size. */
    private static boolean shows(String text) {
        for (View window : ReflectionHelpers.<List<View>>getField(
                ReflectionHelpers.callStaticMethod(WindowManagerGlobal.class, "getInstance"), "mViews")) {
            forceLayout(window);
        }
        return MeetingSupport.showsInAWindow(text);
    }

    private static void forceLayout(View view) {
        view.forceLayout();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                forceLayout(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
    }
}
