package us.zoom.proguard

/**
 * The live caption lines the transcription page shows: the latest original line ([content]) and
 * the latest translated line ([translation]); null when that line is not shown.
 */
data class CaptionUiState(
    val content: CaptionData? = null,
    val translation: CaptionData? = null,
    val flag: Boolean = false,
)
