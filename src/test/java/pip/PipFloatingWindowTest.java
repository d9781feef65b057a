/*
 * Drives the picture-in-picture floating window through a joined meeting. setUp allows overlays,
 * joins, presses back on the meeting activity and idles the main looper, then reads the window
 * from the pip controller's private field. A shadow of ZmVideoMultiInstHelper replaces the native
 * video start with a counter, which is reset before each test. Each test idles the main looper
 * between acting on the window's views and asserting. tearDown calls onUiStarted on the controller
 * and then ends the meeting.
 */
package pip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.belrozo.videobox.conference.multiinst.video.ZmVideoMultiInstHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import us.zoom.component.businessline.meeting.MeetingSupport;
import us.zoom.proguard.MeetingPipHelper;

/**
 * Job MEETING_FEATURES-15: leaving the meeting screen with back while the meeting goes on brings the picture-in-picture
 * window (the overlay allowed); its video button asks the core for the user's video, and it shows the meeting's state
 * and its action panel.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PipFloatingWindowTest.ShadowVideo.class)
public class PipFloatingWindowTest {

    /** The native core: counts the starts of the user's video. */
    @Implements(ZmVideoMultiInstHelper.class)
    public static class ShadowVideo {
        /**
         * Static, so it is shared across tests. setUp zeroes it so that an earlier test's clicks
         * do not carry over.
         */
        static int starts;

        @Implementation
        protected static boolean enableMyVideoImpl(int confInstType) {
            // Counts every call and reports success, whatever instance type is passed.
            starts++;
            return true;
        }
    }

    private PipFloatingWindow window;

    @Before
    public void setUp() {
        ShadowVideo.starts = 0;
        ShadowSettings.setCanDrawOverlays(true);
        MeetingSupport.joinFromWelcome("123456789", "Jane").get().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // window is a private field of the controller, read by reflection. A null here means no
        // floating window came up after the back press.
        window = ReflectionHelpers.getField(MeetingPipHelper.INSTANCE.getPipController(), "window");
        assertNotNull(window);
    }

    @After
    public void tearDown() {
        // Runs after every test, a failing one included, so the next setUp joins from an ended
        // meeting.
        MeetingPipHelper.INSTANCE.getPipController().onUiStarted();
        MeetingSupport.endMeeting();
    }

    @Test
    public void videoButtonAsksTheCoreForMyVideo() {
        window.videoButton.performClick();
        // One click gives one start; the shadow counts exactly.
        assertEquals(1, ShadowVideo.starts);
    }

    @Test
    public void hintTellsMyAudioOnceItGoesOn() {
        // The core's data source reports my audio on.
        window.pipController.b();
        shadowOf(Looper.getMainLooper()).idle();

        // Only the start of the text is checked, so anything after the phrase does not matter.
        assertTrue(window.hintText.getText().toString().startsWith("Your audio is ON"));
    }

    @Test
    public void tapHidesTheActionPanelAndIdleTimeHidesItToo() {
        assertEquals(View.VISIBLE, window.actionContainer.getVisibility());
        // The first tap turns a visible panel to GONE; the second tap below brings it back.
        window.onTap(0f, 0f);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, window.actionContainer.getVisibility());

        window.onTap(0f, 0f);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, window.actionContainer.getVisibility());
        // Five seconds of virtual looper time with no tap lets the panel hide by itself, and the
        // test does not actually wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(View.GONE, window.actionContainer.getVisibility());
    }
}
