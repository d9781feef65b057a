/*
 * Renders the caption feature's Compose page by choosing one sub-screen from the controller's UI
 * mode and routing each screen's callbacks back to ZmCaptionPageController. onAddToScreen passes
 * the requested starting mode to the controller, and MainPage then follows the mode and several
 * other flows, collecting each with lifecycle awareness. The language selector, full transcription
 * and host setting controllers are built from CaptionRouter's factory the first time their mode
 * renders, then kept in fields across recompositions. Side effects run in LaunchedEffect blocks:
 * one collects navigation events, one dismisses the page when live transcription is off, and the
 * rest only log.
 */
package us.zoom.component.features.captions.page

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage
import us.zoom.component.features.captions.controller.CaptionUIMode
import us.zoom.component.features.captions.controller.CaptionUIState
import us.zoom.component.features.captions.controller.LanguageSelectionMode
import us.zoom.component.features.captions.controller.ZmCaptionPageController
import us.zoom.component.features.captions.controller.ZmFullTranscriptionController
import us.zoom.component.features.captions.controller.ZmHostSettingController
import us.zoom.component.features.captions.controller.ZmSetCaptionLanguageController
import us.zoom.component.features.captions.data.LanguageType
import us.zoom.component.features.captions.ui.FullTranscriptUI
import us.zoom.proguard.CaptionConfirmDialog
import us.zoom.proguard.CaptionDetailUI
import us.zoom.proguard.CaptionHub
import us.zoom.proguard.CaptionRouter
import us.zoom.proguard.CaptionSettingsUI
import us.zoom.proguard.HostSettingUI
import us.zoom.proguard.LanguageSelectorUI
import us.zoom.proguard.Logger2
import us.zoom.proguard.PageHost

/**
 * Main page component for the Caption feature.
 */
class ZmCaptionPage(
    private val pageController: ZmCaptionPageController,
    private val host: PageHost,
    private val parent: ZmAbsComposePage?,
    private val uiMode: CaptionUIMode
) : ZmAbsComposePage(pageController, host, parent) {
    
    /**
     * The base attach work runs first, then the constructor's uiMode goes to the controller;
     * MainPage reads the mode back only through uiModeFlow.
     */
    override fun onAddToScreen() {
        super.onAddToScreen()
        // Navigate to initial state
        pageController.switchToMode(uiMode)
    }
    
    @Composable
    override fun MainPage() {
        super.MainPage()
        
        // uiState, currentUIMode and hostState are collected with no initial value, while the four
        // flows below need one; until they emit, selectedLanguageType is null and the three flags
        // are false.
        val uiState by pageController.captionStateFlow.collectAsStateWithLifecycle()
        val selectedLanguageType by pageController.languageRequestsFlow.collectAsStateWithLifecycle(initialValue = null)
        val showCloseCaptionsDialog by pageController.captionSettingEventsFlow.collectAsStateWithLifecycle(initialValue = false)
        val showHostSettings by pageController.hostSettingsRequestsFlow.collectAsStateWithLifecycle(initialValue = false)
        val showViewFullTranscript by pageController.fullTranscriptRequestsFlow.collectAsStateWithLifecycle(initialValue = false)
        val currentUIMode by pageController.uiModeFlow.collectAsStateWithLifecycle()
        val hostState by pageController.dialogStateFlow.collectAsStateWithLifecycle()
        
        // Render UI based on current mode
        Logger2.info(TAG, "MainPage - UI State: $uiState, UI Mode: $currentUIMode")
        // Each composition renders exactly one sub-screen, chosen by currentUIMode; changing the
        // mode in the controller recomposes into a different branch.
        when (currentUIMode) {
            CaptionUIMode.SETTINGS -> {
                // The callbacks are passed by position, so their order must match the parameter
                // order of CaptionSettingsUI.Content: back, captions toggle, language picker,
                // enable translation, original plus translation, host settings, full transcript.
                CaptionSettingsUI.Content(
                    uiState,
                    { pageController.backToParent() },
                    { enabled -> pageController.enableCaptions(enabled) },
                    { languageType ->
                        when (languageType) {
                            // Any other LanguageType value is ignored, so the settings screen
                            // stays where it is.
                            LanguageType.SPEAKING -> pageController.showSpeakingLanguageSelector()
                            LanguageType.TRANSLATION -> pageController.showTranslationLanguageSelector()
                            else -> {}
                        }
                    },
                    { pageController.enableTranslation() },
                    { enabled -> pageController.enableOriginalAndTranslation(enabled) },
                    { pageController.showHostSettings() },
                    { pageController.showViewFullTranscript() }
                )
            }
            CaptionUIMode.DETAIL -> {
                // The detail screen takes its controller from the CaptionHub singleton, so this
                // page creates and caches nothing for it.
                CaptionDetailUI.Content(CaptionHub.instance.controllers().detailController())
            }
            CaptionUIMode.SPEAKING_LANGUAGE_SELECTOR -> {
                // Get the speaking language controller
                if (speakingLanguageController == null) {
                    // The controller is created, given the host, and then initialized for
                    // speaking. This happens only while the field is null, so later recompositions
                    // reuse it. A plain field assignment is not Compose state and does not trigger
                    // recomposition.
                    speakingLanguageController = CaptionRouter.getControllerFactory().createSetCaptionLanguageController()
                    speakingLanguageController?.setHost(host)
                    speakingLanguageController?.initializeLanguageSelection(LanguageSelectionMode.SPEAKING)
                }
                
                // Every composition in this mode also sets translationLanguageController to null
                // afterwards. Switching from the speaking selector to the translation selector
                // therefore always builds and initializes a new translation controller.
                speakingLanguageController?.let { controller ->
                    val languageState by controller.stateFlow.collectAsStateWithLifecycle()
                    LanguageSelectorUI.Content(
                        languageState,
                        { pageController.switchToSettingsPage() },
                        { item -> speakingLanguageController?.selectLanguage(item.languageId) },
                        {
                            // The selection is saved before leaving, so the settings page is shown
                            // only after saveSelectedLanguage has been called.
                            speakingLanguageController?.saveSelectedLanguage()
                            pageController.switchToSettingsPage()
                        }
                    )
                }
                // Reset the translation selector's controller
                translationLanguageController = null
            }
            CaptionUIMode.TRANSLATION_LANGUAGE_SELECTOR -> {
                // Get the translation language controller
                if (translationLanguageController == null) {
                    // This mirrors the speaking branch, but initializes with TRANSLATION mode and
                    // afterwards clears the speaking controller, so going back to the speaking
                    // selector starts from a new controller.
                    translationLanguageController = CaptionRouter.getControllerFactory().createSetCaptionLanguageController()
                    translationLanguageController?.setHost(host)
                    translationLanguageController?.initializeLanguageSelection(LanguageSelectionMode.TRANSLATION)
                }
                
                translationLanguageController?.let { controller ->
                    val languageState by controller.stateFlow.collectAsStateWithLifecycle()
                    LanguageSelectorUI.Content(
                        languageState,
                        { pageController.switchToSettingsPage() },
                        { item -> translationLanguageController?.selectLanguage(item.languageId) },
                        {
                            translationLanguageController?.saveSelectedLanguage()
                            // Save comes first and navigation second, the same order as the
                            // speaking selector.
                            pageController.switchToSettingsPage()
                        }
                    )
                }
                // Reset the speaking selector's controller
                speakingLanguageController = null
            }
            CaptionUIMode.FULL_TRANSCRIPTION -> {
                // Get the full transcription controller
                if (fullTranscriptionController == null) {
                    // Nothing in this class resets this field, so after the first visit later
                    // visits reuse the same controller without calling initializeTranscription
                    // again.
                    fullTranscriptionController = CaptionRouter.getControllerFactory().createFullTranscriptionController()
                    fullTranscriptionController?.setHost(host)
                    fullTranscriptionController?.initializeTranscription()
                }
                
                // Render the full transcription UI
                fullTranscriptionController?.let { controller ->
                    FullTranscriptUI(
                        controller = controller,
                        modifier = Modifier.fillMaxSize()
                    )
                }
            }
            CaptionUIMode.HOST_SETTING -> {
                // Get the host setting controller
                if (hostSettingController == null) {
                    // As with full transcription, this controller is built and initialized once,
                    // then kept for the life of the page object.
                    hostSettingController = CaptionRouter.getControllerFactory().createHostSettingController()
                    hostSettingController?.setHost(host)
                    hostSettingController?.initializeHostSettings()
                }
                // Render Compose UI for host settings
                hostSettingController?.let { controller ->
                    HostSettingUI.Content(
                        controller = controller,
                        modifier = Modifier.fillMaxSize()
                    )
                }
            }
        }
        
        // Handle UI events from controller
        LaunchedEffect(Unit) {
            // Keyed on Unit, so collection starts when MainPage first composes and is cancelled
            // only when MainPage leaves composition. Recompositions do not restart it.
            pageController.uiEventsFlow.collect { event ->
                when (event) {
                    is CaptionUIState.NavigateToMode -> {
                        Logger2.info(TAG, "Navigate to mode: ${event.mode}")
                        // Only the two selector modes lead to any navigation. Every other target
                        // mode in a NavigateToMode event is logged and then dropped.
                        when (event.mode) {
                            CaptionUIMode.SPEAKING_LANGUAGE_SELECTOR -> {
                                openLanguageSelector(LanguageSelectionMode.SPEAKING)
                            }
                            CaptionUIMode.TRANSLATION_LANGUAGE_SELECTOR -> {
                                openLanguageSelector(LanguageSelectionMode.TRANSLATION)
                            }
                            else -> {}
                        }
                    }
                    is CaptionUIState.NavigateBack -> {
                        // NavigateBack and NavigateClose events are only logged; no navigation
                        // follows.
                        Logger2.info(TAG, "Navigate to host settings")
                    }
                    is CaptionUIState.NavigateClose -> {
                        Logger2.info(TAG, "Navigate to view full transcript")
                    }
                }
            }
        }
        
        // Handle language type changes
        val languageType = selectedLanguageType

        // Keyed on the snapshot taken above, so the effect restarts only when the selected
        // language type changes. Example: null then SPEAKING logs once, and a repeated SPEAKING
        // logs nothing.
        LaunchedEffect(languageType) {
            if (selectedLanguageType != null) {
                Logger2.info(TAG, "Show language selector: $selectedLanguageType")
            }
        }
        
        // Dismiss the page once captions are no longer available
        LaunchedEffect(uiState.isLiveTranscriptEnabled) {
            // The key is the flag itself, so the check runs on the first composition and again on
            // each change. If live transcription is already off when the page appears, the page
            // dismisses straight away; a later change from true to false also dismisses it.
            if (!uiState.isLiveTranscriptEnabled) {
                pageController.dismiss()
            }
        }
        
        // Handle close captions dialog
        LaunchedEffect(showCloseCaptionsDialog) {
            // Log only. Because the effect is keyed on the flag, a repeated true value does not
            // log a second time.
            if (showCloseCaptionsDialog) {
                Logger2.info(TAG, "Close caption dialog")
            }
        }
        
        // Handle host settings request
        LaunchedEffect(showHostSettings) {
            // Log only, and it fires again only after the flag changes from false to true.
            if (showHostSettings) {
                Logger2.info(TAG, "Show host settings")
            }
        }
        
        // Handle view full transcript request
        LaunchedEffect(showViewFullTranscript) {
            // Log only, with the same change-only behaviour as the two effects above.
            if (showViewFullTranscript) {
                Logger2.info(TAG, "Show view full transcript")
            }
        }

        // The dialog stays composed while the flag is true. Both buttons pass the checkbox state:
        // the positive button goes to onSaveClick and the negative button to saveDoNotAskAgain.
        if (hostState.showSaveDoNotAskAgainDialog) {
            CaptionConfirmDialog.Content(
                hostState.title,
                hostState.message,
                hostState.positiveButtonText,
                { checked -> pageController.onSaveClick(checked) },
                hostState.negativeButtonText,
                { checked -> pageController.saveDoNotAskAgain(checked) }
            )
        }
    }

    /**
     * These fields start as null when the page is constructed. Null means the matching sub-screen
     * has not rendered yet, or for the two selectors, that the other selector cleared it.
     */
    private var speakingLanguageController: ZmSetCaptionLanguageController? = null
    private var translationLanguageController: ZmSetCaptionLanguageController? = null
    private var fullTranscriptionController: ZmFullTranscriptionController? = null
    private var hostSettingController: ZmHostSettingController? = null

    /**
     * Navigates to the language selection screen.
     *
     * @param mode which language selector to open.
     *
     * Navigation failures are logged and otherwise ignored, so the page simply doesn't change.
     */
    private fun openLanguageSelector(mode: LanguageSelectionMode) {
        // Any Exception thrown by the router is caught and only its message is logged, so the
        // event collector keeps running.
        try {
            when(mode) {
                LanguageSelectionMode.SPEAKING->{
                    CaptionRouter.showSpeakingLanguageSelector(host, this)
                }
                LanguageSelectionMode.LID_SPEAKING->{
                    // LID_SPEAKING opens the same speaking selector as SPEAKING.
                    CaptionRouter.showSpeakingLanguageSelector(host, this)
                }
                LanguageSelectionMode.TRANSLATION->{
                    CaptionRouter.showTranslationLanguageSelector(host, this)
                }
                LanguageSelectionMode.Caption->{
                    // Within this class, only SPEAKING and TRANSLATION are ever passed here, by
                    // the event collector.
                    CaptionRouter.showCaptionLanguageSelector(host, this)
                }
            }
        } catch (e: Exception) {
            Logger2.error(TAG, "Error navigating to language selector: ${e.message}")
        }
    }

    companion object {
        /**
         * Every Logger2 call on this page uses this tag.
         */
        private const val TAG = "ZmCaptionSettingsPage"
    }
}
