/*
 * Builds a script-enabled web view whose page events and page messages are handed off rather than
 * handled here. setup installs the clients and the bridge. Each event reads the current listener
 * from the builder params, so a listener set after setup still receives events. Bridge calls
 * arrive off the main thread and are posted to it. On the main thread, onJsMessage wraps each
 * message in a request, and the JS client sends the sinker's answer back to this view.
 */
package us.zoom.zapp.onzoom.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.hybrid.safeweb.data.ZmJsRequest;
import us.zoom.proguard.JsClient;
import us.zoom.proguard.JsSinker;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.WebViewEventListener;

/**
 * The web view of the events (ZE) pages outside a unite container: once set up, its page events go to the
 * screen's listener and the messages its page posts (window.zmJsBridge.postMessage) to the JS client's sinker,
 * whose answer runs in the page. Both are read from the builder params at each event.
 */
public class ZECommonWebView extends ZmSafeWebView {
    private static final String TAG = "ZECommonWebView";

    /**
     * Bound to the main looper, so bridge messages are handled on the UI thread.
     */
    @NonNull
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public ZECommonWebView(@NonNull Context context) {
        super(context);
    }

    /**
     * Call once, before loading a URL; script and DOM storage are turned on for the events pages.
     */
    public void setup() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Read at each event rather than captured; when no listener is set the event is
                // dropped.
                WebViewEventListener listener = getBuilderParams().getWebViewListener();
                if (listener != null) {
                    listener.onPageFinished(view, url);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                WebViewEventListener listener = getBuilderParams().getWebViewListener();
                // Without a listener this returns false, so the web view loads every URL itself.
                return listener != null && listener.shouldOverrideUrl(view, request.getUrl().toString());
            }

            @Override
            public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
                WebViewEventListener listener = getBuilderParams().getWebViewListener();
                // Without a listener this returns false, and Android then ends the app when the
                // render process is gone.
                return listener != null && listener.onRenderProcessGone(view, detail);
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                WebViewEventListener listener = getBuilderParams().getWebViewListener();
                if (listener != null) {
                    listener.onProgressChanged(view, newProgress);
                }
            }
        });
        // The page reaches postMessage through the object registered under this name.
        addJavascriptInterface(new Bridge(), JsClient.JsBridge.NAME);
    }

    /**
     * Needs both a JS client and its sinker; if either is missing, the message is dropped with a
     * warning.
     */
    private void onJsMessage(@NonNull String message) {
        JsClient client = getBuilderParams().getJsClient();
        JsSinker sinker = client == null ? null : client.getJsSinker();
        if (sinker == null) {
            Logger2.warn(TAG, "onJsMessage: no sinker");
            return;
        }
        // The request carries this view's id, its current URL, the raw message, the app id and 0,
        // and the sinker's answer goes back to this same view.
        client.send(this, sinker.sinkRequest(new ZmJsRequest(getWebViewId(), getUrl(), message, getAppId(), 0)));
    }

    /** The object the page posts to; the web view calls it off the main thread. */
    public class Bridge {
        @JavascriptInterface
        public void postMessage(@Nullable String message) {
            // A null message is ignored and posts nothing.
            if (message != null) {
                mainHandler.post(() -> onJsMessage(message));
            }
        }
    }
}
