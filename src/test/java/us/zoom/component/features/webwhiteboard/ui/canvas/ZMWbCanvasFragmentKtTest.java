/*
 * Checks when the whiteboard canvas fragment's web view loads the URL that the native bridge
 * reports for a web view sink. The bridge is shadowed so getUrl answers one URL for browser ID 7
 * and an empty string otherwise. The test attaches the fragment and announces a sink for ID 7 to
 * the event sink's observers. It then calls the canvas delegate's loadUrl, unforced and forced,
 * and reads the shadow web view's last loaded URL after each call.
 */
package us.zoom.component.features.webwhiteboard.ui.canvas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowWebView;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.jni.webwhiteboard.ZmWebWbNative;
import us.zoom.component.sdk.meetingsdk.sink.webwhiteboard.ZmWebWbEventSink;
import us.zoom.proguard.ComponentHolder;
import us.zoom.proguard.ConfInstInfo;
import us.zoom.uicommon.activity.ZMActivity;

/** The whiteboard canvas loads the URL the core gives for its web view sink, again only when asked to force it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ZMWbCanvasFragmentKtTest.ShadowWebWb.class)
public class ZMWbCanvasFragmentKtTest {

    @Implements(ZmWebWbNative.class)
    public static class ShadowWebWb {
        @Implementation
        protected String getUrl(ConfInstInfo info, int browserID) {
            // Only ID 7 yields a URL; the sink is registered with 7 below, so a mismatched ID
            // would show up as an empty URL.
            return browserID == 7 ? "https://whiteboard.localhost/canvas" : "";
        }
    }

    @Before
    public void freshNativeBridge() {
        // The whiteboard facade is made once per bridge: build it anew under this test's shadow.
        ReflectionHelpers.setField(ZmMeetingSDKMgr.INSTANCE, "components", new ComponentHolder());
    }

    @Test
    public void loadsTheSinksUrlAgainOnlyWhenForced() {
        ZMActivity activity = Robolectric.buildActivity(ZMActivity.class).setup().get();
        ZMWbCanvasFragmentKt fragment = new ZMWbCanvasFragmentKt();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ShadowWebView web = shadowOf((WebView) fragment.getView());
        // Attaching the fragment alone loads nothing; no URL is expected before a sink is
        // registered.
        assertNull(web.getLastLoadedUrl());

        // Sends the event to every observer of the web whiteboard event sink; the lambda returns
        // kotlin.Unit because the dispatch parameter is a Kotlin function type.
        ZmWebWbEventSink.INSTANCE.dispatchToObservers(observer -> {
            // Browser ID 7 is the one the shadow's getUrl answers with the canvas URL.
            observer.onWebviewSinkRegistered(new ConfInstInfo(1, 0), 7, 42L);
            return kotlin.Unit.INSTANCE;
        });
        // The first unforced call loads the URL the shadow returns for browser 7.
        fragment.getCanvasDelegate().loadUrl(false);
        assertEquals("https://whiteboard.localhost/canvas", web.getLastLoadedUrl());

        ((WebView) fragment.getView()).loadUrl("about:blank");
        // Once the web view has moved to another page, an unforced call leaves it there, so the
        // last loaded URL stays about:blank; only loadUrl(true) loads the sink's URL again.
        fragment.getCanvasDelegate().loadUrl(false);
        assertEquals("about:blank", web.getLastLoadedUrl());
        fragment.getCanvasDelegate().loadUrl(true);
        assertEquals("https://whiteboard.localhost/canvas", web.getLastLoadedUrl());

        // Removes the fragment and drains the looper so any teardown work posted by the removal
        // runs within this test.
        activity.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
