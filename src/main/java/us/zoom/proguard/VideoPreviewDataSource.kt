package us.zoom.proguard

import us.zoom.libtools.utils.ZmDeviceUtils

/**
 * The pre-join video preview's data: the meeting's AV preview status and the preview presets of the
 * conference instance being joined, through the meeting options (JNI).
 */
class VideoPreviewDataSource(private val sdk: MeetingSdk) : AvPreviewDataSource {

    private fun confInstInfo(): ConfInstInfo = sdk.config.confContext.currentConfInstInfo

    private fun options(): ConfMeetingOptions = sdk.getNativeBridge().getConfMeetingOptions()

    override val canJoinVoIP: Boolean
        get() = options().getAVPreviewStatus(confInstInfo())?.voipAvailable ?: false

    /** The thumbnail preview is shown only on devices that are not tablets. */
    override val showInThumbnail: Boolean
        get() = !ZmDeviceUtils.isTabletNew()

    /** The preview's whole point is setting audio/video before joining. */
    override val isPresetEnabledByHost: Boolean
        get() = true

    override fun userConfirmAudioType(audioChoice: Int) {
        options().userConfirmAudioTypeOnAVPreview(confInstInfo(), audioChoice)
    }

    override fun userPresetAudioStatus(audioOn: Boolean): Boolean =
        options().userPresetAudioStatusOnAVPreviewWhenJoinMeeting(confInstInfo(), audioOn)

    override fun userPresetVideoStatus(videoOn: Boolean): Boolean =
        options().userPresetVideoStatusOnAVPreviewWhenJoinMeeting(confInstInfo(), videoOn)

    /** Joining VoIP from the preview is confirming the VoIP audio type (2). */
    override fun userJoinVoip(): Boolean {
        userConfirmAudioType(AUDIO_TYPE_VOIP)
        return true
    }

    private companion object {
        const val AUDIO_TYPE_VOIP = 2
    }
}
