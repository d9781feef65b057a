package us.zoom.proguard

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr

/** The meeting's cloud recording as the transcription pages use it. */
class RecordingController {
    /** Stops the cloud recording of the conference I am in. */
    fun stop() {
        ZmMeetingSDKMgr.getNativeBridge().getCmrProvider()
            .stopRecord2(ZmMeetingSDKMgr.config.getConfModule().getConfInstInfo(), true)
    }
}
