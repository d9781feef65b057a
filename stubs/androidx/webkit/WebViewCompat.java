/* Stand-in for androidx.webkit (the WebView support library, not served by any registry): the WebView of this host
 * has no multi-profile support, so, as the library does on such a WebView, the profile calls throw
 * UnsupportedOperationException. Only the members the app calls. */
package androidx.webkit;

import android.webkit.WebView;

public final class WebViewCompat {
    private WebViewCompat() {
    }

    public static Profile getProfile(WebView webView) {
        throw new UnsupportedOperationException("MULTI_PROFILE is not supported by this WebView");
    }

    public static void setProfile(WebView webView, String profileName) {
        throw new UnsupportedOperationException("MULTI_PROFILE is not supported by this WebView");
    }
}
