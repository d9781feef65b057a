/*
 * Adapts a single Function1 callback to one of twelve reply handlers, chosen once by the integer
 * given at construction and fixed for the object's life. Each invoke call casts its argument to
 * ClientRequest, forwards it unchanged and returns whatever the chosen handler returns.
 */
package io.flutter.plugins.webviewflutter;

import callback.ClientRequest;
import kotlin.jvm.functions.Function1;

/** Passes a reply to the handler selected by {@code kind}. */
public final class ClientEventMapper implements Function1 {
    /**
     * Selector read on every invoke. Values 0 through 10 pick a WebViewClientImpl reply, and any
     * other value, such as 11 or -1, picks the platform view's scrollChangedReply.
     */
    public final int kind;

    public ClientEventMapper(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.kind;
        // The cast happens before the switch, so an argument that is not a ClientRequest throws
        // ClassCastException whatever kind holds.
        ClientRequest clientRequest = (ClientRequest) obj;
        switch (i) {
            case 0:
                return WebViewClientProxyApi.WebViewClientImpl.pageStartedReply(clientRequest);
            case 1:
                return WebViewClientProxyApi.WebViewClientImpl.pageFinishedReply(clientRequest);
            case 2:
                return WebViewClientProxyApi.WebViewClientImpl.httpErrorReply(clientRequest);
            case 3:
                return WebViewClientProxyApi.WebViewClientImpl.requestErrorReply(clientRequest);
            case 4:
                return WebViewClientProxyApi.WebViewClientImpl.legacyErrorReply(clientRequest);
            case 5:
                return WebViewClientProxyApi.WebViewClientImpl.requestLoadingReply(clientRequest);
            case 6:
                return WebViewClientProxyApi.WebViewClientImpl.urlLoadingReply(clientRequest);
            case 7:
                return WebViewClientProxyApi.WebViewClientImpl.visitedHistoryReply(clientRequest);
            case 8:
                return WebViewClientProxyApi.WebViewClientImpl.httpAuthReply(clientRequest);
            case 9:
                return WebViewClientProxyApi.WebViewClientImpl.formResubmissionReply(clientRequest);
            case 10:
                return WebViewClientProxyApi.WebViewClientImpl.loadResourceReply(clientRequest);
            default:
                return WebViewProxyApi.WebViewPlatformView.scrollChangedReply(clientRequest);
        }
    }
}
