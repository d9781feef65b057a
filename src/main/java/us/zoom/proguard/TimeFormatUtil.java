package us.zoom.proguard;

import android.content.Context;
import android.text.format.DateFormat;
import android.text.format.DateUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Date;

/**
 * Times and dates (epoch milliseconds) as the user's locale and 12/24-hour setting write them.
 */
public final class TimeFormatUtil {
    private TimeFormatUtil() {
    }

    /** "9:05 AM" or "09:05". */
    @NonNull
    public static String formatTime(@Nullable Context context, long timeMs) {
        if (context == null) {
            return "";
        }
        return DateFormat.getTimeFormat(context).format(new Date(timeMs));
    }

    /** The date alone, in the locale's medium form ("Dec 14, 2026"). */
    @NonNull
    public static String formatDate(@Nullable Context context, long timeMs) {
        if (context == null) {
            return "";
        }
        return DateUtils.formatDateTime(context, timeMs, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR);
    }

    /** Date and time ("Dec 14, 2026, 9:05 AM"). */
    @NonNull
    public static String formatDateTime(@Nullable Context context, long timeMs) {
        if (context == null) {
            return "";
        }
        return DateUtils.formatDateTime(context, timeMs,
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_TIME);
    }
}
