/*
 * Backs a caption language picker page by keeping a LanguageSelectionState in a state flow for the
 * UI to observe. onPrepare2 registers with the dispatcher and loads the speaking-language list.
 * selectLanguage changes only the in-memory selection, and saveSelectedLanguage writes it through
 * the caption API and then calls navigateBack. Two API handles are used: the constructor's
 * captionApi for the host-lock check and for navigation, and CaptionApiProvider.getCaptionApi()
 * for the language lists and the writes. Dispatcher UI-state callbacks send the page back in a way
 * that depends on the current mode.
 */
package us.zoom.component.features.captions.controller

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePageController
import us.zoom.component.features.captions.data.LanguageType
import us.zoom.proguard.CaptionApi
import us.zoom.proguard.CaptionApiProvider
import us.zoom.proguard.CaptionData
import us.zoom.proguard.CaptionDispatcher
import us.zoom.proguard.CaptionUiListener
import us.zoom.proguard.LanguageOption
import us.zoom.proguard.LanguageSelectionState
import us.zoom.proguard.Logger2
import us.zoom.proguard.PageHost
import us.zoom.videomeetings.R

class ZmSetCaptionLanguageController(
    private val appContext: Context,
    private val captionApi: CaptionApi?,
    private val dispatcher: CaptionDispatcher
) : ZmAbsComposePageController(), CaptionUiListener {

    companion object {
        private const val TAG = "ZmSetCaptionLanguageController"
    }

    /**
     * Only this class writes the state, and every write copies the current value, so any field a
     * copy does not name keeps its earlier value.
     */
    private val _setCaptionLanguageState = MutableStateFlow(LanguageSelectionState())
    val stateFlow: StateFlow<LanguageSelectionState> = _setCaptionLanguageState.asStateFlow()

    private var mReqHost: PageHost? = null

    override fun getContext(): Context = appContext

    /**
     * Prepare the controller
     */
    override fun onPrepare2() {
        Logger2.debug(TAG, "onPrepare: ")
        super.onPrepare2()
        // Registering lets dispatcher callbacks reach onCaptionUIStateChanged; onClear2
        // unregisters it again before calling super.
        dispatcher.register(this)
        // Initialize with speaking language mode
        initializeLanguageSelection()
    }

    /**
     * Clear the controller
     */
    override fun onClear2() {
        Logger2.debug(TAG, "onClear: ")
        dispatcher.unregister(this)
        super.onClear2()
    }

    /**
     * Set the host page
     */
    fun setHost(host: PageHost) {
        mReqHost = host
    }

    /**
     * Initialize language selection with specified mode
     */
    fun initializeLanguageSelection(mode: LanguageSelectionMode = LanguageSelectionMode.SPEAKING) {
        Logger2.debug(TAG, "initializeLanguageSelection: mode = $mode")
        // State is written twice: the first write sets the mode and isLoading so the UI can show
        // loading, and the second fills in the title, list and selection and clears isLoading. For
        // example, mode Caption gets the translation list, the translation selection and the
        // caption-language title.
        clearScope.launch {
            _setCaptionLanguageState.value = _setCaptionLanguageState.value.copy(
                mode = mode,
                isLoading = true
            )

            // SPEAKING and LID_SPEAKING share the speaking-language list, and Caption and
            // TRANSLATION share the translation list.
            var languageList = when (mode) {
                LanguageSelectionMode.SPEAKING, LanguageSelectionMode.LID_SPEAKING -> {
                    buildCaptionLanguages()
                }

                LanguageSelectionMode.Caption, LanguageSelectionMode.TRANSLATION -> {
                    buildTranslationLanguages()
                }
            }

            // Gives -1 when the provider has no API, and that value later stops
            // saveSelectedLanguage.
            val selectedLanguageId = when (mode) {
                LanguageSelectionMode.SPEAKING, LanguageSelectionMode.LID_SPEAKING -> getSelectedLanguageId()
                LanguageSelectionMode.Caption, LanguageSelectionMode.TRANSLATION -> getSelectedTranslationId()
            }

            val title = when (mode) {
                LanguageSelectionMode.SPEAKING, LanguageSelectionMode.LID_SPEAKING -> {
                    getContext().getString(R.string.zm_multi_my_speaking_language_478812)
                }

                LanguageSelectionMode.Caption, LanguageSelectionMode.TRANSLATION -> {
                    getContext().getString(R.string.zm_cc_item_my_caption_language_561470)
                }
            }

            _setCaptionLanguageState.value = _setCaptionLanguageState.value.copy(
                title = title,
                languages = languageList,
                isLoading = false,
                selectedLanguageId = selectedLanguageId
            )
        }
    }

    /**
     * Build list of languages for speaking
     */
    private fun buildCaptionLanguages(): List<LanguageOption> {
        // Keeps only ids whose name is non-empty and that the API reports as available, and marks
        // the one equal to the current selection. For ids [1, 2, 3] where 2 has an empty name,
        // options come out for 1 and 3 only. The list is empty when the provider or its language
        // list is null.
        val languageList = mutableListOf<LanguageOption>()
        val selectedLanguageId = getSelectedLanguageId()
        val speakLang = CaptionApiProvider.getCaptionApi()
        speakLang?.let { speakingLanguage ->
            val supportedLanguages = speakingLanguage.getSpeakingLanguages()
            supportedLanguages?.forEach { languageId ->
                val languageName = speakingLanguage.getLanguageName(languageId)
                if (languageName.isNotEmpty() && speakingLanguage.isLanguageAvailable(languageId)) {
                    languageList.add(
                        LanguageOption(
                            languageId = languageId,
                            languageName = languageName,
                            selected = languageId == selectedLanguageId
                        )
                    )
                }
            }
        }
        return languageList
    }

    /**
     * Uses the same filter and selection marking as buildCaptionLanguages, but over the available
     * translation languages and the selected translation id.
     */
    private fun buildTranslationLanguages(): List<LanguageOption> {
        val languageList = mutableListOf<LanguageOption>()
        val selectedLanguageId = getSelectedTranslationId()
        val speakLang = CaptionApiProvider.getCaptionApi()
        speakLang?.let { speakingLanguage ->
            val supportedLanguages = speakingLanguage.getAvailableTranslationLanguages()
            supportedLanguages?.forEach { languageId ->
                val languageName = speakingLanguage.getLanguageName(languageId)
                if (languageName.isNotEmpty() && speakingLanguage.isLanguageAvailable(languageId)) {
                    languageList.add(
                        LanguageOption(
                            languageId = languageId,
                            languageName = languageName,
                            selected = languageId == selectedLanguageId
                        )
                    )
                }
            }
        }
        return languageList
    }

    /**
     * Get currently selected speaking language ID
     */
    private fun getSelectedLanguageId(): Int {
        // -1 means no selection and serves as the sentinel that saveSelectedLanguage checks for.
        return CaptionApiProvider.getCaptionApi()?.getSelectedSpeakingLanguage() ?: -1
    }

    private fun getSelectedTranslationId(): Int {
        return CaptionApiProvider.getCaptionApi()?.getSelectedTranslationLanguage() ?: -1
    }

    /**
     * Select a language
     */
    fun selectLanguage(languageId: Int) {
        Logger2.debug(TAG, "selectLanguage: languageId = $languageId")
        // Only the in-memory flags change here, and nothing reaches the API until
        // saveSelectedLanguage. An id that is not in the list clears every flag but still becomes
        // selectedLanguageId.
        clearScope.launch {
            val updatedLanguages = _setCaptionLanguageState.value.languages.map { language ->
                language.copy(selected = language.languageId == languageId)
            }

            _setCaptionLanguageState.value = _setCaptionLanguageState.value.copy(
                languages = updatedLanguages,
                selectedLanguageId = languageId
            )
        }
    }

    /**
     * Save the selected language and navigate back
     */
    fun saveSelectedLanguage() {
        // The state is read before launching, so the coroutine uses the mode and id as they were
        // at call time.
        val currentState = _setCaptionLanguageState.value
        val languageId = currentState.selectedLanguageId

        // Returning here skips both the API write and navigateBack.
        if (languageId == -1) {
            Logger2.warn(TAG, "saveSelectedLanguage: No language selected")
            return
        }

        Logger2.debug(
            TAG, "saveSelectedLanguage: languageId = $languageId, mode = ${currentState.mode}"
        )

        clearScope.launch {
            // Check if this is speaking language and if it's locked by host
            val languageType = when (currentState.mode) {
                LanguageSelectionMode.SPEAKING -> LanguageType.SPEAKING
                LanguageSelectionMode.LID_SPEAKING -> LanguageType.LID_SPEAKING
                LanguageSelectionMode.TRANSLATION -> LanguageType.TRANSLATION
                LanguageSelectionMode.Caption -> LanguageType.CAPTION
            }

            // The lock check goes through the constructor's captionApi. If that is null, the
            // comparison with true fails, so the check does not block the save.
            if (languageType == LanguageType.SPEAKING || languageType == LanguageType.LID_SPEAKING) {
                // Check if host has locked the speaking language
                if (captionApi?.isSpeakingLanguageLockedByHost() == true) {
                    Logger2.warn(
                        TAG, "saveSelectedLanguage: Speaking language is locked by host, cannot change"
                    )
                    // A locked language leaves the coroutine without writing anything and without
                    // navigating back.
                    return@launch
                }
            }

            // When the provider returns null, nothing is written, yet navigateBack below still
            // runs.
            CaptionApiProvider.getCaptionApi()?.let {
                when (languageType) {
                    LanguageType.SPEAKING -> {
                        it.setSpeakingLanguage(languageId)
                    }

                    LanguageType.LID_SPEAKING -> {
                        it.setSpeakingLanguage(languageId)
                    }

                    LanguageType.TRANSLATION -> {
                        it.setTranslationLanguage(languageId)
                    }

                    // Caption mode stores the id as the translation language and then applies it
                    // as the caption language.
                    LanguageType.CAPTION -> {
                        Logger2.debug(
                            TAG, "saveSelectedLanguage: LanguageType.CAPTION"
                        )
                        it.setTranslationLanguage(languageId)
                        it.applyCaptionLanguage()
                    }
                }
                // Only CAPTION and LID_SPEAKING saves refresh caption settings afterwards.
                when (languageType) {
                    LanguageType.CAPTION, LanguageType.LID_SPEAKING -> {
                        it.refreshCaptionSettings()
                    }

                    else -> {}
                }
            }
            // Runs in the same coroutine, after the API writes, so navigation comes after the
            // save.
            navigateBack()
        }
    }

    /**
     * Navigate back
     */
    fun navigateBack() {
        Logger2.debug(TAG, "navigateBack")
        // Update the app state based on the current mode
        when (_setCaptionLanguageState.value.mode) {
            LanguageSelectionMode.SPEAKING, LanguageSelectionMode.TRANSLATION -> {}
            LanguageSelectionMode.LID_SPEAKING -> captionApi?.navigateBackFromLidSpeaking()
            LanguageSelectionMode.Caption -> captionApi?.navigateBackFromCaptionLanguage()
        }
    }

    /**
     * Handle caption dispatcher callbacks
     */
    override fun onMessageUpdated(cache: MutableList<CaptionData>) {
        // Not needed for language selection
    }

    override fun onCaptionMessage(msg: CaptionData) {
        // Not needed for language selection
    }

    override fun onCaptionUIStateChanged() {
        Logger2.debug(TAG, "onCaptionUIStateChanged: ")
        captionApi?.isCaptionsDisabled()
        // Update the app state based on the current mode
        when (_setCaptionLanguageState.value.mode) {
            LanguageSelectionMode.SPEAKING, LanguageSelectionMode.TRANSLATION -> captionApi?.navigateBackFromLanguageSelection()
            LanguageSelectionMode.LID_SPEAKING -> captionApi?.navigateBackFromLidSpeaking()
            LanguageSelectionMode.Caption -> captionApi?.navigateBackFromCaptionLanguage()
        }
    }
}
