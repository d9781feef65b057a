package us.zoom.proguard

/** The caption detail page's header: its title and which of its buttons show. */
data class CaptionDialogConfig(
    val title: String,
    val isSearchVisible: Boolean,
    val isSettingsVisible: Boolean,
    val isLanguageVisible: Boolean,
    val isCloseVisible: Boolean,
    val isBackVisible: Boolean,
    val isSaveVisible: Boolean,
)
