package us.zoom.proguard;

import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.NonNull;

/** The user agent of a page's web view: back to the system default, or with a suffix the page's server reads. */
public final class UserAgentUtils {

    private UserAgentUtils() {
    }

    /** Back to the system's user agent (null makes the web view use the default). */
    public static void resetUserAgent(@NonNull WebView webView) {
        webView.getSettings().setUserAgentString(null);
    }

    /** Appends suffix to the current user agent; once = true leaves it as it is when it ends with suffix already. */
    public static void appendUserAgent(@NonNull WebView webView, @NonNull String suffix, boolean once) {
        WebSettings settings = webView.getSettings();
        String current = settings.getUserAgentString();
        if (current == null) {
            current = "";
        }
        if (once && current.endsWith(suffix)) {
            return;
        }
        settings.setUserAgentString(current + suffix);
    }
}
