package us.zoom.proguard;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/** Opens a link the user tapped (a learn-more or policy page) in the browser. */
public class UrlOpener {
    private static final String TAG = "UrlOpener";

    /** Opens {@code url}; {@code title} names the page in the log. False when nothing could open it. */
    public static boolean openUrl(@Nullable Context context, @Nullable String url, @Nullable String title) {
        Logger2.info(TAG, "openUrl: " + title);
        return DisplayUtils.openUrl(context, url);
    }

    public static boolean openUrl(@Nullable Fragment fragment, @Nullable String url, @Nullable String title) {
        return openUrl(fragment == null ? null : fragment.getContext(), url, title);
    }
}
