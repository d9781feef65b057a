/*
 * Shows a caption language picker whose content comes from the controller's state flow, in the
 * selection mode given at construction. When the page is added to the screen, the controller first
 * receives the host and then initializes selection for uiMode. MainPage passes the current state
 * to LanguageSelectorUI and routes back, language and save clicks to the matching controller
 * calls, logging each one. The page keeps no selection state of its own.
 */
package us.zoom.component.features.captions.page

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage
import us.zoom.component.features.captions.controller.LanguageSelectionMode
import us.zoom.component.features.captions.controller.ZmSetCaptionLanguageController
import us.zoom.proguard.LanguageOption
import us.zoom.proguard.LanguageSelectorUI
import us.zoom.proguard.Logger2
import us.zoom.proguard.PageHost

/**
 * Page for choosing a caption language in the given [LanguageSelectionMode].
 */
class ZmSetCaptionLanguagePage(
    private val controller: ZmSetCaptionLanguageController,
    private val host: PageHost,
    private val parent: ZmAbsComposePage?,
    private val uiMode: LanguageSelectionMode
) : ZmAbsComposePage(controller, host, parent) {

    @Composable
    override fun MainPage() {
        super.MainPage()

        // Collection pauses while the lifecycle is below STARTED, so uiState keeps its last value
        // and MainPage recomposes only on new emissions.
        val uiState = controller.stateFlow.collectAsStateWithLifecycle()

        // Log UI state changes for debugging
        Logger2.log(LOG_TAG, "MainPage - UI State: ${uiState.value}")

        LanguageSelectorUI.Content(
            uiState = uiState.value,
            onBackClick = { onBackClick() },
            onLanguageClick = { onLanguageClick(it) },
            onSaveClick = { onSaveClick() }
        )

        // Observe language selection mode changes
        LaunchedEffect(uiState.value.mode) {
            // Keyed on mode, this runs on first composition and again only when mode changes,
            // unlike the log above, which runs on every recomposition.
            Logger2.log(LOG_TAG, "Language selection mode changed: ${uiState.value.mode}")
        }
    }

    private fun onBackClick() {
        Logger2.log(LOG_TAG, "onBackClick")
        controller.navigateBack()
    }

    private fun onLanguageClick(languageItem: LanguageOption) {
        Logger2.log(LOG_TAG, "onLanguageClick: ${languageItem.languageName}")
        // Only the id reaches the controller; the name is used just for logging.
        controller.selectLanguage(languageItem.languageId)
    }

    private fun onSaveClick() {
        Logger2.log(LOG_TAG, "onSaveClick")
        controller.saveSelectedLanguage()
    }

    override fun onAddToScreen() {
        super.onAddToScreen()
        // The host is set before initialization, so both calls must stay in this order.
        controller.setHost(host)
        controller.initializeLanguageSelection(uiMode)
    }

    companion object {
        private const val LOG_TAG = "ZmSetCaptionLanguagePage"
    }
}
