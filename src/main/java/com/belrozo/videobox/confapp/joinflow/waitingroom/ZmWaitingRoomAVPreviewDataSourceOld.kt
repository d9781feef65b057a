/*
 * Answers waiting-room audio and video preview questions by forwarding each one to the meeting
 * options from sdk's native bridge. Every call that reaches those options passes the current
 * conference instance info and whether silent mode is off, so results follow live conference
 * state.
 */
package com.belrozo.videobox.confapp.joinflow.waitingroom

import androidx.compose.runtime.internal.StabilityInferred
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.proguard.FlagProvider
import us.zoom.proguard.IWaitingRoomAVPreviewDataSource
import us.zoom.proguard.MeetingSdk

@StabilityInferred(parameters = 0)
class ZmWaitingRoomAVPreviewDataSourceOld(
    private val sdk: MeetingSdk
) : IWaitingRoomAVPreviewDataSource {
    /**
     * Recomputed on every read, so it tracks changes in silent mode.
     */
    override val canJoinVoIP: Boolean
        get() = sdk.getNativeBridge().getConfMeetingOptions()
            .canJoinVoIPOnWR(sdk.config.confContext.currentConfInstInfo, FlagProvider.isInSilentMode().not())

    /**
     * Thumbnail preview is used only on devices that ZmDeviceUtils does not treat as tablets.
     */
    override val showInThumbnail: Boolean
        get() = !ZmDeviceUtils.isTabletNew()

    override fun userConfirmAudioType(audioChoice: Int) {
        TODO("Not yet implemented")
    }

    override fun userPresetAudioStatus(audioOn: Boolean): Boolean {
        // The final false separates a plain audio preset from the VoIP join in userJoinVoip.
        return sdk.getNativeBridge().getConfMeetingOptions()
            .userPresetAudioStatusOnWR(sdk.config.confContext.currentConfInstInfo, FlagProvider.isInSilentMode().not(), audioOn, false)
    }

    override fun userPresetVideoStatus(videoOn: Boolean): Boolean {
        return sdk.getNativeBridge().getConfMeetingOptions()
            .userPresetVideoStatusOnWR(sdk.config.confContext.currentConfInstInfo, FlagProvider.isInSilentMode().not(), videoOn)
    }

    override fun userJoinVoip(): Boolean {
        // Reuses the audio preset call with audio off and the final flag set to true.
        return sdk.getNativeBridge().getConfMeetingOptions()
            .userPresetAudioStatusOnWR(sdk.config.confContext.currentConfInstInfo, FlagProvider.isInSilentMode().not(), false, true)
    }
}
