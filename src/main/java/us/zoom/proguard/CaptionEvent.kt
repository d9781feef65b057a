package us.zoom.proguard

/** One-shot requests a caption page's controller sends its UI. */
sealed class CaptionEvent {
    object ShowSettingsPanel : CaptionEvent()
    object HideSettingsPanel : CaptionEvent()
    object SaveRequested : CaptionEvent()
    object ScrollToBottomRequested : CaptionEvent()
}
