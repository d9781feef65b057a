package us.zoom.proguard;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

/**
 * Small flags shared between the app's processes (force the next call over the phone network,
 * Android Auto): each in a preferences file named by its tag. With {@code multiProcess} the file is
 * opened so that another process's writes are seen.
 */
public final class ForcePstnPrefs {

    private ForcePstnPrefs() {
    }

    @SuppressWarnings("deprecation")
    @NonNull
    private static SharedPreferences prefs(@NonNull Context context, @NonNull String tag, boolean multiProcess) {
        return context.getSharedPreferences(tag, multiProcess ? Context.MODE_MULTI_PROCESS : Context.MODE_PRIVATE);
    }

    public static boolean readBoolean(@NonNull Context context, @NonNull String tag, @NonNull String key,
            boolean defaultValue, boolean multiProcess) {
        return prefs(context, tag, multiProcess).getBoolean(key, defaultValue);
    }

    public static void writeBoolean(@NonNull Context context, @NonNull String tag, @NonNull String key,
            boolean value, boolean multiProcess) {
        prefs(context, tag, multiProcess).edit().putBoolean(key, value).commit();
    }
}
