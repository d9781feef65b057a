/*
 * Formats byte counts for display through Android's short file-size formatter.
 */
package us.zoom.proguard;

import android.content.Context;
import android.text.format.Formatter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Sizes as the phone screens show them (e.g. "1.2 MB"). */
public final class FormatUtils {
    private FormatUtils() {
    }

    @NonNull
    public static String formatSize(@Nullable Context context, long bytes) {
        // Without a context the raw count is shown, so 2048 gives "2048 B"; only the formatter
        // path turns negative counts into 0.
        if (context == null) {
            return bytes + " B";
        }
        return Formatter.formatShortFileSize(context, Math.max(0, bytes));
    }
}
