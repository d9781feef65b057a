package us.zoom.proguard;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The page events of a hosted web view (the loading and the progress a WebViewClient and a WebChromeClient
 * report). A host's client extends it and overrides what it handles; the rest keeps the defaults below, which
 * are the web view's own (load every request and URL, do nothing on page events, refuse a bad certificate).
 * {@link #defaultClient} is the client the web view container installs first; clients that want its
 * handling pass the events on to it.
 */
public class WebClientFactory {
    private static final String TAG = "WebClientFactory";

    @Nullable
    protected WebClientFactory defaultClient;

    public WebClientFactory() {
    }

    public void setDefaultClient(@Nullable WebClientFactory defaultClient) {
        // A client is never its own fallback (the events would loop).
        this.defaultClient = defaultClient == this ? null : defaultClient;
    }

    /** Runs a page's callback script (the answer to a call the page made) in the web view. */
    public void handleCallback(@Nullable WebView view, @Nullable String callback) {
        if (view == null || callback == null || callback.isEmpty()) {
            Logger2.w(TAG, "handleCallback: no web view or callback");
            return;
        }
        view.evaluateJavascript(callback, null);
    }

    /** Null lets the web view load the resource itself. */
    @Nullable
    public WebResourceResponse shouldInterceptRequest(@NonNull WebView view, @NonNull WebResourceRequest request) {
        return null;
    }

    /** False lets the web view load the URL itself. */
    public boolean shouldOverrideUrlLoading(@NonNull WebView view, @NonNull WebResourceRequest request) {
        return false;
    }

    public void onPageStart(@NonNull WebView view, @NonNull String url, @Nullable Bitmap favicon) {
    }

    public void onPageFinished(@NonNull WebView view, @NonNull String url) {
    }

    public void onProgressChanged(@NonNull WebView view, int newProgress) {
    }

    public void onReceivedError(@Nullable WebView view, @Nullable WebResourceRequest request, @Nullable WebResourceError error) {
        Logger2.w(TAG, "onReceivedError: " + (error == null ? "" : error.getErrorCode() + " " + error.getDescription()));
    }

    public void onReceivedHttpError(@Nullable WebView view, @Nullable WebResourceRequest request, @Nullable WebResourceResponse errorResponse) {
        Logger2.w(TAG, "onReceivedHttpError: " + (errorResponse == null ? "" : errorResponse.getStatusCode()));
    }

    /** A page with a bad certificate is not loaded. */
    public void onReceivedSslError(@Nullable WebView view, @Nullable SslErrorHandler handler, @Nullable SslError error) {
        Logger2.w(TAG, "onReceivedSslError: " + (error == null ? "" : error.getPrimaryError()));
        if (handler != null) {
            handler.cancel();
        }
    }

    /** False: the loss of the render process is not handled here (the web view's default applies). */
    public boolean onRenderProcessGone(@NonNull WebView view, @NonNull RenderProcessGoneDetail detail) {
        return false;
    }
}
