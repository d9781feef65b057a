/*
 * Hosts a hybrid webview inside a fragment and connects it to a shared view model, page callbacks,
 * domain filtering, screenshots and teardown. The constructor picks a JsFilter wrapper through
 * SafeWebViewManager: a fresh one, or a reusable controller cached under the unite name. onCreate
 * builds a UniteLogicWrapper around the fragment's UniteViewModel, so view-model events such as
 * error pages, reloads, JS evaluation, domain lists and local paths turn into webview actions.
 * UniteWebViewClient passes page events to the UI and a default client and blocks resource
 * requests outside the configured domains. FrameCapture screenshots a layout in a loop and sends
 * scaled frames to the wrapper's sink. The wrapper must exist before setFragment runs, and
 * onCreate must run before anything that needs the UniteLogicWrapper.
 */
package us.zoom.unite.logic;

import android.content.Context;
import android.content.Intent;
import android.content.MutableContextWrapper;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import us.zoom.hybrid.cookie.ZmCookieStore;
import us.zoom.hybrid.protos.ZmHybridProtos;
import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.hybrid.safeweb.data.ZmJsRequest;
import us.zoom.libtools.screenshot.ShotType;
import us.zoom.libtools.screenshot.ZmShotLayout;
import us.zoom.libtools.utils.ZmOsUtils;
import us.zoom.proguard.AppContextHolder;
import us.zoom.proguard.BaseUiCallbacks;
import us.zoom.proguard.ClosePageObserver;
import us.zoom.proguard.CachedUniteWebView;
import us.zoom.proguard.DefaultJsHandler;
import us.zoom.proguard.FileChooserManager;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.HealthCheckListener;
import us.zoom.proguard.HeartbeatFailureHandler;
import us.zoom.proguard.HybridPermission;
import us.zoom.proguard.JsClient;
import us.zoom.proguard.JsEventViewModel;
import us.zoom.proguard.JsFilter;
import us.zoom.proguard.JsResponse;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.OfflineApp;
import us.zoom.proguard.OfflineAppBuilder;
import us.zoom.proguard.PermissionCallback;
import us.zoom.proguard.ShotCapturer;
import us.zoom.proguard.ShotFrame;
import us.zoom.proguard.ShotOptions;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.UniteViewModel;
import us.zoom.proguard.WebClientFactory;
import us.zoom.proguard.WebViewHost;
import us.zoom.unify.webview.UnifyWebView;
import us.zoom.unify.webview.UnifyWebViewCallback;
import us.zoom.unify.webview.UnifyWebViewController;
import us.zoom.unify.webview.UnifyWebViewData;
import us.zoom.unify.webview.UniteWebViewHealthMonitorHelper;
import us.zoom.unify.webview.internal.UnifyWebViewServiceImpl;
import us.zoom.unite.jsapi.UniteJsApiRegister;
import us.zoom.unite.reuse.ReuseUniteController;
import us.zoom.unite.reuse.ReuseUniteSafeWebViewManager;
import us.zoom.videomeetings.R;

/**
 * Base class of the unite logic.
 * It implements the common features, the business logic is implemented by the subclasses.
 */
public abstract class UniteBaseLogic<F extends Fragment> implements IUniteLogic {

    @NonNull
    private static final String TAG = "UniteBaseLogic";

    /**
     * Local asset page that navigateUrl loads in place of the requested url when autoErrorBelowOS9
     * is set and the device is below Android Q; a URL-encoded message is appended as the message
     * query parameter.
     */
    public static final String OS9_ERROR_URL = "file:///android_asset/misc/os9-below-error.html";

    /**
     * UI callbacks that receive the inserted webview, page events and error pages, and that
     * dismiss the host when a close is requested.
     */
    @NonNull
    protected BaseUiCallbacks mUi;
    /**
     * Owner of the view models and the lifecycle used here; replaced through setFragment, which
     * also hands the new lifecycle owner to the wrapper.
     */
    @NonNull
    protected F mAttachedFragment;

    /**
     * Created lazily by the host's getCapture through createCapture and stopped in
     * SafeWebViewManager.onDestroyView; stays null while createCapture returns null, so each
     * getCapture call tries again.
     */
    @Nullable
    protected FrameCapture capture;

    /**
     * Assigned in onCreate; until then setWebResourceDomains and applyArguments skip the work that
     * needs it.
     */
    @Nullable
    protected UniteLogicWrapper<F> wrapper;

    /**
     * Domain config read by UniteWebViewClient for each resource request; while it is null, no
     * request is filtered.
     */
    @Nullable
    private WebViewHost.DomainsConfig webResourceDomains;

    /**
     * Shows an error page instead of the url below Android Q.
     */
    private boolean autoErrorBelowOS9 = false;

    /**
     * Cached result of createJsClient, created on the first getJsClient call and reused
     * afterwards.
     */
    @Nullable
    private JsClient jsClient;

    /**
     * Called by UniteLogicWrapper.onHeartbeatMonitoringFailed when heartbeat monitoring fails;
     * while null, that failure only produces a log line.
     */
    @Nullable
    protected HeartbeatFailureHandler heartbeatMonitoringFailedHandler;

    /**
     * Handles the default JS filter path; it is bound to this logic and the current fragment each
     * time a webview is inserted.
     */
    @NonNull
    private final DefaultJsHandler defaultJsHandler = new DefaultJsHandler();

    /**
     * Webview wrapper chosen in the constructor; webview operations, lifecycle forwards and sink
     * lookups in this class go through it, and it is assigned before setFragment because
     * setFragment forwards the lifecycle owner to it.
     */
    @NonNull
    protected JsFilter safeWebViewWrapper;

    /**
     * Disables the edge-to-edge setup.
     */
    protected boolean disableSetupEdgeToEdge = false;

    /**
     * Whether auto resize is enabled.
     */
    protected boolean autoResize = false;

    /**
     * Initialized as a field, so it already exists when the constructor body calls createWrapper
     * on it.
     */
    @NonNull
    protected final SafeWebViewManager manager = new SafeWebViewManager(this);

    /**
     * Uses a fresh, non-reusable wrapper.
     */
    public UniteBaseLogic(@NonNull F attachedFragment,
            @NonNull BaseUiCallbacks ui) {
        this(attachedFragment, ui, false);
    }

    /**
     * createWrapper runs before setFragment, so mAttachedFragment is still null while the wrapper
     * is picked; getUniteName, which createWrapper calls, must not rely on the fragment.
     */
    public UniteBaseLogic(@NonNull F attachedFragment,
            @NonNull BaseUiCallbacks ui,
            boolean isReuseView) {
        this.safeWebViewWrapper = this.manager.createWrapper(isReuseView);
        // Must come after the wrapper assignment: setFragment passes the fragment to
        // safeWebViewWrapper as the lifecycle owner, and that field would otherwise still be null.
        setFragment(attachedFragment);

        this.mUi = ui;
    }

    /**
     * Takes a wrapper from the caller; createWrapper is not called, so the manager's reusing flag
     * stays false and observeLifecycle, onDestroyView and onDestroy follow the non-reused path.
     */
    public UniteBaseLogic(@NonNull F attachedFragment,
            @NonNull BaseUiCallbacks ui,
            @NonNull JsFilter safeWebView) {
        this.safeWebViewWrapper = safeWebView;
        setFragment(attachedFragment);

        this.mUi = ui;
    }

    /**
     * Binds the view model to the webview wrapper.
     *
     * @param savedInstanceState saved state
     * @param isFirstCreate      whether the host is bound and the arguments are applied as well
     */
    public void onCreate(@Nullable Bundle savedInstanceState, boolean isFirstCreate) {
        // initialize view model here
        UniteViewModel viewModel = getUniteViewModel();
        // The anonymous UniteLogicHost gives the wrapper access to this logic's state, such as the
        // domain config, capture, JS client and manager, and routes its calls to overridable
        // methods here; the wrapper drops it in release.
        wrapper = new UniteLogicWrapper<>(mAttachedFragment, viewModel, new UniteLogicHost() {
            @NonNull
            @Override
            public ZmHybridProtos.UnifyWebViewKeyboardRect getKeyboardRect() {
                return UniteBaseLogic.this.safeWebViewWrapper.getKeyboardRect();
            }

            @Override
            public void dismiss() {
                mUi.dismiss();
            }

            @Nullable
            @Override
            public ZmSafeWebView getWebView() {
                return getSafeWebView();
            }

            @NonNull
            @Override
            public SafeWebViewManager getManager() {
                return UniteBaseLogic.this.manager;
            }

            @Override
            public boolean isUrlAllowed(@NonNull WebView view, @NonNull String url) {
                return UniteBaseLogic.this.safeWebViewWrapper.isUrlAllowed(view, url);
            }

            @Override
            public void updateWebResourceDomains(@NonNull WebViewHost.DomainsConfig config) {
                // Stores the config that UniteWebViewClient.shouldInterceptRequest reads for every
                // later resource request.
                webResourceDomains = config;
            }

            @Override
            public void initWebSettingsPreNavigate(@NonNull ZmSafeWebView view) {
                UniteBaseLogic.this.initWebSettingsPreNavigate(view);
            }

            @Override
            public void navigateOffline(@NonNull OfflineNavigateInfo info) {
                executeBusinessForOfflineLocalNavigate(info);
            }

            @NonNull
            @Override
            public UniteWebViewHealthMonitorHelper getHealthMonitorHelper() {
                return UniteBaseLogic.this.safeWebViewWrapper.getHealthMonitorHelper();
            }

            @Override
            public boolean isAutoErrorBelowOS9() {
                return UniteBaseLogic.this.autoErrorBelowOS9;
            }

            @Nullable
            @Override
            public FrameCapture getCapture() {
                // Lazy creation: a null result from createCapture leaves capture null, so the next
                // call runs createCapture again.
                if (UniteBaseLogic.this.capture == null) {
                    UniteBaseLogic.this.capture = createCapture();
                }
                return UniteBaseLogic.this.capture;
            }

            @Nullable
            @Override
            public HeartbeatFailureHandler getHeartbeatMonitoringFailedHandler() {
                return UniteBaseLogic.this.heartbeatMonitoringFailedHandler;
            }

            @Override
            public HybridPermission getUnifyHybridPermission() {
                return UniteBaseLogic.this.getUnifyHybridPermission();
            }

            @NonNull
            @Override
            public String getUniteName() {
                return UniteBaseLogic.this.getUniteName();
            }

            @NonNull
            @Override
            public JsClient getJsClient() {
                return UniteBaseLogic.this.getJsClient();
            }
        });
        // Registers the wrapper as the host that the view model's webview requests are sent to.
        viewModel.setWebViewHost(wrapper);
        // Only a first creation binds the host and applies the arguments; a call with false
        // rebuilds the wrapper and rebinds the view model without repeating those steps.
        if (isFirstCreate) {
            manager.bindHost();
        }

        safeWebViewWrapper.bindViewModel(viewModel);
        // observe view model here
        if (isFirstCreate) {
            // Runs after the wrapper is assigned and the view model is bound, because
            // applyArguments builds the init params and then starts the wrapper's view-model
            // observers.
            manager.applyArguments();
        }
    }

    /**
     * Treats every call as a first creation.
     */
    public void onCreate(@Nullable Bundle savedInstanceState) {
        onCreate(savedInstanceState, true);
    }

    @Nullable
    public final UniteViewModel getNullableUniteViewModel() {
        // A fragment that is not added cannot hand out its ViewModelStore without an exception, so
        // callers get null instead.
        if (!mAttachedFragment.isAdded()) {
            return null;
        }
        return getUniteViewModel();
    }

    @NonNull
    public final UniteViewModel getUniteViewModel() {
        // ViewModelProvider returns the same instance for the fragment's ViewModelStore on each
        // call, so the logic, the wrapper and the error-page helpers share one view model.
        return new ViewModelProvider(mAttachedFragment).get(UniteViewModel.class);
    }

    /**
     * create and initialize the webview
     */
    public void createAndInitWebViewLayout() {
       // Does nothing when the fragment has no activity; see SafeWebViewManager.createWebView.
       manager.createWebView();
    }

    /**
     * find the webview from Ui and insert it to the target position
     *
     * @param view webview
     */
    @Override
    public void insertWebViewLayout(@Nullable ZmSafeWebView view) {
        // Inserts with lifecycle following, then attaches the view to the health monitor under its
        // webview id, or under an empty id when the view is null.
        insertWebViewLayout(view, true);
        this.safeWebViewWrapper.getHealthMonitorHelper().attachWebView(view, view != null ? view.getWebViewId() : "");
    }

    /**
     * find the webview from Ui and insert it to the target position
     *
     * @param view webview
     * @param isNeedOnResume whether the webview follows the fragment lifecycle
     */
    public void insertWebViewLayout(@Nullable ZmSafeWebView view, boolean isNeedOnResume) {
        // Runs before the UI inserts the view; for a reused webview it points the view's
        // MutableContextWrapper at the current activity.
        manager.prepareInsert(view);

        mUi.insertWebViewLayout(view);
        // When false, no lifecycle observer is added for this view.
        if (isNeedOnResume) {
            manager.observeLifecycle(view);
        }

        // Binds the default JS handler and registers the close-request observer each time a view
        // is inserted.
        initCommonJsApiObserbers(view);
        this.safeWebViewWrapper.getHealthMonitorHelper().attachWebView(view, view != null ? view.getWebViewId() : "");
    }

    private void initCommonJsApiObserbers(@Nullable ZmSafeWebView view) {

        JsEventViewModel jsEventViewModel = new ViewModelProvider(mAttachedFragment).get(
                JsEventViewModel.class);

        // A null view registers the close observer under the id "all".
        String webViewId = "all";
        if (view != null) {
            webViewId = view.getWebViewId();
        }

        defaultJsHandler.bind(this, mAttachedFragment);

        // The observer is bound to the fragment's lifecycle and gets the webview id; on a
        // close-webview event it accepts, it calls onCloseWebViewRequested, which dismisses the
        // UI.
        jsEventViewModel
                .getEvent(UniteJsApiRegister.CLOSE_WEBVIEW)
                .observeEvent(mAttachedFragment,
                        new ClosePageObserver(webViewId, this::onCloseWebViewRequested));
    }

    /**
     * The event payload is ignored.
     */
    private void onCloseWebViewRequested(Object obj) {
        mUi.dismiss();
    }

    /**
     * Passes a changed lifecycle owner to the webview wrapper.
     *
     * @param oldLifecycleOwner the old host life cycle
     * @param newLifecycleOwner the new host life cycle
     */
    private void onLifeCycleOwnerUpdated(LifecycleOwner oldLifecycleOwner, LifecycleOwner newLifecycleOwner) {
        // Identity check only; on the first setFragment call the old owner is null, so the new one
        // is always forwarded.
        if (newLifecycleOwner == oldLifecycleOwner) {
            return;
        }

        safeWebViewWrapper.setLifecycleOwner(newLifecycleOwner);
    }

    /**
     * To create a @see FrameCapture instance
     * If return null, the current host will not send webview bitmaps
     *
     * @see UniteBaseLogic.FrameCapture
     */
    @Nullable
    public abstract FrameCapture createCapture();

    /**
     * To create a @see JsClient instance
     *
     * @see JsClient
     */
    @NonNull
    public abstract JsClient createJsClient();


    /**
     * This method will be called when it's ready to load webview url by navigate method
     */
    public abstract void executeBusinessForNavigate();

    /**
     * This method will be called when it's ready to load webview url by loadOfflineInfo
     *
     * @param info offline app and local path info
     */
    public void executeBusinessForOfflineLocalNavigate(@NonNull OfflineNavigateInfo info) {
        // Does nothing when the wrapper has no webview yet.
        ZmSafeWebView webview = this.safeWebViewWrapper.getWebView();
        if (webview != null) {
            // Settings are applied before the resource loader attaches and before any load starts.
            initWebSettingsPreNavigate(webview);
            info.getOfflineApp().getResourceLoader().attach(info.getLocalPath(), webview, true);
            getJsClient().getJsBridge().update(null, false);
            // A reused webview that already has content keeps its page, so the entry url is loaded
            // only when no reused content is present.
            if (!this.manager.isReusedContentLoaded()) {
                webview.loadUrl(info.getOfflineApp().getEntryUrl());
            }
        }
    }


    /**
     * The home url passed to the webview init params.
     */
    @Nullable
    public abstract String getHomeUrl();

    @Override
    @NonNull
    public Fragment getFragment() {
        return mAttachedFragment;
    }

    public void setFragment(@NonNull F fragment) {
        // Must run before the assignment so that the old and the new owner can be compared.
        onLifeCycleOwnerUpdated(mAttachedFragment, fragment);

        mAttachedFragment = fragment;
    }

    @Nullable
    public abstract String getUserAgentStr();

    /**
     * 0 means no module type: without an arguments bundle, initParams sets the app type from this
     * value only when it is non-zero; with a bundle, this value is the default for the bundle's
     * entry.
     */
    public int getModuleType() {
        return 0;
    }

    @Override
    public void setWebResourceDomains(List<String> list, boolean isAllowDomains) {
        // Before onCreate the wrapper is null and the list is dropped; afterwards it becomes the
        // config read by UniteWebViewClient. Example: ["*.example.com"] with isAllowDomains true
        // lets only hosts ending in ".example.com" through.
        UniteLogicWrapper<F> wrapper = this.wrapper;
        if (wrapper != null) {
            wrapper.applyDomains(new WebViewHost.DomainsConfig(list, isAllowDomains));
        }
    }

    public void setZmdfFolderMap(@NonNull String originFolder, @NonNull String map, @NonNull String host) {
        // This call and the heartbeat calls below are dropped when the wrapper has no sink.
        HealthCheckListener listener = safeWebViewWrapper.getSink();
        if (listener != null) {
            listener.setZmdfFolderMap(originFolder, map, host);
        }
    }

    public void startHeartbeatMonitoring(int interval, int timeout, int retryCount) {
        HealthCheckListener listener = safeWebViewWrapper.getSink();
        if (listener != null) {
            listener.onStartHeartbeatMonitoring(interval, timeout, retryCount);
        }
    }

    public void stopHeartbeatMonitoring() {
        HealthCheckListener listener = safeWebViewWrapper.getSink();
        if (listener != null) {
            listener.onStopHeartbeatMonitoring();
        }
    }

    @Override
    @NonNull
    public final JsClient getJsClient() {
        // createJsClient runs once, on first use; the method is final, so subclasses cannot bypass
        // the cached instance.
        if (jsClient == null) {
            jsClient = createJsClient();
        }
        return jsClient;
    }

    @Nullable
    public ZmSafeWebView getSafeWebView() {
        return safeWebViewWrapper.getWebView();
    }

    @Override
    public void updateInMeetingState(int state) {
        safeWebViewWrapper.updateInMeetingState(state);
    }

    /**
     * Both overloads do nothing when the fragment is not added; otherwise the request goes to the
     * shared view model.
     */
    public void showErrorPage(@NonNull ZmHybridProtos.ShowErrorPageParam param) {
        UniteViewModel viewModel = getNullableUniteViewModel();
        if (viewModel != null) {
            viewModel.showErrorPage(param);
        }
    }

    public void showErrorPage(@NonNull ZmHybridProtos.ShowErrorPageParam param, @Nullable Runnable refresh) {
        UniteViewModel viewModel = getNullableUniteViewModel();
        if (viewModel != null) {
            viewModel.showErrorPage(param, refresh);
        }
    }

    /**
     * Read by initParams into the init params; subclasses can override it to allow window.open.
     */
    @Override
    public boolean isWindowOpenEnabled() {
        return false;
    }

    /**
     * Also read by initParams into the init params.
     */
    @Override
    public boolean isBlankPageDetectionEnabled() {
        return true;
    }

    public void setHeartbeatMonitoringFailedHandler(@Nullable HeartbeatFailureHandler handler) {
        this.heartbeatMonitoringFailedHandler = handler;
    }

    public void setDisableSetupEdgeToEdge(boolean disableSetupEdgeToEdge) {
        this.disableSetupEdgeToEdge = disableSetupEdgeToEdge;
    }

    public void setAutoResize(boolean autoResize) {
        this.autoResize = autoResize;
    }

    /**
     * This method will be called before the webview loads a url
     *
     * @param webView webview
     */
    public void initWebSettingsPreNavigate(@NonNull ZmSafeWebView webView) {
        this.safeWebViewWrapper.initWebSettings(webView);
    }

    public void onDestroy() {
        // Releases or caches the wrapper depending on the reuse flag; see
        // SafeWebViewManager.onDestroy.
        manager.onDestroy();
    }

    /**
     * call when the window is closed
     */
    @Override
    public void onWindowClosed() {
        mUi.dismiss();
    }

    /**
     * Shows an error page instead of the url below Android Q.
     */
    public void setAutoErrorBelowOS9() {
        this.autoErrorBelowOS9 = true;
    }

    /**
     * @return the created view
     */
    @NonNull
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The wrapper learns about view creation before the UI inflates its layout.
        this.safeWebViewWrapper.onCreateView();
        return mUi.onCreateView(inflater, container, savedInstanceState);
    }

    public void onDestroyView() {
        // Detaches the webview and stops capture first; then the file chooser state is removed and
        // the wrapper gets its own onDestroyView.
        manager.onDestroyView();

        FileChooserManager.getInstance().remove();

        this.safeWebViewWrapper.onDestroyView();
    }

    /**
     * This method will be called when the fragment's hidden property changed
     *
     * @param isHidden whether the fragment is hidden
     */
    public void onHiddenChanged(boolean isHidden) {
        // A hidden fragment pauses the wrapper and a shown one resumes it, in the same way as
        // onPause and onResume.
        if (isHidden) {
            this.safeWebViewWrapper.pause();
        } else {
            this.safeWebViewWrapper.resume();
        }
    }

    public void onResume() {
        this.safeWebViewWrapper.resume();
    }

    public void onPause() {
        this.safeWebViewWrapper.pause();
    }

    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        this.safeWebViewWrapper.onActivityResult(requestCode, resultCode, intent);
    }

    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        this.safeWebViewWrapper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Nullable
    @Override
    public WebClientFactory getNewWebClient() {
        // A new client is built on each call.
        return new UniteWebViewClient(this, mUi);
    }

    @NonNull
    @Override
    public JsFilter.FilterResult defaultFilter(@NonNull String s,
                                               @NonNull String s1,
                                               @NonNull JSONObject msgData,
                                               @Nullable JSONObject responseData) throws JSONException {
        // The first argument is not used; the second, together with the message data, decides the
        // result.
        return defaultJsHandler.filter(s1, msgData, responseData);
    }

    @NonNull
    @Override
    public JsFilter.FilterResult interceptSinkJs(@NonNull ZmJsRequest request) {
        // Intercepts nothing by default: the result is false and carries no data.
        return new JsFilter.FilterResult(false, null);
    }

    /**
     * Handles open of a new webview.
     *
     * See `WebChromeClient.onCreateWindow` for more info on it.
     */
    @Override
    public boolean onWebOpenWindow(WebView webView, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        // Follows the WebChromeClient.onCreateWindow contract: returning true means a WebView has
        // been put into the transport and the message sent. Each failure path logs and returns
        // false.
        if (!(resultMsg.obj instanceof WebView.WebViewTransport)) {
            Logger2.error(TAG, "onWebOpenWindow the WebViewTransport obj does not exist");
            return false;
        }

        HealthCheckListener healthListener = safeWebViewWrapper.getSink();
        if (healthListener == null) {
            Logger2.error(TAG, "onWebOpenWindow the sink doesn't exist");
            return false;
        }

        // The sink decides whether a window may open and returns the new webview's id, or null to
        // refuse; the module type and unite name identify the requester.
        String id = healthListener.onWindowOpenRequested(ZmHybridProtos.OpenUrlWithNewWindowParam.newBuilder()
                .setModuleType(getModuleType())
                .setInstName(getUniteName())
                .build());

        if (id == null) {
            Logger2.error(TAG, "onWebOpenWindow onWindowOpenRequested denied");
            return false;
        }

        // The id must already be registered in the shared webview registry; otherwise the request
        // fails.
        UnifyWebView view = UnifyWebViewServiceImpl.INSTANCE.getWebViewRegistry().findWebView(id);

        if (view == null) {
            Logger2.error(TAG, "onWebOpenWindow the created UnifyWebView does not exist");
            return false;
        }

        Logger2.info(TAG, "onWebOpenWindow create UnifyWebView: " + id);
        WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
        // The platform webview inside the UnifyWebView is handed to the transport, and then the
        // message is sent so that the opener's webview can attach it.
        transport.setWebView(view.getRealWebView());
        resultMsg.sendToTarget();
        return true;
    }

    /**
     * Immutable pair of a loaded offline app and the local path it was loaded from, passed from
     * loadLocalPath through the host to executeBusinessForOfflineLocalNavigate.
     */
    public static class OfflineNavigateInfo {
        @NonNull
        private final OfflineApp offlineApp;

        @NonNull
        private final String localPath;

        @NonNull
        public OfflineApp getOfflineApp() {
            return offlineApp;
        }

        @NonNull
        public String getLocalPath() {
            return localPath;
        }

        public OfflineNavigateInfo(@NonNull OfflineApp offlineApp, @NonNull String localPath) {
            this.offlineApp = offlineApp;
            this.localPath = localPath;
        }
    }

    /**
     * Web client that passes the page events to the UI and the default client,
     * and filters resource requests by the configured domains.
     *
     * @see WebClientFactory
     */
    public static class UniteWebViewClient extends WebClientFactory {

        @NonNull
        protected BaseUiCallbacks mUi;

        @NonNull
        protected UniteBaseLogic<?> mLogic;

        /**
         * When true and a default client exists, URL overrides and page and error callbacks go to
         * that client instead of the superclass.
         */
        protected boolean isUseDefaultClient;

        public UniteWebViewClient(@NonNull UniteBaseLogic<?> logic, @NonNull BaseUiCallbacks ui) {
            this(logic, ui, true);
        }

        public UniteWebViewClient(@NonNull UniteBaseLogic<?> logic, @NonNull BaseUiCallbacks ui, boolean isUseDefaultClient) {
            super();
            this.mUi = ui;
            this.mLogic = logic;
            this.isUseDefaultClient = isUseDefaultClient;
        }

        @Nullable
        @Override
        public WebResourceResponse shouldInterceptRequest(@NonNull WebView view, @NonNull WebResourceRequest request) {
            // Filtering applies only after a domain config has been set.
            if (mLogic.webResourceDomains != null) {
                // no filter, use the internal logic
                if (mLogic.webResourceDomains.isUnfiltered()) {
                    return super.shouldInterceptRequest(view, request);
                }

                // begin to intercept
                boolean matched = false;
                // The authority includes any port, so a request to a host with ":8080" is compared
                // as that whole string.
                String domain = request.getUrl().getAuthority();

                for (String requestDomain : mLogic.webResourceDomains.getDomains()) {
                    // A pattern that contains "*." matches by suffix from the dot on:
                    // "*.example.com" yields ".example.com", so "cdn.example.com" matches and
                    // "example.com" does not. Other patterns must equal the authority exactly.
                    int index = requestDomain.indexOf("*.");
                    if (index != -1) {
                        String subDomain = requestDomain.substring(index + 1);
                        if (domain != null && domain.endsWith(subDomain)) {
                            matched = true;
                            break;
                        }
                    } else {
                        if (requestDomain.equals(domain)) {
                            matched = true;
                            break;
                        }
                    }
                }

                // no matched domains, and the allow mode is true,
                // or matched and the allow mode is false, return a empty
                if (Boolean.compare(mLogic.webResourceDomains.isAllowDomains(), matched) != 0) {
                    // Boolean.compare is non-zero exactly when the two values differ. In allow
                    // mode with no match, or in block mode with a match, the request gets an empty
                    // response; in the other two cases it falls through to the default handling.
                    return WebViewHost.DomainsConfig.emptyResponse();
                }
            }

            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public boolean shouldOverrideUrlLoading(@NonNull WebView view, @NonNull WebResourceRequest request) {
            // Falls back to the superclass when the default client is disabled or missing.
            if (isUseDefaultClient && null != defaultClient) {
                return defaultClient.shouldOverrideUrlLoading(view, request);
            }
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageStart(@NonNull WebView view, @NonNull String url, @Nullable Bitmap favicon) {
            // The UI is told first, whichever client handles the event afterwards; finish and
            // progress below follow the same order.
            mUi.onPageStart(view, url, favicon);

            if (isUseDefaultClient && null != defaultClient) {
                defaultClient.onPageStart(view, url, favicon);
                return;
            }
            super.onPageStart(view, url, favicon);
        }

        @Override
        public void onPageFinished(@NonNull WebView view, @NonNull String url) {
            mUi.onPageFinished(view, url);

            if (isUseDefaultClient && null != defaultClient) {
                defaultClient.onPageFinished(view, url);
                return;
            }
            super.onPageFinished(view, url);
        }

        @Override
        public void onProgressChanged(@NonNull WebView view, int newProgress) {
            mUi.onProgressChanged(view, newProgress);

            if (isUseDefaultClient && null != defaultClient) {
                defaultClient.onProgressChanged(view, newProgress);
                return;
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedError(@Nullable WebView view,
                                    @Nullable WebResourceRequest request,
                                    @Nullable WebResourceError error) {
            // Errors go only to the default client or to the superclass; the UI is not told here.
            if (isUseDefaultClient && null != defaultClient) {
                defaultClient.onReceivedError(view, request, error);
                return;
            }
            super.onReceivedError(view, request, error);
        }

        @Override
        public void onReceivedHttpError(@Nullable WebView view,
                                        @Nullable WebResourceRequest request,
                                        @Nullable WebResourceResponse errorResponse) {
            if (isUseDefaultClient && null != defaultClient) {
                defaultClient.onReceivedHttpError(view, request, errorResponse);
                return;
            }
            super.onReceivedHttpError(view, request, errorResponse);
        }

        @Override
        public void onReceivedSslError(@Nullable WebView view,
                                       @Nullable SslErrorHandler handler,
                                       @Nullable SslError error) {
            if (isUseDefaultClient && null != defaultClient) {
                defaultClient.onReceivedSslError(view, handler, error);
                return;
            }
            super.onReceivedSslError(view, handler, error);
        }

        @Override
        public boolean onRenderProcessGone(@NonNull WebView view,
                                           @NonNull RenderProcessGoneDetail detail) {
            // The UI decides whether the loss is handled. If so, the reused webview is released,
            // and then the page is navigated again if the fragment is still added, or the window
            // is closed otherwise. The platform ends the app process when false is returned.
            boolean r = mUi.onRenderProcessGone(view, detail);

            if (r) {
                mLogic.manager.onRenderProcessGone(view, detail);

                if (mLogic.mAttachedFragment.isAdded()) {
                    mLogic.executeBusinessForNavigate();
                } else {
                    mLogic.onWindowClosed();
                }
            }

            return r;
        }
    }

    /**
     * Captures frames of the shot layout and sends them to the sink.
     */
    public static class FrameCapture {

        private final int interval = 1000;
        @NonNull
        protected final UniteBaseLogic<?> logic;
        @NonNull
        private ZmShotLayout shotLayout;
        @Nullable
        private ShotCapturer screenshotter;
        /**
         * Limits from the last startCapture, reset to 0 by stopCapture; each frame is scaled with
         * the limits captured by the callback, not with these fields.
         */
        private long maxWidth = 0L;
        private long maxHeight = 0L;

        public void setShotLayout(@NonNull ZmShotLayout shotLayout) {
            this.shotLayout = shotLayout;
        }


        public FrameCapture(@NonNull UniteBaseLogic<?> logic, @NonNull ZmShotLayout shotLayout) {
            this.logic = logic;
            this.shotLayout = shotLayout;
        }

        /**
         * Start capture
         *
         * @param fps the fps (frames per second) of the capture
         * @param maxWidth the frame max width
         * @param maxHeight the frame max height
         */
        public void startCapture(int fps, long maxWidth, long maxHeight) {
            // Stops any earlier capturer first, so one FrameCapture runs at most one capturer.
            stopCapture();
            this.maxWidth = maxWidth;
            this.maxHeight = maxHeight;
            ZmShotLayout layout = shotLayout;

            screenshotter = new ShotCapturer(layout);
            ShotOptions.Builder shotOptions = new ShotOptions.Builder();
            // Integer division in milliseconds: 30 fps gives 33 ms and 60 gives 16, while 0 throws
            // ArithmeticException, so fps must be positive.
            shotOptions.setInterval((long) (1000 / fps));
            screenshotter.setOptions(shotOptions);
            // Initialized with the layout's context and linked to the layout before start; frames
            // then arrive through onFrameCaptured in ShotType.LOOP mode.
            screenshotter.init(layout.getContext(), layout);
            layout.setShotInst(screenshotter);
            screenshotter.start((frame)->{
                onFrameCaptured(maxWidth, maxHeight, frame);
            }, ShotType.LOOP,true);
        }

        /**
         * Skips frames whose bitmap is null or recycled, scales the rest down to fit the limits
         * while keeping the aspect ratio, sends the result to the sink and releases the frame.
         */
        private void onFrameCaptured(long maxWidth, long maxHeight, ShotFrame bitmapWrapper) {
            Logger2.info(TAG, "getWebViewBitmap:: get bitmap!");

            if (bitmapWrapper == null || bitmapWrapper.getBitmap() == null || bitmapWrapper.getBitmap().isRecycled()) {
                return;
            }

            // lock the bitmap until it has been sent, it is unlocked below
            bitmapWrapper.setLocked(true);

            long screenshotWidth = bitmapWrapper.getBitmap().getWidth();
            long screenshotHeight = bitmapWrapper.getBitmap().getHeight();

            Bitmap targetBitmap = bitmapWrapper.getBitmap();

            // Scaling only shrinks; a frame within both limits is sent as is. Example: 2000x1000
            // with limits 1000x1000 gives ratios 2.0 and 1.0, so the width is clamped to 1000 and
            // the height becomes 1000 / 2.0 = 500.
            if (screenshotWidth > maxWidth || screenshotHeight > maxHeight) {
                double widthRatio = (screenshotWidth * 1.0) / maxWidth;
                double heightRatio = (screenshotHeight * 1.0) / maxHeight;

                // The larger ratio wins: the side that exceeds its limit most is clamped, and the
                // other side is divided by that ratio. For 800x1600 with 1000x1000 limits, ratios
                // 0.8 and 1.6 give a width of 800 / 1.6 = 500 and a height of 1000.
                long targetWidth = screenshotWidth > maxWidth && widthRatio >= heightRatio ? maxWidth : (long) (screenshotWidth / heightRatio);
                long targetHeight = screenshotHeight > maxHeight && heightRatio >= widthRatio ? maxHeight : (long) (screenshotHeight / widthRatio);

                targetBitmap = Bitmap.createScaledBitmap(bitmapWrapper.getBitmap(), (int) targetWidth, (int) targetHeight, true);
            }

            //send bitmap on  listener
            HealthCheckListener sink = logic.safeWebViewWrapper.getSink();
            // Without a sink the frame is not sent, but it is still unlocked and released below.
            if (null != sink) {
                sink.onCaptureOneFrameImage(targetBitmap);
            }

            bitmapWrapper.setLocked(false);

            // Only the scaled copy made above is recycled; the source bitmap is left to the
            // frame's release call.
            if (targetBitmap != bitmapWrapper.getBitmap() && !targetBitmap.isRecycled()) {
                // NOTE: release here
                targetBitmap.recycle();
            }

            bitmapWrapper.release();
        }

        /**
         * Stop capture
         */
        public void stopCapture() {
            // With no capturer running, only the limits are reset.
            if (this.screenshotter != null) {
                // NOTE: release here
                this.screenshotter.stop(true);
                this.screenshotter.release(true);

                this.screenshotter = null;
            }

            maxWidth = 0L;
            maxHeight = 0L;
        }
    }

    /**
     * Holds the reuse flag and the lifecycle observer for one logic, and carries out wrapper
     * creation, webview creation and insertion, init parameters, error pages and teardown, taking
     * the reused or the plain path according to that flag.
     */
    public static final class SafeWebViewManager {
        /**
         * Set by createWrapper and cleared by resetReusing; it decides context swapping, the type
         * of lifecycle observer, observer removal and whether teardown caches or destroys the
         * wrapper.
         */
        private boolean reusing = false;
        @Nullable
        private ZmSafeWebView.WebViewLifecycleObserver lifecycleObserver;
        @NonNull
        private final UniteBaseLogic<?> logic;

        public void resetReusing() {
            reusing = false;
        }

        @NonNull
        public JsFilter createWrapper(boolean isReuse) {
            reusing = isReuse;
            JsFilter wrapper;

            // A controller cached under the same unite name is taken over; otherwise a new
            // reusable controller is created for this logic.
            if (isReuse) {
                CachedUniteWebView controller = ReuseUniteSafeWebViewManager.getInstance().getWebView(logic.getUniteName());

                if (controller != null) {
                    wrapper = controller.getController();
                } else {
                    wrapper = new ReuseUniteController(logic);
                }
            } else {
                // A non-reused logic drops any cached wrapper under its unite name before creating
                // a fresh JsFilter.
                ReuseUniteSafeWebViewManager.getInstance().removeWebView(logic.getUniteName());
                wrapper = new JsFilter(logic);
            }

            return wrapper;
        }

        public void prepareInsert(@Nullable ZmSafeWebView webView) {
            updateWebViewContext(logic.mAttachedFragment.getActivity(), webView);
        }

        /**
         * With an arguments bundle, the module type from the bundle (defaulting to getModuleType)
         * and the instance name from the bundle (defaulting to an empty string) are both set.
         * Without a bundle, each is set only when it is non-zero or non-empty.
         */
        private void initParams(@Nullable Bundle args) {
            // config the basic info
            ZmHybridProtos.UnifyWebViewInitPara.Builder builder = ZmHybridProtos.UnifyWebViewInitPara.newBuilder();
            if (args != null) {
                int moduleType = args.getInt(UniteArguments.MODULE_TYPE_KEY, logic.getModuleType());
                String instName = args.getString(UniteArguments.INST_NAME_KEY, "");
                builder.setUnifyWebViewAppType(moduleType).setInstName(instName);
            } else {
                if (logic.getModuleType() != 0) {
                    builder.setUnifyWebViewAppType(logic.getModuleType());
                }

                if (!StringUtils.isEmpty(logic.getUniteName())) {
                    builder.setInstName(logic.getUniteName());
                }
            }

            // The home url and the user-agent suffix are set only when they are non-empty.
            String homeUrl = logic.getHomeUrl();

            if (!StringUtils.isEmpty(homeUrl)) {
                builder.setHomeUrl(homeUrl);
            }

            String uaSuffix = logic.getUserAgentStr();

            if (!StringUtils.isEmpty(uaSuffix)) {
                builder.setUserAgentSuffix(uaSuffix);
            }

            // Source URL verification is always on.
            builder.setEnableVerifySourceURL(true);
            builder.setIsWindowOpenEnabled(logic.isWindowOpenEnabled());
            builder.setIsBlankPageDetectionEnabled(logic.isBlankPageDetectionEnabled());
            builder.setInMeetingState(logic.getInMeetingState());
            // The built params go to the wrapper; applyArguments calls this only on a first
            // creation.
            logic.safeWebViewWrapper.setInitParams(builder.build());
        }

        public void createWebView() {
            // Without an activity, no webview is created and the call does nothing.
            FragmentActivity activity = logic.mAttachedFragment.getActivity();

            if (activity != null) {
                logic.safeWebViewWrapper.createWebView(activity, reusing);
            }
        }

        /**
         * Sets the given context as the base context of a reused webview.
         *
         * @param activity the context to use
         * @param webView the webview
         */
        private void updateWebViewContext(@Nullable Context activity, @Nullable ZmSafeWebView webView) {
            // Only reused webviews get a new context; a view whose context is not a
            // MutableContextWrapper is left unchanged.
            if (!reusing || activity == null || webView == null) {
                return;
            }
            Context context = webView.getContext();
            if (context instanceof MutableContextWrapper) {
                ((MutableContextWrapper) context).setBaseContext(activity);
            }
        }

        /**
         * Lets the webview follow the lifecycle of the attached fragment.
         *
         * @param webView the webview
         */
        public void observeLifecycle(@Nullable ZmSafeWebView webView) {
            if (webView == null) {
                return;
            }

            // Reused webviews get a ReuseLifecycleObserver instead of the plain
            // WebViewLifecycleObserver; the latest observer is kept so that onDestroyView and
            // releaseReuseWebView can reach it.
            if (!reusing) {
                lifecycleObserver = new ZmSafeWebView.WebViewLifecycleObserver(webView);
            } else {
                lifecycleObserver = new ReuseUniteController.ReuseLifecycleObserver(webView);
            }
            logic.mAttachedFragment.getLifecycle().addObserver(lifecycleObserver);
        }

        /**
         * Releases and then reports the loss as handled in every case; the detail is not used.
         */
        public boolean onRenderProcessGone(@NonNull WebView webView, @NonNull RenderProcessGoneDetail detail) {
            this.releaseReuseWebView();
            return true;
        }

        /**
         * When a sink exists, it is told the error type and supplies an error-code message if the
         * param has none, so a param with only a code gets the sink's text for that code. The UI
         * then shows the page with the caller's refresh action, or with refreshWebView when none
         * is given.
         */
        public void showErrorPage(ZmHybridProtos.ShowErrorPageParam param, @Nullable Runnable refresh) {
            Logger2.info(TAG, "showErrorPage call, customReload=" + (refresh != null));
            HealthCheckListener sink = logic.safeWebViewWrapper.getSink();
            if (sink != null) {
                sink.onErrorPageShown(param.getErrorType());
                if (!param.hasErrorCodeMsg()) {
                    String errorCodeMessage = sink.onGetErrorCodeMessage(param.getErrorCode());
                    param = param.toBuilder().setErrorCodeMsg(errorCodeMessage).build();
                }
            }

            if (null != refresh) {
                logic.mUi.showErrorPage(param, refresh);
            } else {
                logic.mUi.showErrorPage(param, this::refreshWebView);
            }
        }

        public SafeWebViewManager(@NonNull UniteBaseLogic<?> logic) {
            this.logic = logic;
        }

        /**
         * Call if error page click retry
         */
        private void refreshWebView() {
            // Reloads a present webview; without one, navigation starts again through the
            // subclass's executeBusinessForNavigate.
            if (logic.getSafeWebView() != null) {
                Logger2.info(TAG, "errorPage click refresh, webview reload");
                logic.getSafeWebView().reload();
            } else {
                Logger2.warn(TAG, "errorPage click refresh, webview is null, recreate and insert");
                this.logic.executeBusinessForNavigate();
            }
        }

        /**
         * Releases the webview after its render process is gone.
         */
        public void releaseReuseWebView() {
            // Marks the observer released and resets a reusable controller; a plain JsFilter
            // wrapper is left as it is.
            if (this.lifecycleObserver != null) {
                this.lifecycleObserver.setReleased(true);
            }

            if (logic.safeWebViewWrapper instanceof ReuseUniteController) {
                ((ReuseUniteController) logic.safeWebViewWrapper).reset();
            }
        }


        public void hideErrorPage() {
            Logger2.info(TAG, "hideErrorPage call");
            logic.mUi.hideErrorPage();
        }

        /**
         * A reusable controller is attached to this logic; a plain wrapper binds its own host.
         */
        public void bindHost() {
            if (logic.safeWebViewWrapper instanceof ReuseUniteController) {
                ((ReuseUniteController) logic.safeWebViewWrapper).attachLogic(logic);
            } else {
                logic.safeWebViewWrapper.bindHost();
            }
        }

        /**
         * initParams reads the fragment's arguments; the view-model observers start only when
         * onCreate has already created the wrapper.
         */
        public void applyArguments() {
            // apply args
            this.initParams(logic.mAttachedFragment.getArguments());
            if (logic.wrapper != null) {
                this.logic.wrapper.observeViewModel();
            }
        }

        /**
         * True only for a reusable controller that reports it is reusing; navigateUrl and
         * executeBusinessForOfflineLocalNavigate skip loading in that case, so the cached page
         * stays.
         */
        public boolean isReusedContentLoaded() {
            return logic.safeWebViewWrapper instanceof ReuseUniteController
                    && ((ReuseUniteController) logic.safeWebViewWrapper).isReusing();
        }

        /**
         * The observer is removed only on the reuse path; on the plain path it stays registered
         * with the fragment lifecycle.
         */
        public void onDestroyView() {
            logic.safeWebViewWrapper.detachWebView();
            if (logic.capture != null) {
                logic.capture.stopCapture();
            }

            if (this.reusing && lifecycleObserver != null) {
                logic.mAttachedFragment.getLifecycle().removeObserver(lifecycleObserver);
            }
        }

        public void onDestroy() {
            // Plain path: release and destroy the wrapper, release the logic wrapper with cookie
            // clearing, and drop any cache entry under the unite name.
            if (!reusing) {
                logic.safeWebViewWrapper.release();
                logic.safeWebViewWrapper.destroy();
                if (this.logic.wrapper != null) {
                    this.logic.wrapper.release(true);
                }
                ReuseUniteSafeWebViewManager.getInstance().removeWebView(logic.getUniteName());
            } else {
                // cache the wrapper for reuse
                ReuseUniteSafeWebViewManager
                        .getInstance()
                        .cacheWebView(logic.getUniteName(), new CachedUniteWebView(logic.safeWebViewWrapper));
                // Before the webview is detached, its MutableContextWrapper is pointed at the
                // application context so the cached view no longer refers to this activity; the
                // controller is then given a ReuseUniteLogic built from this logic.
                if (logic.safeWebViewWrapper instanceof ReuseUniteController) {
                    ZmSafeWebView webView = logic.safeWebViewWrapper.getWebView();
                    if (webView != null) {
                        Context webViewContext = webView.getContext();
                        if (webViewContext != null) {
                            this.updateWebViewContext(webViewContext.getApplicationContext(), webView);
                        }
                        webView.detach();
                    }
                    ((ReuseUniteController) logic.safeWebViewWrapper).attachLogic(new ReuseUniteLogic(logic));
                }
            }
        }
    }

    /**
     * WebViewHost handed to the view model; it turns view-model events into webview actions and
     * forwards host requests through the UniteLogicHost. release clears the fragment, the view
     * model and the host, after which most calls do nothing or return defaults.
     */
    public static class UniteLogicWrapper<F extends Fragment> implements WebViewHost {

        /**
         * Registered with observeForever, so it is not bound to the fragment lifecycle and is
         * removed only in release.
         */
        private final Observer<String> loadUrlObserver = new Observer<String>() {
            @Override
            public void onChanged(String jsText) {
                evaluateJs(jsText);
            }
        };

        @Nullable
        private F attachedFragment;

        @Nullable
        private UniteViewModel viewModel;

        @Nullable
        private UniteLogicHost hookLogic;

        public UniteLogicWrapper(@NonNull F attachedFragment, @NonNull UniteViewModel viewModel, @NonNull UniteLogicHost hookLogic) {
            this.attachedFragment = attachedFragment;
            this.viewModel = viewModel;
            this.hookLogic = hookLogic;
        }

        /**
         * Needs an added fragment and a view model. The event observers are bound to the
         * fragment's lifecycle, except JS evaluation, which uses observeForever.
         */
        public void observeViewModel() {
            if (attachedFragment == null || !attachedFragment.isAdded() || viewModel == null) {
                return;
            }

            viewModel
                    .showErrorPageEvent
                    .observeEvent(attachedFragment, this::dispatchEvent);
            viewModel
                    .hideErrorPageEvent
                    .observeEvent(attachedFragment, this::onStateReset);
            viewModel
                    .reloadEvent
                    .observeEvent(attachedFragment, this::onLoadUrlChanged);
            observeJsEvaluation();
            viewModel
                    .domainsEvent
                    .observeEvent(attachedFragment, this::applyDomains);
            viewModel
                    .localPathEvent
                    .observeEvent(attachedFragment, this::loadLocalPath);
        }

        public void observeJsEvaluation() {
            if (viewModel == null) {
                return;
            }

            viewModel.evaluateJsEvent.observeForever(loadUrlObserver);
        }

        /**
         * This accessor and the JS client accessor below return null after release.
         */
        @Nullable
        private ZmSafeWebView getWebView2() {
            if (this.hookLogic != null) {
                return this.hookLogic.getWebView();
            }

            return null;
        }

        @Nullable
        private JsClient getJsClient2() {
            if (this.hookLogic != null) {
                return this.hookLogic.getJsClient();
            }

            return null;
        }

        @Override
        public void applyElementFilter(@NonNull String el, @NonNull String classNam, boolean filterImgText) {
        }

        @Override
        public void setEnabled(boolean enabled) {
        }

        @Override
        public boolean isVisible() {
            ZmSafeWebView webView = this.getWebView2();
            return webView != null && webView.isPageVisible();
        }

        @Override
        public boolean hasWebView() {
            return this.getWebView2() != null;
        }

        @Override
        public void setZmdfFolderMap(@NonNull String originFolder, @NonNull String map, @NonNull String host) {
        }

        @Override
        public boolean showKeyboard() {
            // Only a visible fragment may show the keyboard; the webview requests focus first
            // because the input method attaches to the focused view.
            if (attachedFragment != null && attachedFragment.isVisible()) {
                View view = getWebView2();
                if (view == null) {
                    return false;
                }
                view.requestFocus();
                InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                return imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
            } else {
                Logger2.error(TAG, "showKeyboard error, the UI is not in active state");
                return false;
            }
        }

        @NonNull
        @Override
        public String getUrl() {
            WebView webView = this.getWebView2();
            if (webView != null) {
                // Returns an empty string when there is no webview.
                return StringUtils.safeString(webView.getUrl());
            }
            return "";
        }

        @NonNull
        @Override
        public String getHomeUrl() {
            ZmSafeWebView webView = this.getWebView2();
            if (webView != null) {
                return webView.getHomeUrl();
            }
            return "";
        }

        @Override
        public void evaluateJs(@NonNull String jsText) {
            // The script is wrapped in a JsResponse and sent by the JS client; without a client,
            // nothing is sent.
            ZmSafeWebView webView = this.getWebView2();
            JsResponse response = new JsResponse.Builder().setScript(jsText).build();
            JsClient client = this.getJsClient2();
            if (client != null) {
                client.send(webView, response);
            }
        }

        @Override
        public int getNavigationType() {
            ZmSafeWebView webView = this.getWebView2();
            return webView != null ? webView.getNavigationType() : WebViewHost.super.getNavigationType();
        }

        @NonNull
        @Override
        public ZmHybridProtos.PerformanceMetrics getPerformanceMetrics() {
            // Falls back to empty metrics when no webview exists.
            return this.getWebView2() != null ? this.getWebView2().getPerformanceMetrics() : ZmHybridProtos.PerformanceMetrics.newBuilder().build();
        }

        @Override
        public void onHeartbeatMonitoringFailed() {
            if (this.hookLogic != null) {
                Logger2.info(TAG, "heartbeatMonitoring failed");
                HeartbeatFailureHandler onStop = this.hookLogic.getHeartbeatMonitoringFailedHandler();
                if (onStop != null) {
                    onStop.onFailed();
                }
            }
        }

        @Override
        public boolean requestPermissions(@NonNull String[] permissions, @NonNull PermissionCallback listener) {
            // Returns false unless a fragment, a host and a permission object all exist; otherwise
            // the shared service handles the request with that permission object. checkPermissions
            // below follows the same rule.
            return attachedFragment != null && this.hookLogic != null && this.hookLogic.getUnifyHybridPermission() != null ? UnifyWebViewServiceImpl.INSTANCE.requestPermissions(attachedFragment, permissions, this.hookLogic.getUnifyHybridPermission(), listener) : false;
        }

        @Override
        public boolean checkPermissions(@NonNull String[] permissions, @NonNull PermissionCallback listener) {
            return attachedFragment != null && this.hookLogic != null && this.hookLogic.getUnifyHybridPermission() != null ? UnifyWebViewServiceImpl.INSTANCE.checkPermissions(attachedFragment, permissions, this.hookLogic.getUnifyHybridPermission(), listener) : false;
        }

        @Override
        public void removeCookies() {
            // After release the host is null, and the default cookie store is used instead of the
            // store for this unite name.
            if (this.hookLogic == null) {
                ZmCookieStore.Provider.getDefault().removeCookies(getUrl());
            } else {
                ZmCookieStore.Provider.get(this.hookLogic.getUniteName()).removeCookies(getUrl());
            }
        }

        @Override
        public void setCookie(@NonNull String domain, @NonNull String key, @NonNull String value) {
            // The current page url goes along with the cookie fields; it is an empty string when
            // there is no webview.
            String url = getUrl();

            if (this.hookLogic == null) {
                ZmCookieStore.Provider.getDefault().setCookie(url, domain, key, value);
            } else {
                ZmCookieStore.Provider.get(this.hookLogic.getUniteName()).setCookie(url, domain, key, value);
            }
        }

        @Override
        public void setCookie(@NonNull String url, @NonNull String name, @NonNull String value, @NonNull String domain, boolean isSecure, boolean isHttpOnly) {
            String thisUrl = this.getUrl();

            if (this.hookLogic == null) {
                ZmCookieStore.Provider.getDefault().setCookie(thisUrl, url, name, value, domain, isSecure, isHttpOnly);
            } else {
                ZmCookieStore.Provider.get(this.hookLogic.getUniteName()).setCookie(thisUrl, url, name, value, domain, isSecure, isHttpOnly);
            }
        }

        @NonNull
        @Override
        public ZmHybridProtos.HttpsHeaders getHttpsHeaders() {
            // This host sends no HTTPS headers.
            return ZmHybridProtos.HttpsHeaders.newBuilder().build();
        }

        @Override
        public void stopCapture() {
            if (hookLogic != null && hookLogic.getCapture() != null) {
                hookLogic.getCapture().stopCapture();
            }
        }

        @Override
        public void navigate(@NonNull ZmHybridProtos.NavigateParam navigateParam) {
            Logger2.debug(TAG, "navigate");
            // The header map comes from the param; an empty map selects the plain loadUrl call in
            // navigateUrl.
            this.navigateUrl(navigateParam.getUrl(), navigateParam.getHeaders().getHeadersMap());
        }

        @Override
        public void navigateWithDomains(@NonNull ZmHybridProtos.NavigateParamWithDomains navigateParam) {
            Logger2.debug(TAG, "navigateWithDomains");
            // Domains are applied first, so the new page's resources are filtered by them.
            this.applyDomains(new DomainsConfig(navigateParam.getDomainsList(), navigateParam.getIsAllowDomains()));
            this.navigateUrl(navigateParam.getUrl(), navigateParam.getHeaders().getHeadersMap());
        }

        @NonNull
        @Override
        public ZmHybridProtos.UnifyWebViewKeyboardRect getKeyboardRect() {
            if (hookLogic != null) {
                return hookLogic.getKeyboardRect();
            }
            return ZmHybridProtos.UnifyWebViewKeyboardRect.newBuilder().build();
        }

        /**
         * Skips loading when reused content is present, when no webview exists, or when the page
         * container's URL check refuses the url; otherwise settings are applied before the load.
         */
        private void navigateUrl(@NonNull String url, @NonNull Map<String, String> headers) {
            if (hookLogic != null && hookLogic.getManager().isReusedContentLoaded()) {
                return;
            }

            ZmSafeWebView webView = this.getWebView2();
            if (webView == null) {
                return;
            }
            if (hookLogic != null && !hookLogic.isUrlAllowed(webView, url)) {
                Logger2.warn(TAG, "navigate: the page's url callback refused the url");
                return;
            }

            this.initWebSettingsPreNavigate(webView);

            // With the flag set and the device below Android Q, the requested url is replaced by
            // the local error page with a URL-encoded message; if encoding fails, the raw message
            // is used.
            if (hookLogic.isAutoErrorBelowOS9() && !ZmOsUtils.isAtLeastQ()) {
                String message = AppContextHolder.getString(R.string.zm_os9_below_error_message_1056759);

                try {
                    message = URLEncoder.encode(message, "UTF-8");
                } catch (Exception e) {
                    // Ignore exception
                }

                url = OS9_ERROR_URL + "?message=" + message;
                webView.loadUrl(url);
            } else {
                // Headers are passed only when there is at least one.
                if (headers.isEmpty()) {
                    webView.loadUrl(url);
                } else {
                    webView.loadUrl(url, headers);
                }
            }
        }

        /**
         * Needs the fragment and its activity, otherwise it does nothing. It builds and loads an
         * offline app from the local path info under a fixed root folder name; a null result logs
         * an error and nothing loads.
         */
        @Override
        public void loadLocalPath(@NonNull ZmHybridProtos.LocalPathInfo loacl) {
            F f = this.attachedFragment;
            if (f != null) {
                FragmentActivity act = f.getActivity();
                if (act != null) {
                    OfflineApp offlineApp = (new OfflineAppBuilder(loacl.getFilePath(), loacl.getIndexFile())).setReplaceOld(loacl.getReplaceOld()).setZip(loacl.getIsZip()).setLocalDomain(loacl.getLocalDomain()).setHomePath(loacl.getHomePath()).setRootFolder(act, "zoom_unite_offline_apps").build().load(act, loacl.getFilePath());

                    if (offlineApp != null) {
                        // apply the domains before navigating to the offline app
                        this.applyDomains(new DomainsConfig(loacl.getDomainsList(), loacl.getIsAllowDomains()));
                        this.loadOfflineInfo(new OfflineNavigateInfo(offlineApp, loacl.getFilePath()));
                    } else {
                        Logger2.error(TAG, "offline load local path failed");
                    }
                }
            }
        }

        /**
         * Does nothing when no host or no capture exists.
         */
        @Override
        public void startCapture(int allowType, long volSize, long volUsed) {
            if (this.hookLogic != null && this.hookLogic.getCapture() != null) {
                hookLogic.getCapture().startCapture(allowType, volSize, volUsed);
            }
        }

        /**
         * The isClear flag is not used; closing dismisses the host UI, or logs an error after
         * release.
         */
        @Override
        public void closeWebView(boolean isClear) {
            if (this.hookLogic != null) {
                this.hookLogic.dismiss();
            } else {
                Logger2.error(TAG, "closeWebview hookLogic is null");
            }
        }

        @Override
        public void setBackgroundColor(@ColorInt int color) {
            View view = this.getWebView2();
            if (view != null) {
                view.setBackgroundColor(color);
            }
        }

        @Override
        public void reportHealthEvent(String event) {
            if (this.hookLogic != null) {
                // The event name schedules a blank-page check in the health monitor.
                this.hookLogic.getHealthMonitorHelper().scheduleBlankPageCheck(event);
            }
        }

        /**
         * Needs a context, a host and a RESUMED fragment, otherwise it returns an empty string.
         * The new webview is set up with the param's module type and instance name, loads the open
         * url when one is present and non-empty, and its id is returned.
         */
        @NonNull
        @Override
        public String openUrlWithNewWindow(@NonNull ZmHybridProtos.OpenUrlWithNewWindowParam param) {
            if (attachedFragment != null && attachedFragment.getContext() != null && this.hookLogic != null) {
                if (attachedFragment.getLifecycle().getCurrentState() != Lifecycle.State.RESUMED) {
                    Logger2.error(TAG, "openUrlWithNewWindow called when the host is not active");
                    return "";
                }

                UnifyWebViewController controller = new UnifyWebViewController();
                UnifyWebViewData.InitConfig initConfig = new UnifyWebViewData.InitConfig.InitConfigBuilder()
                        .setAppType(param.getModuleType())
                        .setInstName(param.getInstName())
                        .build();
                controller.setupWithConfig(initConfig);
                UnifyWebView webView = new UnifyWebView(attachedFragment.getContext());
                webView.bindController2(controller);

                if (param.hasOpenUrl() && !StringUtils.isEmpty(param.getOpenUrl())) {
                    webView.loadUrl(param.getOpenUrl());
                }

                // Without a delegate the webview is not bound to the fragment, but its id is still
                // returned.
                UnifyWebViewCallback callback = UnifyWebViewServiceImpl.INSTANCE.getDelegate();
                if (callback != null) {
                    callback.bindWebView(attachedFragment, controller.getWebViewId());
                }

                return controller.getWebViewId();
            } else {
                return "";
            }
        }

        /**
         * Works like openUrlWithNewWindow, but the webview is configured as a popup with the url
         * as its home url, and the delegate shows it as a dialog in the child fragment manager.
         */
        @NonNull
        @Override
        public String createWebViewDialog(@NonNull ZmHybridProtos.UnifyWebViewDialogParam param) {
            String url = param.getOpenUrl();
            // request headers are left out of the log
            Logger2.debug(TAG, "createWebViewDialog param=" + param.toBuilder().clearRequestHeaders().build());

            if (attachedFragment != null && attachedFragment.getContext() != null && this.hookLogic != null) {
                if (attachedFragment.getLifecycle().getCurrentState() != Lifecycle.State.RESUMED) {
                    Logger2.error(TAG, "createWebViewDialog called when the host is not active");
                    return "";
                }

                UnifyWebViewController controller = new UnifyWebViewController();
                UnifyWebViewData.InitConfig initConfig = new UnifyWebViewData.InitConfig.InitConfigBuilder()
                        .setAppType(param.getModuleType())
                        .setHomeUrl(url)
                        .setPopup(true)
                        .build();
                controller.setupWithConfig(initConfig);
                UnifyWebView webView = new UnifyWebView(attachedFragment.getContext());
                webView.bindController2(controller);
                if (!StringUtils.isEmpty(url)) {
                    // Posted to the webview's message queue, so the load runs after the current
                    // work instead of inside this call.
                    webView.post(() -> loadDialogUrl(param, webView, url));
                }

                UnifyWebViewCallback callback = UnifyWebViewServiceImpl.INSTANCE.getDelegate();
                if (callback != null) {
                    UnifyWebViewData.UnifyWebViewDialogParam wrapperParam = new UnifyWebViewData.UnifyWebViewDialogParam(param);
                    // Ratios in (0, 1] become pixel heights from the display height, e.g. 0.5 of
                    // 2000 gives 1000; other values leave the height unset. The max ratio below
                    // follows the same rule.
                    if (param.getMinHeightRatio() > 0.0F && param.getMinHeightRatio() <= 1.0F) {
                        float realHeight = DisplayUtils.getDisplayHeight(this.attachedFragment.getContext());
                        wrapperParam.setMinHeight((int) (param.getMinHeightRatio() * realHeight));
                    }

                    if (param.getMaxHeightRatio() > 0.0F && param.getMaxHeightRatio() <= 1.0F) {
                        float realHeight = DisplayUtils.getDisplayHeight(this.attachedFragment.getContext());
                        wrapperParam.setMaxHeight((int) (param.getMaxHeightRatio() * realHeight));
                    }

                    callback.showWebViewDialog(controller.getWebViewId(), wrapperParam, attachedFragment.getChildFragmentManager());
                }

                return controller.getWebViewId();
            } else {
                return "";
            }
        }

        private static void loadDialogUrl(ZmHybridProtos.UnifyWebViewDialogParam param, UnifyWebView webView, String url) {
            // Request headers are used only when there is at least one.
            if (param.getRequestHeaders() != null && param.getRequestHeaders().getHeadersCount() > 0) {
                webView.loadUrl(url, param.getRequestHeaders().getHeadersMap());
            } else {
                webView.loadUrl(url);
            }
        }

        private void loadOfflineInfo(@NonNull OfflineNavigateInfo info) {
            if (this.hookLogic != null) {
                this.hookLogic.navigateOffline(info);
            }
        }

        private void applyDomains(@NonNull DomainsConfig config) {
            if (this.hookLogic != null) {
                this.hookLogic.updateWebResourceDomains(config);
            }
        }

        private void initWebSettingsPreNavigate(@NonNull ZmSafeWebView webView) {
            if (this.hookLogic != null) {
                this.hookLogic.initWebSettingsPreNavigate(webView);
            }
        }

        /**
         * This error-page handler and the hide handler below go through the host's manager and do
         * nothing after release.
         */
        private void dispatchEvent(UniteViewModel.ErrorPageEvent event) {
            if (this.hookLogic != null) {
                this.hookLogic.getManager().showErrorPage(event.param, event.refresh);
            }
        }

        private void onStateReset(Object obj) {
            if (this.hookLogic != null) {
                this.hookLogic.getManager().hideErrorPage();
            }
        }

        /**
         * The reload event's payload is ignored.
         */
        private void onLoadUrlChanged(Object obj) {
            this.refresh();
        }

        @Override
        public void refresh() {
            ZmSafeWebView webView = this.getWebView2();
            if (webView != null) {
                webView.reload();
            }
        }

        /**
         * Removes the observeForever observer, then clears the fragment and the view model.
         * Cookies are cleared in the store for the unite name, or in the default store when there
         * is no host, before the host is dropped, because the store name comes from the host.
         */
        public void release(boolean isClearCookies) {
            if (viewModel != null) {
                viewModel.evaluateJsEvent.removeObserver(loadUrlObserver);
            }
            this.attachedFragment = null;
            this.viewModel = null;
            if (isClearCookies) {
                if (this.hookLogic == null) {
                    ZmCookieStore.Provider.getDefault().clearAll();
                } else {
                    ZmCookieStore.Provider.get(this.hookLogic.getUniteName()).clearAll();
                }
            }
            this.hookLogic = null;
        }
    }


    /**
     * Callbacks through which UniteLogicWrapper reaches its logic; the implementation is created
     * in UniteBaseLogic.onCreate.
     */
    public interface UniteLogicHost {

        @Nullable
        ZmSafeWebView getWebView();

        @Nullable
        FrameCapture getCapture();

        @Nullable
        HeartbeatFailureHandler getHeartbeatMonitoringFailedHandler();

        @NonNull
        ZmHybridProtos.UnifyWebViewKeyboardRect getKeyboardRect();

        @NonNull
        UniteWebViewHealthMonitorHelper getHealthMonitorHelper();

        @Nullable
        JsClient getJsClient();

        @NonNull
        String getUniteName();

        void dismiss();

        void navigateOffline(@NonNull OfflineNavigateInfo info);

        void updateWebResourceDomains(@NonNull WebViewHost.DomainsConfig config);

        void initWebSettingsPreNavigate(@NonNull ZmSafeWebView webView);

        @NonNull
        SafeWebViewManager getManager();

        HybridPermission getUnifyHybridPermission();

        boolean isAutoErrorBelowOS9();

        /** The page container's URL callback lets the page load url (JsFilter.setUrlCallback). */
        boolean isUrlAllowed(@NonNull WebView view, @NonNull String url);
    }

    public static class UniteArguments {
        @NonNull
        public static final String MODULE_TYPE_KEY = "module_type";

        @NonNull
        public static final String INST_NAME_KEY = "inst_name";

        @NonNull
        private final Bundle bundle;

        @NonNull
        public Bundle getBundle() {
            return bundle;
        }

        /**
         * Writes the module type and instance name into the given bundle under the keys that
         * initParams reads back from the fragment arguments.
         */
        public UniteArguments(@NonNull Bundle bundle, int moduleType, @NonNull String instName) {
            this.bundle = bundle;
            bundle.putInt(MODULE_TYPE_KEY, moduleType);
            bundle.putString(INST_NAME_KEY, instName);
        }
    }
}
