/*
 * Registers a router entry for the main service, then creates and initializes the apps module. It
 * sends OPEN_EVENTS_ENTRANCE with a bundle that names the list url, and builds the page activity
 * the host started from that intent. The test checks that the events entry fragment's title bar
 * container holds one view and that its web view loaded the url from the bundle. The module field
 * lets the tear-down uninitialize the module after every test.
 */
package us.zoom.zapp.onzoom.eventslist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.ZmMainServiceImpl;
import com.belrozo.videobox.login.SignInSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import us.zoom.bridge.core.BridgeRouter;
import us.zoom.core.model.ZmMainboardType;
import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.model.ZmRouterInfo;
import us.zoom.model.ZmRouterType;
import us.zoom.module.api.IMainService;
import us.zoom.module.ZmModules;
import us.zoom.module.data.types.ZmZappMsgType;
import us.zoom.proguard.IServiceModule;
import us.zoom.proguard.MessageEvent;
import us.zoom.proguard.ZmModule;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;
import us.zoom.zapp.ZmZappInternalPtServiceImpl;

/**
 * WEBAPPS-5: the events entrance (OPEN_EVENTS_ENTRANCE) opens the events list in its own screen: off the main
 * screen's tabs the page builds its own title bar, and it loads the list page it was given.
 */
@RunWith(RobolectricTestRunner.class)
public class ZMEventsEntryFragmentTest {

    private static final String LIST_URL = "https://events.example.test/list";

    private ZmModule module;

    @After
    public void tearDown() {
        if (module != null) {
            module.unInitialize();
        }
    }

    @Test
    public void eventsEntranceOpensTheListWithItsOwnTitleBar() {
        // The anonymous service module adds a provider route for IMainService, so lookups of
        // IMainService through the router resolve to ZmMainServiceImpl during the test.
        BridgeRouter.register(new IServiceModule() {
            // fullLoad adds nothing; the route is added in load instead.
            @Override
            public void fullLoad(Map<String, Map<String, ZmRouterInfo>> partRouterMap) {
            }

            @Override
            public void load(Map<String, ZmRouterInfo> routers) {
                // The route is keyed by the interface's full class name; the path and group
                // strings are passed as they stand.
                routers.put(IMainService.class.getName(), ZmRouterInfo.build(ZmRouterType.PROVIDER,
                        ZmMainServiceImpl.class, "/videbox/IMainService", "videobox"));
            }
        });
        // Set up before the message, so the page is started from this host and read back from its
        // shadow.
        ZMActivity host = Robolectric.buildActivity(ZMActivity.class).setup().get();
        ZmZappInternalPtServiceImpl service = new ZmZappInternalPtServiceImpl();
        module = service.createModule(ZmMainboardType.zChatApp);
        module.initialize();

        // The web view must end up loading exactly the url stored under "ARG_ROOT_URL".
        Bundle args = new Bundle();
        args.putString("ARG_ROOT_URL", LIST_URL);
        service.onMessageReceived(new MessageEvent<>(ZmModules.MODULE_ZAPP_INTERNAL.ordinal(),
                ZmZappMsgType.OPEN_EVENTS_ENTRANCE.ordinal(), args));
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertNotNull(opened);
        SimpleActivity page = Robolectric.buildActivity(SimpleActivity.class, opened).setup().get();
        // Idling finishes the fragment work posted during setup, before the main fragment is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.findMainFragment() instanceof ZMEventsEntryFragment);

        View root = page.findMainFragment().getView();
        FrameLayout titleBar = root.findViewById(R.id.zapp_common_title_bar);
        // Exactly one child is expected: the bar the page put into this container itself.
        assertEquals(1, titleBar.getChildCount());
        // Searches the whole tree under the fragment's root for the safe web view.
        ZmSafeWebView webView = SignInSupport.findWebView(root);
        assertNotNull(webView);
        assertEquals(LIST_URL, shadowOf(webView).getLastLoadedUrl());
    }
}
