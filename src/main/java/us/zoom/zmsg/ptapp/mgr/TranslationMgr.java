package us.zoom.zmsg.ptapp.mgr;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.List;

/**
 * The messenger's message translation in the native core (ZoomMessenger getTranslationMgr() gives its
 * handle): the languages messages can be translated into, and the translation requests.
 */
public class TranslationMgr {
    private final long mNativeHandle;

    public TranslationMgr(long nativeHandle) {
        mNativeHandle = nativeHandle;
    }

    /** The language codes (e.g. "en", "zh-CN") the account can translate messages into; empty when none. */
    @NonNull
    public List<String> getSupportedLanguages() {
        if (mNativeHandle == 0) {
            return Collections.emptyList();
        }
        List<String> languages = getSupportedLanguagesImpl(mNativeHandle);
        return languages == null ? Collections.emptyList() : languages;
    }

    /** Whether message translation is on for the account. */
    public boolean isTranslationEnabled() {
        return mNativeHandle != 0 && isTranslationEnabledImpl(mNativeHandle);
    }

    /** Whether a thread's comments are translated with it. */
    public boolean isThreadTranslationEnabled() {
        return mNativeHandle != 0 && isThreadTranslationEnabledImpl(mNativeHandle);
    }

    /** The language the account translates messages into; empty when none is set. */
    @NonNull
    public String getTargetLanguage() {
        String language = mNativeHandle == 0 ? null : getTargetLanguageImpl(mNativeHandle);
        return language == null ? "" : language;
    }

    /**
     * Asks the core to translate the message (of sessionId) from sourceLanguage (empty: detected) into
     * targetLanguage (empty: the account's target language); the request's id, or null when it was not sent.
     */
    @Nullable
    public String translateMessage(@NonNull String sourceLanguage, @NonNull String targetLanguage,
            @NonNull String sessionId, @NonNull String messageId) {
        if (mNativeHandle == 0) {
            return null;
        }
        return translateMessageImpl(mNativeHandle, sourceLanguage, targetLanguage, sessionId, messageId);
    }

    private native List<String> getSupportedLanguagesImpl(long handle);

    private native boolean isTranslationEnabledImpl(long handle);

    private native boolean isThreadTranslationEnabledImpl(long handle);

    private native String getTargetLanguageImpl(long handle);

    private native String translateMessageImpl(long handle, String sourceLanguage, String targetLanguage,
            String sessionId, String messageId);
}
