/*
 * Drives a full join from the welcome screen through shared meeting helpers, switches the meeting
 * scene to the driver page by its tag, and lets the main looper run so the fragment work
 * completes. It then lays out the decor view at the configured phone size. Finally it checks that
 * Leave and Cancel are shown, large enough to tap, and carry the expected text. The meeting is
 * ended after each test so the next one starts without it.
 */
package us.zoom.component.features.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.belrozo.videobox.login.SignInSupport;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import us.zoom.component.businessline.meeting.MeetingSupport;
import us.zoom.component.businessline.meeting.ZmMainMeetingActivity;
import us.zoom.component.businessline.meeting.layout.phone.page.scene.ZmMeetingScenePage;
import us.zoom.proguard.MeetingControllerProvider;
import us.zoom.videomeetings.R;

/** After joining from the welcome screen, the user goes to the driving-mode page, which shows Leave and Cancel with their words. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class DrivingModePageTest {
    @After
    public void tearDown() {
        MeetingSupport.endMeeting();
    }

    @Test
    public void drivingModeShowsLeaveAndCancel() {
        ZmMainMeetingActivity screen = MeetingSupport.joinFromWelcome("123456789", "Jane").get();
        // The page left of the speaker's, as the user swipes to it.
        MeetingControllerProvider.INSTANCE.getMeetingSceneController().selectScene(ZmMeetingScenePage.Companion.getDRIVER_TAG());
        // One second of main-looper time lets the scene change and any posted fragment work finish
        // before the fragment manager is queried by tag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Fragment page = screen.getSupportFragmentManager().findFragmentByTag("ZmDriverFragment");
        assertNotNull("the driving-mode page is open", page);
        SignInSupport.layOut(screen.getWindow().getDecorView());
        for (int id : new int[] {R.id.btnLeave, R.id.btnCancelLeaveMeeting}) {
            Button button = page.requireView().findViewById(id);
            // The message holds the label and measured size, so a failure shows which button fell
            // short and by how much. Sizes are in pixels at the xxhdpi density configured on the
            // class.
            assertTrue(button.getText() + " shows (" + button.getWidth() + "x" + button.getHeight() + ")",
                    button.isShown() && button.getWidth() > 100 && button.getHeight() >= 140);
        }
        assertEquals("Leave", ((Button) page.requireView().findViewById(R.id.btnLeave)).getText().toString());
        assertEquals("Cancel", ((Button) page.requireView().findViewById(R.id.btnCancelLeaveMeeting)).getText().toString());
    }
}
