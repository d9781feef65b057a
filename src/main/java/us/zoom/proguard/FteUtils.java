package us.zoom.proguard;

import androidx.annotation.NonNull;

import us.zoom.libtools.storage.PreferenceUtil;

/** First-time experience marks (a tip shown once), kept in the app's preferences. */
public final class FteUtils {
    private FteUtils() {
    }

    public static void putBoolean(@NonNull String key, boolean value) {
        PreferenceUtil.saveBooleanValue(key, value);
    }

    public static boolean getBoolean(@NonNull String key, boolean defValue) {
        return PreferenceUtil.readBooleanValue(key, defValue);
    }
}
