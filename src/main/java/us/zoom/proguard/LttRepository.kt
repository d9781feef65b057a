package us.zoom.proguard

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr

/** Live transcription's settings. */
class LttRepository {
    private val lidSettings: LidSettings = LidSettings()

    /** The settings of the speaking-language identification (LID). */
    fun lidSettings(): LidSettings = lidSettings

    /** The meeting offers live transcription. */
    fun isSupportLiveTranscription(): Boolean = LiveTranscriptHelper.isAvailable()

    /** Live transcription is running. */
    fun isLiveTranscriptionStarted(): Boolean = LiveTranscriptHelper.isEnabled()

    /** The user receives the transcription's messages (the captions are on for the user). */
    fun isLttMessageEnabled(): Boolean = ZmMeetingSDKMgr.getNativeBridge().getLTTMgr()
        .isTextSubscriptionOn(ZmMeetingSDKMgr.config.confContext.currentConfInstInfo)
}
