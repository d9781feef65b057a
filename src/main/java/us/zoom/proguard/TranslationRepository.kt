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
}
