/*
 * Holds the state of the AI interpretation settings screen for the current meeting: a data model
 * read from the native layer, and a UI state that names which settings panel is shown. Each setter
 * sends the new index or volume to native code for the current conference instance, then copies it
 * into the data-model flow so observers see it. Start, stop, init and refresh re-read values from
 * native code. The UI-state flow changes only locally and makes no native calls.
 */
package us.zoom.ai.interpreter.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.belrozo.videobox.conference.jni.ZmConfDefaultCallback
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import us.zoom.ai.interpreter.data.SETTINGS_UI_STATE
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr
import us.zoom.proguard.AiInterpreterDataModel
import us.zoom.proguard.AiInterpreterNative
import us.zoom.proguard.ConfInstInfo
import us.zoom.proguard.DataModelRepository
import us.zoom.proguard.Logger2
import us.zoom.proguard.SettingsUiState

class ZmAiInterpreterSettingsViewModel(
    val defaultConfCallback: ZmConfDefaultCallback,
    val aiInterpreterNative: AiInterpreterNative,
) : ViewModel() {

    /**
     * The initial value is read from native code during construction, so a current conference
     * instance must exist when the view model is created.
     */
    private val _dataModelFlow = MutableStateFlow(initializeDataModel())
    val dataModelFlow: StateFlow<AiInterpreterDataModel> = _dataModelFlow.asStateFlow()

    private fun initializeDataModel(): AiInterpreterDataModel {
        return DataModelRepository.create(
            aiInterpreterNative.getAIInterpretationDataModel(buildMeetingParams())
        )
    }

    /**
     * This is looked up on every call and not cached, so each native call targets whichever
     * conference instance is current at that moment.
     */
    private fun buildMeetingParams(): ConfInstInfo {
        return ZmMeetingSDKMgr.config.confContext.currentConfInstInfo
    }

    private val _uiStateFlow = MutableStateFlow(initializeUiState())

    val uiStateFlow = _uiStateFlow.asStateFlow()

    private fun initializeUiState(): SettingsUiState {
        return SettingsUiState(SETTINGS_UI_STATE.DEFAULT)
    }

    fun updateVoiceTone(index: Int) {
        viewModelScope.launch {
            aiInterpreterNative.setAIInterpretationVoiceIndex(buildMeetingParams(), index)
            // The local copy is updated after the native setter returns, whatever that setter did.
            _dataModelFlow.update { it.copy(voiceTone = index) }
        }
    }

    fun updateLanguage(index: Int) {
        viewModelScope.launch {
            aiInterpreterNative.setAIInterpretationLanguageIndex(buildMeetingParams(), index)
            _dataModelFlow.update { it.copy(language = index) }
        }
    }

    fun updateSpeakingLanguage(index: Int) {
        viewModelScope.launch {
            aiInterpreterNative.setAIInterpretationSpeakingLanguageWithIndex(buildMeetingParams(), index)
            _dataModelFlow.update { it.copy(speakingLanguage = index) }
        }
    }

    fun updateVolume(volume: Float) {
        viewModelScope.launch {
            // Unlike the other setters, this updates the local volume before the native call, so
            // observers see the new value first.
            _dataModelFlow.update { it.copy(volume = volume) }
            aiInterpreterNative.setAIInterpretationVolume(buildMeetingParams(), volume)
        }
    }

    fun onAIInterpretationInit() {
        viewModelScope.launch {
            aiInterpreterNative.initAIInterpretationDataModel(buildMeetingParams())
            // This re-reads the whole model after native initialization and replaces any local
            // edits.
            _dataModelFlow.update { initializeDataModel() }
        }
    }

    fun onBackPressedToSettings() {
        viewModelScope.launch {
            // Runs in a coroutine, whereas showDefaultSettings applies the same DEFAULT state
            // synchronously.
            _uiStateFlow.update { it.withState(SETTINGS_UI_STATE.DEFAULT) }
        }
    }

    fun showDefaultSettings() {
        _uiStateFlow.update { it.withState(SETTINGS_UI_STATE.DEFAULT) }
    }

    fun showLanguageOptions() {
        _uiStateFlow.update { it.withState(SETTINGS_UI_STATE.LANGUAGE_OPTIONS) }
    }

    fun showSpeakingLanguageOptions() {
        _uiStateFlow.update { it.withState(SETTINGS_UI_STATE.SPEAKING_LANGUAGE_OPTIONS) }
    }

    fun startTranslation() {
        val success = aiInterpreterNative.startAIInterpretation(buildMeetingParams())
        // The flag comes from querying native state, not from success, so a failed start leaves
        // translating as whatever native reports.
        _dataModelFlow.update { it.copy(translating = aiInterpreterNative.isAIInterpretationStarted(buildMeetingParams())) }
        Logger2.I(TAG, "Start AI Translations, success:%s", success)
    }

    fun stopTranslation() {
        val stopSuccess = aiInterpreterNative.stopAIInterpretation(buildMeetingParams())
        Logger2.I(TAG, "Stop AI Translations, stoppedSuccess:%s", stopSuccess)
        // As in startTranslation, the flag comes from querying native state and not from
        // stopSuccess.
        _dataModelFlow.update { it.copy(translating = aiInterpreterNative.isAIInterpretationStarted(buildMeetingParams())) }
    }

    fun showVoiceOptions() {
        _uiStateFlow.update { it.withState(SETTINGS_UI_STATE.VOICE_OPTIONS) }
    }

    fun updateDataModel() {
        // Logging builds its own model, so each call reads the native data model twice.
        Logger2.I(TAG, "robin* data model: %s", initializeDataModel().toString())
        viewModelScope.launch {
            _dataModelFlow.update { initializeDataModel() }
        }
    }

    companion object {
        private const val TAG = "ZmAIInterpreterSettingsViewModel"
    }

    class ViewModelFactory(
        private val defaultConfCallback: ZmConfDefaultCallback,
        private val aiInterpreterNative: AiInterpreterNative,
    ) : ViewModelProvider.Factory {
        /**
         * Ignores modelClass and always builds this view model, so the unchecked cast fails only
         * where a caller uses the result as another type.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return ZmAiInterpreterSettingsViewModel(defaultConfCallback, aiInterpreterNative) as T
        }
    }
}
