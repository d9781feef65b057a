package us.zoom.proguard

/**
 * The translation languages of one messenger (team chat or meeting chat), read from the core's
 * translation manager.
 */
class TranslationRepository(private val messengerInst: MessengerInstance) {

    /** Language code -> language, in the order the core gives them; empty without a messenger. */
    fun getSupportedLanguages(): Map<String, TranslationLanguage> {
        val translationMgr = messengerInst.getZoomMessenger()?.getTranslationMgr() ?: return emptyMap()
        val languages = LinkedHashMap<String, TranslationLanguage>()
        for (code in translationMgr.supportedLanguages) {
            languages[code] = TranslationLanguage(code)
        }
        return languages
    }

    fun isTranslationEnabled(): Boolean = translationMgr()?.isTranslationEnabled == true

    fun isThreadTranslationEnabled(): Boolean = translationMgr()?.isThreadTranslationEnabled == true

    /** The account's target language; empty without a messenger. */
    fun getTargetLanguage(): String = translationMgr()?.targetLanguage ?: ""

    /** Sends a translation request for the message; its id, or null when none was sent. */
    fun translateMessage(sourceLanguage: String, targetLanguage: String, sessionId: String, messageId: String): String? =
        translationMgr()?.translateMessage(sourceLanguage, targetLanguage, sessionId, messageId)

    private fun translationMgr() = messengerInst.getZoomMessenger()?.getTranslationMgr()
}
