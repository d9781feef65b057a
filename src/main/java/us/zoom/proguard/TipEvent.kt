package us.zoom.proguard

import us.zoom.component.businessline.meeting.layout.common.data.MeetingTipsID

/** What the meeting's features ask of the tip layer, posted on the meeting's event bus. */
sealed class TipEvent {
    class EventAddMeetingTip(val tip: MeetingTip) : TipEvent()

    class EventRemoveMeetingTip(val tipId: MeetingTipsID) : TipEvent()

    object EventDismissAll : TipEvent()

    class EventAddDisclaimerTip(val disclaimer: DisclaimerTip) : TipEvent()

    class EventRemoveDisclaimerTip(val disclaimerId: String) : TipEvent()

    object EventDismissAllDisclaimers : TipEvent()
}
