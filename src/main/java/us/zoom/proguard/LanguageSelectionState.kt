package us.zoom.proguard

import us.zoom.component.features.captions.controller.LanguageSelectionMode

/** The caption language page's state: which language it chooses ([mode]), its title, the languages offered and the one chosen (-1: none). */
data class LanguageSelectionState(
    val mode: LanguageSelectionMode = LanguageSelectionMode.SPEAKING,
    val title: String = "",
    val languages: List<LanguageOption> = emptyList(),
    val selectedLanguageId: Int = -1,
    val isLoading: Boolean = false,
)
