/*
 * Registration with the callback UI happens only in setPageSettings and release;
 * onZappContextChanged forwards a context to the web listener only while the current settings are
 * enabled, and that listener calls loadPage when it chooses. loadPage makes a page through the
 * given ZappWebController, configures its web view and attaches a PageClient and a
 * PageChromeClient. These clients read the controller's current fields on each callback, so a
 * setter called after the load, or release, changes or silences their handling.
 */
package us.zoom.proguard;

import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.view.View;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import java.util.Map;

import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.zapp.protos.ZappProtos;

/**
 * The page side of an apps UI: while its settings enable it, it follows the page's callback UI (the common view
 * model the core answers the page's requests to) and hands each app context to its web listener, which decides
 * when and with which headers the page loads (loadPage). The loaded page's events go to the UI (web view events),
 * its file input to the file chooser callbacks and its full-screen view to the custom view handler.
 */
public class ZappPageController implements ZappCommonViewModel.ZappCommonCallback {
    private static final String TAG = "ZappPageController";

    /**
     * Both come from the provider passed in, so UIs built on the same ViewModelStoreOwner share
     * these instances.
     */
    @NonNull
    private final ZappCommonViewModel callbackUI;
    @NonNull
    private final ZappSharedViewModel sharedViewModel;
    /**
     * Each callback reads these fields once into a local, then checks it for null before use.
     */
    @Nullable
    private ZappUiBase webViewEvents;
    @Nullable
    private ZappUiListener fileChooserCallbacks;
    @Nullable
    private CustomViewHandler customViewHandler;
    @Nullable
    private ZappWebController.WebListener webListener;
    /**
     * The default settings are disabled, so nothing is forwarded until enabled settings are set.
     */
    @NonNull
    private PageSettings pageSettings = new PageSettings();

    /** Whether the controller follows the core's answers for the page. */
    public static class PageSettings {
        private boolean enabled;

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }
    }

    public ZappPageController(@NonNull ViewModelProvider provider) {
        callbackUI = provider.get(ZappCommonViewModel.class);
        sharedViewModel = provider.get(ZappSharedViewModel.class);
    }

    public void setWebViewEvents(@Nullable ZappUiBase events) {
        webViewEvents = events;
    }

    public void setFileChooserCallbacks(@Nullable ZappUiListener callbacks) {
        fileChooserCallbacks = callbacks;
    }

    public void setCustomViewHandler(@Nullable CustomViewHandler handler) {
        customViewHandler = handler;
    }

    public void setWebListener(@Nullable ZappWebController.WebListener listener) {
        webListener = listener;
    }

    /**
     * The settings object is kept by reference: flipping setEnabled on it later changes whether
     * contexts are forwarded, but not the registration, which only this method and release change.
     */
    public void setPageSettings(@NonNull PageSettings settings) {
        pageSettings = settings;
        if (settings.isEnabled()) {
            callbackUI.addListener(this);
        } else {
            callbackUI.removeListener(this);
        }
    }

    @Override
    public void onZappContextChanged(@Nullable ZappProtos.ZappContext zappContext) {
        ZappWebController.WebListener listener = webListener;
        // A registered controller without a listener drops the context; a null context is passed
        // on unchanged.
        if (listener != null && pageSettings.isEnabled()) {
            listener.onZappContextReady(zappContext);
        }
    }

    /**
     * Loads the app's home page in a new page of the controller, with the given headers (the context's own when
     * none); nothing without a home URL. The page's web view follows the fragment's view lifecycle.
     */
    public void loadPage(@NonNull ZappWebController controller, @NonNull Fragment fragment,
            @Nullable ZappProtos.ZappContext zappContext, @Nullable Map<String, String> headers) {
        // A null context or a missing home url stops before any page is made.
        if (zappContext == null || StringUtils.isEmpty(zappContext.getHomeUrl())) {
            Logger2.warn(TAG, "loadPage: no home page");
            return;
        }
        ZappWebPage page = controller.createWebPage(zappContext.getAppId());
        // A null page from the controller ends the load without touching any web view.
        if (page == null) {
            return;
        }
        ZmSafeWebView webView = page.getWebView();
        WebSettings settings = webView.getSettings();
        // Scripts and DOM storage are switched on before the clients are set and the page loads.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new PageClient());
        webView.setWebChromeClient(new PageChromeClient());
        ZappUiBase events = webViewEvents;
        // The JS interface is set up before loading, so the page's scripts can reach it from their
        // first run.
        if (events != null) {
            events.setupJsInterface(webView, null);
        }
        // getViewLifecycleOwner throws while the fragment has no view, so loadPage must run
        // between the view's creation and its destruction.
        fragment.getViewLifecycleOwner().getLifecycle().addObserver(new ZmSafeWebView.WebViewLifecycleObserver(webView));
        // Only null falls back to the context's headers: an empty map loads the page with no extra
        // headers.
        page.load(zappContext.getHomeUrl(), headers != null ? headers : zappContext.getHttpsHeadersMap());
    }

    /** The UI goes: no more answers are followed and nothing is handed on. */
    public void release() {
        // Removes the listener whatever the current settings say.
        callbackUI.removeListener(this);
        webViewEvents = null;
        fileChooserCallbacks = null;
        customViewHandler = null;
        webListener = null;
    }

    private class PageClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            sharedViewModel.setPageLoadState(ZappSharedViewModel.PAGE_STARTED);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // The finished state is recorded before the UI hears of it.
            sharedViewModel.setPageLoadState(ZappSharedViewModel.PAGE_FINISHED);
            ZappUiBase events = webViewEvents;
            if (events != null) {
                events.onPageFinished(view, url);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            ZappUiBase events = webViewEvents;
            // Without UI events this returns false and the web view loads the url itself.
            return events != null && events.shouldOverrideUrlLoading(view, request.getUrl().toString());
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            ZappUiBase events = webViewEvents;
            if (events != null) {
                events.onReceivedError(view, request, error);
            }
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            ZappUiBase events = webViewEvents;
            if (events != null) {
                events.onReceivedHttpError(view, request, errorResponse);
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            ZappUiBase events = webViewEvents;
            if (events != null) {
                events.onReceivedSslError(view, handler, error);
            } else {
                // With no UI to decide, the request is cancelled rather than allowed to proceed.
                handler.cancel();
            }
        }

        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            ZappUiBase events = webViewEvents;
            // Returning false, as happens without UI events, lets the platform end the app's
            // process when the renderer is gone.
            return events != null && events.onRenderProcessGone(view, detail);
        }
    }

    private class PageChromeClient extends WebChromeClient {
        @Override
        public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
            ZappUiListener callbacks = fileChooserCallbacks;
            if (callbacks == null) {
                // Returning false tells the web view no chooser was shown, so it keeps no pending
                // callback.
                return false;
            }
            callbacks.handleFileChooser(callback, params);
            return true;
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            CustomViewHandler handler = customViewHandler;
            if (handler != null) {
                handler.onShowCustomView(view, callback);
            } else {
                // With no handler the page is told at once that its full-screen view is hidden, so
                // it does not wait for one.
                callback.onCustomViewHidden();
            }
        }

        @Override
        public void onHideCustomView() {
            CustomViewHandler handler = customViewHandler;
            if (handler != null) {
                handler.onHideCustomView();
            }
        }

        @Nullable
        @Override
        public View getVideoLoadingProgressView() {
            CustomViewHandler handler = customViewHandler;
            // Null lets the web view show its default progress view.
            return handler == null ? null : handler.getProgressView();
        }
    }
}
