package us.zoom.proguard

/** The meeting SDK's AI Companion access part: answers to attendees' requests to access the questions. */
class AicModule(private val bridge: NativeBridge) {
    private val accessApi: AicAccessApi = AicAccessApi(bridge)

    fun getAccessApi(): AicAccessApi = accessApi
}

class AicAccessApi(private val bridge: NativeBridge) {
    /** Answers an attendee's request to access the questions: the core changes that user's query privilege. */
    fun approveAccessRequest(confInstInfo: ConfInstInfo, requestId: String, sendId: Long, approve: Boolean) {
        bridge.getAiCompanionNative().respondToChangeQueryPrivilegeSetting(confInstInfo, requestId, sendId, approve)
    }
}
