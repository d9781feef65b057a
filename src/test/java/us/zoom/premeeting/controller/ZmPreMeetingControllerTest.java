/*
 * Runs the meeting-list controller against the environment's real list and tab repositories,
 * stepping the main looper to check its loading and empty states. The first test answers the list
 * request through PTUI with result 0 and no meetings, then shows that loading stays on until an
 * 11-second clock advance passes the timeout. The second deactivates and reactivates the
 * controller before any answer and checks that the timeout still ends loading.
 */
package us.zoom.premeeting.controller;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.belrozo.videobox.ptapp.PTUI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import us.zoom.proguard.ComposeEnvironment;

/**
 * The meeting list's controller over the real list repository: once the core answers the list
 * request with no meetings, the page is empty, and the loading state ends at its timeout.
 */
@RunWith(RobolectricTestRunner.class)
public class ZmPreMeetingControllerTest {

    @Test
    public void anEmptyAnswerMakesTheListEmptyAndLoadingEndsAtTheTimeout() {
        ZmPreMeetingController controller = new ZmPreMeetingController(null, RuntimeEnvironment.getApplication(),
                ComposeEnvironment.INSTANCE.getMeetingListRepository(false), ComposeEnvironment.INSTANCE.getMeetingTabRepository());
        controller.activate();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(controller.isLoading().getValue());

        // An answer with no meetings makes the list empty but leaves isLoading true, so emptiness
        // alone does not end loading.
        PTUI.getInstance().onListMeetingResult(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(controller.isEmpty().getValue());
        assertTrue(controller.isLoading().getValue());

        // Advances the looper's clock by 11 seconds without real waiting, enough to pass the
        // loading timeout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertFalse(controller.isLoading().getValue());
    }

    @Test
    public void loadingStillEndsAtTheTimeoutAfterTheControllerIsDeactivatedAndActivatedAgain() {
        ZmPreMeetingController controller = new ZmPreMeetingController(null, RuntimeEnvironment.getApplication(),
                ComposeEnvironment.INSTANCE.getMeetingListRepository(false), ComposeEnvironment.INSTANCE.getMeetingTabRepository());
        controller.activate();
        shadowOf(Looper.getMainLooper()).idle();
        controller.toggleActivation();
        controller.activate();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(controller.isLoading().getValue());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertFalse(controller.isLoading().getValue());
    }
}
