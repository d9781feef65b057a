package us.zoom.component.features.captions.controller

import android.content.Context
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePageController
import us.zoom.component.features.captions.data.LanguageType
import us.zoom.libtools.storage.PreferenceUtil
import us.zoom.proguard.CaptionApi
import us.zoom.proguard.CaptionData
import us.zoom.proguard.CaptionDialogState
import us.zoom.proguard.CaptionDispatcher
import us.zoom.proguard.CaptionHub
import us.zoom.proguard.CaptionPanelState
import us.zoom.proguard.CaptionUiListener
import us.zoom.proguard.Logger2

/**
 * ZmCaptionPageController is the main page controller of the captions feature.
 * It listens to caption callbacks from CaptionDispatcher, manages UI state,
 * and forwards user interactions to the caption API.
 *
 * @param captionApi The Caption SDK API instance
 * @param appContext The application context
 * @param dispatcher The caption dispatcher
 */
class ZmCaptionPageController(
    private val captionApi: CaptionApi?,
    private val appContext: Context,
    private val dispatcher: CaptionDispatcher
) : ZmAbsComposePageController(), CaptionUiListener {

    companion object {
        private const val TAG = "ZmCaptionPageController"
    }

    private var previousUIMode: CaptionUIMode? = null

    private val uiModeState = MutableStateFlow(CaptionUIMode.SETTINGS)
    val uiModeFlow: StateFlow<CaptionUIMode> = uiModeState.asStateFlow()

    /**
     * This runs during construction, so captionApi must already be set. It falls back to the
     * default state when captionApi is null or the read throws.
     */
    private val captionStateMutable = MutableStateFlow(getLatestCaptionSettingState())
    val captionStateFlow: StateFlow<CaptionPanelState> = captionStateMutable.asStateFlow()

    private val languageRequests = MutableSharedFlow<LanguageType>()
    val languageRequestsFlow: SharedFlow<LanguageType> = languageRequests.asSharedFlow()

    private val captionSettingEvents = MutableSharedFlow<Boolean>()
    val captionSettingEventsFlow: SharedFlow<Boolean> = captionSettingEvents.asSharedFlow()

    private val hostSettingsRequests = MutableSharedFlow<Boolean>()
    val hostSettingsRequestsFlow: SharedFlow<Boolean> = hostSettingsRequests.asSharedFlow()

    private val fullTranscriptRequests = MutableSharedFlow<Boolean>()
    val fullTranscriptRequestsFlow: SharedFlow<Boolean> = fullTranscriptRequests.asSharedFlow()

    /** For handling single UI events: */
    private val uiEvents = MutableSharedFlow<CaptionUIState>()
    val uiEventsFlow: SharedFlow<CaptionUIState> = uiEvents.asSharedFlow()

    /** For handling dialog states; */
    private val dialogStateMutable = MutableStateFlow(CaptionDialogState.default())
    val dialogStateFlow: StateFlow<CaptionDialogState> = dialogStateMutable

    /** Context used by the page. */
    override fun getContext(): Context {
        return appContext
    }

    /**
     * Event handler for a new caption message.
     */
    override fun onCaptionMessage(msg: CaptionData) {
        // Do nothing
    }

    /**
     *
     * Event handler for updating caption model with new messages.
     *
     */
    override fun onMessageUpdated(cache: MutableList<CaptionData>) {
        // Only the count is logged. This page keeps no message state.
        Logger2.debug(TAG, "onMessageUpdated: received ${cache.size} messages")
    }

    /**
     *
     * Called when the caption UI state has changed; refreshes the caption setting state.
     *
     */
    override fun onCaptionUIStateChanged() {
        Logger2.debug(TAG, "onCaptionUIStateChanged: ")
        refreshCaptionState()
    }

    override fun onClear2() {
        Logger2.debug(TAG, "onClear called")
        // Unregistering first stops dispatcher callbacks from refreshing state while it is being
        // reset. The mode goes back to SETTINGS so the next prepare starts from that page.
        dispatcher.unregister(this)

        previousUIMode = null
        uiModeState.value = CaptionUIMode.SETTINGS

        super.onClear2()
    }

    override fun onPrepare2() {
        Logger2.debug(TAG, "onPrepare: ")
        // The state is loaded before registering, so the first dispatcher callback refreshes state
        // that is already initialised.
        super.onPrepare2()

        previousUIMode = null
        initializeController()

        dispatcher.register(this)
    }

    /**
     * Go back: returns to the Detail page if Settings was opened from it, otherwise to the parent page
     */
    fun backToParent() {
        Logger2.debug(TAG, "backToParent: previousUIMode=${previousUIMode}")

        // Only DETAIL routes back inside this page. Null or any other stored mode hands control to
        // captionApi. Both branches clear previousUIMode, so a second back always goes to the
        // parent.
        when (previousUIMode) {
            CaptionUIMode.DETAIL -> {
                Logger2.debug(TAG, "backToParent: returning to Detail from Settings")
                previousUIMode = null
                switchToDetailPage()
            }

            else -> {
                Logger2.debug(TAG, "backToParent: returning to parent page")
                previousUIMode = null
                captionApi?.backToParent()
            }
        }
    }

    /**
     * Dismiss the caption page
     */
    fun dismiss() {
        captionApi?.dismiss()

    }

    /**
     * Enable translation and refresh the caption state
     */
    fun enableTranslation() {
        Logger2.debug(TAG, "enableTranslation")
        captionApi?.enableTranslation()
        refreshCaptionState()
    }

    /**
     * When user toggle switch for enable/disable captions
     *
     * @param enable
     */
    fun enableCaptions(enable: Boolean) {
        Logger2.debug(TAG, "enableCaptions: $enable")
        captionApi?.enableCaptions(enable, false)
        refreshCaptionState()
    }

    /**
     * When user toggle switch for enable/disable original and translation
     * @param enable
     */
    fun enableOriginalAndTranslation(enable: Boolean) {
        Logger2.debug(TAG, "enableOriginalAndTranslation: $enable")
        captionApi?.enableOriginalAndTranslation(enable)
        // The content controller is notified only after this page's state has been refreshed.
        refreshCaptionState()

        // notify the content controller of the change
        CaptionHub.instance.controllers().contentController().onCaptionUIStateChanged()
    }

    /**
     * Switch to the page of the given UI mode
     */
    fun switchToMode(mode: CaptionUIMode) {
        // Each mode goes through its switch helper, so the previousUIMode rules apply to direct
        // navigation as well.
        when (mode) {
            CaptionUIMode.SETTINGS -> switchToSettingsPage()
            CaptionUIMode.DETAIL -> switchToDetailPage()
            CaptionUIMode.SPEAKING_LANGUAGE_SELECTOR -> switchToSpeakingLanguageSelector()
            CaptionUIMode.TRANSLATION_LANGUAGE_SELECTOR -> switchToTranslationLanguageSelector()
            CaptionUIMode.FULL_TRANSCRIPTION -> switchToFullTranscriptionPage()
            CaptionUIMode.HOST_SETTING -> switchToHostSettingPage()
        }
    }

    fun showTranslationLanguageSelector() {
        Logger2.debug(TAG, "showTranslationLanguageSelector")
        // Emit language request event
        clearScope.launch {
            languageRequests.emit(LanguageType.TRANSLATION)
            uiEvents.emit(CaptionUIState.NavigateToMode(CaptionUIMode.TRANSLATION_LANGUAGE_SELECTOR))
        }

        // Switch to translation language selector page
        switchToTranslationLanguageSelector()
    }

    fun switchToSettingsPage() {
        Logger2.debug(TAG, "switchToSettingsPage - switching to SETTINGS mode")

        // Records the mode being left, so that backToParent can return to Detail. For example,
        // Detail then Settings stores DETAIL. Calling this while already in Settings stores
        // SETTINGS, and back then goes to the parent page.
        previousUIMode = uiModeState.value
        Logger2.debug(TAG, "switchToSettingsPage: previousUIMode=${previousUIMode}")

        uiModeState.value = CaptionUIMode.SETTINGS
    }

    private fun switchToTranslationLanguageSelector() {
        Logger2.debug(TAG, "switchToTranslationLanguageSelector - switching to TRANSLATION_LANGUAGE_SELECTOR mode")

        // Only clear previousUIMode when initially entering from SETTINGS mode
        if (uiModeState.value == CaptionUIMode.SETTINGS) {
            previousUIMode = null
            Logger2.debug(TAG, "switchToTranslationLanguageSelector: cleared previousUIMode")
        }

        uiModeState.value = CaptionUIMode.TRANSLATION_LANGUAGE_SELECTOR
    }

    fun showSpeakingLanguageSelector() {
        Logger2.debug(TAG, "showSpeakingLanguageSelector")
        // Emit language request event
        clearScope.launch {
            languageRequests.emit(LanguageType.SPEAKING)
            uiEvents.emit(CaptionUIState.NavigateToMode(CaptionUIMode.SPEAKING_LANGUAGE_SELECTOR))
        }

        // Switch to speaking language selector page
        switchToSpeakingLanguageSelector()
    }

    private fun switchToSpeakingLanguageSelector() {
        Logger2.debug(TAG, "switchToSpeakingLanguageSelector - switching to SPEAKING_LANGUAGE_SELECTOR mode")

        // Only clear previousUIMode when initially entering from SETTINGS mode
        if (uiModeState.value == CaptionUIMode.SETTINGS) {
            previousUIMode = null
            Logger2.debug(TAG, "switchToSpeakingLanguageSelector: cleared previousUIMode")
        }

        uiModeState.value = CaptionUIMode.SPEAKING_LANGUAGE_SELECTOR
    }

    fun showViewFullTranscript() {
        Logger2.debug(TAG, "showViewFullTranscript")
        // Emit full transcript navigation request
        clearScope.launch {
            fullTranscriptRequests.emit(true)
            uiEvents.emit(CaptionUIState.NavigateClose)
        }

        // Switch to full transcription page
        switchToFullTranscriptionPage()
    }

    private fun switchToFullTranscriptionPage() {
        Logger2.debug(TAG, "switchToFullTranscriptionPage - switching to FULL_TRANSCRIPTION mode")

        // Only clear previousUIMode when initially entering from SETTINGS mode
        if (uiModeState.value == CaptionUIMode.SETTINGS) {
            previousUIMode = null
            Logger2.debug(TAG, "switchToFullTranscriptionPage: cleared previousUIMode")
        }

        uiModeState.value = CaptionUIMode.FULL_TRANSCRIPTION
    }

    fun showHostSettings() {
        Logger2.debug(TAG, "showHostSettings")
        // Emit host settings navigation request
        clearScope.launch {
            hostSettingsRequests.emit(true)
            uiEvents.emit(CaptionUIState.NavigateBack)
        }

        // Switch to host setting page
        switchToHostSettingPage()
    }

    private fun switchToHostSettingPage() {
        Logger2.debug(TAG, "switchToHostSettingPage - switching to HOST_SETTING mode")

        // Only clear previousUIMode when initially entering from SETTINGS mode
        if (uiModeState.value == CaptionUIMode.SETTINGS) {
            previousUIMode = null
            Logger2.debug(TAG, "switchToHostSettingPage: cleared previousUIMode")
        }

        uiModeState.value = CaptionUIMode.HOST_SETTING
    }

    fun switchToDetailPage() {
        Logger2.debug(TAG, "switchToDetailPage - switching to DETAIL mode")
        uiModeState.value = CaptionUIMode.DETAIL

        // Let the detail page switch back to settings
        val contentController = CaptionHub.instance.controllers().detailController()
        // The callback is set again on every entry into Detail, so the detail controller always
        // calls back into this instance.
        contentController.setOnNavigateToSettings {
            // Switch back to settings mode
            switchToSettingsPage()
        }


        contentController.initializeDetailPage()

        // A StateFlow ignores an equal value, so collectors see no second DETAIL emission if the
        // mode is still DETAIL here.
        uiModeState.value = CaptionUIMode.DETAIL
    }

    private fun initializeController() {
        Logger2.debug(TAG, "initializeController called")

        // With no API there is nothing to load, and the state keeps the value set at construction.
        captionApi?.let {
            // Load initial settings state
            try {
                refreshCaptionState()
            } catch (e: Exception) {
                Logger2.error(TAG, "Error initializing controller: ${e.message}")
            }
        }
    }

    /**
     * Handles the "Save" click of the caption dialog
     */
    fun onSaveClick(doNotAskAgainChecked: Boolean) {
        Logger2.debug(TAG, "onSaveClick: ")

        // The settings are confirmed before the dialog is hidden and the preference is written.
        captionApi?.confirmCaptionSettings()
        // Reset dialog state
        resetDialogState()
        saveDoNotAskMeChecked2(doNotAskAgainChecked)
    }

    /**
     * Save the do not ask again preference
     */
    fun saveDoNotAskAgain(doNotAskAgainChecked: Boolean) {
        // Reset dialog state
        resetDialogState()
        saveDoNotAskMeChecked2(doNotAskAgainChecked)
    }

    /**
     * Common method to reset dialog state
     */
    private fun resetDialogState() {
        // copy keeps every other dialog field and clears only the save prompt flag.
        dialogStateMutable.value = dialogStateMutable.value.copy(showSaveDoNotAskAgainDialog = false)
    }

    /**
     * Save the do not ask again preference
     */
    private fun saveDoNotAskMeChecked2(doNotAskAgainChecked: Boolean) {
        Logger2.debug(TAG, "saveDoNotAskMeChecked() called with: doNotAskAgainChecked = $doNotAskAgainChecked")
        // Both save paths persist the checkbox value under this key, including false, which
        // overwrites an earlier true.
        PreferenceUtil.saveBooleanValue("ZM_DONT_SHOW_SELECT_MY_CAPTION_LANG_DIALOG", doNotAskAgainChecked)
    }

    private fun getLatestCaptionSettingState(): CaptionPanelState {
        return try {
            var state = captionApi?.getCaptionUiState() ?: CaptionPanelState.INITIAL_CAPTION_PANEL_STATE

            // Lock status is read separately and overrides the field from the API state. A null
            // API gives false.
            val isLocked = captionApi?.isLocked() ?: false
            state = state.copy(isLocked = isLocked)
            Logger2.debug(TAG, "getLatestCaptionSettingUIState: isLocked=$isLocked, state=$state")

            state
        } catch (e: Exception) {
            Logger2.error(TAG, "Error getting caption setting state: ${e.message}")
            CaptionPanelState.INITIAL_CAPTION_PANEL_STATE
        }
    }

    private fun refreshCaptionState() {
        captionStateMutable.value = getLatestCaptionSettingState()
    }
}
