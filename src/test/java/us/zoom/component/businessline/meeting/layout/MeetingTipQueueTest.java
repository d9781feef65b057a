/*
 * Exercises the tip page controller by posting TipEvent values on the meeting bus and reading the
 * bottom, top and disclaimer state it exposes. The controller is built over a lifecycle stub stuck
 * at Idle and is prepared once per test. Each post drains the main looper, so the state is read
 * after the controller has handled the event. The tests cover the three-tip limit with queued
 * promotion, the top placement of banners, dismiss-all, the timed hide of roster tips and the
 * removal of disclaimers.
 */
package us.zoom.component.businessline.meeting.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import us.zoom.component.businessline.meeting.api.enums.IZmMeetingState;
import us.zoom.component.businessline.meeting.events.ZmMeetingEventBus;
import us.zoom.component.businessline.meeting.layout.common.controller.ZmMeetingTipPageController;
import us.zoom.component.businessline.meeting.layout.common.data.MeetingTipsID;
import us.zoom.component.businessline.meeting.layout.common.data.MeetingTipsPosition;
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.proguard.ConfInstInfo;
import us.zoom.proguard.DisclaimerTip;
import us.zoom.proguard.LifecycleManager;
import us.zoom.proguard.MeetingTip;
import us.zoom.proguard.MeetingTipUiModel;
import us.zoom.proguard.TipEvent;

/** The tip layer shows at most three tips per edge, promotes queued ones, hides roster tips by itself, keeps one disclaimer. */
@RunWith(RobolectricTestRunner.class)
public class MeetingTipQueueTest {
    private final ZmMeetingEventBus bus = new ZmMeetingEventBus();
    private final CoroutineScope scope = CoroutineScopeKt.MainScope();
    private ZmMeetingTipPageController controller;

    /**
     * Only getState returns a value, always Idle, so the tip layer is driven without a running
     * meeting.
     */
    private static final LifecycleManager NO_LIFECYCLE = new LifecycleManager() {
        @Override public void initMeeting(String commandLine, List<String> extraLibs) {}
        @Override public void releaseMeeting() {}
        @Override public void beforeReloadMeeting() {}
        @Override public void afterReloadMeeting() {}
        @Override public IZmMeetingState getState(ConfInstInfo info) { return IZmMeetingState.Idle; }
    };

    @Before
    public void setUp() {
        controller = new ZmMeetingTipPageController(NO_LIFECYCLE, ZmMeetingSDKMgr.INSTANCE, bus, RuntimeEnvironment.getApplication());
        // Prepared before any event is posted, with a drain so that anything it queued on the main
        // thread has run.
        controller.ensurePrepared();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        CoroutineScopeKt.cancel(scope, null);
    }

    private void post(Object event) {
        bus.post(scope, event);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static MeetingTip important(MeetingTipsID id) {
        // Only the id varies; the title, message and three trailing nulls are fixed, because the
        // tests read tips by id alone.
        return new MeetingTip.Important(id, "t", "m", null, null, null);
    }

    private List<String> bottomIds() {
        // Collects the ids of the shown bottom tips in display order; the assertions show they
        // match the enum constant names.
        List<String> ids = new ArrayList<>();
        for (MeetingTipUiModel tip : controller.getBottomTips().getValue()) {
            ids.add(tip.getId());
        }
        return ids;
    }

    @Test
    public void onlyThreeTipsShowAndQueuedOnesMoveUp() {
        post(new TipEvent.EventAddMeetingTip(important(MeetingTipsID.TIP_NAME_CHANGED)));
        post(new TipEvent.EventAddMeetingTip(important(MeetingTipsID.TIP_AUDIO_TYPE_CHANGED)));
        post(new TipEvent.EventAddMeetingTip(important(MeetingTipsID.TIP_AUDIO_STATUS_CHANGED)));
        post(new TipEvent.EventAddMeetingTip(important(MeetingTipsID.TIP_AUDIO_MERGED_BY_HOST)));
        // Four important tips were added but only three are shown; the fourth,
        // TIP_AUDIO_MERGED_BY_HOST, waits in the queue.
        assertEquals(3, bottomIds().size());

        post(new TipEvent.EventRemoveMeetingTip(MeetingTipsID.TIP_NAME_CHANGED));
        // Removing the first shown tip frees a slot, and the queued fourth tip moves in behind the
        // two already shown, which keep their order.
        assertEquals(Arrays.asList("TIP_AUDIO_TYPE_CHANGED", "TIP_AUDIO_STATUS_CHANGED", "TIP_AUDIO_MERGED_BY_HOST"), bottomIds());

        // A banner goes to the top whatever its position.
        post(new TipEvent.EventAddMeetingTip(new MeetingTip.Banner(MeetingTipsID.TIP_YOU_ARE_HOST_COHOST, "b", "m", null, null, null, null)));
        // The banner is the only entry in the top list, and its position reads TOP.
        assertEquals(1, controller.getTopTips().getValue().size());
        assertEquals(MeetingTipsPosition.TOP, controller.getTopTips().getValue().get(0).getPosition());

        // A single dismiss-all event empties both edges.
        post(TipEvent.EventDismissAll.INSTANCE);
        assertEquals(0, bottomIds().size());
        assertEquals(0, controller.getTopTips().getValue().size());
    }

    @Test
    public void rosterTipHidesItselfImportantTipStays() {
        post(new TipEvent.EventAddMeetingTip(important(MeetingTipsID.TIP_NAME_CHANGED)));
        // A roster tip with two labelled actions whose callbacks do nothing; only its timed hide
        // is under test.
        post(new TipEvent.EventAddMeetingTip(new MeetingTip.RosterHost(MeetingTipsID.TIP_AUDIO_TYPE_CHANGED, "t", "m",
                "admit", () -> Unit.INSTANCE, "see", () -> Unit.INSTANCE, null, null, null)));
        assertEquals(2, bottomIds().size());
        // Waiting 100 ms past the auto-hide delay, read from the model, removes the roster tip
        // while the important tip stays shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(MeetingTipUiModel.AUTO_HIDE_DELAY_MS + 100));
        assertEquals(Arrays.asList("TIP_NAME_CHANGED"), bottomIds());
    }

    @Test
    public void onlyTheShownDisclaimerIsRemoved() {
        // After both disclaimers are added, removing a leaves b as the disclaimer, and removing b
        // then leaves none.
        post(new TipEvent.EventAddDisclaimerTip(new DisclaimerTip("a", "t", null, null, false, false, v -> Unit.INSTANCE, null, () -> Unit.INSTANCE)));
        post(new TipEvent.EventAddDisclaimerTip(new DisclaimerTip("b", "t", null, null, false, false, v -> Unit.INSTANCE, null, () -> Unit.INSTANCE)));
        post(new TipEvent.EventRemoveDisclaimerTip("a"));
        assertEquals("b", controller.getDisclaimerTip().getValue().getId());
        post(new TipEvent.EventRemoveDisclaimerTip("b"));
        assertNull(controller.getDisclaimerTip().getValue());
    }
}
