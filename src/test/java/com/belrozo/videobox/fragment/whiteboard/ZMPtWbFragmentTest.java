/*
 * Checks that a whiteboard link handled while signed in starts a screen whose whiteboard fragment
 * holds a web view loaded with that link, and that the fragment's refresh loads the link again
 * after the web view went to another page. The shadow on ZmMessengerNative decides which links
 * count as whiteboards, so the handler accepts the test's link. The opened screen's controller is
 * kept in a field so tearDown can destroy it before SignInSupport closes the screens of the
 * sign-in.
 */
package com.belrozo.videobox.fragment.whiteboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.login.SignInSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import us.zoom.component.sdk.messagesdk.jni.message.ZmMessengerNative;
import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.proguard.ZoomLinkHandler;

/**
 * MEETING_SHELL-11 (whiteboard outside meetings, ACCOUNT's page): signed in on the main tabs, a whiteboard link (as a
 * tap on it in a chat hands it on) opens the whiteboard page on it; the core's refresh request loads that page again
 * after the user went elsewhere.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ZMPtWbFragmentTest.ShadowMessenger.class)
public class ZMPtWbFragmentTest {

    /** The messenger core: links on the whiteboard host are whiteboards. */
    @Implements(ZmMessengerNative.class)
    public static class ShadowMessenger {
        @Implementation
        protected static boolean isWhiteboardUrlImpl(String url) {
            return url.startsWith("https://localhost/wb");
        }
    }

    /**
     * Stays null when the test fails before the whiteboard screen is built, which tearDown checks.
     */
    private ActivityController<SimpleActivity> screen;

    @After
    public void tearDown() {
        if (screen != null) {
            // This screen is not in SignInSupport's list, so it is destroyed here, before
            // closeMainTabs destroys the sign-in screens.
            screen.pause().stop().destroy();
        }
        SignInSupport.closeMainTabs();
    }

    @Test
    public void aWhiteboardLinkOpensTheWhiteboardAndRefreshReturnsToIt() {
        SignInSupport.openMainTabs();
        assertTrue(ZoomLinkHandler.handleWhiteboardLink("https://localhost/wb"));
        // The started intent is read from the application's shadow, not from any one activity.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(opened);
        screen = Robolectric.buildActivity(SimpleActivity.class, opened).setup();
        // Lets posted work run so the fragment is attached and has a view before the search.
        shadowOf(Looper.getMainLooper()).idle();
        ZMPtWbFragment fragment = null;
        // Searched by type, not by tag; if several matched, the last one would be kept.
        for (Fragment f : screen.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof ZMPtWbFragment) {
                fragment = (ZMPtWbFragment) f;
            }
        }
        assertNotNull(fragment);

        ZmSafeWebView webView = SignInSupport.findWebView(fragment.getView());
        assertNotNull(webView);
        assertEquals("https://localhost/wb", shadowOf(webView).getLastLoadedUrl());

        // Moves the web view to another page under the same host, so the check after refresh
        // proves a reload and not the first load.
        webView.loadUrl("https://localhost/wb/board/1");
        fragment.refresh();
        // Runs any work refresh posted before the last loaded URL is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://localhost/wb", shadowOf(webView).getLastLoadedUrl());
    }
}
