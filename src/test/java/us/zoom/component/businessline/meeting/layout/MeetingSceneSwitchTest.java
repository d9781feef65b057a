package us.zoom.component.businessline.meeting.layout;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import us.zoom.component.businessline.meeting.api.enums.IZmMeetingScene;
import us.zoom.component.businessline.meeting.events.ZmFeatureDisplayEvent;
import us.zoom.proguard.EventBus3;
import us.zoom.proguard.FeatureRoutes;
import us.zoom.proguard.SceneManager;
import us.zoom.proguard.SceneRoutes;

/** Shared content takes the main area when a share starts; afterwards the area goes back to the user's layout pick. */
@RunWith(RobolectricTestRunner.class)
public class MeetingSceneSwitchTest {
    private final EventBus3 bus = new EventBus3();
    private final CoroutineScope scope = CoroutineScopeKt.MainScope();

    @After
    public void tearDown() {
        CoroutineScopeKt.cancel(scope, null);
    }

    @Test
    public void shareTakesOverThenUserPickReturns() {
        List<String> routes = new ArrayList<>();
        bus.subscribe(scope, (event, continuation) -> {
            if (event instanceof ZmFeatureDisplayEvent) {
                routes.add(FeatureRoutes.INSTANCE.sceneRoute((ZmFeatureDisplayEvent) event));
            }
            return Unit.INSTANCE;
        });
        SceneManager scenes = new SceneManager(bus, scope);

        scenes.switchScene(IZmMeetingScene.Gallery, true);
        scenes.onShareSourceStarted();
        assertEquals(IZmMeetingScene.ShareViewer, scenes.currentScene());
        scenes.switchToDefaultScene();
        assertEquals(IZmMeetingScene.Gallery, scenes.currentScene());
        // Switching to the scene already shown posts nothing.
        scenes.switchScene(IZmMeetingScene.Gallery, false);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList(SceneRoutes.INSTANCE.routeGallery(), SceneRoutes.INSTANCE.routeShareViewer(),
                SceneRoutes.INSTANCE.routeGallery()), routes);
    }
}
