package us.zoom.proguard

/**
 * The live caption lines the transcription page shows: the latest original line ([content]) and
 * the latest translated line ([translation]); null when that line is not shown. The multitasking
 * captions page keeps its state here too: its settings ([isEnabled], [settingsShown],
 * [showSettingsRequested]), whether it is hidden, and the window [startIndex, endIndex) of the
 * conference's caption messages it has loaded.
 */
data class CaptionUiState(
    val content: CaptionData? = null,
    val translation: CaptionData? = null,
    val flag: Boolean = false,
    val isEnabled: Boolean = false,
    val settingsShown: Boolean = false,
    val showSettingsRequested: Boolean = false,
    val isHidden: Boolean = false,
    val startIndex: Int = 0,
    val endIndex: Int = 0,
)
