package us.zoom.proguard;

import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebView;

import androidx.annotation.NonNull;

/** The page events of a plain web view its screen follows (set on the web view's builder params). */
public interface WebViewEventListener {
    void onPageFinished(@NonNull WebView webView, @NonNull String url);

    void onProgressChanged(@NonNull WebView webView, int progress);

    /** True: the screen handled the lost render process. */
    boolean onRenderProcessGone(@NonNull WebView webView, @NonNull RenderProcessGoneDetail detail);

    /** True: the web view does not load the URL itself. */
    boolean shouldOverrideUrl(@NonNull WebView webView, @NonNull String url);
}
