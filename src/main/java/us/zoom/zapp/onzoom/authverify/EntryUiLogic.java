/*
 * Runs a fragment screen built around a web view. createView inflates the layout, attaches a
 * default email-join title bar and the web view, and builds a JS client whose requests go to the
 * fragment-scoped ZEEntryViewModel. It then subscribes to view-model events and fragment results,
 * and loads the URL from the fragment arguments. A "key_update_ui_load_url" result switches the
 * screen into loaded mode, which may drop the title bar and fetch the guest login URL from the
 * main service. Every page load goes through loadPageWithHeaders. Back requests, render-process
 * loss and sign-in jumps all end in finishOrReturn, whose behavior depends on isUiLoaded.
 */
package us.zoom.zapp.onzoom.authverify;

import android.app.Activity;
import android.content.Context;
import android.content.MutableContextWrapper;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentResultListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import us.zoom.hybrid.cookie.ZmCookieStore;
import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.hybrid.safeweb.data.ZmJsRequest;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.module.api.IMainService;
import us.zoom.module.data.model.ZmLoginCustomiedModel;
import us.zoom.proguard.AccessibilityUtils;
import us.zoom.proguard.AppUtils2;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.FragmentUiLogic;
import us.zoom.proguard.JsClient;
import us.zoom.proguard.JsExtraParamsProvider;
import us.zoom.proguard.JsInterfaceFactory;
import us.zoom.proguard.JsMessageHandler;
import us.zoom.proguard.JsResponse;
import us.zoom.proguard.JsSinker;
import us.zoom.proguard.KeyboardUtils;
import us.zoom.proguard.LanguageUtils;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.ServiceLocator2;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.ToastUtils;
import us.zoom.proguard.WebViewEventListener;
import us.zoom.proguard.ZEEntryViewModel;
import us.zoom.videomeetings.AppResources;
import us.zoom.zapp.onzoom.common.ZECommonWebView;
import us.zoom.zapp.onzoom.common.ZEJsApiRegister;
import us.zoom.zapp.onzoom.titlebar.AbsOnZoomTitleBar;
import us.zoom.zapp.onzoom.titlebar.EmailJoinTitleBar;
import us.zoom.zapp.onzoom.titlebar.VerificationTitleBar;

public final class EntryUiLogic implements FragmentUiLogic, WebViewEventListener {
    private static final String TAG = "ZEEntryUILogic";
    /**
     * Argument key for the first page to load; loadInitialUrl reads the same key as a literal
     * "url".
     */
    public static final String URL_KEY = "url";

    @NonNull
    private final Fragment fragment;
    /**
     * Starts true and is reset from "key_has_title_bar" (default true) when the UI-loaded result
     * arrives. While it is false, attachTitleBar empties the container instead of attaching a bar.
     */
    private boolean hasTitleBar = true;
    /**
     * Stays false until "key_update_ui_load_url" arrives. It decides whether finishOrReturn
     * finishes the activity (false) or posts "key_on_back" to the parent (true).
     */
    private boolean isUiLoaded = false;

    @Nullable
    private ProgressBar progressBar;

    @Nullable
    private SwipeRefreshLayout refreshLayout;
    /**
     * One listener object serves both result keys and routes them to onResultReceived.
     */
    private final FragmentResultListener resultListener;

    @Nullable
    private AbsOnZoomTitleBar titleBar;

    @Nullable
    private FrameLayout titleBarContainer;

    /**
     * Built in createView and handed to the web view on every load by loadUrlWithParams, so it
     * must exist before the first load.
     */
    @Nullable
    private JsClient webParams;

    /**
     * Stays null if construction fails in attachWebView; every use checks for null, so loads and
     * navigation then do nothing.
     */
    @Nullable
    private ZECommonWebView webView;

    /**
     * Adapts a JsMessageHandler to the JsSinker interface the JS client expects; createView passes
     * the entry view model as the handler.
     */
    public static class JsSinkerAdapter implements JsSinker {
        private static final String TAG = "RealJsSinker";

        @NonNull
        private final JsMessageHandler source;

        public JsSinkerAdapter(@NonNull JsMessageHandler handler) {
            this.source = handler;
        }

        @Override
        @NonNull
        public JsResponse sinkRequest(@NonNull ZmJsRequest zmJsRequest) {
            Logger2.info(TAG, "sinkJs ");
            String currentUrl = zmJsRequest.getCurrentUrl();
            String requestId = zmJsRequest.getWebViewId();
            String jsCallMessage = zmJsRequest.getJsCallMessage();
            // If the web view id, the current URL or the message is missing, the request never
            // reaches the handler and gets a response with result code 0.
            if (requestId == null || currentUrl == null || jsCallMessage == null) {
                Logger2.info(TAG, "curUrl or jsCallMsg is null");
                return new JsResponse.Builder().setResultCode(0).build();
            }
            return this.source.handleJsMessage(jsCallMessage);
        }
    }

    /**
     * Handles title events: "Join via Email" and "Verification" map to their title bars, and any
     * other title leaves the current bar as it is. Before createView sets the container, nothing
     * happens.
     */
    void showTitleBar(String str) {
        AbsOnZoomTitleBar verificationTitleBar;
        FrameLayout frameLayout = this.titleBarContainer;
        if (frameLayout == null) {
            return;
        }
        if ("Join via Email".equals(str)) {
            verificationTitleBar = new EmailJoinTitleBar();
        } else if ("Verification".equals(str)) {
            verificationTitleBar = new VerificationTitleBar();
        } else {
            verificationTitleBar = null;
        }
        if (verificationTitleBar != null) {
            attachTitleBar(this.titleBarContainer, verificationTitleBar);
        }
    }

    /**
     * Observers are bound to the view lifecycle owner, so they are removed when the view is
     * destroyed and each new view gets a fresh set. The codes 0 to 3 pick the ChangeObserver
     * target: go back, sign-in, title, back request. The go-back event comes from the
     * VerificationTitleBar handler; the others come from ZEEntryViewModel, the same
     * fragment-scoped instance the JS sinker uses.
     */
    private void bindViewModels() {
        ViewModelProvider viewModelProvider = new ViewModelProvider(this.fragment);
        viewModelProvider.get(VerificationTitleBar.VerificationHandler.class).getGoBackEvent().observe(this.fragment.getViewLifecycleOwner(), new ChangeObserver(this, 0));
        viewModelProvider.get(ZEEntryViewModel.class).getJumpToSignInEvent().observe(this.fragment.getViewLifecycleOwner(), new ChangeObserver(this, 1));
        viewModelProvider.get(ZEEntryViewModel.class).getTitleEvent().observe(this.fragment.getViewLifecycleOwner(), new ChangeObserver(this, 2));
        viewModelProvider.get(ZEEntryViewModel.class).getBackEvent().observe(this.fragment.getViewLifecycleOwner(), new ChangeObserver(this, 3));
    }

    /**
     * The fragment is the lifecycle owner for both keys, so results are delivered only while it is
     * at least started.
     */
    private void registerFragmentListeners() {
        FragmentManager parentFragmentManager = this.fragment.getParentFragmentManager();
        parentFragmentManager.setFragmentResultListener("key_update_ui_load_url", this.fragment, this.resultListener);
        parentFragmentManager.setFragmentResultListener("key_get_ze_config_for_domain", this.fragment, this.resultListener);
    }

    /**
     * A missing bundle or an empty "url" loads nothing and leaves the progress bar as it was.
     * Otherwise the bar is shown (0 is VISIBLE) and the page is loaded with headers.
     */
    private void loadInitialUrl() {
        String str;
        Bundle arguments = this.fragment.getArguments();
        if (arguments != null) {
            str = arguments.getString("url");
        } else {
            str = null;
        }
        if (StringUtils.isEmpty(str)) {
            return;
        }
        ProgressBar progressBar = this.progressBar;
        if (progressBar != null) {
            progressBar.setVisibility(0);
        }
        loadPageWithHeaders(str);
    }

    /**
     * Order matters here: views are looked up first, then the title bar and web view are attached.
     * webParams is built before any load because loadUrlWithParams reads it. The initial load runs
     * last, after the web view exists.
     */
    @Override
    @NonNull
    public View createView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        View inflate = layoutInflater.inflate(AppResources.layout.zm_fragment_ze_common_layout, viewGroup, false);
        inflate.setBackgroundColor(this.fragment.getResources().getColor(AppResources.color.zm_white));
        this.progressBar = (ProgressBar) inflate.findViewById(AppResources.ViewIds.zm_ze_store_progress);
        this.titleBarContainer = (FrameLayout) inflate.findViewById(AppResources.ViewIds.zapp_common_title_bar);
        this.refreshLayout = (SwipeRefreshLayout) inflate.findViewById(AppResources.ViewIds.zm_ze_refresh_layout);
        FrameLayout frameLayout = this.titleBarContainer;
        if (frameLayout != null) {
            attachTitleBar(frameLayout, new EmailJoinTitleBar());
        }
        Activity activity = this.fragment.getActivity();
        // Phones are locked to portrait (1 is SCREEN_ORIENTATION_PORTRAIT); tablets keep their
        // current orientation.
        if (activity != null && !ZmDeviceUtils.isTabletNew(activity)) {
            activity.setRequestedOrientation(1);
        }
        FrameLayout frameLayout2 = (FrameLayout) inflate.findViewById(AppResources.ViewIds.ze_common_webview_container);
        if (frameLayout2 != null) {
            attachWebView(frameLayout2);
        }
        SwipeRefreshLayout swipeRefreshLayout = this.refreshLayout;
        if (swipeRefreshLayout != null) {
            // Pull-to-refresh starts disabled; the listener below runs only if the layout is
            // enabled again.
            swipeRefreshLayout.setEnabled(false);
            this.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // The spinner is stopped at once, and a reload happens only when a page with a
                    // URL is showing.
                    EntryUiLogic.this.refreshLayout.setRefreshing(false);
                    if (EntryUiLogic.this.webView != null && !StringUtils.isEmpty(EntryUiLogic.this.webView.getUrl())) {
                        EntryUiLogic.this.webView.reload();
                    }
                }
            });
        }
        this.webParams = new JsClient.Builder().setJsSinker(new JsSinkerAdapter(new ViewModelProvider(this.fragment).get(ZEEntryViewModel.class))).setFragment(this.fragment).setEnabled(false).build();
        bindViewModels();
        registerFragmentListeners();
        loadInitialUrl();
        return inflate;
    }

    /**
     * Clears every cookie in the default store, not only those of the page shown; the fragment
     * calls this in onDestroyView.
     */
    @Override
    public void clearCookies() {
        ZmCookieStore.Provider.getDefault().clearAll();
    }

    /**
     * The event payload is ignored; any back event closes the screen the same way.
     */
    void onBackRequested(Object obj) {
        finishOrReturn();
    }

    @Override
    public void onPageFinished(@NonNull WebView webView, @NonNull String str) {
        ProgressBar progressBar = this.progressBar;
        if (progressBar != null) {
            // 8 is GONE, so the bar hides after each finished page.
            progressBar.setVisibility(8);
        }
    }

    @Override
    public void onProgressChanged(@NonNull WebView webView, int i) {
        ProgressBar progressBar = this.progressBar;
        if (progressBar != null) {
            progressBar.setProgress(i);
        }
    }

    @Override
    public boolean onRenderProcessGone(@NonNull WebView webView, @NonNull RenderProcessGoneDetail renderProcessGoneDetail) {
        finishOrReturn();
        return true;
    }

    // Links to the current host stay in the web view; other hosts are opened outside.
    @Override
    public boolean shouldOverrideUrl(@NonNull WebView webView, @NonNull String str) {
        // With no activity or no current page URL, this returns true: the navigation is blocked
        // and nothing is opened outside.
        FragmentActivity activity = this.fragment.getActivity();
        if (activity == null) {
            return true;
        }
        String url = webView.getUrl();
        if (url == null) {
            return true;
        }
        // Authority includes host and port, so the same host on a different port counts as a
        // different site and is opened outside.
        if (StringUtils.isSameString(Uri.parse(url).getAuthority(), Uri.parse(str).getAuthority())) {
            return false;
        }
        try {
            DisplayUtils.openUrl(activity, str);
        } catch (Exception e) {
            // A failure to open the link is only logged; the web view still ignores the
            // navigation.
            Logger2.error(TAG, androidx.appcompat.widget.a.g(e, new StringBuilder("uri parse error:")));
        }
        return true;
    }

    public EntryUiLogic(@NonNull Fragment fragment) {
        this.fragment = fragment;
        // The lambda is created once per logic instance, so the same listener object is registered
        // for both result keys.
        this.resultListener = (requestKey, result) -> onResultReceived(requestKey, result);
    }

    /**
     * Steps back only within the web history; on the first page it does nothing and does not close
     * the screen.
     */
    void goBack(Object obj) {
        ZECommonWebView zECommonWebView = this.webView;
        if (zECommonWebView != null && zECommonWebView.canGoBack()) {
            this.webView.goBack();
        }
    }

    /**
     * Before the UI-loaded result, this finishes the host activity. After it, the keyboard is
     * hidden and an empty "key_on_back" result is posted to the parent fragment manager. That
     * result is posted only while the fragment is added; otherwise nothing happens.
     */
    private void finishOrReturn() {
        if (this.isUiLoaded) {
            KeyboardUtils.hideSoftKeyboard(this.fragment.getContext(), this.fragment.getView());
            if (this.fragment.isAdded()) {
                this.fragment.getParentFragmentManager().setFragmentResult("key_on_back", new Bundle());
                return;
            }
            return;
        }
        Activity activity = this.fragment.getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * "key_get_ze_config_for_domain" loads the guest URL with false. "key_update_ui_load_url"
     * marks the UI loaded, reads the title-bar flag and clears the bar. It restyles the progress
     * bar and loads the guest URL with true only if the web view has no page yet. Other keys are
     * ignored.
     */
    private void onResultReceived(@NonNull String str, @NonNull Bundle bundle) {
        // A null key throws NullPointerException here before either comparison.
        str.getClass();
        if (!str.equals("key_get_ze_config_for_domain")) {
            if (str.equals("key_update_ui_load_url")) {
                this.isUiLoaded = true;
                this.hasTitleBar = bundle.getBoolean("key_has_title_bar", true);
                ViewGroup viewGroup = this.titleBarContainer;
                if (viewGroup != null) {
                    // The container is emptied whatever the flag says; later showTitleBar calls
                    // attach a bar again only while hasTitleBar is true.
                    viewGroup.removeAllViews();
                }
                ZECommonWebView zECommonWebView = this.webView;
                if (zECommonWebView != null && StringUtils.isEmpty(zECommonWebView.getUrl())) {
                    Context context = this.fragment.getContext();
                    ProgressBar progressBar = this.progressBar;
                    if (progressBar != null && context != null) {
                        progressBar.setProgressDrawable(context.getResources().getDrawable(AppResources.drawable.zm_progress_bar_drawable_blue_gray, null));
                        // The width is MATCH_PARENT (-1), and the height is 2dp rounded to pixels.
                        // For example, at density 3.0 it is 3.0 * 2 + 0.5 = 6.5, cast to 6 px.
                        this.progressBar.setLayoutParams(new LinearLayout.LayoutParams(-1, (int) ((context.getResources().getDisplayMetrics().density * 2.0f) + 0.5f)));
                    }
                    ProgressBar progressBar2 = this.progressBar;
                    if (progressBar2 != null) {
                        progressBar2.setVisibility(0);
                    }
                    loadGuestUrl(true);
                    return;
                }
                return;
            }
            return;
        }
        loadGuestUrl(false);
    }

    /**
     * The flag goes straight to the main service. A missing service or an empty URL loads nothing.
     */
    private void loadGuestUrl(boolean z) {
        IMainService iMainService = ServiceLocator2.getInstance().getService(IMainService.class);
        if (iMainService != null) {
            String str = iMainService.sinkZEGetZEGuestLoginUrl(z);
            if (!StringUtils.isEmpty(str)) {
                loadPageWithHeaders(str);
            }
        }
    }

    /**
     * When hasTitleBar is false, the previous bar's fragment is cleared, the container is emptied
     * and the new bar is not used. Otherwise the new bar becomes current before its view is
     * created. A null view leaves the container as it was.
     */
    private void attachTitleBar(@NonNull FrameLayout frameLayout, @NonNull AbsOnZoomTitleBar absOnZoomTitleBar) {
        if (!this.hasTitleBar) {
            AbsOnZoomTitleBar absOnZoomTitleBar2 = this.titleBar;
            if (absOnZoomTitleBar2 != null) {
                absOnZoomTitleBar2.clearFragment();
            }
            frameLayout.removeAllViews();
            return;
        }
        this.titleBar = absOnZoomTitleBar;
        View titleBarView = absOnZoomTitleBar.setFragment(this.fragment).createView();
        if (titleBarView == null) {
            return;
        }
        frameLayout.removeAllViews();
        frameLayout.addView(titleBarView, new FrameLayout.LayoutParams(-1, -1));
        this.titleBar.refresh();
        // 33 is View.FOCUS_UP, the direction hint for the focus request.
        frameLayout.requestFocus(33);
    }

    /**
     * The web view gets a MutableContextWrapper around the container's context, so its base
     * context can be swapped later. If construction throws, a toast is shown and webView stays
     * null, so later loads do nothing.
     */
    private void attachWebView(@NonNull FrameLayout frameLayout) {
        ZECommonWebView zECommonWebView;
        try {
            zECommonWebView = new ZECommonWebView(new MutableContextWrapper(frameLayout.getContext()));
            this.webView = zECommonWebView;
        } catch (Exception unused) {
            ToastUtils.show(AppResources.string.zm_alert_unknown_error, 1);
            return;
        }
        zECommonWebView.setup();
        frameLayout.removeAllViews();
        frameLayout.addView(this.webView, new FrameLayout.LayoutParams(-1, -1));
        ComponentActivity activity = this.fragment.getActivity();
        if (activity != null) {
            // The web view is tied to the lifecycle of the fragment's view.
            this.fragment.getViewLifecycleOwner().getLifecycle().addObserver(new ZmSafeWebView.WebViewLifecycleObserver(this.webView));
        }
    }

    /**
     * With no main service, the token, CID and DID headers are sent as empty strings. The
     * voice-over header is added only when touch exploration is on. The JS extra params, by
     * contrast, always report "1" or "0", checked each time they are requested. The JS interface
     * is replaced on every load.
     */
    private void loadPageWithHeaders(@NonNull String str) {
        ZECommonWebView zECommonWebView = this.webView;
        if (zECommonWebView == null) {
            return;
        }
        HashMap<String, String> hashMap = new HashMap<>();
        String d = AppUtils2.getVersionName();
        IMainService iMainService = ServiceLocator2.getInstance().getService(IMainService.class);
        hashMap.put("x-guest-access-token", iMainService == null ? "" : iMainService.sinkZEGetOtpGuestAccessToken());
        hashMap.put("clientVersion", d);
        hashMap.put("deviceOs", "android");
        hashMap.put("deviceType", ZmDeviceUtils.isTabletNew() ? "tablet" : "phone");
        hashMap.put("timezone", TimeZone.getDefault().getID());
        hashMap.put("globalLang", LanguageUtils.getLanguage());
        hashMap.put("ZM-CID", iMainService == null ? "" : iMainService.getCid());
        hashMap.put("ZM-DID", iMainService != null ? iMainService.getDid() : "");
        // Lists the ids of every registered JS API, turned into text with String.valueOf.
        hashMap.put("clientActionOptions", String.valueOf(ZEJsApiRegister.getAllIds()));
        if (AccessibilityUtils.isTouchExplorationEnabled(this.fragment.getActivity())) {
            hashMap.put("voice_over_is_running", "1");
        }
        this.webView.setJsInterface(JsInterfaceFactory.create(new JsExtraParamsProvider() {
            @Override
            @NonNull
            public Map<String, Object> get() {
                HashMap<String, Object> hashMap2 = new HashMap<>();
                hashMap2.put("voice_over_is_running", AccessibilityUtils.isTouchExplorationEnabled(EntryUiLogic.this.fragment.getActivity()) ? "1" : "0");
                return hashMap2;
            }
        }));
        loadUrlWithParams(this.webView, str, hashMap);
    }

    private void loadUrlWithParams(@NonNull ZmSafeWebView zmSafeWebView, @NonNull String str, @NonNull Map<String, String> map) {
        // The JS client and this listener are set again before each load, so page callbacks such
        // as onPageFinished always reach this instance.
        zmSafeWebView.getBuilderParams().setJsClient(this.webParams);
        zmSafeWebView.getBuilderParams().setWebViewListener(this);
        zmSafeWebView.loadUrl(str, map);
    }

    /**
     * Asks the main service to open the client sign-in page, then closes this screen through
     * finishOrReturn even when the service is missing.
     */
    void jumpToClientSignIn(ZmLoginCustomiedModel.SignInParams params) {
        IMainService iMainService = ServiceLocator2.getInstance().getService(IMainService.class);
        if (iMainService != null) {
            iMainService.sinkJumpToClientSignInPage(params);
        }
        finishOrReturn();
    }
}
