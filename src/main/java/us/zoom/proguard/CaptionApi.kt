package us.zoom.proguard

/** The meeting's caption feature as its pages use it. */
interface CaptionApi {
    /** Whether I am the meeting's host. */
    fun isHost(): Boolean

    /** Whether I am a co-host. */
    val isCoHost: Boolean

    /** Whether the host lets participants turn on captions. */
    val isAllowCaptions: Boolean

    /** Whether the host locked the caption language. */
    val isLockLanguage: Boolean

    /** Whether the meeting's speaking language is locked. */
    val isSpeakingLanguageLocked: Boolean

    /** Whether the caption settings may be changed by hand. */
    val isFeatureEnabled: Boolean

    /** Whether captions follow the speech automatically. */
    val isAutoCaptions: Boolean

    /** The meeting's caption translation; null while the meeting has none. */
    val translation: Translation?

    /** How captions show in the meeting now. */
    val captionSettings: CaptionSettings

    /** Whether the meeting offers translated captions. */
    val isTranslationAvailable: Boolean

    /** The meeting's caption lines; null while the meeting has none. */
    fun getDataSource(): DataSource?

    /** Whether captions and their translation are on. */
    fun getSettings(): Settings

    /** Opens the caption settings. */
    fun openSettings()

    /** Closes the caption pages. */
    fun close()

    /** Opens the caption detail page. */
    fun navigateToDetail()

    /** Leaves the caption pages for the page that opened them. */
    fun backToParent()

    /** Dismisses the caption pages. */
    fun dismiss()

    /** Turns caption translation on. */
    fun enableTranslation()

    /** Turns captions on or off; [isFromRequest] tells whether a participant's request asked for it. */
    fun enableCaptions(enable: Boolean, isFromRequest: Boolean)

    /** Shows the original line beside its translation, or the translation alone. */
    fun enableOriginalAndTranslation(enable: Boolean)

    /** Applies the caption settings the user confirmed. */
    fun confirmCaptionSettings()

    /** The caption settings page's state now. */
    fun getCaptionUiState(): CaptionPanelState

    /** Whether the host locked the caption settings. */
    fun isLocked(): Boolean

    /** Whether captions are turned off in the meeting. */
    fun isCaptionsDisabled(): Boolean

    /** Whether the host locked the meeting's speaking language. */
    fun isSpeakingLanguageLockedByHost(): Boolean

    /** The ids of the languages the meeting can be spoken in; null when none are known. */
    fun getSpeakingLanguages(): IntArray?

    /** The ids of the languages captions can be translated to; null when none are known. */
    fun getAvailableTranslationLanguages(): IntArray?

    /** The display name of a language ("" when it has none). */
    fun getLanguageName(languageId: Int): String

    /** Whether the language can be chosen now. */
    fun isLanguageAvailable(languageId: Int): Boolean

    /** The speaking language chosen (-1: none). */
    fun getSelectedSpeakingLanguage(): Int

    /** The translation language chosen (-1: none). */
    fun getSelectedTranslationLanguage(): Int

    fun setSpeakingLanguage(languageId: Int)

    fun setTranslationLanguage(languageId: Int)

    /** Applies the translation language chosen as the language captions show in. */
    fun applyCaptionLanguage()

    /** Reads the caption settings again after a language change. */
    fun refreshCaptionSettings()

    /** Leaves the language page opened from the detected speaking language prompt. */
    fun navigateBackFromLidSpeaking()

    /** Leaves the caption language page. */
    fun navigateBackFromCaptionLanguage()

    /** Leaves the speaking or translation language page. */
    fun navigateBackFromLanguageSelection()

    /** Lets participants turn on captions or not; true when the meeting took it. */
    fun setAllowCaptions(allow: Boolean): Boolean

    /** Locks the caption language or unlocks it; true when the meeting took it. */
    fun setLockLanguage(lock: Boolean): Boolean

    /** The number of caption lines the meeting holds. */
    suspend fun getCaptionCount(): Int

    /** The caption lines with an index in [startIndex, endIndex). */
    suspend fun getTranscriptionMessages(startIndex: Int, endIndex: Int): List<CaptionData>

    /** Whether the language id is one the captions know. */
    fun isLanguageSupported(languageId: Int): Boolean

    /** The caption state read from the meeting now. */
    fun getCaptionState(): CaptionSettings

    fun isCaptionsAvailable(): Boolean

    fun canEnableCaptions(): Boolean

    /** Whether my captions are on. */
    fun isCaptionsRunning(): Boolean

    fun canShowCaptions(): Boolean

    /** The host lets participants use captions or not; true when the meeting took it. */
    fun setCaptionsAvailable(enabled: Boolean): Boolean

    fun isTranscriptionActive(): Boolean

    fun setTranscriptionEnabled(enabled: Boolean): Boolean

    /** Remembers that the caption language prompt is not to be shown again. */
    fun markLanguageDialogShown()

    /** The toolbar's captions button. */
    fun handleCaptionButtonClick()

    /** Turns caption translation on or off. */
    fun toggleTranslation()

    fun dismissMeetingPopup()

    fun dismissCaptionMenuPopup()

    fun isLiveTranscriptSupported(): Boolean

    fun navigateToDetailUi()

    fun requestCloseCCDetailUi()

    fun setCaptionsState(bEnable: Boolean, withTranslation: Boolean)

    fun getSpokenLanguage(): Int

    fun setSpokenLanguage(language: Int)

    fun getLanguageIds(): IntArray?

    fun isTranslationEnabled(): Boolean

    fun getTranslationLanguage(): Int

    fun setShowBothCaptions(showBoth: Boolean)

    fun enableTranslationLanguage(language: Int)

    /** The caption options of the toolbar's more panel. */
    fun getCaptionFeature(): MoreToolPanel

    fun applyCaptionSettings()

    fun performCaptionAction()

    fun isCaptionsLocked(): Boolean

    /** Opens or closes the caption settings panel. */
    fun toggleCaptionsFeature()

    fun isAllowedToManage(): Boolean

    interface DataSource {
        /** The index of the newest caption line. */
        val lastIndex: Int

        /** The newest caption line; null while there is none. */
        val latestMessage: CaptionData?
    }

    interface Settings {
        val captionsEnabled: Boolean

        val translationEnabled: Boolean
    }

    interface Translation {
        /** Whether captions are shown translated. */
        val isTranslationOn: Boolean
    }
}
