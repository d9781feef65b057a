package us.zoom.proguard;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * A web page in a fragment (the store's cancel page): the URL comes in the fragment's arguments
 * ("KEY_URL"); back goes back in the page's history first.
 */
public class WebViewHelper {
    public static final String KEY_URL = "KEY_URL";

    @NonNull
    private final Fragment mFragment;
    @Nullable
    private WebView mWebView;
    @Nullable
    private String mUrl;
    @NonNull
    private final String mUrlKey;

    public WebViewHelper(@NonNull Fragment fragment) {
        this(fragment, KEY_URL);
    }

    /** The URL is read from the fragment's arguments under {@code urlKey}. */
    protected WebViewHelper(@NonNull Fragment fragment, @NonNull String urlKey) {
        mFragment = fragment;
        mUrlKey = urlKey;
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        Bundle args = mFragment.getArguments();
        mUrl = args == null ? null : args.getString(mUrlKey);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @NonNull
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        WebView webView = new WebView(inflater.getContext());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        mWebView = webView;
        if (!StringUtils.isEmpty(mUrl)) {
            webView.loadUrl(mUrl);
        }
        return webView;
    }

    @Nullable
    public String getUrl() {
        return mUrl;
    }

    public void onResume() {
        if (mWebView != null) {
            mWebView.onResume();
        }
    }

    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        Logger2.info("WebViewHelper", "permissions result " + requestCode);
    }

    public void onDestroyView() {
        if (mWebView != null) {
            mWebView.stopLoading();
        }
        onDestroy();
    }

    public void onDestroy() {
        if (mWebView != null) {
            mWebView.destroy();
            mWebView = null;
        }
    }

    /** True when the back press was used (a page back in the history, or closing the screen). */
    public boolean onbackpressed() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        FragmentActivity activity = mFragment.getActivity();
        if (activity != null) {
            activity.finish();
            return true;
        }
        return false;
    }
}
