/*
 * Checks the router against its real route and service tables rather than hand-registered ones.
 * After reset and init, one test walks the whole path. It looks up an activity route and runs a
 * green-channel navigation whose Intent and callbacks are read through the Robolectric application
 * shadow. It then finds a provider by its interface class, replaces a path alias, and ends with a
 * failed navigation.
 */
package us.zoom.bridge.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import us.zoom.bridge.core.interfaces.SimpleNavigationCallback;
import us.zoom.model.ZmRouterInfo;
import us.zoom.model.ZmRouterType;

/**
 * BASE-1: the route tables are registered at start; a page is found by its path and opened, a
 * service by its interface, and an unknown path is reported lost.
 */
@RunWith(RobolectricTestRunner.class)
public class BridgeRouterTest {

    @Test
    public void tablesLoadedAtStartResolvePagesAndServices() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The router's state is static, so reset comes before init to drop anything other tests
        // registered in the same process.
        BridgeRouter.reset();
        BridgeRouter.init(app);

        ZmRouterInfo simple = BridgeRouter.findRoute("/ui_common/activity/simpleActivity");
        assertNotNull(simple);
        assertEquals(ZmRouterType.ACTIVITY, simple.getType());

        final List<String> events = new ArrayList<>();
        SimpleNavigationCallback callback = new SimpleNavigationCallback() {
            @Override
            public void onFound(@NonNull Fiche fiche) {
                events.add("found");
            }

            @Override
            public void onLost(@NonNull Fiche fiche) {
                events.add("lost: " + fiche.getErrTag().getMessage());
            }

            @Override
            public void onArrival(@NonNull Fiche fiche) {
                events.add("arrived");
            }
        };
        // With greenChannel set, the expected callback order is only found then arrived, with no
        // interception event between them.
        BridgeRouter.build("/ui_common/activity/simpleActivity")
                .withString("bridgeCore/fragmentPath", "/zra/fragment/main")
                .greenChannel()
                .navigate(app, callback);
        // The application shadow records started activities in order, so the next one is the
        // Intent this navigation produced.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(simple.getDestination().getName(), started.getComponent().getClassName());
        assertEquals("/zra/fragment/main", started.getStringExtra("bridgeCore/fragmentPath"));
        // The navigation was started from an Application context rather than an activity, so the
        // Intent is expected to carry FLAG_ACTIVITY_NEW_TASK.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals(List.of("found", "arrived"), events);

        // a provider listed in the service table is created once and found by its interface
        Class<?> zra = Class.forName("us.zoom.module.api.zra.IZRAService");
        // These three checks pin a single instance. The first getService creates the provider, the
        // second returns the same object, and navigating to the provider's path returns that same
        // instance.
        Object service = BridgeRouter.getService(zra);
        assertNotNull(service);
        assertTrue(zra.isInstance(service));
        assertEquals(service, BridgeRouter.getService(zra));
        assertEquals(service, BridgeRouter.build("/zra/ZRAService").navigate(app));

        // a page alias is replaced by the route its module's path-replace provider (service table) names
        assertEquals("/zspaces/fragment/zspacesMainV2", PathReplaceRegistry.replace("workspaces"));

        events.clear();
        // An unknown path makes navigate return null and fire only onLost. events is cleared first
        // so the one-item list proves neither found nor arrived fired.
        assertNull(BridgeRouter.build("/no/such/page").navigate(app, callback));
        assertEquals(List.of("lost: no route for path /no/such/page"), events);
    }
}
