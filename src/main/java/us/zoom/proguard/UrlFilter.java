package us.zoom.proguard;

import android.webkit.WebView;

import androidx.annotation.NonNull;

/** Which URLs a safe web view may load; the page's logic answers per URL. */
public final class UrlFilter {

    private UrlFilter() {
    }

    public interface UrlCallback {
        boolean shouldAllowUrl(@NonNull WebView view, @NonNull String url);
    }
}
