/*
 * Checks that the UI router sends pages to the right activity under a phone-sized configuration.
 * setUp registers a test service module with BridgeRouter that maps three page routes and four
 * provider services forming the router chain. It also adds a path-replace interceptor that turns
 * the alias "transcripts" into a fragment route, and builds a plain FragmentActivity to start
 * from. Each test calls go on the router and reads the next intent that activity started. tearDown
 * removes the interceptor and resets the router, so these registrations do not reach other tests.
 */
package com.belrozo.videobox.provider.deeplink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.IMActivity;
import com.belrozo.videobox.IMActivityTest;
import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.provider.UiRouterPageReplaceService;
import com.belrozo.videobox.provider.deeplink2.NavBarRouterFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.Map;

import us.zoom.bridge.core.BridgeRouter;
import us.zoom.bridge.core.PathReplaceRegistry;
import us.zoom.proguard.PathReplaceInterceptor;
import us.zoom.model.ZmRouterInfo;
import us.zoom.model.ZmRouterType;
import us.zoom.module.api.navigation.INavBarRouterFactoryService;
import us.zoom.module.api.navigation.IUiNavigationService;
import us.zoom.module.api.navigation.IUiRouterPageReplaceService;
import us.zoom.module.api.navigation.IUiRouterService;
import us.zoom.module.api.navigation.ExportablePageEnum;
import us.zoom.proguard.IServiceModule;
import us.zoom.proguard.MainboardGate;
import us.zoom.proguard.NavParam;
import us.zoom.zphone.server.CmmSIPCallManager;

/**
 * Job CORE-4 (router): a page another module asks the routed UI router for reaches the main screen's
 * tab when the main screen shows it, and the simple activity when a module serves it as a page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class UiRouterServiceTest {

    /**
     * The launching activity; shadowOf(activity) captures each intent the router starts from it.
     */
    private FragmentActivity activity;

    @Before
    public void setUp() {
        // the exportApi/zmsg/videobox/ui_common entries the router chain uses
        BridgeRouter.register(new IServiceModule() {
            @Override
            public void fullLoad(Map<String, Map<String, ZmRouterInfo>> partRouterMap) {
                Map<String, ZmRouterInfo> routes = new HashMap<>();
                routes.put("/videobox/activity/mmChatInIM", ZmRouterInfo.build(ZmRouterType.ACTIVITY, IMActivity.class,
                        "/videobox/activity/mmChatInIM", "videobox", null));
                routes.put("/ui_common/activity/simpleActivity", ZmRouterInfo.build(ZmRouterType.ACTIVITY,
                        SimpleActivity.class, "/ui_common/activity/simpleActivity", "ui_common", null));
                routes.put("/f2f/transcripts", ZmRouterInfo.build(ZmRouterType.FRAGMENT, Fragment.class,
                        "/f2f/transcripts", "f2f", null));
                // All three page routes go under the single group key "pages".
                partRouterMap.put("pages", routes);
            }

            @Override
            public void load(Map<String, ZmRouterInfo> routers) {
                // Providers are keyed by interface name, which is what lets
                // BridgeRouter.getService(IUiRouterService.class) in router() reach
                // UiRouterServiceImpl.
                put(routers, IUiRouterService.class, UiRouterServiceImpl.class, "/exportApi/service/uiRouter");
                put(routers, IUiNavigationService.class, UiNavigationServiceImpl.class,
                        "/exportApi/service/uiRouterExecutor");
                put(routers, IUiRouterPageReplaceService.class, UiRouterPageReplaceService.class,
                        "/videobox/service/uiRouterPageReplace");
                put(routers, INavBarRouterFactoryService.class, NavBarRouterFactory.class,
                        "/zmsg/service/NavBarServiceFactory");
            }
        });
        // watch matches only the exact path "transcripts"; replace then maps it to
        // "/f2f/transcripts", the fragment route that fullLoad registered.
        PathReplaceRegistry.register("transcripts", new PathReplaceInterceptor() {
            @Override
            public boolean watch(String path) {
                return "transcripts".equals(path);
            }

            @Override
            public String replace(String path) {
                return "/f2f/transcripts";
            }
        });
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        PathReplaceRegistry.unregister("transcripts");
        BridgeRouter.reset();
    }

    /**
     * Every provider gets the group "test" and no extra data, keyed by the interface's full class
     * name.
     */
    private static void put(Map<String, ZmRouterInfo> routers, Class<?> api, Class<?> impl, String path) {
        routers.put(api.getName(), ZmRouterInfo.build(ZmRouterType.PROVIDER, impl, path, "test", null));
    }

    private IUiRouterService router() {
        IUiRouterService router = BridgeRouter.getService(IUiRouterService.class);
        // Fails the test at once if the module above did not register the router provider.
        assertNotNull(router);
        return router;
    }

    @Test
    public void homeOpensTheMeetingsTabOfTheMainScreen() {
        // With the phone qualifiers, home is expected to become the meetings tab, as the
        // page-replace service registered above does on a phone.
        router().go("home", new NavParam(activity));

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(IMActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(IMActivity.TAB_MEETINGS, started.getStringExtra(IMActivity.ARG_INIT_TAB_CODE));
    }

    @Test
    @Config(shadows = IMActivityTest.ShadowPhoneEnabled.class)
    public void thePhonePageOpensThePhoneTabOfTheMainScreen() {
        // The phone shadow's static manager field gets a CmmSIPCallManager built through
        // reflection before the mainboard gate is initialized.
        IMActivityTest.ShadowPhoneEnabled.manager = ReflectionHelpers.callConstructor(CmmSIPCallManager.class);
        MainboardGate.initialize();
        router().go(ExportablePageEnum.PHONE_PBX_TAB.getUiVal(), new NavParam(activity));

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(IMActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(IMActivity.TAB_PHONE, started.getStringExtra(IMActivity.ARG_INIT_TAB_CODE));
    }

    @Test
    public void aServedPageOpensInTheSimpleActivity() {
        // "transcripts" is not a main-screen tab, so the target comes from the fragment route the
        // interceptor maps it to, hosted by SimpleActivity.
        router().go("transcripts", new NavParam(activity));

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SimpleActivity.class.getName(), started.getComponent().getClassName());
        // the page keeps its alias; the simple activity's router replaces it with the serving route
        assertEquals("transcripts", started.getStringExtra(SimpleActivity.ARG_FRAGMENT_PATH));
    }
}
