/*
 * Opens the SDK's Docs home activity with a router that maps the conference Docs service to its
 * implementation, and with a shadow that supplies the home URL. The activity must add a conference
 * Docs fragment tagged Companion whose url argument is that home URL. Starting a share through the
 * activity-scoped share view model must then finish the activity. The router is reset before the
 * module is registered and again after each test, so no registration carries over between tests.
 */
package us.zoom.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Map;

import us.zoom.bridge.core.BridgeRouter;
import us.zoom.docs.ConfZoomDocsServiceImpl;
import us.zoom.docs.ui.conf.ZoomDocsConfFragment;
import us.zoom.docs.viewmodel.share.ZoomDocsShareViewModel;
import us.zoom.internal.jni.helper.ZoomMeetingSDKDocsHelper;
import us.zoom.model.ZmRouterInfo;
import us.zoom.model.ZmRouterType;
import us.zoom.module.api.zoomdocs.IConfZoomDocsService;
import us.zoom.proguard.IServiceModule;

/**
 * The meeting SDK's Docs home opens the meeting's Docs page on the home URL the core gives, and closes
 * once a Docs share starts from it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SDKDocsHomeActivityTest.ShadowDocsHelper.class)
public class SDKDocsHomeActivityTest {
    /**
     * The fixed home URL the shadow returns. The fragment's url argument must equal it.
     */
    private static final String HOME = "https://docs.example.test/home";

    /** The core's Docs home URL for this meeting. */
    @Implements(ZoomMeetingSDKDocsHelper.class)
    public static class ShadowDocsHelper {
        @Implementation
        protected String getDocsHomeUrlImpl() {
            return HOME;
        }
    }

    @After
    public void resetRouter() {
        // The router's registrations are static, so clearing them here keeps this test's module
        // out of later tests.
        BridgeRouter.reset();
    }

    @Test
    public void aStartedShareClosesTheDocsHome() {
        BridgeRouter.reset();
        // A one-off module whose load adds a provider entry keyed by the interface name. This lets
        // lookups of the conference Docs service resolve to its implementation class.
        BridgeRouter.register(new IServiceModule() {
            @Override
            public void fullLoad(Map<String, Map<String, ZmRouterInfo>> partRouterMap) {
            }

            @Override
            public void load(Map<String, ZmRouterInfo> routers) {
                routers.put(IConfZoomDocsService.class.getName(), ZmRouterInfo.build(ZmRouterType.PROVIDER,
                        ConfZoomDocsServiceImpl.class, "/zoomdocs/ConfZoomDocsService", "zoomdocs", null));
            }
        });
        SDKDocsHomeActivity activity = Robolectric.buildActivity(SDKDocsHomeActivity.class).setup().get();
        // Let the fragment transaction posted during setup commit before the lookup by tag.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment docs = activity.getSupportFragmentManager().findFragmentByTag("Companion");
        assertTrue(docs instanceof ZoomDocsConfFragment);
        assertNotNull(docs.getArguments());
        assertEquals(HOME, docs.getArguments().getString("url"));
        // Showing the Docs page alone must not close the activity; only a started share may.
        assertFalse(activity.isFinishing());

        // The view model is scoped to the activity, so the test gets the same instance the
        // activity's own code gets from this provider.
        new ViewModelProvider(activity).get(ZoomDocsShareViewModel.class).startShare("https://docs.example.test/d/1");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
