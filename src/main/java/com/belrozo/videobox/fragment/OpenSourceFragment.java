/*
 * Shows the app's open-source notice page in a fragment. The page's URL is built from the app
 * version name and a flavor string. onCreateView inflates the layout, takes the pooled WebView,
 * wires the top bar to close the fragment and hooks the WebView callbacks to a progress bar.
 * onResume then loads the URL, so the page loads again on every resume. When the "intune" flag is
 * on, the URL goes to UrlOpener instead and the fragment dismisses itself without a view. The
 * static helpers take the fragment instance and forward to its private progress and close methods.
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
import com.belrozo.videobox.ptapp.ZmPTApp;

import us.zoom.hybrid.safeweb.core.PooledWebviewParent;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.proguard.NotificationBlockHelper;
import us.zoom.proguard.ToastUtils;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.AppUtils2;
import us.zoom.proguard.UrlOpener;
import us.zoom.proguard.WebSettingsHelper;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class OpenSourceFragment extends ZMDialogFragment {
    private static final String TAG = "OpenSourceFragment";

    private WebView webView;
    private ProgressBar progressBar;

    /**
     * Values strictly between 0 and 100 are shown as they are; 0, 100 and anything out of range
     * set the bar to 0. For example, 45 shows 45, but a finished load at 100 leaves an empty bar
     * rather than a full one.
     */
    private void setProgress(WebView view, int newProgress) {
        if (newProgress < 100 && newProgress > 0) {
            progressBar.setProgress(newProgress);
        } else {
            progressBar.setProgress(0);
        }
    }

    /**
     * @return 可能返回 null
     */
    @Nullable
    private String getSourceUrl() {
        // Flavor starts empty, and "bb" is checked after "intune", so when both flags are on, "bb"
        // is the flavor sent.
        String flavor = "";
        if (NotificationBlockHelper.isEnabled("intune")) {
            flavor = "intune";
        }
        if (NotificationBlockHelper.isEnabled("bb")) {
            flavor = "bb";
        }
        // Callers treat a null or empty result as nothing to load: onResume checks it with
        // StringUtils.isEmpty before calling loadUrl.
        return ZmPTApp.getInstance().getCommonApp().getOpenSourceUrl(AppUtils2.getVersionName(), flavor);
    }

    private void finish() {
        // This goes through the overridden dismiss, so the top bar's close ends the fragment via
        // finishFragment.
        dismiss();
    }

    private void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    private void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
        // Resetting to 0 makes each new page start from an empty bar, whatever value the previous
        // page left.
        progressBar.setProgress(0);
    }

    @Override
    public void dismiss() {
        // Every close path here ends in this call: the inflate failure, the null WebView, the
        // "intune" handoff and the top bar.
        finishFragment(true);
    }

    public static void show(@Nullable Fragment fragment) {
        if (fragment == null) {
            return;
        }
        Bundle args = new Bundle();
        // Hosts this fragment in SimpleActivity by class name with an empty argument bundle;
        // nothing in this fragment reads its arguments.
        SimpleActivity.show(fragment,
                OpenSourceFragment.class.getName(),
                args,
                0,
                3,
                0);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // 设备没有 webview 时 inflate 会失败，防止 crash
        View view = null;
        try {
            view = inflater.inflate(R.layout.zm_open_source, null);
        } catch (Exception e) {
            Logger2.info(TAG,
                    "inflate fail may do not have webview e:" + e);
        }
        // A null view means inflation threw, so the user gets a generic error toast and
        // onCreateView returns null before any view lookup runs.
        if (view == null) {
            ToastUtils.show(R.string.zm_alert_unknown_error);
            dismiss();
            return null;
        }

        // intune 时不加载 webview
        if (NotificationBlockHelper.isEnabled("intune")) {
            // In this mode the page opens outside the fragment and webView stays null, so onResume
            // loads nothing.
            String url = getSourceUrl();
            UrlOpener.openUrl(this, url, "Open Source");
            dismiss();
            return null;
        } else {
            PooledWebviewParent webviewParent = view.findViewById(R.id.webviewPage);
            // getSafeWebview can return null; the check below closes the fragment before the
            // settings code dereferences webView.
            webView = webviewParent.getSafeWebview();
            if (webView == null) {
                ToastUtils.show(R.string.zm_alert_unknown_error);
                dismiss();
                return null;
            }
            // Binds the pooled WebView parent to the view's lifecycle owner rather than the
            // fragment's own lifecycle.
            webviewParent.setLifecyceOwner(getViewLifecycleOwner());
        }

        ZMPrismDefaultTopBar topBar = view.findViewById(R.id.topBar);
        if (topBar != null) {
            if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getAppContext())) {
                // Only tablets change the navigation action; on phones the top bar keeps its
                // default.
                topBar.setNavigationAction(2);
            }
            topBar.setActionListener(new ZMPrismDefaultTopBar.ActionListener() {
                @Override
                public void onCancel() {
                    // Cancel and back both just close the fragment.
                    close(OpenSourceFragment.this);
                }

                @Override
                public void onBack() {
                    close(OpenSourceFragment.this);
                }
            });
        }

        progressBar = view.findViewById(R.id.webLoadingProgress);
        // The bar stays hidden until a page starts loading; onPageStarted shows it again.
        progressBar.setVisibility(View.GONE);

        // isInEditMode is true only in layout preview tools, where the WebView settings are
        // skipped.
        if (!view.isInEditMode()) {
            // JavaScript, zoom and automatic image loading are turned on over the settings
            // returned by applySafeSettings.
            WebSettings webSettings = WebSettingsHelper.applySafeSettings(webView.getSettings());
            webSettings.setJavaScriptEnabled(true);
            webSettings.setSupportZoom(true);
            webSettings.setLoadsImagesAutomatically(true);
        }
        // Page start shows and resets the bar, page finish hides it, and setProgress updates it in
        // between.
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                onPageFinished2(OpenSourceFragment.this);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                onPageStarted2(OpenSourceFragment.this);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                onProgressChanged2(OpenSourceFragment.this, view, newProgress);
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // webView is null when onCreateView returned early, so nothing loads after the error or
        // "intune" paths.
        if (webView != null) {
            String url = getSourceUrl();
            if (!StringUtils.isEmpty(url)) {
                Logger2.debug(TAG, "open source: " + url);
                webView.loadUrl(url);
            }
        }
    }

    public static void onProgressChanged2(
            OpenSourceFragment openSourceFragment, WebView view, int newProgress) {
        openSourceFragment.setProgress(view, newProgress);
    }

    public static void onPageStarted2(OpenSourceFragment openSourceFragment) {
        openSourceFragment.showProgress();
    }

    public static void onPageFinished2(OpenSourceFragment openSourceFragment) {
        openSourceFragment.hideProgress();
    }

    public static void close(OpenSourceFragment openSourceFragment) {
        openSourceFragment.finish();
    }
}
