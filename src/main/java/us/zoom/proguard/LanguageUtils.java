package us.zoom.proguard;

import androidx.annotation.NonNull;

/** The app's language as web pages and servers take it (a BCP 47 tag such as "en-US"), and its direction. */
public final class LanguageUtils {

    private LanguageUtils() {
    }

    @NonNull
    public static String getLanguage() {
        return LocaleUtils.getLocale().toLanguageTag();
    }

    /** Whether the app's language is written right to left. */
    public static boolean isRtl() {
        return LocaleUtils.isRtl(AppContextHolder.getContext());
    }
}
