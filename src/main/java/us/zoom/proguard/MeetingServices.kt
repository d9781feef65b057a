package us.zoom.proguard

import us.zoom.component.sdk.meetingsdk.sink.aiinterpreter.ZmAIInterpreterSink
import us.zoom.component.sdk.meetingsdk.sink.bo.ZmBOControlSink
import us.zoom.component.sdk.meetingsdk.sink.interpretation.ZmInterpretationSink
import us.zoom.component.sdk.meetingsdk.sink.interpretation.ZmSignInterpretationSink
import us.zoom.component.sdk.meetingsdk.sink.ltt.ZmLTTTextSink
import us.zoom.component.sdk.meetingsdk.sink.meeting.ZmFeatureUISink
import us.zoom.component.sdk.meetingsdk.sink.meeting.ZmMeetingUISink
import us.zoom.component.sdk.meetingsdk.sink.meeting.ZmMultiConfEventSink
import us.zoom.component.sdk.meetingsdk.sink.pbo.ZmPBOControlSink
import us.zoom.component.sdk.meetingsdk.sink.share.ZmShareUISink
import us.zoom.component.sdk.meetingsdk.sink.universalui.ZmAicUniversalUiSink
import us.zoom.component.sdk.meetingsdk.sink.universalui.ZmLayoutUniversalUISink
import us.zoom.component.sdk.meetingsdk.sink.universalui.ZmPListUniversalUISink
import us.zoom.component.sdk.meetingsdk.sink.universalui.ZmProcessEmojiUniversalUISink
import us.zoom.component.sdk.meetingsdk.sink.web.ZmWebAgentSink
import us.zoom.component.sdk.meetingsdk.sink.webinar.ZmAttendeeUISink
import us.zoom.component.sdk.meetingsdk.sink.webwhiteboard.ZmWebWbEventSink
import us.zoom.component.sdk.meetingsdk.sink.webwhiteboard.ZmWebWbUISink

/**
 * Where the app registers for the meeting SDK's native callbacks: each method returns the sink of one
 * kind of event, to observe and unobserve. resolveChatType asks the core whether a chat message can reach a user.
 */
class MeetingServices(private val nativeBridge: NativeBridge) {
    fun confStatusEvents(): ObservableSink<ConfStatusListener> = ZmMeetingUISink

    fun multiConfEvents(): ObservableSink<MultiConfObserver> = ZmMultiConfEventSink

    fun featureEvents(): ObservableSink<FeatureUIListener> = ZmFeatureUISink

    fun getLTTObservable(): ObservableSink<LTTListener> = ZmLTTTextSink

    fun shareEvents(): ObservableSink<ShareUIObserver> = ZmShareUISink

    fun layoutEvents(): ObservableSink<LayoutUniversalUIObserver> = ZmLayoutUniversalUISink

    fun boEvents(): ObservableSink<BOControlObserver> = ZmBOControlSink

    fun pboEvents(): ObservableSink<PBOControlObserver> = ZmPBOControlSink

    fun interpretationEvents(): ObservableSink<InterpretationObserver> = ZmInterpretationSink

    fun signInterpretationEvents(): ObservableSink<SignInterpretationObserver> = ZmSignInterpretationSink

    fun aiInterpreterEvents(): ObservableSink<AIInterpreterObserver> = ZmAIInterpreterSink

    fun attendeeEvents(): ObservableSink<AttendeeUIObserver> = ZmAttendeeUISink

    fun webAgentEvents(): ObservableSink<WebAgentSinkObserver> = ZmWebAgentSink

    fun webWbEvents(): ObservableSink<WebWbEventSinkObserver> = ZmWebWbEventSink

    fun webWbUiEvents(): ObservableSink<WebWbUISinkObserver> = ZmWebWbUISink

    fun getPListUniversalUI(): ObservableSink<UniversalUISinkObserver> = ZmPListUniversalUISink

    /** The core's prompts after a role change on a user (make host, co-host). */
    fun getUserActionSinks(): ObservableSink<ConfUserActionObserver> =
        us.zoom.component.sdk.meetingsdk.sink.universalui.ZmConfUserActionUniversalUISink

    /** Emoji reactions sent in the meeting. */
    fun getEmojiReactionService(): ObservableSink<ProcessEmojiUniversalUIObserver> = ZmProcessEmojiUniversalUISink

    /** The AI Companion pages' events (page refreshed, page hidden). */
    fun getAicPlusEventSource(): ObservableSink<AicUiObserver> = ZmAicUniversalUiSink

    /**
     * Whether a chat message can reach the user (or breakout buddy) of confInstInfo, as the core's meeting chat
     * answers it: 0 when it can, else the reason (1: an external user of the subgroup, 5: DLP); -1 when unknown.
     */
    fun resolveChatType(confInstInfo: ConfInstInfo, userInfo: ConfUserInfo?, buddyInfo: BuddyInfo?): Int =
        nativeBridge.getMeetingChatUniversalUI().checkMessageDeliveryCap(confInstInfo, userInfo, buddyInfo)
}
