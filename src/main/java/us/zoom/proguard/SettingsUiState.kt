package us.zoom.proguard

import us.zoom.ai.interpreter.data.SETTINGS_UI_STATE

/** Which page of the AI interpreter settings is shown. */
data class SettingsUiState(val uiState: SETTINGS_UI_STATE) {
    fun withState(state: SETTINGS_UI_STATE): SettingsUiState = copy(uiState = state)
}
