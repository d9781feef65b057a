/*
 * Wraps a pending JsResult and its chrome client so a later ResultCompat can complete it through
 * one of two static handlers. Kind 0 routes to applyJsResult and any other value to
 * resolveJsResult, and invoke returns the handler's result.
 */
package io.flutter.plugins.webviewflutter;

import android.webkit.JsResult;

import kotlin.jvm.functions.Function1;

/** Completes a pending {@link JsResult} with the handler selected by {@code kind}. */
public final class JsResultCallback implements Function1 {
    public final int kind;
    public final WebChromeClientProxyApi.WebChromeClientImpl client;
    public final JsResult result;

    public JsResultCallback(WebChromeClientProxyApi.WebChromeClientImpl webChromeClientImpl, JsResult jsResult, int i) {
        this.kind = i;
        this.client = webChromeClientImpl;
        this.result = jsResult;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // The argument is cast to ResultCompat inside each branch, so an argument of any
                // other type throws ClassCastException.
                return WebChromeClientProxyApi.WebChromeClientImpl.applyJsResult(this.client, this.result, (ResultCompat) obj);
            default:
                return WebChromeClientProxyApi.WebChromeClientImpl.resolveJsResult(this.client, this.result, (ResultCompat) obj);
        }
    }
}
