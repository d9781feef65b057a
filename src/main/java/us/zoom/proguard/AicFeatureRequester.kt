package us.zoom.proguard

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr

/**
 * Sends the host a participant's request about AI Companion features of the meeting the user is in:
 * [request] takes the features (32 summary, 64 questions, or the flags of those on now) and the
 * action (1 turn them off, 2 start them); the native core delivers it.
 */
object AicFeatureRequester {
    fun request(features: Int, action: Int) {
        requestImpl(ConfInstInfoCodec.Encoder.encode(ZmMeetingSDKMgr.config.confContext.currentConfInstInfo), features, action)
    }

    @JvmStatic
    private external fun requestImpl(confInstInfo: ByteArray, features: Int, action: Int)
}
