/*
 * Runs the host caption-settings page. It reads caption permissions from a nullable caption API
 * into a state flow that the page observes, and writes toggles back through the same API.
 * onPrepare2 schedules the first read on clearScope and then registers with the dispatcher, whose
 * UI-state callbacks trigger a full re-read. onClear2 unregisters from the dispatcher. A toggle
 * changes local state only after the API reports success, and any read that finds the user is not
 * host asks the attached PageHost to close the page.
 */
package us.zoom.component.features.captions.controller

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePageController
import us.zoom.proguard.CaptionApi
import us.zoom.proguard.CaptionData
import us.zoom.proguard.CaptionDispatcher
import us.zoom.proguard.CaptionSettingsState
import us.zoom.proguard.CaptionUiListener
import us.zoom.proguard.Logger2
import us.zoom.proguard.PageHost

class ZmHostSettingController(
    private val appContext: Context,
    private val captionApi: CaptionApi?,
    private val dispatcher: CaptionDispatcher,
) : ZmAbsComposePageController(), CaptionUiListener {

    /**
     * Every write goes through copy, so fields a step doesn't set keep their previous values.
     */
    private val _uiState: MutableStateFlow<CaptionSettingsState> = MutableStateFlow(
        CaptionSettingsState()
    )
    val stateFlow: StateFlow<CaptionSettingsState> = _uiState.asStateFlow()

    /**
     * Stays null until setHost is called, and navigateBack does nothing while it is null.
     */
    private var host: PageHost? = null

    fun setHost(host: PageHost) {
        this.host = host
    }

    /**
     * Re-reads the whole settings set from the API rather than applying a change.
     */
    override fun onCaptionUIStateChanged() {
        Logger2.i(TAG, "onCaptionUIStateChanged: ")
        updateHostSettings()
    }

    override fun getContext(): Context = appContext

    /**
     * The first load is launched before registering, so dispatcher callbacks come after it has
     * been scheduled.
     */
    override fun onPrepare2() {
        super.onPrepare2()
        initializeHostSettings()
        dispatcher.register(this)
    }

    /**
     * Unregisters first, so this controller is removed as a listener before the base class clear
     * step runs.
     */
    override fun onClear2() {
        Logger2.i(TAG, "onClear called")
        dispatcher.unregister(this)
        super.onClear2()
    }


    /**
     * With a null captionApi every flag reads false except manual settings allowed, which defaults
     * to true, and isHost false then closes the page.
     */
    private fun updateHostSettings() {
        try {
            val isHost = captionApi?.isHost() ?: false
            val isCoHost = captionApi?.isCoHost ?: false
            val allowCaptions = captionApi?.isAllowCaptions ?: false
            val lockLanguage = captionApi?.isLockLanguage ?: false
            // An active translation is published as isSettingsLocked.
            val isTranslationON = captionApi?.translation?.isTranslationOn ?: false
            val isSpeakingLanguageLocked = captionApi?.isSpeakingLanguageLocked ?: false
            val isCaptionManualSettingsAllowed = captionApi?.isFeatureEnabled ?: true
            // The auto-captions flag is what drives isAutoScrollChecked.
            var isAutoScrollON = captionApi?.isAutoCaptions ?: false

            // A successful read also ends loading and clears any earlier error message.
            _uiState.value = _uiState.value.copy(
                isAllowCaptionsChecked = allowCaptions,
                isLockLanguageChecked = lockLanguage,
                isAutoScrollChecked = isAutoScrollON,
                isSettingsLocked = isTranslationON,
                isSpeakingLanguageLocked = isSpeakingLanguageLocked,
                isCaptionsManualSettingsAllowed = isCaptionManualSettingsAllowed,
                isLoading = false,
                errorMessage = null,
                isHost = isHost,
                isCoHost = isCoHost
            )

            // Only hosts may stay on this page
            if(!isHost){
                 // Runs after the state is published, so observers still get the final values.
                 navigateBack()
            }
            Logger2.i(
                TAG,
                "Host settings updated: isHost=$isHost, isCoHost=$isCoHost, allowCaptions=$allowCaptions, lockLanguage=$lockLanguage, isTranslationON=$isTranslationON, isSpeakingLanguageLocked=$isSpeakingLanguageLocked"
            )
        } catch (e: Exception) {
            Logger2.e(TAG, "Error updating host settings: ${e.message}")
            // On failure the previous flag values stay and only the error message and loading flag
            // change.
            _uiState.value = _uiState.value.copy(
                errorMessage = "Failed to load host settings",
                isLoading = false
            )
        }
    }


    fun initializeHostSettings() {
        Logger2.i(TAG, "initializeHostSettings")
        clearScope.launch {
            // updateHostSettings resets isLoading to false on both its success and failure paths.
            _uiState.value = _uiState.value.copy(isLoading = true)
            updateHostSettings()
        }
    }

    fun navigateBack() {
        Logger2.i(TAG, "navigateBack")
        host?.requestClosePage()
    }

    fun toggleAllowCaptions() {
        Logger2.i(TAG, "toggleAllowCaptions")
        clearScope.launch {
            // The new value is derived from UI state, not the API; a checked box requests false.
            val currentState = _uiState.value.isAllowCaptionsChecked
            try {
                // A null captionApi gives false, so only a log line follows and no error message
                // is shown.
                val success = captionApi?.setAllowCaptions(!currentState) ?: false
                if (success) {
                    _uiState.value = _uiState.value.copy(isAllowCaptionsChecked = !currentState)
                    Logger2.i(TAG, "Allow captions toggled to: ${!currentState}")
                } else {
                    Logger2.e(TAG, "Failed to toggle allow captions")
                }
            } catch (e: Exception) {
                Logger2.e(TAG, "Error toggling allow captions: ${e.message}")
                _uiState.value = _uiState.value.copy(errorMessage = "Failed to update allow captions setting")
            }
        }
    }

    fun toggleLockCaptionLanguage() {
        Logger2.i(TAG, "toggleLockCaptionLanguage")
        clearScope.launch {
            val currentState = _uiState.value.isLockLanguageChecked
            try {
                // Same rule as allow captions: state flips only when setLockLanguage returns true.
                val success = captionApi?.setLockLanguage(!currentState) ?: false
                if (success) {
                    _uiState.value = _uiState.value.copy(isLockLanguageChecked = !currentState)
                    Logger2.i(TAG, "Lock caption language toggled to: ${!currentState}")
                } else {
                    Logger2.e(TAG, "Failed to toggle lock caption language")
                }
            } catch (e: Exception) {
                Logger2.e(TAG, "Error toggling lock caption language: ${e.message}")
                // Only an exception sets this message; a plain false result is just logged.
                _uiState.value = _uiState.value.copy(errorMessage = "Failed to update lock caption language setting")
            }
        }
    }

    /**
     * This page ignores caption text and cache updates, so both listener callbacks are empty.
     */
    override fun onCaptionMessage(msg: CaptionData) {

    }

    override fun onMessageUpdated(cache: MutableList<CaptionData>) {

    }

    companion object {
        private const val TAG = "ZmHostSettingController"
    }
}
