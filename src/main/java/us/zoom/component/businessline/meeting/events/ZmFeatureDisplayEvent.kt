package us.zoom.component.businessline.meeting.events

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
sealed class ZmFeatureDisplayEvent {

    enum class Action {
        SHOW,
        HIDE,
        TOGGLE;
    }

    /**
     * Set independently of the subclass, so any subclass may carry SHOW, HIDE or TOGGLE.
     */
    abstract val action: Action

    @StabilityInferred(parameters = 1)
    class ShowEvent(override val action: Action) :
        ZmFeatureDisplayEvent()

    @StabilityInferred(parameters = 1)
    class HideEvent(override val action: Action) :
        ZmFeatureDisplayEvent()

    @StabilityInferred(parameters = 1)
    class ToggleEvent(override val action: Action) :
        ZmFeatureDisplayEvent()

    @StabilityInferred(parameters = 1)
    class SheetDisplayEvent(override val action: Action) :
        ZmFeatureDisplayEvent()

    @StabilityInferred(parameters = 1)
    class DialogDisplayEvent(override val action: Action) :
        ZmFeatureDisplayEvent()

    @StabilityInferred(parameters = 1)
    class PanelDisplayEvent(override val action: Action) :
        ZmFeatureDisplayEvent()

    @StabilityInferred(parameters = 1)
    class ToolbarDisplayEvent(override val action: Action) :
        ZmFeatureDisplayEvent()

    @StabilityInferred(parameters = 1)
    class BannerDisplayEvent(override val action: Action) :
        ZmFeatureDisplayEvent()

    @StabilityInferred(parameters = 1)
    class OverlayDisplayEvent(override val action: Action) :
        ZmFeatureDisplayEvent()

    @StabilityInferred(parameters = 1)
    class MenuDisplayEvent(override val action: Action) :
        ZmFeatureDisplayEvent()

    @StabilityInferred(parameters = 1)
    class TipDisplayEvent(override val action: Action) :
        ZmFeatureDisplayEvent()
}
