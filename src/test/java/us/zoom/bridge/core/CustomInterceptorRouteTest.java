/*
 * Registers one hand-built activity route plus the custom interceptor table, then navigates with
 * the custom_launcher interceptor while nobody is signed in. The callback records interception and
 * arrival in one-element arrays, because an anonymous class can only capture effectively final
 * locals. The test passes when onIntercept fired, onArrival did not, and the launcher is the only
 * activity started.
 */
package us.zoom.bridge.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.annotation.NonNull;

import com.belrozo.videobox.LauncherActivity;
import com.belrozo.videobox.SimpleActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import us.zoom.bridge.core.interfaces.SimpleNavigationCallback;
import us.zoom.bridge.routes.Bridge$$$CustomInterceptor$$$richsdk;
import us.zoom.model.ZmRouterInfo;
import us.zoom.model.ZmRouterType;
import us.zoom.proguard.IRouteGroup;
import us.zoom.proguard.IRouteGroupModule;
import us.zoom.proguard.MultiValue;
import us.zoom.uicommon.activity.ZMActivity;

/**
 * BASE-1: a navigation that asks for the "custom_launcher" interceptor of the route tables is
 * stopped while nobody is signed in, and the launcher opens instead of the page.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomInterceptorRouteTest {

    /**
     * Runs after each test so the route group and interceptor registered here do not stay in the
     * static router for other tests.
     */
    @After
    public void resetRouter() {
        BridgeRouter.reset();
    }

    @Test
    public void signedOutNavigationGoesToTheLauncher() {
        // The group maps the path to an activity route in the ui_common group. The module below
        // files that group under the same name, so a lookup by path can reach it.
        IRouteGroup group = map -> map.put("/ui_common/activity/simpleActivity", ZmRouterInfo.build(ZmRouterType.ACTIVITY,
                SimpleActivity.class, "/ui_common/activity/simpleActivity", "ui_common"));
        IRouteGroupModule module = groups -> groups.put("ui_common", new MultiValue<>(group));
        BridgeRouter.register(module);
        BridgeRouter.register(new Bridge$$$CustomInterceptor$$$richsdk());
        // A real host activity is built so the navigation starts from an activity context.
        ZMActivity host = Robolectric.buildActivity(ZMActivity.class).setup().get();

        final boolean[] intercepted = {false};
        final boolean[] arrived = {false};
        BridgeRouter.build("/ui_common/activity/simpleActivity").withCustomInterceptor("custom_launcher")
                .navigate(host, -1, new SimpleNavigationCallback() {
                    @Override
                    public void onIntercept(@NonNull Fiche fiche, @NonNull Throwable throwable) {
                        intercepted[0] = true;
                    }

                    @Override
                    public void onArrival(@NonNull Fiche fiche) {
                        arrived[0] = true;
                    }
                });

        // Interception must be reported and arrival must not, so the route's destination was never
        // reached.
        assertTrue(intercepted[0]);
        assertFalse(arrived[0]);
        // The first started activity must be the launcher, not SimpleActivity.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LauncherActivity.class.getName(), started.getComponent().getClassName());
        // A null here shows that nothing, SimpleActivity included, was started after the launcher.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
