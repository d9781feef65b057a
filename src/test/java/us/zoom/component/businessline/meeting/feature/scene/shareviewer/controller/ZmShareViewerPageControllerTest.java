/*
 * Loads the share viewer page controller next to a share viewer manager that uses the same bus,
 * scene manager and scope. Two viewable sources for one conference instance are then reported
 * through the share sink singleton. The test reads the page's source count and selected index and
 * invokes onSourceSelected with index 0. It then checks both the shared holder's current selection
 * and the page's new index.
 */
package us.zoom.component.businessline.meeting.feature.scene.shareviewer.controller;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import us.zoom.component.businessline.meeting.events.ZmMeetingEventBus;
import us.zoom.component.businessline.meeting.feature.scene.shareviewer.ZmShareViewerMgr;
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.sink.share.ZmShareUISink;
import us.zoom.proguard.ConfInstInfo;
import us.zoom.proguard.ConfInstInfoCodec;
import us.zoom.proguard.MeetingDiHolder;
import us.zoom.proguard.MeetingState;
import us.zoom.proguard.SceneManager;
import us.zoom.proguard.ShareSourceSelectEvent;
import us.zoom.proguard.ShareViewerState;

/** The share viewer page's switcher lists the meeting's share sources, and picking one shows it. */
@RunWith(RobolectricTestRunner.class)
public class ZmShareViewerPageControllerTest {
    private final ZmMeetingEventBus bus = new ZmMeetingEventBus();
    private final CoroutineScope scope = CoroutineScopeKt.MainScope();
    private final SceneManager scenes = new SceneManager(bus, scope);
    private final ZmShareViewerMgr mgr = new ZmShareViewerMgr(RuntimeEnvironment.getApplication(), scenes, bus, scope);
    private final ZmShareViewerPageController controller = new ZmShareViewerPageController(
            RuntimeEnvironment.getApplication(), ZmMeetingSDKMgr.INSTANCE, scenes, bus, scope);

    @After
    public void tearDown() {
        // The page is unloaded and the manager released before the final looper pass, so their
        // cleanup runs before the scope is cancelled.
        controller.onUnload();
        mgr.release();
        shadowOf(Looper.getMainLooper()).idle();
        CoroutineScopeKt.cancel(scope, null);
    }

    @Test
    public void pickingASourceShowsIt() {
        mgr.initialize();
        controller.onLoad();
        byte[] confInst = ConfInstInfoCodec.Encoder.INSTANCE.encode(new ConfInstInfo(1, ConfInstInfo.NO_ROOM));
        // Sources 16 then 17 are reported in that order, so index 0 is 16 and index 1 is 17; the
        // newest is expected to be selected, giving selectedIndex 1.
        ZmShareUISink.INSTANCE.OnNewShareSourceViewable(confInst, 16L);
        ZmShareUISink.INSTANCE.OnNewShareSourceViewable(confInst, 17L);
        shadowOf(Looper.getMainLooper()).idle();

        // the newest source is shown
        ShareViewerState state = controller.getUiState().getValue();
        assertEquals(2, state.getSourceCount());
        assertEquals(1, state.getSelectedIndex());

        // Picking index 0 maps back to source 16, which must become the holder's current selection
        // and move the page's index to 0.
        state.getOnSourceSelected().invoke(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(new ShareSourceSelectEvent(new MeetingState.ShareSourceEntry(1, 16L)),
                MeetingDiHolder.INSTANCE.getStates().current());
        assertEquals(0, controller.getUiState().getValue().getSelectedIndex());
    }
}
