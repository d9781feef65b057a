package us.zoom.proguard

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import us.zoom.common.setting.audio.AudioSettingCallback
import us.zoom.common.setting.audio.AudioSettingHelper
import us.zoom.libtools.ZmBaseApplication
import us.zoom.zphone.server.CmmSIPCallManager

/**
 * Recording the user's audio signature for personalized audio isolation (SettingPAIRecordFragment). The record
 * state is one value: the start time (epoch ms) while recording, else a state code - STATE_PROCESSING after the
 * recording stopped and the core builds the signature, STATE_FAILED when recording could not start or was cut
 * off. The outcome (1 = signature saved, -1 = failed) comes when the core reports the PAI state after processing.
 */
class PAIRecordViewModel : ViewModel(), DefaultLifecycleObserver, AudioSettingObserver {

    companion object {
        const val STATE_PROCESSING = -3L
        const val STATE_FAILED = -4L
        const val RESULT_SUCCESS = 1
        const val RESULT_FAILED = -1
    }

    private val recordStartTime = MutableLiveData<ConsumableEvent<Long>>()
    private val recordResult = MutableLiveData<ConsumableEvent<Int>>()

    private val helper: AudioSettingHelper
        get() = AudioSettingHelper.getInstance()

    init {
        AudioSettingCallback.getInstance().observe(this)
    }

    fun getRecordStartTime(): LiveData<ConsumableEvent<Long>> = recordStartTime

    fun getRecordResult(): LiveData<ConsumableEvent<Int>> = recordResult

    /** A phone call holds the microphone. */
    fun isRecordingBlocked(): Boolean = CmmSIPCallManager.getInstance().hasActiveCall()

    private fun isRecording(): Boolean = (recordStartTime.value?.peekContent() ?: 0L) > 0L

    private fun isProcessing(): Boolean = recordStartTime.value?.peekContent() == STATE_PROCESSING

    fun startRecording() {
        if (isRecording() || isProcessing()) {
            return
        }
        if (helper.startRecord(ZmBaseApplication.getAppContext())) {
            recordStartTime.value = ConsumableEvent(System.currentTimeMillis())
        } else {
            recordStartTime.value = ConsumableEvent(STATE_FAILED)
            recordResult.value = ConsumableEvent(RESULT_FAILED)
        }
    }

    /** Ends the recording; the core then builds the signature. */
    fun stopRecording() {
        if (!isRecording()) {
            return
        }
        if (helper.stopRecord()) {
            recordStartTime.value = ConsumableEvent(STATE_PROCESSING)
        } else {
            recordStartTime.value = ConsumableEvent(STATE_FAILED)
            recordResult.value = ConsumableEvent(RESULT_FAILED)
        }
    }

    /** A recording cut off by leaving the page is dropped. */
    override fun onStop(owner: LifecycleOwner) {
        if (isRecording()) {
            helper.stopRecord()
            recordStartTime.value = ConsumableEvent(STATE_FAILED)
        }
    }

    override fun onPersonalizedAudioIsolationEnableChanged(audioIsolationEnable: Int) {
        if (!isProcessing()) {
            return
        }
        val saved = helper.isVoicePrintDataExist(true)
        recordStartTime.value = ConsumableEvent(if (saved) 0L else STATE_FAILED)
        recordResult.value = ConsumableEvent(if (saved) RESULT_SUCCESS else RESULT_FAILED)
    }

    override fun onCleared() {
        AudioSettingCallback.getInstance().unObserve(this)
    }
}
