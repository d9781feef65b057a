/*
 * ZoomRevenueAcceleratorFragmentTest starts a host activity and calls the service's jump with
 * LINK, then reads the Intent the host started. It builds SimpleActivity from that Intent and
 * checks that its main fragment is the insights fragment. It also checks that the fragment's web
 * view was last given LINK.
 */
package us.zoom.revenueaccelerator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.login.SignInSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.revenueaccelerator.ui.ZoomRevenueAcceleratorFragment;
import us.zoom.uicommon.activity.ZMActivity;

/** WEBAPPS-11: a sales-call insights link from chat opens the insights page on that link. */
@RunWith(RobolectricTestRunner.class)
public class ZoomRevenueAcceleratorFragmentTest {

    private static final String LINK = "https://zra.example.test/call/42";

    @Test
    public void insightsLinkFromChatOpensThePageOnTheLink() {
        ZMActivity host = Robolectric.buildActivity(ZMActivity.class).setup().get();
        new ZRAServiceImpl().jumpToZRAFragmentWithUrl(LINK);
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertNotNull(opened);
        SimpleActivity page = Robolectric.buildActivity(SimpleActivity.class, opened).setup().get();
        // Drains posted work so the fragment is attached and its web view has been given a URL
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.findMainFragment() instanceof ZoomRevenueAcceleratorFragment);

        ZmSafeWebView webView = SignInSupport.findWebView(page.findMainFragment().getView());
        assertNotNull(webView);
        // The last URL given to the web view must equal the link exactly, with nothing added.
        assertEquals(LINK, shadowOf(webView).getLastLoadedUrl());
    }
}
