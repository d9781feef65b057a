/*
 * Shows one of three policy pages chosen by an integer mode argument. start() puts the mode in a
 * Bundle and opens this fragment through SimpleActivity. onCreateView then takes one of two paths:
 * when the "intune" flag is on, it hands the mode's URL to UrlOpener and closes; otherwise it
 * prepares a pooled WebView with progress tracking. onResume reads the mode again, sets the
 * matching top-bar title and loads the URL, so the page reloads on every resume. The webView and
 * progressBar fields are set only on the in-app path, and the WebView callbacks drive the progress
 * bar.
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
import us.zoom.proguard.NotificationBlockHelper;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.ToastUtils;
import us.zoom.proguard.UrlOpener;
import us.zoom.proguard.WebSettingsHelper;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * A fragment to load zoom's community standards, terms of service or grievance officer page
 */
public class SettingAboutUrlLoaderFragment extends ZMDialogFragment {
    private static final String TAG = "SettingAboutUrlLoaderFragment";

    /**
     * Bundle key for the page mode; the expected values are the MODE_* constants below, and any
     * other value, including the default 0 from getInt, resolves to no URL.
     */
    public static final String ARG_MODE = "mode";

    public static final int MODE_COMMUNITY_STANDARDS = 1;

    public static final int MODE_TERMS_SERVICE = 2;

    public static final int MODE_GRIEVANCE_OFFICER = 3;

    /**
     * Taken from the pooled parent in onCreateView; stays null when inflation failed or the URL
     * was opened externally, which makes onResume do nothing.
     */
    @Nullable
    private WebView webView;

    /**
     * Assigned only on the WebView path, before the WebView callbacks that use it are registered.
     */
    private ProgressBar progressBar;

    @Nullable
    private ZMPrismDefaultTopBar topBar;

    /**
     * Does nothing for a null host; otherwise stores i under ARG_MODE so both onCreateView and
     * onResume can pick the page.
     */
    public static void start(@Nullable Fragment fragment, int i) {
        if (fragment == null) {
            return;
        }

        Bundle args = new Bundle();
        args.putInt(ARG_MODE, i);
        SimpleActivity.show(fragment, SettingAboutUrlLoaderFragment.class.getName(), args, 0, 3, 0);
    }

    /**
     * Values at or above 100 and at or below 0 reset the bar to 0, and anything between is shown
     * as is: 45 shows 45, while 100 shows 0. The webView parameter is not used.
     */
    private void updateProgress(WebView webView, int newProgress) {
        if (newProgress >= 100 || newProgress <= 0) {
            progressBar.setProgress(0);
        } else {
            progressBar.setProgress(newProgress);
        }
    }

    /**
     * Used by both top-bar actions, so back and cancel close the page the same way.
     */
    private void closePage() {
        dismiss();
    }


    /**
     * Called from onPageFinished.
     */
    private void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }


    /**
     * Called from onPageStarted; the reset to 0 keeps a new load from showing the previous page's
     * progress.
     */
    private void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setProgress(0);
    }

    @Override
    public void dismiss() {
        // Every dismissal, including the error paths in onCreateView, goes through finishFragment.
        finishFragment(true);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = null;
        try {
            // Inflated without a parent; a failure here is logged and leaves view null, which the
            // check below turns into a toast and a close.
            view = inflater.inflate(R.layout.zm_community_standards, null);
        } catch (Exception e) {
            Logger2.error(TAG,
                    androidx.appcompat.widget.a.k("inflate fail may do not have webview e:",
                            e));
        }
        if (view == null) {
            ToastUtils.showToast(R.string.zm_alert_unknown_error);
            dismiss();
            return null;
        }
        // With the "intune" flag on, the page is not shown in the app: the mode's URL goes to
        // UrlOpener and no view is returned, so webView stays null.
        if (NotificationBlockHelper.isEnabled("intune")) {
            final Bundle args = getArguments();
            if (args == null) {
                return null;
            }
            int mode = args.getInt(ARG_MODE);
            String url = "";
            if (MODE_COMMUNITY_STANDARDS
                    == mode) {
                url = DeviceUtils.getCommunityStandardsUrl();
            } else if (MODE_TERMS_SERVICE
                    == mode) {
                url = DeviceUtils.getTermsOfServiceUrl();
            } else if (MODE_GRIEVANCE_OFFICER == mode) {
                url = DeviceUtils.getGrievanceOfficerUrl();
            }

            if (StringUtils.isEmpty(url)) {
                return null;
            }

            UrlOpener.openUrl(this, url, "");
            dismiss();
            return null;
        }

        PooledWebviewParent pooledWebviewParent = view.findViewById(R.id.webviewPage);
        // The pooled parent may return no WebView, in which case the page reports an unknown error
        // and closes.
        webView = pooledWebviewParent.getSafeWebview();
        if (webView == null) {
            ToastUtils.showToast(R.string.zm_alert_unknown_error);
            dismiss();
            return null;
        }
        pooledWebviewParent.setLifecyceOwner(getViewLifecycleOwner());
        progressBar = view.findViewById(R.id.webLoadingProgress);
        topBar = view.findViewById(R.id.topBar);
        if (topBar != null) {
            topBar.setActionListener(new ZMPrismDefaultTopBar.ActionListener() {
                @Override
                public void onBack() {
                    closePage();
                }

                @Override
                public void onCancel() {
                    closePage();
                }
            });
        }
        // Hidden until onPageStarted shows it.
        progressBar.setVisibility(View.GONE);
        // The settings are skipped in layout-editor previews, where isInEditMode is true.
        if (!view.isInEditMode()) {
            webView.getSettings().setAllowContentAccess(false);
            webView.getSettings().setAllowFileAccess(false);
            webView.getSettings().setSupportZoom(true);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setLoadsImagesAutomatically(true);
            // Content access, zoom and image loading are set again after WebSettingsHelper.applySafeSettings,
            // so these values hold whatever apply changes.
            WebSettings webSettings = WebSettingsHelper.applySafeSettings(webView.getSettings());
            webSettings.setAllowContentAccess(false);
            webSettings.setSupportZoom(true);
            webSettings.setLoadsImagesAutomatically(true);
        }

        // Page start shows the bar at 0 and page finish hides it; between the two, the chrome
        // client below feeds the progress values.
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

    @Override
    public void onResume() {
        super.onResume();
        // Null when onCreateView took the external-URL or error path, so nothing is loaded.
        if (webView == null) {
            return;
        }

        Bundle args = getArguments();
        if (args == null) {
            return;
        }
        // Mode 2, for instance, picks the terms-of-service URL and title; an unknown mode keeps
        // url empty and the title unchanged, and the check below stops the load.
        int mode = args.getInt(ARG_MODE);
        String url = "";

        if (MODE_COMMUNITY_STANDARDS == mode) {
            url = DeviceUtils.getCommunityStandardsUrl();
            if (topBar != null) {
                topBar.setTitle(getString(R.string.zm_msg_community_standards_278166));
            }
        } else if (MODE_TERMS_SERVICE == mode) {
            url = DeviceUtils.getTermsOfServiceUrl();
            if (topBar != null) {
                topBar.setTitle(getString(R.string.zm_msg_terms_service_137212));
            }
        } else if (MODE_GRIEVANCE_OFFICER == mode) {
            url = DeviceUtils.getGrievanceOfficerUrl();
            if (topBar != null) {
                topBar.setTitle(getString(R.string.zm_lbl_zoom_setting_grievance_officer_292145));
            }
        }
        if (StringUtils.isEmpty(url) || webView == null) {
            return;
        }
        // Runs on every resume, so returning to this screen reloads the page.
        webView.loadUrl(url);
    }
}
