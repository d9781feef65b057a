/*
 * Forwards translation requests from UI code to a translation service that is fetched from the PBX
 * module anew on every call, so no service reference is kept here. When the module or its service
 * is absent, every method returns null or false or does nothing, and the two task creators also
 * log an error. The call and voicemail helpers check their ids before handing off to
 * createPbxTranslationTask. Listener registration and sink teardown go to the UI sink singletons
 * instead of the service.
 */
package us.zoom.zphone.zpbx.translation

import com.belrozo.videobox.ptapp.PhoneProtos
import us.zoom.proguard.AppModuleHolder
import us.zoom.proguard.Logger2
import us.zoom.zphone.zpbx.server.IPBXModule

class TranslationManager private constructor() {

    companion object {
        /**
         * Log tag used by the task creators when no service is available.
         */
        const val TAG = "CmmTranslationManager"

        @JvmStatic
        val instance: TranslationManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { TranslationManager() }
    }

    /**
     * Returns the service's current preference language, the same value getCurrentLanguage gives,
     * or null without a service.
     */
    fun getCurrentCallId(): String? {
        val translationService = getTranslationService()
        if (translationService != null) {
            return translationService.getCurrentPreferenceLanguage()
        }
        return null
    }

    fun addListener(listener: CmmTranslationServiceSinkUI.TranslateLanguageListener) {
        CmmTranslationServiceSinkUI.getInstance().addListener(listener)
    }

    fun removeListener(listener: CmmTranslationServiceSinkUI.TranslateLanguageListener) {
        CmmTranslationServiceSinkUI.getInstance().removeListener(listener)
    }

    /**
     * This is not a pure query: it sets the service's preference language and returns the
     * service's result, or false when there is no service.
     */
    fun isLanguageSupported(language: String): Boolean {
        val translationService = getTranslationService()
        if (translationService != null) {
            return translationService.setPreferenceLanguage(language)
        }
        return false
    }

    fun createCallTranslationTask(
        callLogId: String?,
        recordingId: String?,
        callSummaryId: String?,
        targetLanguage: String
    ): Boolean {
        // A non-empty call log id is required, plus at least one non-empty recording or summary
        // id; for example ("a", "", "s") passes, while ("a", "", "") or ("", "r", null) returns
        // false.
        if (callLogId == null || callLogId.length == 0 || ((recordingId == null || recordingId.length == 0) && (callSummaryId == null || callSummaryId.length == 0))) {
            return false
        }
        // An empty recording id is passed on as no recording
        val recording = if (recordingId != null && recordingId.length == 0) null else recordingId
        // The voicemail slot is always null for call tasks.
        return createPbxTranslationTask(callLogId, recording, callSummaryId, null, targetLanguage)
    }

    fun createVoicemailTranslationTask(callLogId: String?, voicemailId: String?, targetLanguage: String): Boolean {
        // Only the voicemail id is checked; callLogId may be null or empty and is passed on
        // unchanged.
        if (voicemailId == null || voicemailId.length == 0) {
            return false
        }
        return createPbxTranslationTask(callLogId, null, null, voicemailId, targetLanguage)
    }

    /**
     * A null sourceId returns null before the service is looked up.
     */
    fun getCallSummaryDetail(sourceId: String?): PhoneProtos.CallSummaryDetailProto? {
        if (sourceId == null) {
            return null
        }
        val translationService = getTranslationService()
        if (translationService != null) {
            return translationService.getCachedSummaryTranslation(sourceId)
        }
        return null
    }

    /**
     * Shared by both helpers above; callers can also call it directly, which passes the ids
     * without any checks.
     */
    fun createPbxTranslationTask(
        callLogId: String?,
        recordingId: String?,
        callSummaryId: String?,
        voicemailId: String?,
        targetLanguage: String
    ): Boolean {
        val translationService = getTranslationService()
        if (translationService == null) {
            Logger2.error(TAG, "createPBXTranslationTask: translationService is null")
            return false
        }
        return translationService.createPBXTranslationTask(callLogId, recordingId, callSummaryId, voicemailId, targetLanguage)
    }

    fun createTranslationTask(sourceText: String, targetLanguage: String, sourceId: String? = null): Boolean {
        val translationService = getTranslationService()
        if (translationService == null) {
            Logger2.error(TAG, "createTranslationTask: translationService is null")
            return false
        }
        return translationService.createTranslationTask(sourceText, targetLanguage, sourceId)
    }

    fun getTranslation(sourceId: String, type: Int): String? {
        val translationService = getTranslationService()
        if (translationService != null) {
            return translationService.getCachedTranslation(sourceId, type)
        }
        return null
    }

    /**
     * True only means a service existed and its cacheTranslation call returned.
     */
    fun setTranslation(sourceId: String, type: Int, translation: String): Boolean {
        val translationService = getTranslationService() ?: return false
        translationService.cacheTranslation(sourceId, type, translation)
        return true
    }

    fun getRecordingTranscript(sourceId: String?): PhoneProtos.CmmRecordingTranscript? {
        if (sourceId == null) {
            return null
        }
        val translationService = getTranslationService()
        if (translationService != null) {
            return translationService.getCachedRecordingTranslation(sourceId)
        }
        return null
    }

    /**
     * Looked up on each call, so a module or service that appears or goes away later is seen by
     * the next call.
     */
    private fun getTranslationService(): CmmTranslationService? {
        val module: IPBXModule? = AppModuleHolder.instance.pbxModule
        if (module != null) {
            return module.getTranslationService()
        }
        return null
    }

    /** The language translations are made into (the user's preference), as the core holds it. */
    fun getCurrentLanguage(): String? = getTranslationService()?.getCurrentPreferenceLanguage()

    fun getSupportedLanguages(): List<PhoneProtos.PhoneTranscriptionLanguageDetailProto>? {
        val translationService = getTranslationService()
        if (translationService != null) {
            return translationService.getSupportedLanguages()
        }
        return null
    }

    /**
     * stopTranslation runs first to remove the service's event sink, and then both UI sink
     * singletons drop all their sinks.
     */
    fun releaseAll() {
        stopTranslation()
        CmmTranslationServiceSinkUI.getInstance().destroyAllSink()
        CmmTranslationResponseSinkUI.getInstance().destroyAllSink()
    }

    fun cancelAllTasks() {
        val translationService = getTranslationService()
        if (translationService != null) {
            // Sets the service's event sink; with no service nothing happens.
            translationService.setEventSink()
        }
    }

    fun stopTranslation() {
        val translationService = getTranslationService()
        if (translationService != null) {
            translationService.removeEventSink()
        }
    }
}
