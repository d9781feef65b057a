/*
 * Opens a link through the WFM service, starts the SimpleActivity that this launched, and checks
 * that its main fragment is a ZmWFMFragment whose web view loaded the link. It then pushes a token
 * map keyed by ZmWFMModule.KEY_WFM_TOKEN through notifyWfmakRefreshed. The fragment's WfmViewModel
 * must then hold that token. The launch is read from the host activity's shadow, so the host is
 * set up before the link is opened.
 */
package us.zoom.wfm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.util.Pair;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.login.SignInSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.proguard.WfmViewModel;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.wfm.ui.ZmWFMFragment;

/**
 * WEBAPPS-8: a workforce-management link opens the WFM page on that link, and a token the core refreshes
 * (under "wfmToken") reaches the open page.
 */
@RunWith(RobolectricTestRunner.class)
public class ZmWFMFragmentTest {

    private static final String LINK = "https://wfm.example.test/schedule";

    @Test
    public void wfmLinkOpensThePageWhichGetsTheRefreshedToken() {
        ZMActivity host = Robolectric.buildActivity(ZMActivity.class).setup().get();
        ZoomWFMServiceImpl service = new ZoomWFMServiceImpl();
        service.directShowZoomWFMFromLink(LINK);
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertNotNull(opened);
        // The page is built from the captured intent, so it gets the link exactly as the service
        // sent it.
        SimpleActivity page = Robolectric.buildActivity(SimpleActivity.class, opened).setup().get();
        // Idle so the fragment transaction and the first load can run.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment wfm = page.findMainFragment();
        assertTrue(wfm instanceof ZmWFMFragment);
        // SignInSupport.findWebView looks for the safe web view inside the fragment's view.
        ZmSafeWebView webView = SignInSupport.findWebView(wfm.getView());
        assertNotNull(webView);
        assertEquals(LINK, shadowOf(webView).getLastLoadedUrl());

        // The pair holds the token and a number, here 60; only the token is checked.
        service.notifyWfmakRefreshed(Collections.singletonMap(ZmWFMModule.KEY_WFM_TOKEN, new Pair<>("wfmak-1", 60L)));
        // ViewModelProvider on the fragment returns the WfmViewModel it already holds, so the
        // value read is the fragment's own.
        assertEquals("wfmak-1", new ViewModelProvider(wfm).get(WfmViewModel.class).getWfmak().getValue());
    }
}
