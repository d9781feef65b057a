/*
 * Carries a client, a view and two floats to notifyScaleChanged on either client implementation
 * when run. Kind 0 treats the client as WebViewClientCompatImpl, and any other value treats it as
 * WebViewClientImpl.
 */
package io.flutter.plugins.webviewflutter;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Forwards a change with two float values to either the compat or the plain client implementation. */
public final class ScrollChangedRunnable implements Runnable {
    /**
     * Declared as the common WebViewClient base. Run casts it according to kind, so a client of
     * the other subtype causes ClassCastException.
     */
    public final WebViewClient client;
    public final WebView view;
    public final float oldScale;
    public final float newScale;
    public final int kind;

    public ScrollChangedRunnable(WebViewClient webViewClient, WebView webView, float f, float f2, int i) {
        this.kind = i;
        this.client = webViewClient;
        this.view = webView;
        this.oldScale = f;
        this.newScale = f2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                WebViewClientProxyApi.WebViewClientCompatImpl.notifyScaleChanged((WebViewClientProxyApi.WebViewClientCompatImpl) this.client, this.view, this.oldScale, this.newScale);
                break;
            default:
                WebViewClientProxyApi.WebViewClientImpl.notifyScaleChanged((WebViewClientProxyApi.WebViewClientImpl) this.client, this.view, this.oldScale, this.newScale);
                break;
        }
    }
}
