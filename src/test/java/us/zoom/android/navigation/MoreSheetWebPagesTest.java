package us.zoom.android.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.belrozo.videobox.IMActivity;
import com.belrozo.videobox.login.SignInSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import us.zoom.booking.jni.ZMBookingApp;
import us.zoom.bridge.core.BridgeRouter;
import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.module.api.navigation.ExportablePageEnum;
import us.zoom.nativecore.ShadowMainNavigation;
import us.zoom.proguard.WebAppUrlProvider;
import us.zoom.videomeetings.R;

/**
 * The More sheet's web pages (frontline today and shifts, booking, clips, sales-call insights) each ask the core for
 * their home page when opened from the sheet, and load it in a web view that fills the page at phone size.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {MoreSheetWebPagesTest.ShadowHomeUrls.class, MoreSheetWebPagesTest.ShadowBookingHome.class})
public class MoreSheetWebPagesTest {

    /** The core's home page of each web app, by the page's name. */
    @Implements(WebAppUrlProvider.class)
    public static class ShadowHomeUrls {
        @Implementation
        protected static String getHomeUrlImpl(String app) {
            return "https://localhost/" + app;
        }
    }

    /** The core's booking home page. */
    @Implements(ZMBookingApp.class)
    public static class ShadowBookingHome extends ShadowMainNavigation.ShadowBookingApp {
        @Implementation
        protected String getBookingLoadURLImpl() {
            return "https://localhost/scheduler";
        }
    }

    @After
    public void tearDown() {
        SignInSupport.closeMainTabs();
        BridgeRouter.reset();
    }

    @Test
    public void eachWebPageLoadsTheHomePageTheCoreNames() {
        IMActivity main = SignInSupport.openMainTabs();
        assertLoads(main, R.string.zm_nav_page_frontline_today, IMActivity.PAGE_FRONTLINE_TODAY,
                "https://localhost/frontlineToday");
        assertLoads(main, R.string.zm_nav_page_frontline_shifts, IMActivity.PAGE_FRONTLINE_SHIFTS,
                "https://localhost/frontlineShifts");
        assertLoads(main, R.string.zm_nav_page_booking, IMActivity.PAGE_BOOKING, "https://localhost/scheduler");
        assertLoads(main, R.string.zm_nav_page_clips, IMActivity.PAGE_CLIPS, "https://localhost/clipsViewer");
        assertLoads(main, R.string.zm_nav_page_zra, ExportablePageEnum.ZRA.getUiVal(), "https://localhost/zra");
    }

    private static void assertLoads(IMActivity main, int label, String id, String url) {
        Fragment page = MainScreenMenuTest.openFromMoreSheet(main, label, id);
        SignInSupport.layOut(main.getWindow().getDecorView());
        ZmSafeWebView webView = SignInSupport.findWebView(page.requireView());
        assertNotNull(id + " shows a web view", webView);
        assertEquals(id, url, shadowOf(webView).getLastLoadedUrl());
        // The web view fills its container (the host's web engine sizes it; Robolectric's gives it no frame).
        View container = (View) webView.getParent();
        assertTrue(id + " web page shows at a size", webView.isShown() && container.getWidth() == 1080
                && container.getHeight() > 1000);
    }
}
