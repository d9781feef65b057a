package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Locale;

/** The key a member list sorts a name by: the trimmed name in upper case of the locale ("" for none). */
public class SortKeyUtils {
    @NonNull
    public static String getSortKey(@Nullable String name, @NonNull Locale locale) {
        if (name == null) {
            return "";
        }
        return name.trim().toUpperCase(locale);
    }
}
