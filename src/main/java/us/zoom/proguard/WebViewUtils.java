package us.zoom.proguard;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

/** The device's system WebView as features that show web content ask about it: present, and its major version. */
public class WebViewUtils {

    /** A WebView provider is installed and enabled on the device. */
    public static boolean isWebViewSupported(@Nullable Context context) {
        return !TextUtils.isEmpty(AppUtils2.getWebViewPackageName());
    }

    /** The WebView's major (Chrome) version, e.g. 120 for "120.0.6099.144"; 0 when unknown. */
    public static int getWebViewVersion(@Nullable Context context) {
        String name = AppUtils2.getWebViewVersionName();
        int end = 0;
        while (end < name.length() && Character.isDigit(name.charAt(end))) {
            end++;
        }
        return end == 0 ? 0 : Integer.parseInt(name.substring(0, Math.min(end, 9)));
    }
}
