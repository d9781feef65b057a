package us.zoom.proguard

/**
 * How captions show in the meeting: translated or not, and whether the original line shows beside the translation;
 * and the caption state the meeting's caption API reads from the core (ZmCaptionApi.getCaptionState).
 */
data class CaptionSettings(
    val isTranslationEnabled: Boolean = false,
    val isShowOriginalAndTranslated: Boolean = false,
    val shouldUpdateAdvancedSpeakingLanguageTab: Boolean = false,
    val mainSwitchCc: Boolean = false,
    val hasLanguages: Boolean = false,
    val spokenLanguage: LanguageOption? = null,
    val translationLanguage: LanguageOption? = null,
    val hasTranslationFlag: Boolean = false,
    val shouldUpdateRemoteTranscriptionPermission: Boolean = false,
    val canMutableMySpokenLang: Boolean = false,
    val shouldUpdateCaptionLanguageTab: Boolean = false,
    val shouldUpdateCaptionsSwitchState: Boolean = false,
    val isBlockAttendeeCcReplace: Boolean = false,
) {
    companion object {
        /** Nothing read from the core yet. */
        @JvmField
        val INITIAL = CaptionSettings()

        /** Untranslated captions. */
        fun default(): CaptionSettings = CaptionSettings()
    }
}
