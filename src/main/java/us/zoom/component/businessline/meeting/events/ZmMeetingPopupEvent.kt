/*
 * Describes requests to show or dismiss a meeting popup. Each subclass pairs one popup kind with
 * an Action, and the kind is told apart only by subclass.
 */
package us.zoom.component.businessline.meeting.events

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
sealed class ZmMeetingPopupEvent {

    /**
     * Being sealed, the class lets a when over its subclasses be exhaustive without an else
     * branch.
     */
    abstract val action: Action

    /**
     * The subclasses are plain classes, not data classes, so two events with the same action
     * compare unequal unless they are the same object.
     */
    @StabilityInferred(parameters = 1)
    class LanguageSelectPopup(override val action: Action) : ZmMeetingPopupEvent()

    @StabilityInferred(parameters = 1)
    class CaptionPopupEvent(override val action: Action) : ZmMeetingPopupEvent()

    @StabilityInferred(parameters = 1)
    class CaptionMenuPopupEvent(override val action: Action) : ZmMeetingPopupEvent()

    @StabilityInferred(parameters = 1)
    class PopupEventFour(override val action: Action) : ZmMeetingPopupEvent()

    @StabilityInferred(parameters = 1)
    class PopupEventFive(override val action: Action) : ZmMeetingPopupEvent()

    @StabilityInferred(parameters = 1)
    class PopupEventSix(override val action: Action) : ZmMeetingPopupEvent()

    @StabilityInferred(parameters = 1)
    class PopupEventSeven(override val action: Action) : ZmMeetingPopupEvent()

    /**
     * Only these two values exist, so an event carries no further detail about the popup.
     */
    enum class Action {
        SHOW, DISMISS
    }
}
