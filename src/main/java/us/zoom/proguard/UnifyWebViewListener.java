package us.zoom.proguard;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import us.zoom.unify.webview.UnifyWebView;
import us.zoom.unify.webview.UnifyWebViewData;

/**
 * A host's say on a unify web view's errors. Each method returns true when the host handled the
 * event, so the web view skips its own handling.
 */
public interface UnifyWebViewListener {
    boolean onShowErrorPage(UnifyWebViewData.UnifyWebViewErrorPageParam param);

    boolean onReceivedSslError(UnifyWebView webView, SslErrorHandler handler, SslError error);

    boolean onReceivedError(UnifyWebView webView, WebResourceRequest request, WebResourceError error);

    boolean onReceivedHttpError(UnifyWebView webView, WebResourceRequest request, WebResourceResponse response);
}
