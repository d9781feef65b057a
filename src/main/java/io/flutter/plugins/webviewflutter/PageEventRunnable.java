/*
 * Defers one page notification on the plain WebViewClient implementation, using the same kind
 * numbering as the compat variant. The client, view and URL are captured at construction and
 * handed to one static notify method per run.
 */
package io.flutter.plugins.webviewflutter;

import android.webkit.WebView;

/** Runs one of the client's page callbacks, selected by {@code kind}. */
public final class PageEventRunnable implements Runnable {
    /**
     * 0 is page finished, 1 load resource, 2 commit visible and 3 URL loading. Anything else, such
     * as 4 or -1, calls notifyPageStarted.
     */
    public final int kind;
    public final WebViewClientProxyApi.WebViewClientImpl client;
    public final WebView view;
    /**
     * The URL is passed through as given, with no null check here.
     */
    public final String url;

    public PageEventRunnable(WebViewClientProxyApi.WebViewClientImpl webViewClientImpl, WebView webView, String str, int i) {
        this.kind = i;
        this.client = webViewClientImpl;
        this.view = webView;
        this.url = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                WebViewClientProxyApi.WebViewClientImpl.notifyPageFinished(this.client, this.view, this.url);
                break;
            case 1:
                WebViewClientProxyApi.WebViewClientImpl.notifyLoadResource(this.client, this.view, this.url);
                break;
            case 2:
                WebViewClientProxyApi.WebViewClientImpl.notifyPageCommitVisible(this.client, this.view, this.url);
                break;
            case 3:
                WebViewClientProxyApi.WebViewClientImpl.notifyUrlLoading(this.client, this.view, this.url);
                break;
            default:
                WebViewClientProxyApi.WebViewClientImpl.notifyPageStarted(this.client, this.view, this.url);
                break;
        }
    }
}
