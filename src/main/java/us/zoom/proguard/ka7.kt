package us.zoom.proguard

import com.belrozo.videobox.confapp.meeting.audio.ZmAudioMultiInstHelper
import com.belrozo.videobox.conference.multiinst.video.ZmVideoMultiInstHelper

/** What the picture-in-picture window's buttons do in the meeting: my audio and video on or off. */
class ka7 {
    /** Mutes my audio. */
    fun a() {
        ZmAudioMultiInstHelper.getInstance().currentAudioObj?.let { ConfInstTypeHelper.muteMyAudio(it) }
    }

    /** Starts my video. */
    fun b() {
        ZmVideoMultiInstHelper.enableMyVideo(ConfContext2.getInstance().getCurrentConfInstType())
    }

    /** Stops my video. */
    fun c() {
        ZmVideoMultiInstHelper.disableMyVideo(ConfContext2.getInstance().getCurrentConfInstType())
    }

    /** Unmutes my audio, where the meeting lets me. */
    fun d() {
        val audio = ZmAudioMultiInstHelper.getInstance().currentAudioObj ?: return
        if (audio.canUnmuteMyself() == 0) {
            Logger2.info(TAG, "unmuteMyself: ${audio.startAudio()}")
            AudioMgrHolder.getInstance().getAudioMgr().setMutedBySelf(false)
        }
    }

    companion object {
        private const val TAG = "PipUseCase"
    }
}
