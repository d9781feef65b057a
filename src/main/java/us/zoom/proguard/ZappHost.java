/*
 * Pairs a web view with the app id it shows and stamps that id onto the view when built; load
 * records the url as the view's home url and then loads it.
 */
package us.zoom.proguard;

import androidx.annotation.NonNull;

import java.util.Map;

import us.zoom.hybrid.safeweb.core.ZmSafeWebView;

/** One app page of an apps container: its web view and the app it shows. */
public class ZappHost {
    @NonNull
    private final ZmSafeWebView webView;
    @NonNull
    private final String appId;

    public ZappHost(@NonNull ZmSafeWebView webView, @NonNull String appId) {
        this.webView = webView;
        this.appId = appId;
        webView.setAppId(appId);
    }

    @NonNull
    public ZmSafeWebView getWebView() {
        return webView;
    }

    @NonNull
    public String getAppId() {
        return appId;
    }

    public void load(@NonNull String url, @NonNull Map<String, String> headers) {
        webView.setHomeUrl(url);
        // The headers are copied into a new map, so later changes to the caller's map do not reach
        // this load.
        webView.loadUrl(url, new java.util.HashMap<>(headers));
    }
}
