/*
 * Actions a caption page sends to its controller's handleAction. For example, CaptionDetailUI
 * sends BackClicked and CloseRequested.
 */
package us.zoom.proguard

/** What the user does on the caption detail page. */
sealed class CaptionAction {
    object CloseRequested : CaptionAction()
    object DismissRequested : CaptionAction()
    object BackClicked : CaptionAction()
    object SaveClicked : CaptionAction()
    object ScrollToBottomClicked : CaptionAction()
    data class NearBottomChanged(val isNearBottom: Boolean) : CaptionAction()
    /**
     * fromIndex is the caption line index the load starts from.
     */
    data class LoadMore(val fromIndex: Int) : CaptionAction()
    object RefreshMessages : CaptionAction()
    object SettingsToggled : CaptionAction()
    object SettingsOpened : CaptionAction()
    object SettingsClosed : CaptionAction()
    object ToggleCaptionFlag : CaptionAction()
    object ResetPanelFlags : CaptionAction()
}
