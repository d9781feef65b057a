/*
 * Sets up the whiteboard viewer fragment on an activity, with shadows replacing the native
 * whiteboard lookup and the notification switch. It then drives the viewer through the whiteboard
 * event sink. First the viewer hears that browser id 7 registered a sink. Then a type 2 load
 * request for a different URL must make it reload the URL that the native lookup gives for id 7.
 * setUp rebuilds the SDK's component holder and initializes MainboardGate. tearDown destroys the
 * host, drains the looper and releases the gate, in that order.
 */
package us.zoom.internal.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.jni.webwhiteboard.ZmWebWbNative;
import us.zoom.component.sdk.meetingsdk.sink.webwhiteboard.ZmWebWbEventSink;
import us.zoom.proguard.ComponentHolder;
import us.zoom.proguard.ConfInstInfo;
import us.zoom.proguard.MainboardGate;
import us.zoom.proguard.NotificationBuilder;
import us.zoom.uicommon.activity.ZMActivity;

/**
 * WEBAPPS-14: the meeting SDK's whiteboard viewer. When the core asks a web whiteboard sink to load a page of type 2, the
 * viewer reloads its canvas with the URL the core gives for its own sink, even if that page is the one last loaded.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {SDKWBViewerFragmentTest.ShadowWebWb.class, SDKWBViewerFragmentTest.ShadowNotificationBuilder.class})
public class SDKWBViewerFragmentTest {

    @Implements(ZmWebWbNative.class)
    public static class ShadowWebWb {
        @Implementation
        protected String getUrl(ConfInstInfo info, int browserID) {
            // Only browser id 7 has a URL and every other id gets an empty string, so the asserted
            // URL can only come from id 7.
            return browserID == 7 ? "https://whiteboard.localhost/canvas" : "";
        }
    }

    @Implements(NotificationBuilder.class)
    public static class ShadowNotificationBuilder {
        @Implementation
        protected static boolean isEnabledImpl() {
            // Returns true on every call, whatever the real switch would say.
            return true;
        }
    }

    private ActivityController<ZMActivity> host;

    @Before
    public void setUp() {
        // The whiteboard facade is made once per bridge: build it anew under this test's shadow.
        ReflectionHelpers.setField(ZmMeetingSDKMgr.INSTANCE, "components", new ComponentHolder());
        MainboardGate.initialize();
    }

    @After
    public void tearDown() {
        // host is set only once the test builds the activity, so a test that fails earlier skips
        // the destroy.
        if (host != null) {
            host.pause().stop().destroy();
        }
        // Drain the work posted during destroy before the gate is released.
        shadowOf(Looper.getMainLooper()).idle();
        MainboardGate.release();
    }

    @Test
    public void aTypeTwoLoadReloadsTheViewersCanvas() {
        host = Robolectric.buildActivity(ZMActivity.class).setup();
        ZMActivity activity = host.get();
        SDKWBViewerFragment viewer = new SDKWBViewerFragment(activity);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, viewer).commitNow();
        ZmWebWbEventSink.INSTANCE.dispatchToObservers(observer -> {
            // Tells the viewer that its sink uses browser id 7, the one id the shadow answers for.
            observer.onWebviewSinkRegistered(new ConfInstInfo(1, 0), 7, 42L);
            return kotlin.Unit.INSTANCE;
        });
        WebView webView = (WebView) viewer.getView();
        ShadowWebView web = shadowOf(webView);
        // A blank load first makes the last loaded URL known before the type 2 request arrives.
        webView.loadUrl("about:blank");

        ZmWebWbEventSink.INSTANCE.dispatchToObservers(observer -> {
            // The URL in the request differs from the one expected afterwards: the viewer must
            // reload with the URL looked up for id 7, not the requested one.
            observer.onSinkLoadUrl(new ConfInstInfo(1, 0), 2, "https://whiteboard.localhost/other");
            return kotlin.Unit.INSTANCE;
        });
        shadowOf(Looper.getMainLooper()).idle();

        // The last loaded URL is the canvas URL from the shadow, not the blank page or the
        // requested URL.
        assertEquals("https://whiteboard.localhost/canvas", web.getLastLoadedUrl());
    }
}
