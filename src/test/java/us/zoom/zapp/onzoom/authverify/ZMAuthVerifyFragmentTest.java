/*
 * Opens the verification page directly through the service's business-page entry with the
 * "noAccount" reason, and builds the started page activity from its intent. The test then finds
 * the common web view in the fragment's view tree and checks its url and headers. Finally it calls
 * that web view's registered JavaScript bridge with a close message and watches the screen finish.
 */
package us.zoom.zapp.onzoom.authverify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.belrozo.videobox.SimpleActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import us.zoom.proguard.JsClient;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zapp.ZmZappInternalPtServiceImpl;
import us.zoom.zapp.onzoom.common.ZECommonWebView;

/**
 * WEBAPPS-5: an events business page without an account opens the verification page, which loads the page it was
 * given; the page's "close" call closes the screen while no sign-in UI has taken over.
 */
@RunWith(RobolectricTestRunner.class)
public class ZMAuthVerifyFragmentTest {

    private static final String URL = "https://events.example.test/verify";

    @Test
    public void verificationPageLoadsItsUrlAndClosesOnThePagesCall() {
        // The host must be set up before the call, because the started intent is read from its
        // shadow.
        ZMActivity host = Robolectric.buildActivity(ZMActivity.class).setup().get();
        // A fresh service instance is enough here; this path creates and initializes no module.
        new ZmZappInternalPtServiceImpl().onZECommonBizOpenInWebView(URL, "noAccount");
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertNotNull(opened);
        SimpleActivity page = Robolectric.buildActivity(SimpleActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.findMainFragment() instanceof ZMAuthVerifyFragment);

        ZECommonWebView webView = findWebView(page.findMainFragment().getView());
        assertNotNull(webView);
        assertEquals(URL, shadowOf(webView).getLastLoadedUrl());
        // The header lists the client actions offered to the page as one bracketed,
        // comma-separated string, so any change in the set or order of actions fails this
        // equality.
        assertEquals("[jumpToSignIn, setTitle, close]",
                shadowOf(webView).getLastAdditionalHttpHeaders().get("clientActionOptions"));

        // The bridge is fetched under the name the page's script uses and cast to the web view's
        // own Bridge type, so postMessage can be called directly, as the page would call it.
        ZECommonWebView.Bridge bridge = (ZECommonWebView.Bridge) shadowOf(webView).getJavascriptInterface(JsClient.JsBridge.NAME);
        assertFalse(page.isFinishing());
        // The JSON's functionName selects the action; "close" is one of the three advertised in
        // the header above.
        bridge.postMessage("{\"functionName\":\"close\"}");
        // The close takes effect through the main looper, so finishing is observable only after
        // idling.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());
    }

    /**
     * Depth-first search that checks a view before its children and returns the first
     * ZECommonWebView found; returns null when the tree has none.
     */
    private static ZECommonWebView findWebView(View view) {
        if (view instanceof ZECommonWebView) {
            return (ZECommonWebView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ZECommonWebView found = findWebView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
