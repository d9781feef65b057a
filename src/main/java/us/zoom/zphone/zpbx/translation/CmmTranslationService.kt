package us.zoom.zphone.zpbx.translation

import androidx.compose.runtime.internal.StabilityInferred
import com.belrozo.videobox.ptapp.PhoneProtos
import com.belrozo.videobox.ptapp.PhoneProtos.CallSummaryDetailProto
import com.belrozo.videobox.ptapp.PhoneProtos.CmmRecordingTranscript
import com.belrozo.videobox.ptapp.PhoneProtos.PhoneTranscriptionLanguageDetailProto
import us.zoom.proguard.Logger2

/**
 * Wraps a native service handle. With a handle of 0, every method returns null, false or nothing
 * without calling native code.
 */
@StabilityInferred(parameters = 1)
class CmmTranslationService(
    private val mNativeHandle: Long,
) {

    companion object {
        const val TAG = "CmmTranslationService"
    }

    // region Native Interface

    private external fun removeEventSinkImpl(nativeHandle: Long, sinkHandle: Long)

    private external fun setEventSinkImpl(nativeHandle: Long, sinkHandle: Long)

    private external fun getSupportedLanguagesImpl(nativeHandle: Long): ByteArray?

    private external fun getCachedSummaryTranslationImpl(
        nativeHandle: Long,
        sourceId: String,
    ): ByteArray?

    private external fun createPBXTranslationTaskImpl(
        nativeHandle: Long,
        callbackHandle: Long,
        recordingId: String?,
        callSummaryId: String?,
        voicemailId: String?,
        targetLanguage: String?,
        callLogId: String?,
    ): Boolean

    private external fun getCachedTranslationImpl(
        nativeHandle: Long,
        sourceId: String,
        translateType: Int,
    ): String?

    private external fun cacheTranslationImpl(
        nativeHandle: Long,
        sourceId: String,
        translateType: Int,
        translation: String,
    )

    private external fun getCurrentPreferenceLanguageImpl(nativeHandle: Long): String?

    private external fun setPreferenceLanguageImpl(
        nativeHandle: Long,
        sinkHandle: Long,
        language: String,
    ): Boolean

    private external fun getCachedRecordingTranslationImpl(
        nativeHandle: Long,
        sourceId: String,
    ): ByteArray?

    private external fun createTranslationTaskImpl(
        nativeHandle: Long,
        sinkHandle: Long,
        sourceText: String,
        targetLanguage: String,
        sourceId: String?,
    ): Boolean

    // endregion

    // region Public API Methods

    /**
     * Get the native handle for this service.
     */
    fun getNativeHandle(): Long {
        return mNativeHandle
    }

    /**
     * Set the event sink for this service.
     */
    fun setEventSink() {
        // The sink is a shared singleton. It is initialized only if needed, and if init yields 0
        // nothing is registered.
        if (mNativeHandle != 0L) {
            val sinkUI = CmmTranslationServiceSinkUI.getInstance()
            if (!sinkUI.initialized()) {
                val handle = sinkUI.init()
                if (handle == 0L) {
                    return
                }
            }
            setEventSinkImpl(mNativeHandle, sinkUI.mNativeHandler)
        }
    }

    /**
     * Remove the event sink from this service.
     */
    fun removeEventSink() {
        // The sink is unregistered from this service before its native side is released. Because
        // the sink is shared, other services lose it as well.
        if (mNativeHandle != 0L) {
            val sinkUI = CmmTranslationServiceSinkUI.getInstance()
            if (sinkUI.initialized()) {
                removeEventSinkImpl(mNativeHandle, sinkUI.mNativeHandler)
                sinkUI.nativeUninit()
            }
        }
    }

    /**
     * Get the list of supported languages from the translation service.
     *
     * @return List of [PhoneProtos.PhoneTranscriptionLanguageDetailProto], or null if error/not available
     */
    fun getSupportedLanguages(): List<PhoneTranscriptionLanguageDetailProto>? {
        if (mNativeHandle == 0L) {
            return null
        }
        val languagesBytes = getSupportedLanguagesImpl(mNativeHandle)
        // A null result and an empty result both mean "nothing available". A parse failure is
        // logged and also returns null, so callers cannot tell these cases apart.
        if (languagesBytes == null || languagesBytes.isEmpty()) {
            return null
        }
        return try {
            val listProto = PhoneProtos.PhoneTranscriptionLanguageDetailListProto.parseFrom(languagesBytes)
            listProto.languagesList
        } catch (e: Exception) {
            Logger2.error(TAG, "Failed to parse supported languages: ${e.message}", e)
            null
        }
    }

    /**
     * Get a cached translation of a call summary if available.
     *
     * @param sourceId The call summary ID
     * @return [PhoneProtos.CallSummaryDetailProto] if cached, null otherwise
     */
    fun getCachedSummaryTranslation(sourceId: String): CallSummaryDetailProto? {
        if (mNativeHandle == 0L) {
            return null
        }
        val summaryBytes = getCachedSummaryTranslationImpl(mNativeHandle, sourceId)
        // Null, empty and unparsable bytes all yield null.
        if (summaryBytes == null || summaryBytes.isEmpty()) {
            return null
        }
        return try {
            PhoneProtos.CallSummaryDetailProto.parseFrom(summaryBytes)
        } catch (e: Exception) {
            Logger2.error(TAG, "Failed to parse cached summary translation: ${e.message}", e)
            null
        }
    }

    /**
     * Create a PBX translation task.
     *
     * @param callLogId The call log ID
     * @param recordingId The recording ID
     * @param callSummaryId The call summary ID
     * @param voicemailId The voicemail ID
     * @param targetLanguage The target language code
     * @return True if the task was created successfully, false otherwise
     */
    fun createPBXTranslationTask(
        callLogId: String?,
        recordingId: String?,
        callSummaryId: String?,
        voicemailId: String?,
        targetLanguage: String,
    ): Boolean {
        if (mNativeHandle == 0L) {
            return false
        }
        // Binds the shared PBX sink to this service before the request is made. The Boolean only
        // reports whether the request was accepted. The result arrives later through
        // onPBXTranslationTaskDone on CmmTranslationResponseSinkUI listeners.
        val callbackHandle = CmmTranslationResponseSinkUI.getInstance().getCreatePBXTranslationTaskSink(mNativeHandle)
        if (callbackHandle == 0L) {
            return false
        }
        // The native argument order differs from this method's parameters: callLogId is passed
        // last here.
        return createPBXTranslationTaskImpl(
            mNativeHandle,
            callbackHandle,
            recordingId,
            callSummaryId,
            voicemailId,
            targetLanguage,
            callLogId,
        )
    }

    /**
     * Get a cached translation if available.
     *
     * @param sourceId The source ID
     * @param translateType The translation type
     * @return The cached translation string, or null if not available
     */
    fun getCachedTranslation(sourceId: String, translateType: Int): String? {
        if (mNativeHandle == 0L) {
            return null
        }
        return getCachedTranslationImpl(mNativeHandle, sourceId, translateType)
    }

    /**
     * Cache a translation result.
     *
     * @param sourceId The source ID
     * @param translateType The translation type
     * @param translation The translation to cache
     */
    fun cacheTranslation(sourceId: String, translateType: Int, translation: String) {
        if (mNativeHandle == 0L) {
            return
        }
        cacheTranslationImpl(mNativeHandle, sourceId, translateType, translation)
    }

    /**
     * Get the current preference language.
     *
     * @return The current preference language code, or null if error
     */
    fun getCurrentPreferenceLanguage(): String? {
        if (mNativeHandle == 0L) {
            return null
        }
        return getCurrentPreferenceLanguageImpl(mNativeHandle)
    }

    /**
     * Set the user's preference language for translations.
     *
     * @param language The language code
     * @return True if successful, false otherwise
     */
    fun setPreferenceLanguage(language: String): Boolean {
        if (mNativeHandle == 0L) {
            return false
        }
        // If the sink cannot be created, this returns false without calling native code. The
        // outcome is delivered through onUpdateTranslationPreferenceDone2.
        val callbackHandle = CmmTranslationResponseSinkUI.getInstance().getUpdateTranslationPreferenceSink()
        if (callbackHandle == 0L) {
            return false
        }
        return setPreferenceLanguageImpl(mNativeHandle, callbackHandle, language)
    }

    /**
     * Get a cached recording translation if available.
     *
     * @param sourceId The recording ID
     * @return [PhoneProtos.CmmRecordingTranscript] if cached, null otherwise
     */
    fun getCachedRecordingTranslation(sourceId: String): CmmRecordingTranscript? {
        if (mNativeHandle == 0L) {
            return null
        }
        val recordingBytes = getCachedRecordingTranslationImpl(mNativeHandle, sourceId)
        // Null, empty and unparsable bytes all yield null.
        if (recordingBytes == null || recordingBytes.isEmpty()) {
            return null
        }
        return try {
            PhoneProtos.CmmRecordingTranscript.parseFrom(recordingBytes)
        } catch (e: Exception) {
            Logger2.error(TAG, "Failed to parse cached recording translation: ${e.message}", e)
            null
        }
    }

    /**
     * Create a common translation task with raw text input.
     *
     * @param sourceText The raw text to translate
     * @param targetLanguage The target language code
     * @param sourceId The source ID
     * @return True if the task was created successfully, false otherwise
     */
    fun createTranslationTask(sourceText: String, targetLanguage: String, sourceId: String? = null): Boolean {
        if (mNativeHandle == 0L) {
            return false
        }

        // This rebinds the shared common-task sink to this service. The response arrives later
        // through onCommonTranslationTaskDone.
        val callbackHandle = CmmTranslationResponseSinkUI.getInstance().getCreateTranslationTaskSink(mNativeHandle)
        if (callbackHandle == 0L) {
            return false
        }
        return createTranslationTaskImpl(mNativeHandle, callbackHandle, sourceText, targetLanguage, sourceId)
    }

    // endregion
}
