/*
 * Checks which scene the scene manager puts in the main area and the route events it posts on the
 * bus, then how the tablet root page controller turns meeting state and those events into its
 * route. The first test collects the route of each ZmFeatureDisplayEvent through a bus subscriber
 * and compares the list once the looper drains. The second builds root controllers over lifecycle
 * stubs that each report one fixed state. Both tests share the bus and a main scope that is
 * cancelled after each test.
 */
package us.zoom.component.businessline.meeting.layout;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import us.zoom.component.businessline.meeting.api.enums.IZmMeetingScene;
import us.zoom.component.businessline.meeting.api.enums.IZmMeetingState;
import us.zoom.component.businessline.meeting.events.ZmFeatureDisplayEvent;
import us.zoom.component.businessline.meeting.events.ZmMeetingEventBus;
import us.zoom.component.businessline.meeting.layout.tablet.controller.ZmTabletRootPageController;
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.proguard.ConfInstInfo;
import us.zoom.proguard.FeatureRoutes;
import us.zoom.proguard.LifecycleManager;
import us.zoom.proguard.SceneManager;
import us.zoom.proguard.SceneRoutes;

/** Shared content takes the main area when a share starts; afterwards the area goes back to the user's layout pick. */
@RunWith(RobolectricTestRunner.class)
public class MeetingSceneSwitchTest {
    private final ZmMeetingEventBus bus = new ZmMeetingEventBus();
    private final CoroutineScope scope = CoroutineScopeKt.MainScope();

    @After
    public void tearDown() {
        CoroutineScopeKt.cancel(scope, null);
    }

    @Test
    public void shareTakesOverThenUserPickReturns() {
        List<String> routes = new ArrayList<>();
        // The subscriber is a suspend lambda, so it takes a continuation and returns
        // Unit.INSTANCE. It maps each display event to its route string, so the expected list can
        // be written with SceneRoutes.
        bus.subscribe(scope, (event, continuation) -> {
            if (event instanceof ZmFeatureDisplayEvent) {
                routes.add(FeatureRoutes.INSTANCE.sceneRoute((ZmFeatureDisplayEvent) event));
            }
            return Unit.INSTANCE;
        });
        SceneManager scenes = new SceneManager(bus, scope);

        // The scene assertions read currentScene straight away, while the route list is checked
        // only after the looper drains at the end.
        scenes.switchScene(IZmMeetingScene.Gallery, true);
        // Starting a share overrides the Gallery pick without losing it: switchToDefaultScene
        // below brings Gallery back.
        scenes.onShareSourceStarted();
        assertEquals(IZmMeetingScene.ShareViewer, scenes.currentScene());
        scenes.switchToDefaultScene();
        assertEquals(IZmMeetingScene.Gallery, scenes.currentScene());
        // Switching to the scene already shown posts nothing.
        scenes.switchScene(IZmMeetingScene.Gallery, false);
        shadowOf(Looper.getMainLooper()).idle();

        // There are three routes for four scene changes: Gallery, ShareViewer, then Gallery again,
        // with nothing from the repeated Gallery switch.
        assertEquals(Arrays.asList(SceneRoutes.INSTANCE.routeGallery(), SceneRoutes.INSTANCE.routeShareViewer(),
                SceneRoutes.INSTANCE.routeGallery()), routes);
    }

    /** The meeting's lifecycle as the tablet's root page asks it: one state for every conference instance. */
    private static LifecycleManager lifecycleIn(IZmMeetingState state) {
        // Only getState returns anything; the init, release and reload calls do nothing.
        return new LifecycleManager() {
            @Override public void initMeeting(String commandLine, List<String> extraLibs) { }
            @Override public void releaseMeeting() { }
            @Override public void beforeReloadMeeting() { }
            @Override public void afterReloadMeeting() { }
            @Override public IZmMeetingState getState(ConfInstInfo info) { return state; }
        };
    }

    @Test
    public void tabletRootShowsTheSceneOnceTheMeetingIsReady() {
        Context context = RuntimeEnvironment.getApplication();
        SceneManager scenes = new SceneManager(bus, scope);
        ZmTabletRootPageController connecting =
                new ZmTabletRootPageController(lifecycleIn(IZmMeetingState.Idle), ZmMeetingSDKMgr.INSTANCE, scenes, bus, context);
        // While the lifecycle reports Idle, preparing leaves the route at none, so no scene is
        // shown before the meeting is ready.
        connecting.ensurePrepared();
        assertEquals(SceneRoutes.INSTANCE.routeNone(), connecting.getRouteState().getValue());

        // A second controller over the same scene manager and bus, this time reporting Ready; the
        // first controller is not checked again.
        ZmTabletRootPageController ready =
                new ZmTabletRootPageController(lifecycleIn(IZmMeetingState.Ready), ZmMeetingSDKMgr.INSTANCE, scenes, bus, context);
        ready.ensurePrepared();
        shadowOf(Looper.getMainLooper()).idle();
        // Speaker is what the ready root page shows from this fresh scene manager, since no pick
        // has been made yet.
        assertEquals(SceneRoutes.INSTANCE.routeSpeaker(), ready.getRouteState().getValue());

        // The user's layout pick reaches the root page through the scene manager's event.
        scenes.switchScene(IZmMeetingScene.Gallery, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SceneRoutes.INSTANCE.routeGallery(), ready.getRouteState().getValue());
    }
}
