/*
 * Null-tolerant helpers: isEmptyOrNull treats null as empty, and safeString turns null into an
 * empty string.
 */
package us.zoom.proguard;

import androidx.annotation.Nullable;

/** Text checks. */
public final class TextUtil {
    private TextUtil() {
    }

    public static boolean isEmptyOrNull(@Nullable CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static String safeString(@Nullable CharSequence s) {
        return s == null ? "" : s.toString();
    }
}
