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
}
