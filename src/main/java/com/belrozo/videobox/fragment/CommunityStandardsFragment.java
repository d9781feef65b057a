/*
 * Shows the community standards page in a web view inside a dialog-style fragment that
 * SimpleActivity hosts. onCreateView inflates the layout, takes the web view from its pooled
 * parent, applies settings and routes page and progress callbacks to a progress bar. onResume then
 * loads the URL from DeviceUtils each time the fragment resumes. If inflation fails or no web view
 * is available, an error toast is shown and the fragment dismisses itself without a view. The top
 * bar's back and cancel actions, like every other close path, end in finishFragment(true).
 */
package com.belrozo.videobox.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;

import us.zoom.hybrid.safeweb.core.PooledWebviewParent;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.proguard.DeviceUtils;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.ToastUtils;
import us.zoom.proguard.WebSettingsHelper;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;

public class CommunityStandardsFragment extends ZMDialogFragment {
    private static final String TAG = "CommunityStandardsFragment";
    //webview page
    private WebView webView;
    //progress bar
    private ProgressBar progressBar;
    /**
     * Null when the layout has no top bar view; it is only used to attach the back and cancel
     * listener.
     */
    @Nullable
    private ZMPrismDefaultTopBar topBar;

    /**
     * A null fragment is ignored; otherwise an empty argument bundle is passed and SimpleActivity
     * hosts this class by its name.
     */
    public static void show(@Nullable Fragment fragment) {
        if (fragment == null) {
            return;
        }
        Bundle args = new Bundle();
        SimpleActivity.show(fragment,
                CommunityStandardsFragment.class.getName(),
                args, 0, 3, 0);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = null;
        // Inflation is wrapped because it can throw; the logged message ties such a failure to a
        // missing web view, and view stays null so the check below handles it.
        try {
            view = inflater.inflate(AppResources.layout.zm_community_standards, null);
        } catch (Exception e) {
            Logger2.error(TAG,
                    androidx.appcompat.widget.a.k("inflate fail may do not have webview e:", e));
        }
        // Returning null right after dismiss leaves the fragment without a view, and the missing
        // web view case below takes the same path.
        if(view == null) {
            ToastUtils.show(AppResources.string.zm_alert_unknown_error);
            dismiss();
            return null;
        }

        PooledWebviewParent webviewParent = view.findViewById(AppResources.id.webviewPage);
        // getSafeWebview can return null, which is handled the same way as an inflation failure.
        webView = webviewParent.getSafeWebview();
        if (webView == null) {
            ToastUtils.show(AppResources.string.zm_alert_unknown_error);
            dismiss();
            return null;
        }

        webviewParent.setLifecyceOwner(getViewLifecycleOwner());
        progressBar = view.findViewById(AppResources.id.webLoadingProgress);
        topBar = view.findViewById(AppResources.id.topBar);
        if (topBar != null) {
            topBar.setActionListener(new ZMPrismDefaultTopBar.ActionListener() {
                @Override
                public void onBack() {
                    handleBack();
                }

                @Override
                public void onCancel() {
                    handleBack();
                }
            });
        }

        // Hidden until the first onPageStarted shows it again.
        progressBar.setVisibility(View.GONE);

        // isInEditMode is true only in a layout editor preview, so the settings are applied only
        // when the app really runs.
        if (!view.isInEditMode()) {
            // The helper's settings come first, and JavaScript, zoom and automatic image loading
            // are then switched on over them.
            WebSettings webSettings = WebSettingsHelper.applySafeSettings(webView.getSettings());
            webSettings.setJavaScriptEnabled(true);
            webSettings.setSupportZoom(true);
            webSettings.setLoadsImagesAutomatically(true);
        }
        // Page start shows the bar reset to 0 and page finish hides it; the values in between come
        // from the chrome client below.
        webView.setWebViewClient(new WebViewClient() {
            // 网页加载完成
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                onPageLoadFinished();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                onPageLoadStarted();
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                onWebProgressChanged(view, newProgress);
            }
        });

        return view;
    }

    private void handleBack() {
        closeFragment();
    }

    private void onPageLoadFinished() {
        hideProgressBar();
    }

    //显示进度条
    private void onPageLoadStarted() {
        showProgressBar();
    }

    private void onWebProgressChanged(WebView view, int newProgress) {
        updateProgress(view, newProgress);
    }

    /**
     * Only values strictly between 0 and 100 are shown. For example, 45 sets the bar to 45, while
     * 0 or 100 reset it to 0. Hiding the bar is done separately in onPageFinished.
     */
    private void updateProgress(WebView view, int newProgress) {
        if (newProgress < 100 && newProgress > 0) {
            progressBar.setProgress(newProgress);
        } else {
            progressBar.setProgress(0);
        }
    }

    private void closeFragment() {
        dismiss();
    }

    /**
     * Overridden so that every close path, including the failure paths in onCreateView, goes
     * through finishFragment(true) rather than the base dismiss.
     */
    @Override
    public void dismiss() {
        finishFragment(true);
    }

    private void hideProgressBar() {
        progressBar.setVisibility(View.GONE);
    }

    //显示进度条
    private void showProgressBar() {
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setProgress(0);
    }

    /**
     * Runs on every resume, so coming back to the fragment reloads the page. It is skipped when
     * onCreateView gave up without a web view.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(webView != null) {
            webView.loadUrl(DeviceUtils.getCommunityStandardsUrl());
        }
    }
}
