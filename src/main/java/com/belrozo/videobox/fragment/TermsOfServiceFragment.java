/*
 * Shows the terms of service page in a pooled, safe WebView, with a progress bar driven by the
 * page load callbacks. The WebView comes from a PooledWebviewParent in the layout. If none is
 * available, the screen closes with an error toast. The URL comes from DeviceUtils and is loaded
 * on every resume. Back and any other dismiss go through finishFragment.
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
import us.zoom.proguard.DeviceUtils;
import us.zoom.proguard.ToastUtils;
import us.zoom.proguard.WebSettingsHelper;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class TermsOfServiceFragment extends ZMDialogFragment implements View.OnClickListener {
    @Nullable
    private WebView webView;
    private View backButton;
    private ProgressBar progressBar;

    public static void show(@Nullable Fragment fragment) {
        if (fragment == null) {
            return;
        }
        Bundle args = new Bundle();
        SimpleActivity.show(fragment, TermsOfServiceFragment.class.getName(), args, 0, 3, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zm_terms_of_service, null);

        PooledWebviewParent webviewParent = view.findViewById(R.id.webviewPage);
        // The WebView is taken from the pooled parent rather than the layout. A null result closes
        // the screen before any other view is set up.
        webView = webviewParent.getSafeWebview();
        if (webView == null) {
            ToastUtils.show(R.string.zm_alert_unknown_error);
            dismiss();
            return null;
        }
        // The pooled parent is tied to the view lifecycle, so it follows this fragment's view
        // rather than the fragment itself.
        webviewParent.setLifecyceOwner(getViewLifecycleOwner());
        backButton = view.findViewById(R.id.btnBack);
        progressBar = view.findViewById(R.id.webLoadingProgress);
        backButton.setOnClickListener(this);
        progressBar.setVisibility(View.GONE);

        if (!view.isInEditMode()) {
            // The helper's settings are applied first, and JavaScript, zoom and automatic image
            // loading are then switched on over them.
            WebSettings webSetting = WebSettingsHelper.applySafeSettings(webView.getSettings());
            webSetting.setJavaScriptEnabled(true);
            webSetting.setSupportZoom(true);
            webSetting.setLoadsImagesAutomatically(true);
        }

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                hideProgress();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                showProgress();
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                updateProgress(view, newProgress);
            }
        });

        return view;
    }

    private void updateProgress(WebView view, int newProgress) {
        // Values of 0 or below and 100 or above reset the bar to 0. Example: 60 shows 60, and 100
        // shows 0.
        if (newProgress >= 100 || newProgress <= 0) {
            progressBar.setProgress(0);
        } else {
            progressBar.setProgress(newProgress);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnBack) {
            onBackClicked();
        }
    }

    private void onBackClicked() {
        dismiss();
    }

    @Override
    public void dismiss() {
        finishFragment(true);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The page is reloaded each time the fragment resumes. When the view could not be built,
        // webView is null and nothing loads.
        if (webView != null) {
            webView.loadUrl(DeviceUtils.getTermsOfServiceUrl());
        }
    }

    private void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    private void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
        // The bar is reset to 0 at the start of each page so it does not keep the previous page's
        // value.
        progressBar.setProgress(0);
    }
}
