/*
 * Lazily created singleton that receives voice-detection events and passes each one to every
 * registered CmmAudioRecorderEventSink. OnMicRecordVoiceDetection is the public entry point. It
 * wraps the dispatch so that any Throwable goes to the default uncaught-exception handler instead
 * of propagating to its caller. nativeInit and nativeUninit manage the native counterpart held in
 * mNativeHandler, which CmmAudioRecorder attaches to a recorder.
 */
package us.zoom.zphone.server

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import us.zoom.proguard.EventListener2
import us.zoom.proguard.Logger2

@Keep
@StabilityInferred(parameters = 0)
class CmmAudioRecorderEventSinkUI private constructor() : ISIPBaseListenerUI() {
    companion object {
        @JvmStatic
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { CmmAudioRecorderEventSinkUI() }
        const val TAG = "CmmAudioRecorderEventSinkUI"
    }

    /**
     * 麦克风录制回调接口，需要在 native 端注册才能收到回调
     *
     */
    interface CmmAudioRecorderEventSink : EventListener2 {
        fun onVoiceDetected(voiced: Boolean)
    }

    @StabilityInferred(parameters = 1)
    open class CmmAudioRecorderEventSinkAdapter : CmmAudioRecorderEventSink {
        override fun onVoiceDetected(voiced: Boolean) {
        }
    }

    private fun onMicRecordVoiceDetectionImpl(voiced: Boolean) {
        Logger2.info(
            TAG,
            "onMicRecordVoiceDetectionImpl begin, hasVoice: $voiced"
        )
        val ls = mListenerList.getAll()

        // The hard cast relies on listeners being added through addCmmAudioRecorderEventSink. A
        // listener of another type would throw here, end the loop and land in the catch in
        // OnMicRecordVoiceDetection.
        for (listener in ls) {
            (listener as CmmAudioRecorderEventSink).onVoiceDetected(voiced)
        }
        Logger2.info(
            TAG,
            "onMicRecordVoiceDetectionImpl end"
        )
    }

    fun addCmmAudioRecorderEventSink(sink: CmmAudioRecorderEventSink) {
        addListener(sink)
    }

    fun clearCmmAudioRecorderEventSink() {
        clearListener()
    }

    fun removeCmmAudioRecorderEventSink(sink: CmmAudioRecorderEventSink) {
        removeListener(sink)
    }


    override fun nativeInit(): Long {
        return nativeInitImpl()
    }

    override fun nativeUninit() {
        val nativeHandler = mNativeHandler
        // mNativeHandler is zeroed after release, so the released handle is not passed to native
        // code again.
        if (initialized()) {
            nativeUninitImpl(nativeHandler)
            mNativeHandler = 0
        }
    }

    private external fun nativeInitImpl(): Long
    private external fun nativeUninitImpl(nativeHandle: Long)

    fun OnMicRecordVoiceDetection(voiced: Boolean) {
        try {
            onMicRecordVoiceDetectionImpl(voiced)
        }catch (th: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), th)
        }
    }
}
