package us.zoom.proguard;

import android.app.Activity;
import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.MutableContextWrapper;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.PermissionRequest;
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
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import us.zoom.hybrid.protos.ZmHybridProtos;
import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.hybrid.safeweb.data.ZmJsRequest;
import us.zoom.unify.webview.UniteWebViewHealthMonitorHelper;
import us.zoom.unite.jni.UniteHolder;
import us.zoom.unite.logic.IUniteLogic;

/**
 * The web view container of a unite page (UniteBaseLogic's safeWebViewWrapper). It creates the page's
 * ZmSafeWebView for its logic, sets the native sink of the web view up with the init params, passes the
 * page events to the logic's web client, hands the page's messages through the logic's filters (then to
 * the page's JsSinker or the native core) and follows the host's lifecycle. ReuseUniteController keeps
 * one across hosts.
 */
public class JsFilter {
    private static final String TAG = "JsFilter";
    private static final int REQUEST_PAGE_PERMISSIONS = 1002;

    @NonNull
    protected IUniteLogic uniteLogic;
    @Nullable
    protected ZmSafeWebView webView;

    /** The client whose defaults the logic's web client falls back to. */
    @NonNull
    private final WebClientFactory defaultClient = new WebClientFactory();
    @NonNull
    private final UniteWebViewHealthMonitorHelper healthMonitorHelper = new UniteWebViewHealthMonitorHelper();
    @Nullable
    private HealthCheckListener sink;
    @Nullable
    private KeyboardTracker keyboardTracker;
    @NonNull
    private ZmHybridProtos.UnifyWebViewInitPara initParams = ZmHybridProtos.UnifyWebViewInitPara.getDefaultInstance();
    @Nullable
    private UniteViewModel viewModel;
    @Nullable
    private HybridBridgeCallback bridgeCallback;
    @Nullable
    private LifecycleOwner lifecycleOwner;
    private int inMeetingState = -1;
    @Nullable
    private PermissionRequest pendingPermissionRequest;
    @Nullable
    private UrlFilter.UrlCallback urlCallback;
    @Nullable
    private SafeWebViewClient.UrlNavigationListener urlNavigationListener;

    public JsFilter(@NonNull IUniteLogic uniteLogic) {
        this.uniteLogic = uniteLogic;
    }

    @Nullable
    public ZmSafeWebView getWebView() {
        return webView;
    }

    /** The id of the current web view; "" while there is none. */
    @NonNull
    public String getWebViewId() {
        return webView != null ? webView.getWebViewId() : "";
    }

    /** The native sink of the current web view (null before initWebView or after release). */
    @Nullable
    public HealthCheckListener getSink() {
        return sink;
    }

    /** The native core's answer to page events (true: it handled the event); null without a sink. */
    @Nullable
    public UnifyWebViewEventListener getEventListener() {
        HealthCheckListener listener = sink;
        return listener == null ? null : listener::onUnifyWebViewEvent;
    }

    @NonNull
    public UniteWebViewHealthMonitorHelper getHealthMonitorHelper() {
        return healthMonitorHelper;
    }

    @NonNull
    public ZmHybridProtos.UnifyWebViewKeyboardRect getKeyboardRect() {
        ZmHybridProtos.UnifyWebViewKeyboardRect rect = keyboardTracker != null ? keyboardTracker.getKeyboardRect() : null;
        return rect != null ? rect : ZmHybridProtos.UnifyWebViewKeyboardRect.getDefaultInstance();
    }

    @NonNull
    public ZmHybridProtos.UnifyWebViewInitPara getInitParams() {
        return initParams;
    }

    public void setInitParams(@NonNull ZmHybridProtos.UnifyWebViewInitPara initParams) {
        this.initParams = initParams;
    }

    public void bindViewModel(@NonNull UniteViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Nullable
    public UniteViewModel getViewModel() {
        return viewModel;
    }

    /** The host the native core's page requests go to (the bound view model's); null before binding. */
    @Nullable
    public WebViewHost getWebViewHost() {
        return viewModel != null ? viewModel.getWebViewHost() : null;
    }

    /** Binds the container to its logic's host (the fragment's lifecycle). */
    public void bindHost() {
        setLifecycleOwner(uniteLogic.getFragment());
    }

    /** Asked before the page navigates or loads a URL: false keeps the URL out (without one every URL loads). */
    public void setUrlCallback(@Nullable UrlFilter.UrlCallback urlCallback) {
        this.urlCallback = urlCallback;
    }

    public void setUrlNavigationListener(@Nullable SafeWebViewClient.UrlNavigationListener urlNavigationListener) {
        this.urlNavigationListener = urlNavigationListener;
    }

    public boolean isUrlAllowed(@NonNull WebView view, @NonNull String url) {
        UrlFilter.UrlCallback callback = urlCallback;
        return callback == null || callback.shouldAllowUrl(view, url);
    }

    public void setBridgeCallback(@Nullable HybridBridgeCallback bridgeCallback) {
        this.bridgeCallback = bridgeCallback;
    }

    @Nullable
    public HybridBridgeCallback getBridgeCallback() {
        return bridgeCallback;
    }

    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
        healthMonitorHelper.setLifecycleOwner(lifecycleOwner);
    }

    @Nullable
    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    /** Creates the web view (once) and hands it to the logic's layout. */
    public void createWebView(@NonNull Context context, boolean reusing) {
        createReusableView(context, reusing);
    }

    /** Keeps an existing web view (a reused one); else creates it. Either way the logic inserts it. */
    public void createReusableView(@NonNull Context context, boolean reusing) {
        if (webView == null) {
            webView = createWebView(context);
        }
        if (webView == null) {
            uniteLogic.showToast(IUniteLogic.ToastType.CREATE_WEBVIEW_ERROR);
        }
        uniteLogic.insertWebViewLayout(webView);
    }

    /**
     * Builds a web view on a MutableContextWrapper (so a kept web view can move to another activity), binds it
     * to this container, sets its native sink up and adds the page bridge. Null when the system has no web view.
     */
    @Nullable
    public ZmSafeWebView createWebView(@NonNull Context context) {
        ZmSafeWebView view;
        try {
            view = new ZmSafeWebView(context instanceof MutableContextWrapper ? context : new MutableContextWrapper(context));
        } catch (RuntimeException e) {
            Logger2.error(TAG, "createWebView failed: " + e);
            return null;
        }
        bindWebView(view);
        initWebView(initParams);
        onWebViewCreated(view);
        return view;
    }

    /** Makes the view this container's: the logic's JS client and web client, and this container's clients. */
    public void bindWebView(@NonNull ZmSafeWebView view) {
        this.webView = view;
        ZmSafeWebView.BuilderParams params = view.getBuilderParams();
        params.setJsClient(uniteLogic.getJsClient());
        WebClientFactory client = uniteLogic.getNewWebClient();
        if (client != null) {
            client.setDefaultClient(defaultClient);
        }
        params.setWebClient(client);
        view.setWebViewClient(new ContainerViewClient());
        view.setWebChromeClient(new ContainerChromeClient());
    }

    /** Sets the native sink of the current web view up; 0 when done, -1 without a web view. */
    public int initWebView(@NonNull ZmHybridProtos.UnifyWebViewInitPara params) {
        ZmSafeWebView view = webView;
        if (view == null) {
            return -1;
        }
        view.setHomeUrl(params.getHomeUrl());
        sink = UniteHolder.getInstance().createSink(view.getWebViewId(), params.toByteArray());
        if (inMeetingState != -1) {
            sink.setInMeetingState(inMeetingState);
        }
        return 0;
    }

    /** Adds the page bridge and the keyboard and health watchers to a new web view. */
    public void onWebViewCreated(@NonNull ZmSafeWebView safeWebView) {
        safeWebView.addJavascriptInterface(uniteLogic.getJsClient().getJsBridge(), JsClient.JsBridge.NAME);
        KeyboardTracker tracker = new KeyboardTracker(safeWebView);
        tracker.setNativeProvider(() -> sink);
        keyboardTracker = tracker;
        safeWebView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(@NonNull View v) {
                tracker.onViewAttached();
            }

            @Override
            public void onViewDetachedFromWindow(@NonNull View v) {
                tracker.onViewDetached();
            }
        });
        healthMonitorHelper.attachWebView(safeWebView, safeWebView.getWebViewId());
    }

    /** The settings a page needs before it loads: scripts, DOM storage and the logic's user agent suffix. */
    public void initWebSettings(@NonNull ZmSafeWebView view) {
        WebSettings settings = view.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        String suffix = initParams.getUserAgentSuffix();
        if (!StringUtils.isEmpty(suffix)) {
            String ua = StringUtils.safeString(settings.getUserAgentString());
            if (!ua.endsWith(suffix)) {
                settings.setUserAgentString(ua + " " + suffix);
            }
        }
    }

    public void updateInMeetingState(int state) {
        inMeetingState = state;
        if (sink != null) {
            sink.setInMeetingState(state);
        }
    }

    /** A host takes the container over: the web view leaves the previous host's layout first. */
    public void prepare() {
        detachWebView();
    }

    /** Takes the web view out of the host's layout (it is kept). */
    public void detachWebView() {
        ZmSafeWebView view = webView;
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public void onCreateView() {
        if (webView != null) {
            webView.attach();
        }
    }

    public void onDestroyView() {
        if (keyboardTracker != null) {
            keyboardTracker.onViewDetached();
        }
    }

    public void resume() {
        if (webView != null) {
            webView.onResume();
        }
        if (sink != null) {
            sink.onWebViewVisibilityChanged(true);
        }
    }

    public void pause() {
        if (webView != null) {
            webView.onPause();
        }
        if (sink != null) {
            sink.onWebViewVisibilityChanged(false);
        }
    }

    /** Releases the native sink of the web view. */
    public void release() {
        if (webView != null) {
            UniteHolder.getInstance().destroySink(webView.getWebViewId());
        }
        sink = null;
    }

    /** Destroys the web view. */
    public void destroy() {
        if (webView != null) {
            webView.release();
        }
        webView = null;
        keyboardTracker = null;
    }

    /** The page's file choice (started by the chrome client) comes back here. */
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        Activity activity = uniteLogic.getFragment().getActivity();
        if (activity != null) {
            FileChooserManager.getInstance().onActivityResult(activity, requestCode, resultCode, intent);
        } else {
            FileChooserManager.getInstance().fileChooserCallback(null);
        }
    }

    /** The user's answer to the permissions a page asked for (camera, microphone) or its file chooser needs. */
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        FileChooserManager.getInstance().onRequestPermissionsResult(uniteLogic.getFragment(), requestCode, permissions,
                grantResults);
        if (requestCode != REQUEST_PAGE_PERMISSIONS || pendingPermissionRequest == null) {
            return;
        }
        PermissionRequest request = pendingPermissionRequest;
        pendingPermissionRequest = null;
        Context context = uniteLogic.getFragment().getContext();
        List<String> granted = new ArrayList<>();
        for (String resource : request.getResources()) {
            String permission = permissionOf(resource);
            if (permission == null) {
                continue;
            }
            if (context != null && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
                granted.add(resource);
                continue;
            }
            for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
                if (permission.equals(permissions[i]) && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    granted.add(resource);
                }
            }
        }
        if (granted.isEmpty()) {
            request.deny();
        } else {
            request.grant(granted.toArray(new String[0]));
        }
    }

    /**
     * A message the page posted: the logic may take it (interceptSinkJs, then its default filter by function
     * name); else the page's JsSinker answers; else the native core gets it while the client is enabled.
     */
    public void onJsMessage(@NonNull JsClient client, @NonNull String message) {
        ZmSafeWebView view = webView;
        if (view == null) {
            return;
        }
        String url = StringUtils.safeString(view.getUrl());
        JSONObject json = null;
        try {
            json = new JSONObject(message);
        } catch (JSONException e) {
            Logger2.warn(TAG, "onJsMessage: not JSON");
        }
        String appId = json != null && json.has("appId") ? json.optString("appId") : null;
        ZmJsRequest request = new ZmJsRequest(view.getWebViewId(), url, message, appId, 0);
        FilterResult result = uniteLogic.interceptSinkJs(request);
        if (!result.isIntercepted() && json != null) {
            String funcName = json.optString("functionName");
            JSONObject params = json.optJSONObject("params");
            try {
                JSONObject response = new JSONObject();
                response.put("jsCallId", json.optString("jsCallId"));
                result = uniteLogic.defaultFilter(url, funcName, params != null ? params : new JSONObject(), response);
            } catch (JSONException e) {
                Logger2.warn(TAG, "onJsMessage: default filter failed for " + funcName);
            }
        }
        if (result.isIntercepted()) {
            JsResponse response = result.getResponse();
            if (response != null) {
                client.send(view, response);
            }
            return;
        }
        JsSinker sinker = client.getJsSinker();
        if (sinker != null) {
            client.send(view, sinker.sinkRequest(request));
        } else if (client.isEnabled() && sink != null) {
            sink.handleWebMessage(message, url);
        }
    }

    @Nullable
    private WebClientFactory webClient() {
        return webView != null ? webView.getBuilderParams().getWebClient() : null;
    }

    @NonNull
    private WebClientFactory clientOrDefault() {
        WebClientFactory client = webClient();
        return client != null ? client : defaultClient;
    }

    @Nullable
    private static String permissionOf(@NonNull String resource) {
        if (PermissionRequest.RESOURCE_VIDEO_CAPTURE.equals(resource)) {
            return Manifest.permission.CAMERA;
        }
        if (PermissionRequest.RESOURCE_AUDIO_CAPTURE.equals(resource)) {
            return Manifest.permission.RECORD_AUDIO;
        }
        return null;
    }

    /** The logic's answer to a page message: whether it took it, and the answer to send back (if any). */
    public static class FilterResult {
        private final boolean intercepted;
        @Nullable
        private final JsResponse response;

        public FilterResult(boolean intercepted, @Nullable JsResponse response) {
            this.intercepted = intercepted;
            this.response = response;
        }

        public boolean isIntercepted() {
            return intercepted;
        }

        @Nullable
        public JsResponse getResponse() {
            return response;
        }
    }

    /** Passes the page loading events to the logic's web client (or the defaults). */
    private class ContainerViewClient extends WebViewClient {
        @Nullable
        @Override
        public WebResourceResponse shouldInterceptRequest(@NonNull WebView view, @NonNull WebResourceRequest request) {
            OfflineApp.ResourceLoader loader = webView != null ? webView.getBuilderParams().getResourceLoader() : null;
            WebResourceResponse local = loader != null ? loader.shouldInterceptRequest(request) : null;
            if (local != null) {
                return local;
            }
            return clientOrDefault().shouldInterceptRequest(view, request);
        }

        @Override
        public boolean shouldOverrideUrlLoading(@NonNull WebView view, @NonNull WebResourceRequest request) {
            if (!isUrlAllowed(view, request.getUrl().toString())) {
                return true;
            }
            SafeWebViewClient.UrlNavigationListener navigationListener = urlNavigationListener;
            if (navigationListener != null && !(request.isForMainFrame()
                    ? navigationListener.shouldAllowNavigate(view, request.getUrl().toString())
                    : navigationListener.shouldAllowLoadUrl(view, view.getUrl() == null ? "" : view.getUrl(), request.getUrl().toString()))) {
                return true;
            }
            SafeWebViewUrlHandler urlHandler = webView != null ? webView.getBuilderParams().getUrlHandler() : null;
            if (urlHandler != null && urlHandler.handleUrlLoading(view, request.getUrl().toString())) {
                return true;
            }
            return clientOrDefault().shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageStarted(@NonNull WebView view, @NonNull String url, @Nullable Bitmap favicon) {
            clientOrDefault().onPageStart(view, url, favicon);
        }

        @Override
        public void onPageFinished(@NonNull WebView view, @NonNull String url) {
            clientOrDefault().onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(@NonNull WebView view, @NonNull WebResourceRequest request, @NonNull WebResourceError error) {
            clientOrDefault().onReceivedError(view, request, error);
        }

        @Override
        public void onReceivedHttpError(@NonNull WebView view, @NonNull WebResourceRequest request, @NonNull WebResourceResponse errorResponse) {
            clientOrDefault().onReceivedHttpError(view, request, errorResponse);
        }

        @Override
        public void onReceivedSslError(@NonNull WebView view, @NonNull SslErrorHandler handler, @NonNull SslError error) {
            clientOrDefault().onReceivedSslError(view, handler, error);
        }

        @Override
        public boolean onRenderProcessGone(@NonNull WebView view, @NonNull RenderProcessGoneDetail detail) {
            return clientOrDefault().onRenderProcessGone(view, detail);
        }
    }

    /** Progress, new windows, file choice and device permissions of the page. */
    private class ContainerChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(@NonNull WebView view, int newProgress) {
            clientOrDefault().onProgressChanged(view, newProgress);
        }

        @Override
        public boolean onCreateWindow(@NonNull WebView view, boolean isDialog, boolean isUserGesture, @NonNull Message resultMsg) {
            return uniteLogic.isWindowOpenEnabled() && uniteLogic.onWebOpenWindow(view, isDialog, isUserGesture, resultMsg);
        }

        @Override
        public void onCloseWindow(@NonNull WebView window) {
            uniteLogic.onWindowClosed();
        }

        @Override
        public boolean onShowFileChooser(@NonNull WebView view, @NonNull ValueCallback<Uri[]> filePathCallback,
                @NonNull FileChooserParams fileChooserParams) {
            return FileChooserManager.getInstance().handleFileChooser(uniteLogic.getFragment(), ChooserHelper.getDefault(),
                    filePathCallback, fileChooserParams);
        }

        @Override
        public void onPermissionRequest(@NonNull PermissionRequest request) {
            Fragment fragment = uniteLogic.getFragment();
            Context context = fragment.getContext();
            if (context == null) {
                request.deny();
                return;
            }
            List<String> granted = new ArrayList<>();
            List<String> missing = new ArrayList<>();
            for (String resource : request.getResources()) {
                String permission = permissionOf(resource);
                if (permission == null) {
                    continue;
                }
                if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
                    granted.add(resource);
                } else {
                    missing.add(permission);
                }
            }
            if (missing.isEmpty()) {
                if (granted.isEmpty()) {
                    request.deny();
                } else {
                    request.grant(granted.toArray(new String[0]));
                }
                return;
            }
            if (pendingPermissionRequest != null) {
                pendingPermissionRequest.deny();
            }
            pendingPermissionRequest = request;
            fragment.requestPermissions(missing.toArray(new String[0]), REQUEST_PAGE_PERMISSIONS);
        }
    }
}
