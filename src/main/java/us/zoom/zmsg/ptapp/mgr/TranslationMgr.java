package us.zoom.zmsg.ptapp.mgr;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.List;

/**
 * The messenger's message translation in the native core (ZoomMessenger getTranslationMgr() gives its
 * handle): the languages messages can be translated into.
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

    private native List<String> getSupportedLanguagesImpl(long handle);
}
