package us.zoom.proguard

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr

/** Answers a participant's request to switch the meeting's AI Companion features (the request id, its sender and the switch action asked for). */
object AicSwitchResponder {
    fun respond(reqId: String, userId: Long, switchAction: Int, accept: Boolean) {
        respondImpl(ConfInstInfoCodec.Encoder.encode(ZmMeetingSDKMgr.config.confContext.currentConfInstInfo), reqId, userId, switchAction, accept)
    }

    @JvmStatic
    private external fun respondImpl(confInstInfo: ByteArray, reqId: String, userId: Long, switchAction: Int, accept: Boolean)
}
