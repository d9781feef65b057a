package us.zoom.proguard

/**
 * The speaking language of the in-person meeting: whether language identification (LID) is on,
 * the language it found, the meeting's language and its tag, and whether the user has confirmed
 * it. The tag is shown while LID is on and the language is not confirmed.
 */
data class SpeakingLanguageState(
    val isLidOn: Boolean = false,
    val speakingLanguage: Int = 0,
    val meetingSpeakingLanguage: Int = 0,
    val languageTag: String = "",
    val isConfirming: Boolean = false,
    val isLanguageConfirmed: Boolean = false
) {
    val showLanguageTag: Boolean
        get() = isLidOn && !isLanguageConfirmed && languageTag.isNotEmpty()
}
