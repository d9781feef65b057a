package us.zoom.proguard;

import android.webkit.WebSettings;

import androidx.annotation.NonNull;

/**
 * Safe defaults for the app's own web views: a page may not read local files or content
 * providers, nor reach other origins from a file URL. Screens then add what they need.
 */
public final class WebSettingsHelper {
    private WebSettingsHelper() {
    }

    @NonNull
    public static WebSettings applySafeSettings(@NonNull WebSettings settings) {
        settings.setAllowFileAccess(false);
        settings.setAllowContentAccess(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        return settings;
    }
}
