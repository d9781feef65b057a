package us.zoom.proguard

import com.belrozo.videobox.confapp.ConfAppProtos

/** The meeting SDK's AI Companion part: answers to attendees' requests, through the core's AI Companion facade. */
class AicPlusModule(private val bridge: NativeBridge) {
    private val requestService: AicRequestService = AicRequestService(bridge)

    fun getRequestService(): AicRequestService = requestService
}

class AicRequestService(private val bridge: NativeBridge) {
    /** Answers an attendee's request to start AI Companion questions (the request id is the sender's guid). */
    fun respondToStartRequest(confInstInfo: ConfInstInfo, requestId: String, sendId: Long, approve: Boolean) {
        bridge.getAiCompanionNative().respondToStartQueryRequest(confInstInfo, requestId, sendId, approve)
    }

    /** Whether attendees may ask the host to start AI Companion (the host's "don't ask again" turns it off). */
    fun setRequestToStartAllowed(confInstInfo: ConfInstInfo, allowed: Boolean) {
        bridge.getAiCompanionNative().setAllowAttendeeRequestAICompanion(confInstInfo, allowed)
    }

    /** The descriptions and recommended questions setting of the host's confirm page for a start request. */
    fun getRequestToStartDialogInfo(confInstInfo: ConfInstInfo): ConfAppProtos.RequestToStartAICompanionConfirmDialogInfo? =
        bridge.getAiCompanionNative().getReqToStartAICompanionConfirmDialogInfo(confInstInfo)

    fun isDescriptionHidden(confInstInfo: ConfInstInfo): Boolean =
        bridge.getAiCompanionNative().isReqToStartAICompanionDescriptionHidden(confInstInfo)
}
