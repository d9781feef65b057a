/*
 * Posts feature display and popup events on one event bus and reads back the routes each layout
 * controller keeps. Each post goes through the helper, which drains the main looper so the
 * controller has handled the event before the next assertion. The tablet controller keeps a right
 * route and a bottom route side by side, while the spatial controller keeps a single popup route.
 * An empty string means nothing is open.
 */
package us.zoom.component.businessline.meeting.layout;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import us.zoom.component.businessline.meeting.events.ZmFeatureDisplayEvent;
import us.zoom.component.businessline.meeting.events.ZmMeetingEventBus;
import us.zoom.component.businessline.meeting.events.ZmMeetingPopupEvent;
import us.zoom.component.businessline.meeting.layout.tablet.controller.ZmTabletLayoutController;
import us.zoom.component.businessline.meeting.layout.xr.controller.ZmXRLayoutController;
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.proguard.FeatureRoutes;

/** A feature's display events on the meeting's event bus open and close the panels of the tablet and spatial layouts. */
@RunWith(RobolectricTestRunner.class)
public class FeaturePanelRoutingTest {
    private final ZmMeetingEventBus bus = new ZmMeetingEventBus();
    private final CoroutineScope scope = CoroutineScopeKt.MainScope();
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        // Each test instance makes its own MainScope, so cancelling it here stops whatever the
        // posts and controllers launched in it.
        CoroutineScopeKt.cancel(scope, null);
    }

    /**
     * Events are posted in the test's scope, and the looper pass runs the resulting delivery
     * before the helper returns.
     */
    private void post(Object event) {
        bus.post(scope, event);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tabletPanelsFollowFeatureEvents() {
        ZmTabletLayoutController controller = new ZmTabletLayoutController(ZmMeetingSDKMgr.INSTANCE, bus, context);
        // Lets work queued by ensurePrepared run before the first event is posted, so that event
        // is not missed.
        controller.ensurePrepared();
        shadowOf(Looper.getMainLooper()).idle();

        post(new ZmFeatureDisplayEvent.PList(ZmFeatureDisplayEvent.Action.SHOW));
        post(new ZmFeatureDisplayEvent.CaptionPanelEvent(ZmFeatureDisplayEvent.Action.TOGGLE));
        // PList lands on the right route and the caption panel on the bottom route, so both are
        // open at once.
        assertEquals(FeatureRoutes.PLIST, controller.getFeatureState().getValue().getRightRoute());
        assertEquals(FeatureRoutes.CAPTION_PANEL, controller.getFeatureState().getValue().getBottomRoute());

        // Hiding a feature that is not on screen leaves the shown one; toggling the shown one closes it.
        post(new ZmFeatureDisplayEvent.CaptionsFeatureEvent(ZmFeatureDisplayEvent.Action.HIDE));
        assertEquals(FeatureRoutes.PLIST, controller.getFeatureState().getValue().getRightRoute());
        post(new ZmFeatureDisplayEvent.PList(ZmFeatureDisplayEvent.Action.TOGGLE));
        assertEquals("", controller.getFeatureState().getValue().getRightRoute());
        assertEquals(FeatureRoutes.CAPTION_PANEL, controller.getFeatureState().getValue().getBottomRoute());
    }

    @Test
    public void spatialLayoutKeepsOnlyTheCurrentPopup() {
        ZmXRLayoutController controller = new ZmXRLayoutController(ZmMeetingSDKMgr.INSTANCE, bus, context);
        controller.ensurePrepared();
        shadowOf(Looper.getMainLooper()).idle();

        post(new ZmMeetingPopupEvent.CaptionPopupEvent(ZmMeetingPopupEvent.Action.SHOW));
        post(new ZmMeetingPopupEvent.LanguageSelectPopup(ZmMeetingPopupEvent.Action.SHOW));
        // A late dismiss of the replaced popup must not close the newer one.
        post(new ZmMeetingPopupEvent.CaptionPopupEvent(ZmMeetingPopupEvent.Action.DISMISS));
        assertEquals(FeatureRoutes.POPUP_LANGUAGE_SELECT, controller.getState().getValue().getPopupRoute());
        post(new ZmMeetingPopupEvent.LanguageSelectPopup(ZmMeetingPopupEvent.Action.DISMISS));
        // The dismiss for the popup now shown clears the route to the empty string.
        assertEquals("", controller.getState().getValue().getPopupRoute());
    }
}
