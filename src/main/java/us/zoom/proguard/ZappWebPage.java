package us.zoom.proguard;

import androidx.annotation.NonNull;

import java.util.Map;

import us.zoom.hybrid.safeweb.core.ZmSafeWebView;

/** The web page of an apps page's container (its host: web view and app). */
public class ZappWebPage {
    @NonNull
    private final ZappHost host;

    public ZappWebPage(@NonNull ZappHost host) {
        this.host = host;
    }

    @NonNull
    public ZmSafeWebView getWebView() {
        return host.getWebView();
    }

    public void load(@NonNull String url, @NonNull Map<String, String> headers) {
        host.load(url, headers);
    }
}
