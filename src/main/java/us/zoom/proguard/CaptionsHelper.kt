package us.zoom.proguard

import us.zoom.libtools.storage.PreferenceUtil

/** The user's speaking language for the meeting's captions and translation. */
object CaptionsHelper {
    /** Set by the translation prompt's "don't show again". */
    private const val KEY_DONT_SHOW_SET_SPEAKING_LANG = "ZM_DONT_SHOW_SET_SPEAKING_LANG_DIALOG"

    /** The name of the language the user speaks in the meeting now. */
    fun getSpeakingLanguageName(): String? = LanguageHelper.getLanguageName(LanguageHelper.getCurrentLanguageId())

    /** Keeps the speaking language the meeting has now as the user's choice. */
    fun onSaveSpeakingLanguage() {
        LanguageHelper.applySpeakingLanguage(LanguageHelper.getCurrentLanguageId())
    }

    /** Whether the user asked not to be prompted for the speaking language again. */
    fun shouldDismissLttDialog(): Boolean = PreferenceUtil.readBooleanValue(KEY_DONT_SHOW_SET_SPEAKING_LANG, false)
}
