package us.zoom.proguard;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/** Chat reminders: the text of a reminder push and the telemetry source of a reminder change. */
public final class ReminderUtils {
    /** Telemetry sources: a new reminder, or a change of an existing one. */
    public static final int SOURCE_NEW = 1;
    public static final int SOURCE_EDIT = 2;

    private ReminderUtils() {
    }

    /**
     * fmtArray holds the push's loc-key (first) and its arguments; the key's "%1$@"-style
     * placeholders are filled in order. Without a key the fallback is returned.
     */
    @Nullable
    public static String buildReminderContent(@Nullable List<String> fmtArray, @Nullable String fallback,
            @NonNull Context context) {
        if (fmtArray == null || fmtArray.isEmpty() || StringUtils.isEmpty(fmtArray.get(0))) {
            return fallback;
        }
        String key = fmtArray.get(0).trim().replaceAll("%[123][$]@", "%s");
        Object[] args = fmtArray.subList(1, fmtArray.size()).toArray();
        try {
            return String.format(key, args);
        } catch (Exception e) {
            return fallback;
        }
    }

    public static int getEventSource(@Nullable Object existingReminder, int timeout) {
        return existingReminder == null ? SOURCE_NEW : SOURCE_EDIT;
    }
}
