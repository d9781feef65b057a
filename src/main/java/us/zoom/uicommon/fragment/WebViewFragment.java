/*
 * Shows a web page inside a fragment that has a title bar, a back button and a progress bar.
 * onCreateView reads the url, title and customer values from the arguments bundle and binds the
 * views. It installs a default page client that shows and hides the progress bar, and a chrome
 * client that passes loading progress to setProgress. onResume then loads the initial URL. Every
 * WebView call checks that webView is bound, so calls made before onCreateView do nothing. In
 * customer mode the back button walks the page history; otherwise it closes the fragment.
 */
package us.zoom.uicommon.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;

import us.zoom.proguard.Logger2;
import us.zoom.proguard.ToastUtils;
import us.zoom.proguard.WebSettingsHelper;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.videomeetings.AppResources;

public class WebViewFragment extends ZMLazyLoadDialogFragment implements View.OnClickListener {
    /**
     * Argument keys for the bundle; onCreateView reads the same literal strings.
     */
    public static final String URL_KEY = "url";
    public static final String TITLE_KEY = "title";
    public static final String CUSTOMER_KEY = "customer";
    private static final String TAG = "WebViewFragment";
    @Nullable
    protected WebView webView;
    @Nullable
    protected ProgressBar progressBar;
    @Nullable
    private Button backButton;
    @Nullable
    private ZMDynTextSizeTextView titleView;
    @Nullable
    protected String url;
    @Nullable
    private String title;
    /**
     * When true, the back button moves back in page history and is visible only while the WebView
     * can go back.
     */
    protected boolean customer = false;

    /**
     * A null parent does nothing; otherwise the class name and bundle go to SimpleActivity.show.
     */
    public static void showInFragment(@Nullable Fragment parentFrag, Bundle bundle) {
        if (parentFrag == null) {
            return;
        }
        SimpleActivity.show((Fragment)parentFrag, WebViewFragment.class.getName(), bundle, 0);
    }

    public static void showInActivity(@NonNull ZMActivity from, Bundle bundle) {
        SimpleActivity.show(from, WebViewFragment.class.getName(), bundle, 0);
    }

    /**
     * A null client installs the default client; a non-null client replaces it, so page start and
     * finish no longer show or hide the progress bar. Progress values from the chrome client still
     * reach setProgress. Does nothing while webView is unbound.
     */
    public void setWebClient(@Nullable WebViewClient client) {
        if (client == null && this.webView != null) {
            this.webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    WebViewFragment.this.hideProgress();
                    WebViewFragment fragment = WebViewFragment.this;
                    if (fragment.customer) {
                        Button backButton = WebViewFragment.getBackButton(fragment);
                        if (backButton != null) {
                            // INVISIBLE rather than GONE keeps the button's space in the layout,
                            // so the title does not shift as history changes.
                            backButton.setVisibility(fragment.webView.canGoBack() ? View.VISIBLE : View.INVISIBLE);
                        }
                    }

                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    WebViewFragment.this.showProgress();
                }
            });
        } else if (this.webView != null) {
            this.webView.setWebViewClient(client);
        }

    }

    /**
     * onCreateView calls this after WebSettingsHelper.applySafeSettings has processed the
     * settings; subclasses can override it to change them further.
     */
    public void configureSettings(@NonNull WebSettings settings) {
        settings.setSupportZoom(true);
        settings.setLoadsImagesAutomatically(true);
    }

    // Accessor used by the default page client.
    public static Button getBackButton(WebViewFragment webViewFragment) {
        return webViewFragment.backButton;
    }

    /**
     * Returning false stops onResume from loading the initial URL, leaving loading to explicit
     * loadUrl or loadInitialUrl calls.
     */
    public boolean shouldLoadOnResume() {
        return true;
    }

    @LayoutRes
    public int getLayoutId() {
        return AppResources.layout.zm_webview;
    }

    public void loadInitialUrl() {
        if (this.webView != null && !TextUtils.isEmpty(this.url)) {
            this.webView.loadUrl(this.url);
        }

    }

    /**
     * In customer mode this does nothing on the first page, because the WebView has no history to
     * go back to.
     */
    public void goBack() {
        if (this.customer) {
            if (this.webView != null && this.webView.canGoBack()) {
                this.webView.goBack();
            }
        } else {
            this.dismiss();
        }

    }

    public void hideProgress() {
        if (this.progressBar != null) {
            this.progressBar.setVisibility(View.GONE);
        }

    }

    public void showProgress() {
        if (this.progressBar != null) {
            this.progressBar.setVisibility(View.VISIBLE);
            // Resets to 0 so a new page's bar does not start at the previous page's value.
            this.progressBar.setProgress(0);
        }

    }

    public void setProgress(int newProgress) {
        // Only values strictly between 0 and 100 are shown; anything else resets the bar to 0. For
        // example, 45 shows 45, while 100 at the end of a load sets 0. The bar's visibility is not
        // changed here.
        if (newProgress < 100 && newProgress > 0) {
            if (this.progressBar != null) {
                this.progressBar.setProgress(newProgress);
            }
        } else if (this.progressBar != null) {
            this.progressBar.setProgress(0);
        }

    }

    @Override
    public void dismiss() {
        this.finishFragment(true);
    }

    @Override
    public void lazyLoadData() {
    }

    @Override
    public void onClick(View v) {
        // The back button is the only view that onCreateView registers with this listener.
        if (v.getId() == AppResources.ViewIds.btnBack) {
            this.goBack();
        }

    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = null;
        try {
            view = inflater.inflate(this.getLayoutId(), (ViewGroup)null);
        }catch (Exception e){
            Logger2.error(TAG, "inflate fail may do not have webview e:" + e);
        }

        if (view == null) {
            // With no layout, the user sees an error toast and the fragment closes itself.
            ToastUtils.showToast(AppResources.string.zm_alert_unknown_error);
            this.dismiss();
            return null;
        } else {
            this.webView = view.findViewById(AppResources.ViewIds.webviewPage);
            this.titleView = view.findViewById(AppResources.ViewIds.txtTitle);
            this.backButton = view.findViewById(AppResources.ViewIds.btnBack);
            this.progressBar = view.findViewById(AppResources.ViewIds.webLoadingProgress);
            Bundle bundle = this.getArguments();
            this.url = bundle.getString("url");
            this.title = bundle.getString("title");
            if (this.titleView != null) {
                this.titleView.setText(this.title);
            }

            // Defaults to false when the key is absent.
            this.customer = bundle.getBoolean("customer", false);
            if (this.backButton != null) {
                if (this.customer) {
                    // In customer mode the button stays hidden until a finished page has history
                    // behind it.
                    this.backButton.setVisibility(View.INVISIBLE);
                }
                this.backButton.setOnClickListener(this);
            }

            if (this.progressBar != null) {
                // Hidden until the first onPageStarted from the default client.
                this.progressBar.setVisibility(View.GONE);
            }

            // isInEditMode is true in the layout editor preview, where WebView settings are
            // skipped.
            if (!view.isInEditMode() && this.webView != null) {
                this.configureSettings(WebSettingsHelper.applySafeSettings(this.webView.getSettings()));
            }

            this.setWebClient((WebViewClient)null);
            if (this.webView != null) {
                // Loading progress goes through setProgress, which applies the 0 to 100 rule.
                this.webView.setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onProgressChanged(WebView view, int newProgress) {
                        super.onProgressChanged(view, newProgress);
                        WebViewFragment.this.setProgress(newProgress);
                    }
                });
            }

            return view;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so returning to the fragment reloads the initial URL.
        if (this.shouldLoadOnResume()) {
            this.loadInitialUrl();
        }

    }

    public void loadUrl(@Nullable String url) {
        if (this.webView != null && !TextUtils.isEmpty(url)) {
            this.webView.loadUrl(url);
        }

    }
}
