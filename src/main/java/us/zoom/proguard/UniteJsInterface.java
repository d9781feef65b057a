package us.zoom.proguard;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

import us.zoom.hybrid.safeweb.core.ZmSafeWebView;

/**
 * The extra parameters of a unite page: its web view id, whether the web view is a kept (reused) one, and the
 * bridge name the page posts its messages to (when the web view has a JS client).
 */
public class UniteJsInterface implements JsExtraParamsProvider {
    @NonNull
    private final ZmSafeWebView webView;
    @NonNull
    private final ZmSafeWebView.BuilderParams params;
    private final boolean reused;

    public UniteJsInterface(@NonNull ZmSafeWebView webView, @NonNull ZmSafeWebView.BuilderParams params, boolean reused) {
        this.webView = webView;
        this.params = params;
        this.reused = reused;
    }

    @NonNull
    @Override
    public Map<String, Object> get() {
        Map<String, Object> map = new HashMap<>();
        map.put("webViewId", webView.getWebViewId());
        map.put("isReused", reused);
        if (params.getJsClient() != null) {
            map.put("bridge", JsClient.JsBridge.NAME);
        }
        return map;
    }
}
