package us.zoom.component.features.captions.controller

/**
 * Data classes for Caption UI state management
 */
sealed class CaptionUIState {

    /**
     * NavigateToMode carries a target mode; the objects carry no data.
     */
    data class NavigateToMode(val mode: CaptionUIMode) : CaptionUIState()

    object NavigateBack : CaptionUIState()

    object NavigateClose : CaptionUIState()
}
