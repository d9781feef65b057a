/*
 * Follows the media stream button from the meeting toolbar to its page. A tap through the shared
 * toolbar test helper yields a started intent that names ZmMediaStreamFragment for SimpleActivity.
 * That activity is built from the intent, and the fragment's web view is checked twice: for the
 * URL the home-URL shadow returns, and for being shown at a laid-out size. Both the toolbar test's
 * ShadowStreaming and ShadowHomeUrl are active, and tearDown ends the meeting state through
 * MeetingSupport after each test.
 */
package com.belrozo.videobox.medeaStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.login.SignInSupport;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

import us.zoom.component.businessline.meeting.MeetingSupport;
import us.zoom.component.businessline.meeting.feature.bar.tool.page.ZmToolbarPageTest;
import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.proguard.WebAppUrlProvider;

/**
 * PREMEETING-7: the meeting toolbar's media stream opens its page, which puts its web page in place with its view (no
 * lazy load) on the home page the core names for it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ZmToolbarPageTest.ShadowStreaming.class, ZmMediaStreamFragmentTest.ShadowHomeUrl.class})
public class ZmMediaStreamFragmentTest {

    /** The core's home page of the media stream page. */
    @Implements(WebAppUrlProvider.class)
    public static class ShadowHomeUrl {
        @Implementation
        protected static String getHomeUrlImpl(String app) {
            // Only the app key "mediaStream" gets a URL; any other key returns null, so a page
            // that asked for another app would get no home page.
            return "mediaStream".equals(app) ? "https://localhost/media-stream" : null;
        }
    }

    @After
    public void tearDown() {
        MeetingSupport.endMeeting();
    }

    @Test
    public void toolbarOpensTheMediaStreamPageOnTheCoresHomePage() {
        // The device has a current WebView (the page is a web page).
        PackageInfo webView = new PackageInfo();
        webView.packageName = "com.android.webview";
        webView.versionName = "120.0.6099.144";
        ShadowWebView.setCurrentWebViewPackage(webView);
        Intent started = shadowOf(ZmToolbarPageTest.tap("btn_media_stream", new ArrayList<>())).getNextStartedActivity();
        assertEquals(ZmMediaStreamFragment.class.getName(), started.getStringExtra(SimpleActivity.ARG_FRAGMENT_CLASS));
        SimpleActivity screen = Robolectric.buildActivity(SimpleActivity.class, started).setup().get();
        // Lets the fragment transaction and the web view's first load run before the page is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();

        Fragment page = screen.getSupportFragmentManager().findFragmentById(us.zoom.videomeetings.R.id.fragmentContent);
        assertTrue(String.valueOf(page), page instanceof ZmMediaStreamFragment);
        // The web view is searched for inside the fragment's own view tree, so a page that
        // deferred creating it would give null here.
        ZmSafeWebView web = SignInSupport.findWebView(page.requireView());
        assertNotNull(web);
        assertEquals("https://localhost/media-stream", shadowOf(web).getLastLoadedUrl());
        SignInSupport.layOut(screen.getWindow().getDecorView());
        View container = (View) web.getParent();
        // After SignInSupport.layOut, the web view's parent must be exactly 1080 wide and more
        // than 1000 tall, and the web view itself must be shown, so a hidden or collapsed
        // container fails.
        assertTrue("the page shows at a size", web.isShown() && container.getWidth() == 1080 && container.getHeight() > 1000);
    }
}
