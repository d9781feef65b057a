package us.zoom.proguard

/**
 * The caption settings page's state: which caption and translation options show and are on, the
 * languages chosen, and whether the host locked the settings. [isLiveTranscriptEnabled] is off while
 * the meeting's caption feature is off.
 */
data class CaptionPanelState(
    val isMeetingHost: Boolean = false,
    val isSpeakingLanguageEnabled: Boolean = false,
    val isMySpokenLanguageVisible: Boolean = false,
    val speakingLanguageName: String? = null,
    val isMySpokenLanguageDisabled: Boolean = false,
    val isSpeakingLangOnlyOption: Boolean = false,
    val selectedSpeakLangIndex: Int = -1,
    val isSpeakingLangAvailable: Boolean = false,
    val isSpeakingLanguageSldVisible: Boolean = false,
    val speakingOnlyLanguageName: String? = null,
    val isTranslationSelectable: Boolean = false,
    val isCaptionFlagEnabled: Boolean = false,
    val isMySpokenLangFlagEnabled: Boolean = false,
    val isTranslationIconVisible: Boolean = false,
    val isReboundScreenMesg: String? = null,
    val selectedTranslateLangIndex: Boolean = false,
    val isTranslationAvailable: Boolean = false,
    val isTranslateLangVisible: Boolean = false,
    val isLiveTranscriptionVisible: Boolean = false,
    val isTranslationLangsDisabled: Boolean = false,
    val shouldUpdateSubtitleToggle: Boolean = false,
    val shouldShowClosedCaptionDetail: Boolean = false,
    val shouldUpdateButtonsState: Boolean = false,
    val shouldUpdateLanguageList: Boolean = false,
    val isLiveTranscriptEnabled: Boolean = true,
    val isLocked: Boolean = false,
) {
    companion object {
        /** Nothing shown or chosen yet, the feature on, nothing locked. */
        @JvmField
        val INITIAL_CAPTION_PANEL_STATE = CaptionPanelState()
    }
}
