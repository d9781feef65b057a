package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The message translations of this run, per session and message: the language picked for each message, the
 * translated text of each language and whether the translation (rather than the original) is shown.
 */
public final class TranslationStore {
    private static final Map<String, String> languages = new HashMap<>();
    private static final Map<String, String> translations = new HashMap<>();
    private static final Set<String> shown = new HashSet<>();

    private TranslationStore() {
    }

    @NonNull
    private static String key(@Nullable String sessionId, @Nullable String messageId) {
        return sessionId + "\n" + messageId;
    }

    @NonNull
    private static String key(@Nullable String sessionId, @Nullable String messageId, @Nullable String language) {
        return key(sessionId, messageId) + "\n" + StringUtils.safeString(language);
    }

    /** The language picked for the message; null when none was picked. */
    @Nullable
    public static synchronized String getTranslateLanguage(@Nullable String sessionId, @Nullable String messageId) {
        return languages.get(key(sessionId, messageId));
    }

    public static synchronized void setTranslateLanguage(@Nullable String sessionId, @Nullable String messageId,
            @Nullable String language) {
        languages.put(key(sessionId, messageId), language);
    }

    /** Keeps the text the message was translated to in language. */
    public static synchronized void setTranslation(@Nullable String sessionId, @Nullable String messageId,
            @Nullable String language, @Nullable String text) {
        translations.put(key(sessionId, messageId, language), text);
    }

    public static synchronized boolean hasTranslation(@Nullable String sessionId, @Nullable String messageId,
            @Nullable String language) {
        return translations.get(key(sessionId, messageId, language)) != null;
    }

    @Nullable
    public static synchronized String getTranslation(@Nullable String sessionId, @Nullable String messageId,
            @Nullable String language) {
        return translations.get(key(sessionId, messageId, language));
    }

    public static synchronized void setTranslationShown(@Nullable String sessionId, @Nullable String messageId,
            boolean isShown, @Nullable String language) {
        if (isShown) {
            shown.add(key(sessionId, messageId, language));
        } else {
            shown.remove(key(sessionId, messageId, language));
        }
    }

    public static synchronized boolean isTranslationShown(@Nullable String sessionId, @Nullable String messageId,
            @Nullable String language) {
        return shown.contains(key(sessionId, messageId, language));
    }
}
