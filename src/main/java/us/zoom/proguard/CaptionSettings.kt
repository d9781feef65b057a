package us.zoom.proguard

/** How captions show in the meeting: translated or not, and whether the original line shows beside the translation. */
data class CaptionSettings(
    val isTranslationEnabled: Boolean = false,
    val isShowOriginalAndTranslated: Boolean = false,
) {
    companion object {
        /** Untranslated captions. */
        fun default(): CaptionSettings = CaptionSettings()
    }
}
