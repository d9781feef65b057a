/*
 * Registers a router module that maps the chat AI service interface to its implementation, then
 * opens the AI Companion page. The test checks that the service holds the page's fragment, and
 * that the close-panel action clears both the fragment's static instance and the service's
 * reference. Registration is global, so the router is reset after the test.
 */
package us.zoom.aicplus.pt.ui;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.aic.ZmChatAicServiceImpl;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import us.zoom.bridge.core.BridgeRouter;
import us.zoom.model.ZmRouterInfo;
import us.zoom.model.ZmRouterType;
import us.zoom.module.api.bridge.aic.IChatAicService;
import us.zoom.proguard.AicPlusHelper;
import us.zoom.proguard.IServiceModule;
import us.zoom.proguard.ServiceLocator2;

/** ACCOUNT-16 / MEETING_FEATURES-13: the AI Companion sheet binds to the routed chat AI service, and the web app's "close panel" closes it. */
@RunWith(RobolectricTestRunner.class)
public class AicPlusPtFragmentTest {

    @After
    public void resetRouter() {
        BridgeRouter.reset();
    }

    @Test
    public void closePanelActionClosesTheSheet() {
        // the videobox entry of the service table
        BridgeRouter.register(new IServiceModule() {
            // Left empty; only load supplies a route.
            @Override
            public void fullLoad(Map<String, Map<String, ZmRouterInfo>> partRouterMap) {
            }

            @Override
            public void load(Map<String, ZmRouterInfo> routers) {
                // A provider route for the service interface, keyed by its class name, so the
                // service locator can resolve the implementation.
                routers.put(IChatAicService.class.getName(), ZmRouterInfo.build(ZmRouterType.PROVIDER,
                        ZmChatAicServiceImpl.class, "/videbox/IChatAicService", "videobox", null));
            }
        });
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat);

        AicPlusHelper.getInstance().showAicPlusPage(activity);
        // The page is added through posted work, so the looper is drained before the service is
        // asked for its fragment.
        shadowOf(Looper.getMainLooper()).idle();
        ZmChatAicServiceImpl service = (ZmChatAicServiceImpl) ServiceLocator2.getInstance().getService(IChatAicService.class);
        // The same instance, not just an equal one: the service must hold the fragment the page
        // created.
        assertSame(AicPlusPtFragment.getInstance(), service.getAppFragment());

        // The action name and an empty JSON object as its payload.
        service.onAction("DLAct_ClosePanel", "{}");
        shadowOf(Looper.getMainLooper()).idle();

        // Both the static instance and the service's reference must be cleared by the close
        // action.
        assertNull(AicPlusPtFragment.getInstance());
        assertNull(service.getAppFragment());
    }
}
