package us.zoom.proguard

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
}
