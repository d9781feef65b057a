package us.zoom.proguard;

import android.webkit.WebView;

import androidx.annotation.NonNull;

/**
 * Decides where a link of a ZmSafeWebView's page goes; true means it was handled and the web view
 * stays on its page.
 */
public interface SafeWebViewUrlHandler {
    boolean handleUrlLoading(@NonNull WebView webView, @NonNull String url);
}
