/* Stand-in for androidx.webkit (the WebView support library, not served by any registry): the WebView of this host
 * supports none of the library's optional features. Only the members the app calls. */
package androidx.webkit;

public final class WebViewFeature {
    private WebViewFeature() {
    }

    public static boolean isFeatureSupported(String feature) {
        return false;
    }
}
