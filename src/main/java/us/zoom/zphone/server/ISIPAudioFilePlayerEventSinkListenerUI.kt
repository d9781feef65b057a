package us.zoom.zphone.server

import androidx.annotation.Keep
import us.zoom.proguard.EventListener2
import us.zoom.proguard.Logger2

/**
 * Receives the events of the phone core's audio file player (the streamed voicemail/recording
 * player behind SipAudioFilePlayer) and hands them to the registered listeners on the calling thread.
 */
@Keep
class ISIPAudioFilePlayerEventSinkListenerUI private constructor() : ISIPBaseListenerUI() {
    companion object {
        const val TAG = "ISIPAudioFilePlayerEventSinkListenerUI"

        @JvmStatic
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ISIPAudioFilePlayerEventSinkListenerUI() }
    }

    /**
     * status: 2 buffering, 3 playing, 4 paused, 5..7 failed (errorCode then tells why, -1 none).
     * position is in milliseconds.
     */
    interface Listener : EventListener2 {
        fun onPlayCompleted()
        fun onPlayPositionChanged(currentPosition: Int)
        fun onPlayStatusChanged(status: Int, errorCode: Int)
    }

    open class AudioFilePlayerListenerAdapter : Listener {
        override fun onPlayCompleted() {
        }

        override fun onPlayPositionChanged(currentPosition: Int) {
        }

        override fun onPlayStatusChanged(status: Int, errorCode: Int) {
        }
    }

    override fun init(): Long {
        if (!initialized()) {
            mNativeHandler = nativeInit()
        }
        return mNativeHandler
    }

    override fun nativeInit(): Long {
        return nativeInitImpl()
    }

    override fun nativeUninit() {
        if (initialized()) {
            nativeUninitImpl(mNativeHandler)
            mNativeHandler = 0
        }
    }

    private external fun nativeInitImpl(): Long
    private external fun nativeUninitImpl(nativeHandle: Long)

    private fun dispatch(event: String, call: (Listener) -> Unit) {
        Logger2.info(TAG, "$event begin")
        for (listener in mListenerList.getAll()) {
            call(listener as Listener)
        }
        Logger2.info(TAG, "$event end")
    }

    // Callbacks invoked from native code. A failure, also one in a listener, goes to the default
    // uncaught exception handler instead of back into the native caller.
    fun OnPlayTerminated() {
        try {
            dispatch("OnPlayTerminated") { it.onPlayCompleted() }
        } catch (th: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), th)
        }
    }

    fun OnPlayProgressChanged(position: Int) {
        try {
            dispatch("OnPlayProgressChanged") { it.onPlayPositionChanged(position) }
        } catch (th: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), th)
        }
    }

    fun OnPlayStatus(status: Int, errorCode: Int) {
        try {
            dispatch("OnPlayStatus") { it.onPlayStatusChanged(status, errorCode) }
        } catch (th: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), th)
        }
    }
}
