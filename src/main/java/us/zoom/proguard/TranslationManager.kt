package us.zoom.proguard

import androidx.lifecycle.ViewModel

/**
 * The message translation state of one activity's chat pages: the languages offered as targets and the one picked.
 */
class TranslationManager(private val repository: TranslationRepository) : ViewModel() {

    /** The language code picked as the translation target; empty until one is picked. */
    private var selectedLanguage: String = ""

    /** The target languages the translation menu offers, keyed by language code. */
    fun getOfferedLanguages(): Map<String, TranslationLanguage> = repository.getSupportedLanguages()

    /** The target languages of the language list, keyed by language code. */
    fun getLanguageMap(): Map<String, TranslationLanguage> = repository.getSupportedLanguages()

    fun getSelectedLanguage(): String = selectedLanguage

    fun selectLanguage(language: String) {
        selectedLanguage = language
    }

    /** Request key -> the session and message it translates (for the answer). */
    private val requests = HashMap<String, Pair<String, String>>()

    /** Thread request key -> the comments translated with the thread. */
    private val threadRequests = HashMap<String, List<ChatMessageItem>>()

    fun isTranslationEnabled(): Boolean = repository.isTranslationEnabled()

    fun isThreadTranslationEnabled(): Boolean = repository.isThreadTranslationEnabled()

    /** The language picked in the translation sheet, else the account's. */
    fun getTargetLanguage(): String = selectedLanguage.ifEmpty { repository.getTargetLanguage() }

    /** The message's translation in the language stored for it; null when there is none yet. */
    fun getTranslatedText(sessionId: String, messageId: String): CharSequence? =
        TranslationStore.getTranslation(sessionId, messageId, TranslationStore.getTranslateLanguage(sessionId, messageId))

    /** Asks for the message's translation into the target language; the request id, or null. */
    fun requestTranslation(sessionId: String, messageId: String): String? =
        repository.translateMessage("", getTargetLanguage(), sessionId, messageId)

    /** Asks for the message's translation from sourceLanguage into targetLanguage; the request id, or null. */
    fun requestTranslationTo(sourceLanguage: String, targetLanguage: String, sessionId: String, messageId: String): String? =
        repository.translateMessage(sourceLanguage, targetLanguage, sessionId, messageId)

    fun registerRequest(key: String, sessionId: String, messageId: String) {
        requests[key] = sessionId to messageId
    }

    fun registerThreadRequest(key: String) {
        threadRequests[key] = emptyList()
    }

    /** The comments of a registered thread request; requests not registered as a thread's are ignored. */
    fun addThreadRequestMessages(key: String, messages: List<ChatMessageItem>) {
        if (threadRequests.containsKey(key)) {
            threadRequests[key] = messages.toList()
        }
    }
}
