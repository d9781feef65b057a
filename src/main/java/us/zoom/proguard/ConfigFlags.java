package us.zoom.proguard;

import android.content.Context;
import android.content.res.Resources;

import androidx.annotation.BoolRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

/**
 * The build's configuration values, kept as resources (zm_config_*): a flag, or a string such as the
 * class of a custom handler. A missing resource gives the default (or null).
 */
public final class ConfigFlags {

    private ConfigFlags() {
    }

    public static boolean getBoolean(@Nullable Context context, @BoolRes int resId, boolean defaultValue) {
        if (context == null) {
            return defaultValue;
        }
        try {
            return context.getResources().getBoolean(resId);
        } catch (Resources.NotFoundException e) {
            return defaultValue;
        }
    }

    @Nullable
    public static String getString(@Nullable Context context, @StringRes int resId) {
        if (context == null) {
            return null;
        }
        try {
            return context.getString(resId);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    /** A string of the app's resources (the application context). */
    @Nullable
    public static String getString(@StringRes int resId) {
        return getString(AppContextHolder.getContext(), resId);
    }

}
