package us.zoom.proguard

import android.util.Pair
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import us.zoom.common.setting.audio.AudioSettingHelper
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr

/**
 * The in-meeting audio settings page's state (ZmInMeetingAudioSettingDialog): the selected microphone mode
 * (1 = background noise suppression, 2 = original sound, 4 = personalized audio isolation, which needs the user's
 * recorded audio signature), set through the native audio settings as the pre-meeting page does, and the meeting's
 * own original sound switch. Observes the page's lifecycle: the mode the settings hold is shown when it resumes.
 */
class InMeetingAudioModel : DefaultLifecycleObserver {

    private val audioProfileData = MutableLiveData<ConsumableEvent<Pair<Int, Boolean>>>()

    /** A screen reader is on: a newly selected mode is announced. */
    private var accessibilityEnabled = false

    private val helper: AudioSettingHelper
        get() = AudioSettingHelper.getInstance()

    private val audioSession: AudioSessionApi
        get() = ZmMeetingSDKMgr.getNativeBridge().getAudioSessionApi()

    private val confInstInfo: ConfInstInfo
        get() = ZmMeetingSDKMgr.config.confContext.currentConfInstInfo

    /** The selected mode and whether the page announces it. */
    fun getAudioProfileData(): LiveData<ConsumableEvent<Pair<Int, Boolean>>> = audioProfileData

    fun setAccessibilityEnabled(enabled: Boolean) {
        accessibilityEnabled = enabled
    }

    /** Sets the microphone mode (1, 2 or 4; others are ignored) and shows it selected. */
    fun selectAudioProfile(type: Int, needAnnounce: Boolean) {
        when (type) {
            1 -> helper.setMicrophoneModeOne()
            2 -> helper.setMicrophoneModeTwo()
            4 -> helper.setMicrophoneModeFour()
            else -> return
        }
        audioProfileData.value = ConsumableEvent(Pair(type, needAnnounce && accessibilityEnabled))
    }

    /** The meeting lets the user switch original sound now; else the page tells how to enable it. */
    fun canSelectOriginalSound(): Boolean = audioSession.isOriginalSoundChangable(confInstInfo) == true

    /** Turns the meeting's original sound (the microphone's original input) on or off. */
    fun changeOriginalSoundState(enabled: Boolean) {
        audioSession.setEnableMicKeepOriInput(confInstInfo, enabled)
    }

    /** The account does not fix the mode, the device can isolate the voice and the user's signature exists. */
    fun isPersonalIsolationAvailable(): Boolean =
        !isModeMandatory() && helper.isCurrentHardwareSupportPSE() && helper.isVoicePrintDataExist(true)

    fun isOriginalSoundAvailable(): Boolean = !isModeMandatory()

    private fun isModeMandatory(): Boolean = helper.getMicrophoneModes()?.isIs_mandatory == true

    override fun onResume(owner: LifecycleOwner) {
        audioProfileData.value = ConsumableEvent(Pair(AudioProfileHelper.getCurAudioProfileType(), false))
    }
}
