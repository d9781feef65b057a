package us.zoom.libtools.storage;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashSet;
import java.util.Set;

import us.zoom.proguard.AppContextHolder;

/** The app's key-value settings (one SharedPreferences file shared by all modules). */
public final class PreferenceUtil {

    private static final String PREF_NAME = "ZoomPreferences";

    @Nullable
    private static volatile SharedPreferences sPrefs;

    private PreferenceUtil() {
    }

    /** Opens the settings with context; later calls use the same file. */
    public static synchronized void initialize(@Nullable Context context) {
        if (sPrefs == null && context != null) {
            sPrefs = context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        }
    }

    @Nullable
    private static SharedPreferences prefs() {
        if (sPrefs == null) {
            initialize(AppContextHolder.getContext());
        }
        return sPrefs;
    }

    public static boolean containsKey(@Nullable String key) {
        SharedPreferences p = prefs();
        return p != null && key != null && p.contains(key);
    }

    public static void removeValue(@Nullable String key) {
        SharedPreferences p = prefs();
        if (p != null && key != null) {
            p.edit().remove(key).apply();
        }
    }

    /** Removes each of keys. */
    public static void clearKeys(@Nullable String... keys) {
        SharedPreferences p = prefs();
        if (p == null || keys == null) {
            return;
        }
        SharedPreferences.Editor editor = p.edit();
        for (String key : keys) {
            if (key != null) {
                editor.remove(key);
            }
        }
        editor.apply();
    }

    public static boolean readBooleanValue(@Nullable String key, boolean defValue) {
        SharedPreferences p = prefs();
        return p == null || key == null ? defValue : p.getBoolean(key, defValue);
    }

    public static void saveBooleanValue(@Nullable String key, boolean value) {
        SharedPreferences p = prefs();
        if (p != null && key != null) {
            p.edit().putBoolean(key, value).apply();
        }
    }

    public static int readIntValue(@Nullable String key, int defValue) {
        SharedPreferences p = prefs();
        return p == null || key == null ? defValue : p.getInt(key, defValue);
    }

    public static void saveIntValue(@Nullable String key, int value) {
        SharedPreferences p = prefs();
        if (p != null && key != null) {
            p.edit().putInt(key, value).apply();
        }
    }

    public static long readLongValue(@Nullable String key, long defValue) {
        SharedPreferences p = prefs();
        return p == null || key == null ? defValue : p.getLong(key, defValue);
    }

    public static void saveLongValue(@Nullable String key, long value) {
        SharedPreferences p = prefs();
        if (p != null && key != null) {
            p.edit().putLong(key, value).apply();
        }
    }

    @Nullable
    public static String readStringValue(@Nullable String key, @Nullable String defValue) {
        SharedPreferences p = prefs();
        return p == null || key == null ? defValue : p.getString(key, defValue);
    }

    public static void saveStringValue(@Nullable String key, @Nullable String value) {
        SharedPreferences p = prefs();
        if (p != null && key != null) {
            p.edit().putString(key, value).apply();
        }
    }

    /** A copy of the stored set (SharedPreferences' own set must not be changed). */
    @Nullable
    public static Set<String> readSetValues(@Nullable String key, @Nullable Set<String> defValue) {
        SharedPreferences p = prefs();
        if (p == null || key == null) {
            return defValue;
        }
        Set<String> stored = p.getStringSet(key, null);
        return stored == null ? defValue : new HashSet<>(stored);
    }

    public static void saveSetValues(@Nullable String key, @Nullable Set<String> values) {
        SharedPreferences p = prefs();
        if (p != null && key != null) {
            p.edit().putStringSet(key, values == null ? null : new HashSet<>(values)).apply();
        }
    }
}
