/*
 * Builds the shared TestLogic and its web view and installs a URL handler on the web view's
 * builder params. It then calls shouldOverrideUrlLoading on the installed WebViewClient directly,
 * with a main-frame GET request that carries a user gesture. The override must return true, so the
 * web view does not load the link itself, and the handler must receive the exact URL once.
 */
package us.zoom.unite.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import us.zoom.hybrid.safeweb.core.ZmSafeWebView;

/** A link of a unite page whose web view has a URL handler goes to that handler (e.g. a disclaimer dialog opens it in the browser). */
@RunWith(RobolectricTestRunner.class)
public class UniteUrlHandlerTest {

    @Test
    public void linkGoesToTheWebViewsUrlHandler() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment fragment = new Fragment();
        // commitNow attaches the fragment at once, so the logic is built on an attached fragment.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "page").commitNow();
        UniteBaseLogicTest.TestLogic logic = new UniteBaseLogicTest.TestLogic(fragment, new UniteBaseLogicTest.TestUi());
        logic.onCreate(null);
        // Creates the safe web view and installs its client; without this, getSafeWebView would
        // have nothing to return.
        logic.createAndInitWebViewLayout();
        ZmSafeWebView webView = logic.getSafeWebView();
        List<String> handled = new ArrayList<>();
        // The handler is set after the web view exists; the test passes only if the client reads
        // it when the link is checked, not when the client is created.
        webView.getBuilderParams().setUrlHandler((view, url) -> handled.add(url));

        // The shadow returns the client the logic installed, so the real override is exercised
        // rather than a new client.
        WebViewClient client = shadowOf(webView).getWebViewClient();
        boolean kept = client.shouldOverrideUrlLoading(webView, request("https://example.com/terms"));

        // true means the load was taken over and not done by the web view.
        assertTrue(kept);
        assertEquals(Collections.singletonList("https://example.com/terms"), handled);
    }

    /**
     * A minimal request: the URL is what the check uses, and the other answers describe a plain
     * main-frame GET with a gesture and no headers.
     */
    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            @Override
            public Uri getUrl() {
                return Uri.parse(url);
            }

            @Override
            public boolean isForMainFrame() {
                return true;
            }

            @Override
            public boolean isRedirect() {
                return false;
            }

            @Override
            public boolean hasGesture() {
                return true;
            }

            @Override
            public String getMethod() {
                return "GET";
            }

            @Override
            public Map<String, String> getRequestHeaders() {
                return Collections.emptyMap();
            }
        };
    }
}
