/*
 * Drives a real control-page controller through the meeting event bus under Robolectric and checks
 * when its control state reports the controls visible. Each event is posted on a main-thread
 * coroutine scope and the main looper is drained right after, so the controller has handled it
 * before any assertion. Timed hides are reached with idleFor, which moves the paused looper clock
 * forward by the given time.
 */
package us.zoom.component.businessline.meeting.layout;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import us.zoom.component.businessline.meeting.events.ZmMeetingEventBus;
import us.zoom.component.businessline.meeting.layout.common.controller.ZmMeetingControlPageController;
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.proguard.CustomEvent;

/** A tap on the meeting outside the controls shows them; they hide after 5 s unless a bar's menu is open. */
@RunWith(RobolectricTestRunner.class)
public class MeetingControlsVisibilityTest {
    private final ZmMeetingEventBus bus = new ZmMeetingEventBus();
    private final CoroutineScope scope = CoroutineScopeKt.MainScope();
    private ZmMeetingControlPageController controller;

    @Before
    public void setUp() {
        controller = new ZmMeetingControlPageController(ZmMeetingSDKMgr.INSTANCE, bus, RuntimeEnvironment.getApplication());
        // Activation comes before any event is posted, and the drain that follows lets any work
        // activate queued on the main thread run before a test starts.
        controller.activate();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        // Cancelling the scope stops the coroutines that post started, so none of them carry over
        // into the next test.
        CoroutineScopeKt.cancel(scope, null);
    }

    private void post(Object event) {
        bus.post(scope, event);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private boolean visible() {
        return controller.getControlState().getValue().isVisible();
    }

    @Test
    public void tapShowsControlsThatHideAfterFiveSeconds() {
        post(new CustomEvent.ClickGlobalArea(10f, 20f));
        assertTrue(visible());
        // The 5 s hide is checked from both sides: the controls still show at 4900 ms, and 200 ms
        // more (5100 ms in all) takes them past the limit.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertTrue(visible());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertFalse(visible());

        // A second tap while shown hides them at once.
        post(new CustomEvent.ClickGlobalArea(10f, 20f));
        // The timed hide has already run, so the tap just before this one shows the controls
        // again, and this tap is the one that finds them shown.
        post(new CustomEvent.ClickGlobalArea(10f, 20f));
        assertFalse(visible());
    }

    @Test
    public void openMenuKeepsControlsOnScreen() {
        post(new CustomEvent.ClickGlobalArea(0f, 0f));
        post(new CustomEvent.MenuVisibility(true));
        // Ten seconds is twice the hide delay, so the controls still showing means the open menu
        // holds off the hide well past its delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(visible());
        post(new CustomEvent.MenuVisibility(false));
        // 5100 ms is just past the 5 s delay counted from the menu's close, not from the tap ten
        // seconds earlier.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5100));
        assertFalse(visible());
    }
}
