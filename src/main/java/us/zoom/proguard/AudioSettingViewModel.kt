package us.zoom.proguard

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import us.zoom.common.setting.audio.AudioSettingCallback
import us.zoom.common.setting.audio.AudioSettingHelper

/**
 * The audio settings page's state (SettingAudioFragment): the selected microphone mode (1 = background noise
 * suppression, 2 = original sound, 4 = personalized audio isolation, "PAI", which needs the user's recorded audio
 * signature), whether the PAI row is shown and which rows may be chosen. Read from the native audio settings
 * (AudioSettingHelper) when the page resumes and when the core reports a PAI change.
 */
class AudioSettingViewModel : ViewModel(), DefaultLifecycleObserver, AudioSettingObserver {

    private val audioProfileData = MutableLiveData<ConsumableEvent<Pair<Int, Boolean>>>()
    private val visiblePAI = MutableLiveData<ConsumableEvent<Boolean>>()
    private val enablePAI = MutableLiveData<ConsumableEvent<Boolean>>()
    private val enableAutoNoise = MutableLiveData<ConsumableEvent<Boolean>>()
    private val enableOriginalSound = MutableLiveData<ConsumableEvent<Boolean>>()

    private val helper: AudioSettingHelper
        get() = AudioSettingHelper.getInstance()

    init {
        AudioSettingCallback.getInstance().observe(this)
    }

    /** The selected mode and whether its row should take the accessibility focus. */
    fun getAudioProfileData(): LiveData<ConsumableEvent<Pair<Int, Boolean>>> = audioProfileData

    fun getVisiblePAI(): LiveData<ConsumableEvent<Boolean>> = visiblePAI

    fun getEnablePAI(): LiveData<ConsumableEvent<Boolean>> = enablePAI

    fun getEnableAutoNoise(): LiveData<ConsumableEvent<Boolean>> = enableAutoNoise

    fun getEnableOriginalSound(): LiveData<ConsumableEvent<Boolean>> = enableOriginalSound

    /** This device's hardware can run personalized audio isolation. */
    fun isDeviceSupported(): Boolean = helper.isCurrentHardwareSupportPSE()

    /** The account lets the user manage (record, update, delete) the audio signature. */
    fun isPaiManageEnabled(): Boolean = helper.isPersonalizedAudioIsolationEnabled()

    /** The user has a recorded audio signature. */
    fun hasPai(): Boolean = helper.isVoicePrintDataExist(true)

    fun isPaiUpdateDisabled(): Boolean = helper.isPersonalizedAudioIsolationUpdateDisabled()

    fun isPaiCapReached(): Boolean = helper.isPersonalizedAudioIsolationCapReached()

    /** Sets the microphone mode (1, 2 or 4; others are ignored) and shows it selected. */
    fun selectAudioProfile(type: Int) {
        when (type) {
            1 -> helper.setMicrophoneModeOne()
            2 -> helper.setMicrophoneModeTwo()
            4 -> helper.setMicrophoneModeFour()
            else -> return
        }
        audioProfileData.value = ConsumableEvent(Pair(type, true))
    }

    /** Shows the mode the audio settings hold again (a PAI choice that was not completed is undone). */
    fun resetAudioProfile() {
        audioProfileData.value = ConsumableEvent(Pair(AudioProfileHelper.getCurAudioProfileType(), true))
    }

    /** A new audio signature was recorded: PAI becomes the mode. */
    fun onPaiSaved() {
        selectAudioProfile(4)
        refresh()
    }

    /** Deletes the audio signature; a PAI mode falls back to noise suppression. */
    fun deletePai(): Boolean {
        val deleted = helper.deletePersonalizedAudioSignatureNoParam()
        if (deleted && AudioProfileHelper.getCurAudioProfileType() == 4) {
            selectAudioProfile(1)
        }
        refresh()
        return deleted
    }

    private fun refresh() {
        val mandatory = helper.getMicrophoneModes()?.isIs_mandatory == true
        visiblePAI.value = ConsumableEvent(isPaiManageEnabled())
        enablePAI.value = ConsumableEvent(!mandatory)
        enableAutoNoise.value = ConsumableEvent(!mandatory)
        enableOriginalSound.value = ConsumableEvent(!mandatory)
        audioProfileData.value = ConsumableEvent(Pair(AudioProfileHelper.getCurAudioProfileType(), false))
    }

    override fun onResume(owner: LifecycleOwner) {
        refresh()
    }

    override fun onPersonalizedAudioIsolationEnableChanged(audioIsolationEnable: Int) {
        refresh()
    }

    override fun onCleared() {
        AudioSettingCallback.getInstance().unObserve(this)
    }
}
