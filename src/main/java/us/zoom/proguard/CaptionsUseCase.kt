package us.zoom.proguard

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr

/** Turns the user's captions (the subscription to the meeting's transcription text) on and off. */
class CaptionsUseCase {
    private fun ltt(): LTTMgr = ZmMeetingSDKMgr.getNativeBridge().getLTTMgr()

    private fun info(): ConfInstInfo = ZmMeetingSDKMgr.config.confContext.currentConfInstInfo

    fun startCaptions() {
        ltt().textSubscriptionOn(info(), true)
    }

    fun stopCaption() {
        ltt().textSubscriptionOn(info(), false)
    }
}
