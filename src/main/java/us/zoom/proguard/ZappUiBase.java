package us.zoom.proguard;

import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.uicommon.fragment.ZMFragment;
import us.zoom.videomeetings.R;
import us.zoom.zapp.data.ZappAppInst;

/**
 * The UI of an apps page held by a fragment, which hands it its view and life: it builds the page's view (the title
 * bar container, the page's container, the loading indicator), gives the subclass the fragment's view model
 * provider (its common view model is the one the apps core answers while the page is up), a page controller
 * (following those answers) and a web controller (the page's container), lets it set the view up (initView) and
 * observe its view models once the view exists (setupObservers). The loaded page's events come to the methods below; onLobbyContextTimeout runs when
 * lobbyTimeoutRunnable is posted to the handler and not removed in time.
 */
public abstract class ZappUiBase {
    private static final String TAG = "ZappUiBase";

    @NonNull
    protected final ZMFragment fragment;
    @NonNull
    protected final ZappAppInst appInst;
    @NonNull
    protected final Handler handler = new Handler(Looper.getMainLooper());
    @NonNull
    protected final Runnable lobbyTimeoutRunnable = this::onLobbyContextTimeout;
    @Nullable
    protected ViewModelProvider viewModelProvider;
    @Nullable
    protected ZappPageController pageController;
    @Nullable
    protected ZappWebController webController;
    @Nullable
    protected FrameLayout titleBarContainer;
    @Nullable
    private View loadingView;

    protected ZappUiBase(@NonNull ZMFragment fragment, @NonNull ZappAppInst appInst) {
        this.fragment = fragment;
        this.appInst = appInst;
    }

    /** Sets the page's view up from its arguments (the controllers and the provider exist). */
    public abstract void initView(@NonNull View view, @Nullable Bundle bundle);

    /** The running environment the page's URL checks name. */
    public abstract int getRunningEnv();

    @NonNull
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zm_fragment_apps_common_layout, container, false);
        titleBarContainer = view.findViewById(R.id.zapp_common_title_bar);
        loadingView = view.findViewById(R.id.zm_zapp_progress_bar);
        webController = new ZappWebController(view.findViewById(R.id.container_webview));
        ViewModelProvider provider = new ViewModelProvider(fragment);
        pageController = new ZappPageController(provider);
        attachViewModelProvider(provider);
        initView(view, fragment.getArguments());
        return view;
    }

    /** The page's view goes: the timeout is dropped, the controllers release the page, the provider is let go. */
    public void destroyView() {
        handler.removeCallbacks(lobbyTimeoutRunnable);
        onRefresh();
        if (pageController != null) {
            pageController.release();
            pageController = null;
        }
        if (webController != null) {
            webController.release();
            webController = null;
        }
        detachViewModelProvider(viewModelProvider);
        titleBarContainer = null;
        loadingView = null;
    }

    /** The page's common view model becomes the one the apps core answers (the page is on top). */
    public void attachViewModelProvider(@NonNull ViewModelProvider provider) {
        viewModelProvider = provider;
        appInst.sdkService().setDefaultCommonCallbackUI(provider.get(ZappCommonViewModel.class));
    }

    public void detachViewModelProvider(@Nullable ViewModelProvider provider) {
        if (viewModelProvider == provider) {
            viewModelProvider = null;
            appInst.sdkService().setDefaultCommonCallbackUI(null);
        }
    }

    /** The view exists: view models can be observed with its lifecycle. */
    public void setupObservers() {
    }

    /** The page is cleared (its view goes). */
    public void onRefresh() {
        hideLoading();
    }

    /** Shows the loading indicator until the page has finished loading. */
    public void showLobbyLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    private void hideLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    /** Loads the page's current URL again. */
    public void reloadPage() {
        ZappWebPage page = webController == null ? null : webController.getWebPage();
        if (page != null) {
            page.getWebView().reload();
        }
    }

    /** The page's JS interfaces, set before it loads. */
    public void setupJsInterface(@NonNull ZmSafeWebView webView, @Nullable String jsObjSafety) {
    }

    /** The core did not answer the page's context in time. */
    public void onLobbyContextTimeout() {
    }

    /** The title bar's back state may have changed. */
    public void refreshChevron() {
    }

    /** False: the web view loads the URL itself. */
    public boolean shouldOverrideUrlLoading(@NonNull WebView view, @NonNull String url) {
        return false;
    }

    public void onPageFinished(@NonNull WebView view, @NonNull String url) {
        hideLoading();
    }

    public void onReceivedError(WebView view, @Nullable WebResourceRequest request, @Nullable WebResourceError error) {
        Logger2.warn(TAG, "onReceivedError: " + (error == null ? "" : error.getErrorCode()));
    }

    public void onReceivedHttpError(WebView view, @Nullable WebResourceRequest request,
            @Nullable WebResourceResponse errorResponse) {
        Logger2.warn(TAG, "onReceivedHttpError: " + (errorResponse == null ? "" : errorResponse.getStatusCode()));
    }

    /** A page with a bad certificate is not loaded. */
    public void onReceivedSslError(WebView view, SslErrorHandler handler, @Nullable SslError error) {
        if (handler != null) {
            handler.cancel();
        }
    }

    /** False: the loss of the render process is not handled (the web view's default applies). */
    public boolean onRenderProcessGone(@NonNull WebView view, @NonNull RenderProcessGoneDetail detail) {
        return false;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    }

    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    }
}
