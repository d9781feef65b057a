/*
 * UnifyWebViewInterceptTest binds a UnifyWebView to a controller set up with an app type and adds
 * a UrlInterceptListener to the controller. It then asks the WebViewClient on the view's inner web
 * view directly whether to override main-frame requests. By the WebViewClient contract, true means
 * the web view does not load the URL and false lets loading go ahead.
 */
package us.zoom.unify.webview;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.Map;

import us.zoom.proguard.UrlInterceptListener;

/** A controller's URL intercept listener keeps a refused navigation out of the unified web view. */
@RunWith(RobolectricTestRunner.class)
public class UnifyWebViewInterceptTest {

    /**
     * A fixed main-frame GET request with a user gesture, no redirect and no headers, so only the
     * URL differs between calls.
     */
    private static WebResourceRequest mainFrame(String url) {
        return new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse(url); }
            @Override public boolean isForMainFrame() { return true; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return true; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    @Test
    public void aRefusedNavigationDoesNotLoad() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UnifyWebView view = new UnifyWebView(activity);
        UnifyWebViewController controller = new UnifyWebViewController();
        controller.setupWithAppType(1, "Test App");
        // The listener is added after binding, yet the client fetched below must still consult it.
        view.bindController2(controller);
        controller.addCallback(new UrlInterceptListener() {
            @Override
            public boolean onShouldAllowNavigate(@NonNull UnifyWebView unifyWebView, @NonNull String url) {
                return !url.contains("blocked");
            }

            @Override
            public boolean onShouldAllowLoadUrl(@NonNull UnifyWebView unifyWebView, @NonNull String url, @NonNull String iframeSrc) {
                // Always allows loads, so only the navigation answer decides each result.
                return true;
            }
        });
        // Robolectric's shadow returns the client that is actually set on the inner web view.
        WebViewClient client = shadowOf(view.getRealWebView()).getWebViewClient();

        assertTrue(client.shouldOverrideUrlLoading(view.getRealWebView(), mainFrame("https://site.example/blocked")));
        assertFalse(client.shouldOverrideUrlLoading(view.getRealWebView(), mainFrame("https://site.example/home")));
    }
}
