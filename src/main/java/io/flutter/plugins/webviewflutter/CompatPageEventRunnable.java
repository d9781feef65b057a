/*
 * Defers one page notification on the compat WebViewClient implementation by capturing the client,
 * view and URL at construction and replaying them when run. The kind chosen at construction
 * decides which static notify method receives the three captured values, and each run makes
 * exactly one call.
 */
package io.flutter.plugins.webviewflutter;

import android.webkit.WebView;

/** Runs one of the compat client's page callbacks, selected by {@code kind}. */
public final class CompatPageEventRunnable implements Runnable {
    /**
     * 0 is page finished, 1 load resource, 2 commit visible and 3 URL loading. Any other value,
     * for example 4, falls through to notifyPageStarted.
     */
    public final int kind;
    public final WebViewClientProxyApi.WebViewClientCompatImpl client;
    public final WebView view;
    public final String url;

    public CompatPageEventRunnable(WebViewClientProxyApi.WebViewClientCompatImpl webViewClientCompatImpl, WebView webView, String str, int i) {
        this.kind = i;
        this.client = webViewClientCompatImpl;
        this.view = webView;
        this.url = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                WebViewClientProxyApi.WebViewClientCompatImpl.notifyPageFinished(this.client, this.view, this.url);
                break;
            case 1:
                WebViewClientProxyApi.WebViewClientCompatImpl.notifyLoadResource(this.client, this.view, this.url);
                break;
            case 2:
                WebViewClientProxyApi.WebViewClientCompatImpl.notifyPageCommitVisible(this.client, this.view, this.url);
                break;
            case 3:
                WebViewClientProxyApi.WebViewClientCompatImpl.notifyUrlLoading(this.client, this.view, this.url);
                break;
            default:
                WebViewClientProxyApi.WebViewClientCompatImpl.notifyPageStarted(this.client, this.view, this.url);
                break;
        }
    }
}
