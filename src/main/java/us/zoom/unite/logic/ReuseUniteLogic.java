/*
 * Wraps an existing UniteBaseLogic so its web view can stay alive with no visible page. The
 * constructor swaps in a detached Fragment and a do-nothing UI, installs a JS bridge callback,
 * disables the wrapper, and registers memory and locale listeners on the application context. Most
 * IUniteLogic calls go to the wrapped logic, while window opening, toasts and layout insertion are
 * refused or ignored. An instance counts as expired once timeoutMs has passed since construction:
 * 40 minutes by default, or 20 after resetTimeout, which a UI-hidden trim triggers. Heavy memory
 * pressure or a locale change destroys the web view that ReuseUniteSafeWebViewManager holds under
 * the unite name and then runs releaseResources. ForwardingWebClient sends web client callbacks to
 * the client already on the web view, or to the base behaviour when there is none, and reports
 * render-process crashes to both managers.
 */
package us.zoom.unite.logic;

import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

import us.zoom.hybrid.protos.ZmHybridProtos;
import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.hybrid.safeweb.data.ZmJsRequest;
import us.zoom.proguard.AppContextHolder;
import us.zoom.proguard.BaseUiCallbacks;
import us.zoom.proguard.ClipboardContextProvider;
import us.zoom.proguard.EventCallback;
import us.zoom.proguard.HybridBridgeCallback;
import us.zoom.proguard.HybridPermission;
import us.zoom.proguard.JsClient;
import us.zoom.proguard.JsFilter;
import us.zoom.proguard.JsResponse;
import us.zoom.proguard.PermissionChecker;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.WebClientFactory;
import us.zoom.unify.webview.UnifyWebView;
import us.zoom.unite.reuse.ReuseUniteSafeWebViewManager;

/**
 * 复用Zoom网页容器的逻辑，使用app级别的WebView实例
 */
public final class ReuseUniteLogic<F extends Fragment> implements IUniteLogic {

    // 超过该时长则认为该WebView已不再使用，可释放
    private static final long SHORT_TIMEOUT_MS = 20 * 60 * 1000;
    /**
     * 2,400,000 ms, twice SHORT_TIMEOUT_MS, and the starting value of timeoutMs.
     */
    private static final long DEFAULT_TIMEOUT_MS = SHORT_TIMEOUT_MS * 2;
    /**
     * Lifetime is measured from construction, not from last use, and this value never changes, so
     * shortening the timeout can expire an instance at once.
     */
    private final long createdAt;
    /**
     * Starts at DEFAULT_TIMEOUT_MS. resetTimeout lowers it to SHORT_TIMEOUT_MS, and nothing raises
     * it again.
     */
    private long timeoutMs;

    /**
     * The wrapped logic that owns the web view, JS client and permissions. The constructor rewires
     * its fragment, UI and bridge callback.
     */
    @NonNull private final UniteBaseLogic<F> delegate;
    @NonNull private final MemoryTrimCallback memoryCallbacks;
    /**
     * Null when no context was available at construction, and again after releaseResources.
     * Clearing it there keeps the receiver from being unregistered twice, because a second
     * unregisterReceiver throws IllegalArgumentException.
     */
    @Nullable private ReuseUniteSafeWebViewManager.LocaleChangeReceiver localeReceiver;

    /**
     * Destroys the manager's web view for this instance's unite name, then releases listeners and
     * bridge state. The locale receiver calls this.
     */
    public static void releaseInstance(ReuseUniteLogic logic) {
        logic.removeFromManager();
    }

    public static UniteBaseLogic getDelegate(ReuseUniteLogic logic) {
        return logic.delegate;
    }

    /**
     * Example: an instance created at t=0 and checked at t=25 min is not timed out under the
     * 40-minute default, but is timed out once this sets 20 minutes.
     */
    public static void resetTimeout(ReuseUniteLogic logic) {
        logic.timeoutMs = SHORT_TIMEOUT_MS;
    }

    /**
     * UI installed on the delegate whose methods all do nothing, so callbacks from the hidden web
     * view touch no screen. Its constructor is private, so only ReuseUniteLogic creates it.
     */
    public static class NoopUniteUi implements BaseUiCallbacks {

        private NoopUniteUi() {
        }

        @Override
        public void showErrorPage(ZmHybridProtos.ShowErrorPageParam errorPage, Runnable runnable) {

        }

        @Override
        public void setUnifyWebView(@Nullable UnifyWebView safeWebView) {
        }

        @Override
        public void insertWebViewLayout(@Nullable ZmSafeWebView safeWebView) {
        }

        @Override
        public void setEnabled(boolean enable) {
        }

        @Override
        public void onPageFinished(@NonNull WebView view, @NonNull String url) {
        }

        @Override
        public void onPageStart(@NonNull WebView view, @NonNull String url, @Nullable Bitmap favicon) {
        }

        @Override
        public boolean onRenderProcessGone(final @NonNull WebView view, @NonNull RenderProcessGoneDetail detail) {
            // Returns false. Render-process crashes of reused web views are reported by
            // ForwardingWebClient.onRenderProcessGone.
            return false;
        }

        @Override
        public void onProgressChanged(@NonNull WebView view, int newProgress) {
        }

        @Override
        public void reset() {

        }

        @Override
        public void dismiss() {
        }

        @NonNull
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            // A blank view on the application context, so callers that require a non-null view
            // still get one.
            return new View(AppContextHolder.getContext().getApplicationContext());
        }
    }

    /**
     * Passes system memory signals to the wrapped ReuseUniteLogic: heavy pressure frees the web
     * view at once, while a hidden UI only shortens its lifetime.
     */
    public static class MemoryTrimCallback implements ComponentCallbacks2 {
        @NonNull
        private final ReuseUniteLogic<?> delegate;

        public MemoryTrimCallback(@NonNull ReuseUniteLogic<?> delegate) {
            this.delegate = delegate;
        }

        @Override
        public void onTrimMemory(int level) {
            // Levels not listed, such as TRIM_MEMORY_RUNNING_MODERATE, are ignored. Once
            // releaseResources runs it unregisters this callback, so no further levels reach it.
            switch (level) {
                case TRIM_MEMORY_RUNNING_LOW:
                case TRIM_MEMORY_RUNNING_CRITICAL:
                case TRIM_MEMORY_BACKGROUND:
                case TRIM_MEMORY_MODERATE:
                    // 释放WebView及相关资源
                    ReuseUniteSafeWebViewManager.getInstance().destroyWebView(this.delegate.getUniteName());
                    // Same effect as releaseInstance: destroy the web view first, then drop
                    // listeners and bridge state.
                    this.delegate.releaseResources();
                    return;

                case TRIM_MEMORY_COMPLETE:
                    // 内存空间已严重不足，释放资源
                    ReuseUniteSafeWebViewManager.getInstance().destroyWebView(this.delegate.getUniteName());
                    this.delegate.releaseResources();
                    return;

                // A hidden UI is not memory pressure, so the web view is kept and only the timeout
                // drops to 20 minutes.
                case TRIM_MEMORY_UI_HIDDEN:
                    // 缩短超时时间
                    resetTimeout(this.delegate);
                    return;

            }
        }

        @Override
        public void onConfigurationChanged(@NonNull Configuration newConfig) {
        }

        @Override
        public void onLowMemory() {
        }
    }


    /**
     * Rewires the delegate for hidden reuse. Afterwards its getFragment returns a fragment
     * attached to no activity, and its UI is a NoopUniteUi, so screen callbacks go nowhere.
     */
    public ReuseUniteLogic(@NonNull UniteBaseLogic<F> delegate) {
        this.delegate = delegate;
        // 设置一个空的Fragment
        ((UniteBaseLogic) this.delegate).setFragment(new Fragment());
        // 使用空的UI实现
        this.delegate.mUi = new NoopUniteUi();
        // 处理JS消息的逻辑
        this.delegate.safeWebViewWrapper.setBridgeCallback(new JsBridgeCallback(this));
        if (this.delegate.wrapper != null) {
            this.delegate.wrapper.setEnabled(false);
        }
        // 默认40分钟释放，响应onTrimMemory改成20分钟
        this.createdAt = System.currentTimeMillis();
        this.timeoutMs = DEFAULT_TIMEOUT_MS;
        // 过期会自动释放，但还是监听OnTrimMemory，响应onTrimMemory直接不用等了
        this.memoryCallbacks = new MemoryTrimCallback(this);
        Context context = ClipboardContextProvider.getContext();
        // With no context nothing is registered, so memory pressure and locale changes do not
        // release this instance and only the timeout applies.
        if (context != null) {
            context.getApplicationContext().registerComponentCallbacks(this.memoryCallbacks);
            // A locale change releases the instance through releaseInstance, which destroys its
            // web view.
            this.localeReceiver = new ReuseUniteSafeWebViewManager.LocaleChangeReceiver(() -> releaseInstance(this));
            context.getApplicationContext().registerReceiver(this.localeReceiver, new IntentFilter(Intent.ACTION_LOCALE_CHANGED));
        }
    }

    /**
     * True only when strictly more than timeoutMs has passed since construction, for example
     * 2,400,001 ms after creation under the default.
     */
    public boolean isTimedOut() {
        return System.currentTimeMillis() - this.createdAt > this.timeoutMs;
    }

    private void removeFromManager() {
        ReuseUniteSafeWebViewManager.getInstance().destroyWebView(getUniteName());
        releaseResources();
    }

    /**
     * Detaches this instance from system callbacks and from the web view. Listeners are
     * unregistered only when a context is available, and the bridge wrapper is released. The web
     * view's builder params then get a null web client, so a ForwardingWebClient built afterwards
     * finds no client to forward to.
     */
    public void releaseResources() {
        Context context = ClipboardContextProvider.getContext();
        if (context != null) {
            context.getApplicationContext().unregisterComponentCallbacks(this.memoryCallbacks);
            if (this.localeReceiver != null) {
                context.getApplicationContext().unregisterReceiver(this.localeReceiver);
            }
            this.localeReceiver = null;
        }
        this.delegate.safeWebViewWrapper.release();

        ZmSafeWebView webView = this.delegate.getSafeWebView();
        if (webView != null) {
            webView.getBuilderParams().setWebClient((WebClientFactory) null);
        }

    }

    @NonNull
    @Override
    public Fragment getFragment() {
        // The detached fragment set in the constructor, not attached to any activity.
        return this.delegate.getFragment();
    }

    @NonNull
    @Override
    public String getUniteName() {
        return this.delegate.getUniteName();
    }

    @NonNull
    @Override
    public WebClientFactory getNewWebClient() {
        // A fresh forwarder on each call, whose fallback is the client on the web view at that
        // moment.
        return new ForwardingWebClient(this);
    }

    @NonNull
    @Override
    public PermissionChecker getPermission() {
        return this.delegate.getPermission();
    }

    @Override
    public void updateInMeetingState(int state) {
        this.delegate.safeWebViewWrapper.updateInMeetingState(state);
    }

    /**
     * Layout insertion here and toasts below are ignored, since this instance has no screen to
     * show them on.
     */
    @Override
    public void insertWebViewLayout(@Nullable ZmSafeWebView view) {
    }

    @Override
    public void showToast(@NonNull IUniteLogic.ToastType type) {

    }

    @NonNull
    @Override
    public JsClient getJsClient() {
        return this.delegate.getJsClient();
    }

    @NonNull
    @Override
    public JsFilter.FilterResult interceptSinkJs(@NonNull ZmJsRequest got) {
        return this.delegate.interceptSinkJs(got);
    }

    @NonNull
    @Override
    public HybridPermission getUnifyHybridPermission() {
        return this.delegate.getUnifyHybridPermission();
    }

    @Override
    public boolean isBlankPageDetectionEnabled() {
        return true;
    }

    /**
     * Requests to open new windows are refused, and isWindowOpenEnabled reports false to match.
     */
    @Override
    public boolean onWebOpenWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        return false;
    }

    @Override
    public boolean isWindowOpenEnabled() {
        return false;
    }

    @Override
    public void onWindowClosed() {

    }

    /**
     * Answers the page's JS bridge calls for a reused web view. Reads go to the delegate's web
     * view when there is one, messages go out through its JsClient, and calls that need a screen
     * or storage are no-ops.
     */
    public static class JsBridgeCallback extends ViewModel implements HybridBridgeCallback {
        @NonNull
        private final ReuseUniteLogic<?> delegate;

        /**
         * Private, so only the ReuseUniteLogic constructor makes one.
         */
        private JsBridgeCallback(@NonNull ReuseUniteLogic<?> delegate) {
            this.delegate = delegate;
        }

        @NonNull
        @Override
        public ZmHybridProtos.HttpsHeaders getHttpsHeaders() {
            // An empty header set, so no extra headers are supplied for reused pages.
            return ZmHybridProtos.HttpsHeaders.newBuilder().build();
        }

        @NonNull
        @Override
        public String getUrl() {
            // The URL is read from the delegate's current web view; with none, the empty string is
            // returned.
            WebView webView = getDelegate(delegate).getSafeWebView();
            if (webView == null){
                return "";
            }
            return StringUtils.safeString(webView.getUrl());
        }

        @Override
        public void setZmdfFolderMap(@NonNull String userId, @NonNull String unionId, @NonNull String storageId) {

        }

        @Override
        public void openStorage(@NonNull String source, @NonNull String box, @NonNull String storageId) {

        }

        @Override
        public void sendJsMessage(@NonNull String text) {
            ZmSafeWebView webView = getDelegate(delegate).getSafeWebView();
            // The text goes out as a script response through the delegate's JsClient to its
            // current web view.
            JsResponse response = new JsResponse.Builder()
                    .setScript(text)
                    .build();
            getDelegate(delegate).getJsClient().send(webView, response);
        }

        @Override
        public boolean registerEvents(@NonNull String[] event, @NonNull EventCallback callback) {
            // Event registration is not supported here; false reports that nothing was registered.
            return false;
        }

        @Override
        public boolean unregisterEvents(@NonNull String[] event, @NonNull EventCallback callback) {
            return false;
        }

        @Override
        public void openFolder(@NonNull String userId, @NonNull String unionId, @NonNull String storageId, @NonNull String folderId, boolean showVideo, boolean isShare) {

        }

        @Override
        public void notifyReady() {
        }

        @Override
        public void setHomePage(@NonNull String identify, @NonNull String homeUrl, boolean supportHomePage) {

        }

        @Override
        public void navigate(@NonNull ZmHybridProtos.NavigateParam param) {

        }

        @Override
        public void navigateWithDomains(@NonNull ZmHybridProtos.NavigateParamWithDomains param) {

        }

        @Override
        public void startTimeout(int requestId, long timeout, long extra) {

        }

        @Override
        public void setLocalPathInfo(@NonNull ZmHybridProtos.LocalPathInfo param) {

        }

        @Override
        public void finish() {

        }

        @NonNull
        @Override
        public ZmHybridProtos.PerformanceMetrics getPerformanceMetrics() {
            // An empty metrics message when there is no web view; otherwise the web view's own
            // metrics.
            ZmSafeWebView webView = getDelegate(delegate).getSafeWebView();
            if (webView == null) {
                return ZmHybridProtos.PerformanceMetrics.newBuilder().build();
            }
            return webView.getPerformanceMetrics();
        }

        @Override
        public void setStatusBarColor(int color) {
        }

        @NonNull
        @Override
        public String getHomeUrl() {
            // The web view's own home URL, or the empty string when there is no web view.
            ZmSafeWebView webView = getDelegate(delegate).getSafeWebView();
            if (webView == null) {
                return "";
            }
            return webView.getHomeUrl();
        }

        @Override
        public void setRefreshEnabled(boolean refresh) {

        }

        @Override
        public void refresh() {

        }
    }

    /**
     * 转发给WebView已有的WebClient，没有时使用默认实现
     */
    public static class ForwardingWebClient extends WebClientFactory {
        /**
         * Owner whose delegate supplies the web view, the UI and the managers.
         */
        @NonNull
        private final ReuseUniteLogic<?> delegate;
        /**
         * The web client already set on the web view when this forwarder was built. It is null
         * when there was no client or no web view, and each callback then uses the
         * WebClientFactory base behaviour.
         */
        @Nullable
        private final WebClientFactory fallback;

        public ForwardingWebClient(@NonNull ReuseUniteLogic<?> delegate) {
            this.delegate = delegate;
            ZmSafeWebView webView = getDelegate(delegate).getSafeWebView();
            if (webView == null) {
                fallback = null;
                return;
            }
            WebClientFactory webClient = webView.getBuilderParams().getWebClient();
            // A UniteWebViewClient found here is repointed at the delegate, whose UI is the
            // NoopUniteUi, so its UI callbacks do nothing.
            if (webClient instanceof UniteBaseLogic.UniteWebViewClient) {
                UniteBaseLogic.UniteWebViewClient webViewClient = (UniteBaseLogic.UniteWebViewClient) webClient;
                UniteBaseLogic logic = getDelegate(delegate);
                webViewClient.mUi = logic.mUi;
                webViewClient.mLogic = logic;
            }
            // Also false for null, which leaves fallback null.
            if (webClient instanceof WebClientFactory) {
                fallback = (WebClientFactory) webClient;
            } else {
                fallback = null;
            }
        }

        @Override
        public boolean onRenderProcessGone(final @NonNull WebView view, @NonNull RenderProcessGoneDetail detail) {
            // A render-process crash is never passed to fallback. It goes to the delegate's
            // manager and to the app-level ReuseUniteSafeWebViewManager, and true is returned.
            getDelegate(delegate).manager.onRenderProcessGone(view, detail);
            ReuseUniteSafeWebViewManager.getInstance().onRenderProcessGone(delegate, view, detail);
            return true;
        }

        @Override
        public void handleCallback(@Nullable WebView view, @Nullable String callback) {
            // Each callback below uses the same pattern. Fallback was fixed at construction, so a
            // client set on the web view later is not picked up.
            if (this.fallback == null) {
                super.handleCallback(view, callback);
                return;
            }
            this.fallback.handleCallback(view, callback);
        }

        @Nullable
        @Override
        public WebResourceResponse shouldInterceptRequest(@NonNull WebView view, @NonNull WebResourceRequest request) {
            if (this.fallback == null) {
                return super.shouldInterceptRequest(view, request);
            }
            return this.fallback.shouldInterceptRequest(view, request);
        }

        @Override
        public boolean shouldOverrideUrlLoading(@NonNull WebView view, @NonNull WebResourceRequest request) {
            if (this.fallback == null) {
                return super.shouldOverrideUrlLoading(view, request);
            }
            return this.fallback.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageStart(@NonNull WebView view, @NonNull String url, @Nullable Bitmap favicon) {
            if (this.fallback == null) {
                super.onPageStart(view, url, favicon);
                return;
            }
            this.fallback.onPageStart(view, url, favicon);
        }

        @Override
        public void onPageFinished(@NonNull WebView view, @NonNull String url) {
            if (this.fallback == null) {
                super.onPageFinished(view, url);
                return;
            }
            this.fallback.onPageFinished(view, url);
        }

        @Override
        public void onProgressChanged(@NonNull WebView view, int newProgress) {
            if (this.fallback == null) {
                super.onProgressChanged(view, newProgress);
                return;
            }
            this.fallback.onProgressChanged(view, newProgress);
        }


        @Override
        public void onReceivedError(@Nullable WebView view, @Nullable WebResourceRequest request, @Nullable WebResourceError error) {
            if (this.fallback == null) {
                super.onReceivedError(view, request, error);
                return;
            }
            this.fallback.onReceivedError(view, request, error);
        }

        @Override
        public void onReceivedHttpError(@Nullable WebView view, @Nullable WebResourceRequest request, @Nullable WebResourceResponse errorResponse) {
            if (this.fallback == null) {
                super.onReceivedHttpError(view, request, errorResponse);
                return;
            }
            this.fallback.onReceivedHttpError(view, request, errorResponse);
        }

        @Override
        public void onReceivedSslError(@Nullable WebView view, @Nullable SslErrorHandler handler, @Nullable SslError error) {
            if (this.fallback == null) {
                super.onReceivedSslError(view, handler, error);
                return;
            }
            this.fallback.onReceivedSslError(view, handler, error);
        }
    }

}
