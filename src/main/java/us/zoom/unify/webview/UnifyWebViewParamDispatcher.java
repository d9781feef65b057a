/*
 * Wraps a UnifyWebView as a one-argument function over a WebViewMessage. The mode fixed at
 * construction picks whether invoke runs the controller's bind or unbind handler for that view.
 */
package us.zoom.unify.webview;

import kotlin.jvm.functions.Function1;

import us.zoom.proguard.WebViewMessage;

public final class UnifyWebViewParamDispatcher implements Function1 {
    public final /* synthetic */ int mode;
    public final /* synthetic */ UnifyWebView view;

    public /* synthetic */ UnifyWebViewParamDispatcher(int i, UnifyWebView unifyWebView) {
        this.mode = i;
        this.view = unifyWebView;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.mode;
        UnifyWebView unifyWebView = this.view;
        // The cast throws ClassCastException if invoke receives anything but a WebViewMessage. A
        // null passes the cast and reaches the handler.
        WebViewMessage webViewMessage = (WebViewMessage) obj;
        // Mode 0 binds. Every other mode unbinds.
        switch (i) {
            case 0:
                return UnifyWebViewController.bindViewToListener$lambda$1(unifyWebView, webViewMessage);
            default:
                return UnifyWebViewController.unbindViewFromListener$lambda$2(unifyWebView, webViewMessage);
        }
    }
}
