/*
 * Wraps a UnifyWebView as a no-argument function. invoke returns the value of one of two static
 * UnifyWebView methods, picked by the mode fixed at construction.
 */
package us.zoom.unify.webview;

import kotlin.jvm.functions.Function0;

public final class UnifyWebViewGetterDispatcher implements Function0 {
    public final /* synthetic */ int mode;
    public final /* synthetic */ UnifyWebView view;

    public /* synthetic */ UnifyWebViewGetterDispatcher(int i, UnifyWebView unifyWebView) {
        this.mode = i;
        this.view = unifyWebView;
    }

    @Override
    public final Object invoke() {
        int i = this.mode;
        UnifyWebView unifyWebView = this.view;
        // Mode 0 yields the chrome-client value. Any other mode, including negatives, yields the
        // web-view-client value.
        switch (i) {
            case 0:
                return UnifyWebView.newChromeClient$lambda$3$lambda$2(unifyWebView);
            default:
                return UnifyWebView.newWebViewClient$lambda$7$lambda$6(unifyWebView);
        }
    }
}
