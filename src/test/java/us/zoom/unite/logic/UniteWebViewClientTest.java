/*
 * Checks how UniteWebViewClient.shouldInterceptRequest applies the logic's resource domain list. A
 * null return lets a request load, and a non-null response blocks it. With an allow list, a listed
 * host passes, a *. entry passes its subdomains but not its bare host, and anything else is
 * blocked. With a deny list, only listed hosts are blocked. clientWithDomains sets the list on a
 * created TestLogic and builds the client directly on that logic and its UI.
 */
package us.zoom.unite.logic;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

/** The resource domains a page is limited to: allow lists (with *. wildcards) and deny lists. */
@RunWith(RobolectricTestRunner.class)
public class UniteWebViewClientTest {

    @Test
    public void allowListPassesListedAndWildcardDomainsOnly() {
        // Allow list. docs.localhost passes by exact match and img.cdn.localhost passes by the
        // wildcard. cdn.localhost is blocked because *.cdn.localhost needs a label before the
        // suffix, and other.localhost is blocked because it is not listed.
        UniteBaseLogic.UniteWebViewClient client = clientWithDomains(Arrays.asList("docs.localhost", "*.cdn.localhost"), true);
        // The view is only passed through to the client; its activity is built but never set up.
        WebView view = new WebView(Robolectric.buildActivity(FragmentActivity.class).get());

        assertNull(client.shouldInterceptRequest(view, request("https://docs.localhost/a.js")));
        assertNull(client.shouldInterceptRequest(view, request("https://img.cdn.localhost/b.png")));
        assertNotNull(client.shouldInterceptRequest(view, request("https://cdn.localhost/b.png")));
        assertNotNull(client.shouldInterceptRequest(view, request("https://other.localhost/c.js")));
    }

    @Test
    public void denyListBlocksListedDomainsOnly() {
        // Deny list: ads.localhost is blocked, and docs.localhost passes because it is not listed.
        UniteBaseLogic.UniteWebViewClient client = clientWithDomains(Collections.singletonList("ads.localhost"), false);
        WebView view = new WebView(Robolectric.buildActivity(FragmentActivity.class).get());

        assertNotNull(client.shouldInterceptRequest(view, request("https://ads.localhost/x.js")));
        assertNull(client.shouldInterceptRequest(view, request("https://docs.localhost/a.js")));
    }

    private static UniteBaseLogic.UniteWebViewClient clientWithDomains(java.util.List<String> domains, boolean allow) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment fragment = new Fragment();
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "page").commitNow();
        UniteBaseLogicTest.TestUi ui = new UniteBaseLogicTest.TestUi();
        UniteBaseLogicTest.TestLogic logic = new UniteBaseLogicTest.TestLogic(fragment, ui);
        logic.onCreate(null);
        // Set after onCreate. The boolean decides whether the same list allows (true) or denies
        // (false) its hosts.
        logic.setWebResourceDomains(domains, allow);
        // Built directly rather than taken from a web view, since no web view layout is created on
        // this path.
        return new UniteBaseLogic.UniteWebViewClient(logic, ui, false);
    }

    /**
     * Describes a sub-resource GET with no gesture; the checks go by the URL's host.
     */
    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            @Override
            public Uri getUrl() {
                return Uri.parse(url);
            }

            @Override
            public boolean isForMainFrame() {
                return false;
            }

            @Override
            public boolean isRedirect() {
                return false;
            }

            @Override
            public boolean hasGesture() {
                return false;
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
