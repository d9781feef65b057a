package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.webkit.WebViewFeature;

/** Whether the installed WebView supports an optional feature of the WebView support library. */
public final class WebFeatureUtils {
    private WebFeatureUtils() {
    }

    public static boolean isSupported(@NonNull String feature) {
        return WebViewFeature.isFeatureSupported(feature);
    }
}
