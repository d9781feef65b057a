/*
 * Tests the share viewer manager against a real scene manager that shares its event bus and
 * main-thread coroutine scope. The first test pushes share source lists straight into the shared
 * states holder, then reads the manager's source state and the current scene. The second test runs
 * the meeting flow instead: it joins, fires the sink callbacks for a viewable source and for its
 * close, then reads the primary controller's route and the holder's current selection.
 */
package us.zoom.component.businessline.meeting.feature.scene.shareviewer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import us.zoom.component.businessline.meeting.api.enums.IZmMeetingScene;
import us.zoom.component.businessline.meeting.events.ZmMeetingEventBus;
import us.zoom.component.businessline.meeting.MeetingSupport;
import us.zoom.component.sdk.meetingsdk.sink.share.ZmShareUISink;
import us.zoom.proguard.ConfInstInfoCodec;
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.proguard.MeetingControllerProvider;
import us.zoom.proguard.MeetingDiHolder;
import us.zoom.proguard.MeetingState;
import us.zoom.proguard.SceneManager;
import us.zoom.proguard.SceneRoutes;
import us.zoom.proguard.ShareSourceList;
import us.zoom.proguard.ShareSourceRepository;
import us.zoom.proguard.ShareSourceSelectEvent;

/** The meeting's share sources become the share viewer's sources, and the first one brings shared content on screen. */
@RunWith(RobolectricTestRunner.class)
public class ZmShareViewerMgrTest {
    private final ZmMeetingEventBus bus = new ZmMeetingEventBus();
    private final CoroutineScope scope = CoroutineScopeKt.MainScope();
    private final SceneManager scenes = new SceneManager(bus, scope);
    /**
     * The manager gets the same bus and scope as the scene manager, so the scene changes it asks
     * for land in the instance the assertions read; JUnit builds these fields anew for each test
     * method.
     */
    private final ZmShareViewerMgr mgr = new ZmShareViewerMgr(RuntimeEnvironment.getApplication(), scenes, bus, scope);

    @After
    public void tearDown() {
        // The states holder is a process-wide singleton, so setting its list to null resets it for
        // the next test; the looper pass lets listeners react before the manager is released.
        MeetingDiHolder.INSTANCE.getStates().updateList(null);
        shadowOf(Looper.getMainLooper()).idle();
        mgr.release();
        // Cancelled last, after release, so nothing launched in this scope keeps running into the
        // next test.
        CoroutineScopeKt.cancel(scope, null);
    }

    @Test
    public void shareSourcesShowSharedContent() {
        mgr.initialize();
        MeetingState.ShareSourceEntry entry = new MeetingState.ShareSourceEntry(1, 16L);
        // a source that is not a normal share leaves the viewer without sources
        publish(new MeetingState());
        assertEquals(ShareSource.NoneSource.INSTANCE, mgr.getReadOnlyState().getValue());
        assertEquals(IZmMeetingScene.Speaker, scenes.currentScene());

        // One plain state followed by one source entry: the repository's count flow should report
        // only the entry, wrapped as MultipleSources, and the scene should switch to the share
        // viewer.
        publish(new MeetingState(), entry);
        assertEquals(new ShareSource.MultipleSources(Collections.singletonList(entry)),
                ShareSourceRepository.getInstance().shareSourceCountFlow().getValue());
        assertEquals(IZmMeetingScene.ShareViewer, scenes.currentScene());
    }

    /** MEETING_SHELL-6: on the meeting screen joined from the welcome screen, a share the core makes viewable shows. */
    @Test
    public void viewableShareSourceShowsSharedContent() {
        try {
            // Joining through the helper gives the SDK config a current conference instance, which
            // is encoded below for the sink calls; the finally block ends the meeting even when an
            // assertion fails.
            MeetingSupport.joinFromWelcome("123456789", "Jane");
            byte[] confInst = ConfInstInfoCodec.Encoder.INSTANCE.encode(
                ZmMeetingSDKMgr.INSTANCE.getConfig().getConfContext().getCurrentConfInstInfo());
            ZmShareUISink.INSTANCE.OnNewShareSourceViewable(confInst, 16L);
            // idleFor moves the paused main looper's clock ahead by one second, so it runs delayed
            // tasks as well as queued ones, which a plain idle would leave pending.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

            assertEquals(SceneRoutes.INSTANCE.routeShareViewer(),
                MeetingControllerProvider.INSTANCE.primaryController().getRouteState().getValue());
            // the new source is the one shown
            MeetingState.ShareSourceEntry entry = new MeetingState.ShareSourceEntry(1, 16L);
            assertEquals(new ShareSourceSelectEvent(entry), MeetingDiHolder.INSTANCE.getStates().current());

            // the closed source is no longer one the meeting has: no source is left to show
            ZmShareUISink.INSTANCE.OnShareSourceClosed(confInst, 16L);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(null, MeetingDiHolder.INSTANCE.getStates().current());
        } finally {
            MeetingSupport.endMeeting();
        }
    }

    /**
     * Wraps each state in a select event, replaces the holder's list in one update, then drains
     * the looper so the manager has reacted before the caller asserts.
     */
    private void publish(MeetingState... states) {
        ShareSourceSelectEvent[] events = new ShareSourceSelectEvent[states.length];
        for (int i = 0; i < states.length; i++) {
            events[i] = new ShareSourceSelectEvent(states[i]);
        }
        MeetingDiHolder.INSTANCE.getStates().updateList(new ShareSourceList(Arrays.asList(events)));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
