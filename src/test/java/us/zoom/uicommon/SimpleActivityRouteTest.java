/*
 * Before each test, SimpleActivityRouteTest registers a route group with BridgeRouter that maps
 * the SimpleActivity path to that activity and PAGE_PATH to GreetingPage. It also clears the
 * navigator's last-start guard, and after each test it resets the router. The first test builds a
 * router request that carries the page path and its arguments as extras. The second sends a page
 * Uri with a query through the app's navigation provider. Both take the Intent the host started,
 * build SimpleActivity from it and read the text the page shows.
 */
package us.zoom.uicommon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.provider.VideoBoxNavigationProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import us.zoom.bridge.core.BridgeRouter;
import us.zoom.model.ZmRouterInfo;
import us.zoom.model.ZmRouterType;
import us.zoom.proguard.ActivityLauncher;
import us.zoom.proguard.IRouteGroup;
import us.zoom.proguard.IRouteGroupModule;
import us.zoom.proguard.MultiValue;
import us.zoom.proguard.NavListener;
import us.zoom.proguard.UriRequest;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.widget.view.ZMCommonTextView;

/** The BASE end check: a page reached through the router by its path, hosted by SimpleActivity. */
@RunWith(RobolectricTestRunner.class)
public class SimpleActivityRouteTest {
    /**
     * This path is registered as a FRAGMENT route in group "test", and both tests look the page up
     * by it.
     */
    private static final String PAGE_PATH = "/test/fragment/greeting";

    /** A page built on ZMDialogFragment that shows a uicommon widget. */
    public static class GreetingPage extends ZMDialogFragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // The whole view is one text widget showing the "greeting" argument; requireArguments
            // throws if the page was opened without arguments.
            ZMCommonTextView text = new ZMCommonTextView(requireContext());
            text.setText(requireArguments().getString("greeting"));
            return text;
        }
    }

    @Before
    public void registerRoutes() throws ReflectiveOperationException {
        // Fills the route map. Each key is the path a request is built with, and each value
        // carries the route type, class, path and group.
        IRouteGroup group = map -> {
            map.put("/ui_common/activity/simpleActivity", ZmRouterInfo.build(ZmRouterType.ACTIVITY,
                    SimpleActivity.class, "/ui_common/activity/simpleActivity", "ui_common"));
            map.put(PAGE_PATH, ZmRouterInfo.build(ZmRouterType.FRAGMENT, GreetingPage.class, PAGE_PATH, "test"));
        };
        // The module places the group under "test", the same group name given in PAGE_PATH's route
        // info.
        IRouteGroupModule module = groups -> groups.put("test", new MultiValue<>(group));
        BridgeRouter.register(module);
        // The app's activity navigator drops a second start of one screen within 500 ms; Robolectric
        // starts every test's clock afresh while that guard keeps the last start, so forget it.
        Field lastStart = ActivityLauncher.class.getDeclaredField("sLastComponent");
        lastStart.setAccessible(true);
        // The field is static, so the instance argument is null; clearing it makes the next start
        // count as the first.
        lastStart.set(null, null);
    }

    @After
    public void resetRouter() {
        // Clears the registrations so routes from this class do not carry over into other tests.
        BridgeRouter.reset();
    }

    @Test
    public void routePathOpensPageInSimpleActivity() {
        ZMActivity host = Robolectric.buildActivity(ZMActivity.class).setup().get();
        Bundle args = new Bundle();
        args.putString("greeting", "Hello from the router");

        // SimpleActivity reads the page path and its argument Bundle from these two extras to
        // choose and fill its main fragment.
        BridgeRouter.build("/ui_common/activity/simpleActivity")
                .withString(SimpleActivity.ARG_FRAGMENT_PATH, PAGE_PATH)
                .withBundle(SimpleActivity.ARG_FRAGMENT_ROUTE_ARGUMENTS, args)
                .navigate(host);
        Intent started = shadowOf(host).getNextStartedActivity();
        // Only the activity route is started; the page is chosen inside that activity.
        assertEquals(SimpleActivity.class.getName(), started.getComponent().getClassName());

        SimpleActivity page = Robolectric.buildActivity(SimpleActivity.class, started).setup().get();
        Fragment fragment = page.findMainFragment();
        assertTrue(fragment instanceof GreetingPage);
        // Text equal to the argument shows that the Bundle reached the fragment unchanged.
        assertEquals("Hello from the router", ((TextView) fragment.requireView()).getText().toString());
        // The newly created SimpleActivity must have become the front activity, in place of host.
        assertSame(page, ZMActivity.getFrontActivity());
    }

    /** A page Uri (path + query) goes through the app's navigation service into SimpleActivity. */
    @Test
    public void pageUriOpensFragmentRouteInSimpleActivity() {
        ZMActivity host = Robolectric.buildActivity(ZMActivity.class).setup().get();
        final boolean[] arrived = {false};
        new VideoBoxNavigationProvider().navigate(new UriRequest(host, null, false,
                Uri.parse(PAGE_PATH + "?greeting=Hi%20there"), null, null, -1, -1, new NavListener() {
                    @Override
                    public void onError(String errMsg) {
                        // Fails the test on any routing error instead of letting it pass without
                        // arriving.
                        fail(errMsg);
                    }

                    @Override
                    public void onArrival() {
                        arrived[0] = true;
                    }
                }));
        // The flag is checked right after navigate returns, so arrival has to be reported during
        // that call.
        assertTrue(arrived[0]);

        Intent started = shadowOf(host).getNextStartedActivity();
        SimpleActivity page = Robolectric.buildActivity(SimpleActivity.class, started).setup().get();
        // The query value arrives percent-decoded: %20 becomes a space in the greeting argument.
        assertEquals("Hi there", ((TextView) page.findMainFragment().requireView()).getText().toString());
    }
}
