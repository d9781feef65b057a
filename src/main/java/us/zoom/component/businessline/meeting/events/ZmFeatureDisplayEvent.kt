/*
 * Defines display events for meeting UI features as a sealed family in which each member carries
 * an Action. A receiver matches on the subtype to find the feature, then reads action to show,
 * hide or toggle it. SceneEvent alone also names a scene.
 */
package us.zoom.component.businessline.meeting.events

import androidx.compose.runtime.internal.StabilityInferred
import us.zoom.component.businessline.meeting.api.enums.IZmMeetingScene

@StabilityInferred(parameters = 1)
sealed class ZmFeatureDisplayEvent {

    /**
     * These are the three commands any event can carry; what TOGGLE flips to is decided by the
     * receiver.
     */
    enum class Action {
        SHOW,
        HIDE,
        TOGGLE;
    }

    abstract val action: Action

    /**
     * Subclasses are plain classes, not data classes, so two events with the same action are equal
     * only if they are the same instance.
     */
    @StabilityInferred(parameters = 1)
    class PList(override val action: Action) :
        ZmFeatureDisplayEvent()

    @StabilityInferred(parameters = 1)
    class CaptionPanelEvent(override val action: Action) :
        ZmFeatureDisplayEvent()

    @StabilityInferred(parameters = 1)
    class ToggleEvent(override val action: Action) :
        ZmFeatureDisplayEvent()

    @StabilityInferred(parameters = 1)
    class CaptionsFeatureEvent(override val action: Action) :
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

    /** The meeting's main area shows [scene] (speaker, gallery, shared content). */
    class SceneEvent(override val action: Action, val scene: IZmMeetingScene) :
        ZmFeatureDisplayEvent()
}
