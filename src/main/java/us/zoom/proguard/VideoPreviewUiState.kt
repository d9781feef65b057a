package us.zoom.proguard

/**
 * The join part under the video preview (VideoPreviewController.uiState()): whether the preview shows again next
 * time, the host's virtual background download (its text, while it is under way), and the audio choices with the
 * selected one.
 */
data class VideoPreviewUiState(
    val isAlwaysShowPreview: Boolean = true,
    val isVBDownloadShown: Boolean = false,
    val vbDownloadDesc: String = "",
    val options: List<String> = emptyList(),
    val selectedOption: Int = -1,
)
