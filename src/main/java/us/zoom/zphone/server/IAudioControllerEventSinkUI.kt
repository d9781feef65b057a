/*
 * Singleton event sink that receives audio-controller callbacks through its public On* methods and
 * passes each one to every listener in the inherited mListenerList. Each public method only wraps
 * a private Impl counterpart in a try/catch. The Impl logs a begin line, casts each listener to
 * IAudioControllerEventSink, calls the matching callback, and then logs an end line. The native
 * counterpart is created through nativeInit and released by nativeUninit. IAudioController binds
 * mNativeHandler to its own handle when registering and removes it before uninit when disposing.
 */
package us.zoom.zphone.server

import androidx.annotation.Keep
import us.zoom.proguard.EventListener2
import us.zoom.proguard.Logger2

@Keep
class IAudioControllerEventSinkUI : ISIPBaseListenerUI() {

    /**
     * Callback contract for listeners. Each method matches one public On* entry point below and
     * receives that entry point's arguments unchanged.
     */
    interface IAudioControllerEventSink : EventListener2 {

        fun onAudioDeviceFailed(failReason: Int)

        fun onAudioDeviceSpecialInfoUpdate(deviceType: Int, specialInfo: Int)

        fun onEnableSIPAudio(result: Int)

        fun onMuteCallResult(muteStatus: Boolean)

        fun onOperateSipPhoneAudioDevice(op: Int, res: Int)

        fun onSipAudioQualityNotification(audioQuality: Int)

        fun onSoundPlayEnd(vType: Int)

        fun onSoundPlayResult(vType: Int, playPauseStatus: Int, res: Boolean)

        fun onSoundPlayStart(vType: Int, playPauseStatus: Int)

        fun onTalkingStatusChanged(isInTalking: Boolean)
    }

    /**
     * Gives every callback an empty body, so a listener can extend it and override only the events
     * it needs.
     */
    open class IAudioControllerEventSinkAdapter : IAudioControllerEventSink {

        override fun onAudioDeviceFailed(failReason: Int) {}

        override fun onAudioDeviceSpecialInfoUpdate(deviceType: Int, specialInfo: Int) {}

        override fun onEnableSIPAudio(result: Int) {}

        override fun onMuteCallResult(muteStatus: Boolean) {}

        override fun onOperateSipPhoneAudioDevice(op: Int, res: Int) {}

        override fun onSipAudioQualityNotification(audioQuality: Int) {}

        override fun onSoundPlayEnd(vType: Int) {}

        override fun onSoundPlayResult(vType: Int, playPauseStatus: Int, res: Boolean) {}

        override fun onSoundPlayStart(vType: Int, playPauseStatus: Int) {}

        override fun onTalkingStatusChanged(isInTalking: Boolean) {}
    }

    companion object {
        /**
         * Tag shared by every begin and end log message in this class.
         */
        const val TAG = "IAudioControllerEventSinkUI"

        /**
         * Created once, on first access, under synchronization. All threads and all
         * IAudioController instances therefore share the same sink and the same native handle.
         */
        @JvmStatic
        val instance: IAudioControllerEventSinkUI by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            IAudioControllerEventSinkUI()
        }
    }

    /**
     * Creates the native counterpart and returns its handle.
     */
    override fun nativeInit(): Long {
        return nativeInitImpl()
    }

    override fun nativeUninit() {
        // Only an initialized sink releases native memory. Setting mNativeHandler to 0 afterwards
        // keeps the released handle from being passed to native code again.
        if (initialized()) {
            nativeUninitImpl(mNativeHandler)
            mNativeHandler = 0L
        }
    }

    private external fun nativeInitImpl(): Long

    private external fun nativeUninitImpl(nMemory: Long)

    private fun OnAudioDeviceFailedImpl(failReason: Int) {
        // Begin and end lines are logged at error level for every event. A begin line with no
        // matching end line means a listener threw part way through the loop.
        Logger2.e(TAG, "OnAudioDeviceFailedImpl begin, %d", failReason)

        // The unchecked cast throws ClassCastException for any listener that does not implement
        // IAudioControllerEventSink. The public wrapper catches it, but listeners after that one
        // in the list miss this event.
        for (listener in mListenerList.getAll()) {
            (listener as IAudioControllerEventSink).onAudioDeviceFailed(failReason)
        }

        Logger2.e(TAG, "OnAudioDeviceFailedImpl end")
    }

    private fun OnAudioDeviceSpecialInfoUpdateImpl(deviceType: Int, specialInfo: Int) {
        Logger2.e(TAG, "OnAudioDeviceSpecialInfoUpdateImpl begin, %d,%d", deviceType, specialInfo)

        for (listener in mListenerList.getAll()) {
            (listener as IAudioControllerEventSink).onAudioDeviceSpecialInfoUpdate(deviceType, specialInfo)
        }

        Logger2.e(TAG, "OnAudioDeviceSpecialInfoUpdateImpl end")
    }

    private fun OnEnableSIPAudioImpl(result: Int) {
        Logger2.e(TAG, "OnEnableSIPAudioImpl begin, %d", result)

        for (listener in mListenerList.getAll()) {
            (listener as IAudioControllerEventSink).onEnableSIPAudio(result)
        }

        Logger2.e(TAG, "OnEnableSIPAudioImpl end")
    }

    private fun OnMuteCallResultImpl(muteStatus: Boolean) {
        Logger2.e(TAG, "OnMuteCallResultImpl begin,%b", muteStatus)

        for (listener in mListenerList.getAll()) {
            (listener as IAudioControllerEventSink).onMuteCallResult(muteStatus)
        }

        Logger2.e(TAG, "OnMuteCallResultImpl end")
    }

    private fun OnOperateSipPhoneAudioDeviceImpl(op: Int, res: Int) {
        Logger2.e(TAG, "OnOperateSipPhoneAudioDeviceImpl begin, op:$op, res:$res")

        for (listener in mListenerList.getAll()) {
            (listener as IAudioControllerEventSink).onOperateSipPhoneAudioDevice(op, res)
        }

        Logger2.e(TAG, "OnOperateSipPhoneAudioDeviceImpl end")
    }

    private fun OnSipAudioQualityNotificationImpl(audioQuality: Int) {
        Logger2.e(TAG, "OnSipAudioQualityNotificationImpl begin, %d", audioQuality)

        for (listener in mListenerList.getAll()) {
            (listener as IAudioControllerEventSink).onSipAudioQualityNotification(audioQuality)
        }

        Logger2.e(TAG, "OnSipAudioQualityNotificationImpl end")
    }

    private fun OnSoundPlayEndImpl(vType: Int) {
        Logger2.e(TAG, "OnSoundPlayEndImpl begin, vType:%d", vType)

        // Pending call-manager updates for this vType are flushed before any listener hears that
        // playback ended, so every listener runs after the flush.
        CmmSIPCallManager.getInstance().flushPendingUpdates(vType)

        for (listener in mListenerList.getAll()) {
            (listener as IAudioControllerEventSink).onSoundPlayEnd(vType)
        }

        Logger2.e(TAG, "OnSoundPlayEndImpl end")
    }

    private fun OnSoundPlayResultImpl(vType: Int, playPauseStatus: Int, res: Boolean) {
        // The format string labels playPauseStatus as handle, and res is forwarded to listeners
        // but not logged.
        Logger2.e(TAG, "OnSoundPlayResultImpl begin, vType:%d,handle:%d", vType, playPauseStatus)

        for (listener in mListenerList.getAll()) {
            (listener as IAudioControllerEventSink).onSoundPlayResult(vType, playPauseStatus, res)
        }

        Logger2.e(TAG, "OnSoundPlayResultImpl end")
    }

    private fun OnSoundPlayStartImpl(vType: Int, playPauseStatus: Int) {
        Logger2.e(TAG, "OnSoundPlayStartImpl begin, vType:%d,handle:%d", vType, playPauseStatus)

        for (listener in mListenerList.getAll()) {
            (listener as IAudioControllerEventSink).onSoundPlayStart(vType, playPauseStatus)
        }

        Logger2.e(TAG, "OnSoundPlayStartImpl end")
    }

    private fun OnTalkingStatusChangedImpl(isInTalking: Boolean) {
        Logger2.e(TAG, "OnTalkingStatusChangedImpl begin, %b", isInTalking)

        for (listener in mListenerList.getAll()) {
            (listener as IAudioControllerEventSink).onTalkingStatusChanged(isInTalking)
        }

        Logger2.e(TAG, "OnTalkingStatusChangedImpl end")
    }

    /**
     * Every public entry point follows this pattern. Any Throwable from the Impl, including one
     * thrown by a listener, goes to the default uncaught exception handler instead of propagating
     * to the caller. If no default handler is set, the safe call does nothing and the throwable is
     * dropped.
     */
    fun OnAudioDeviceFailed(failReason: Int) {
        try {
            OnAudioDeviceFailedImpl(failReason)
        } catch (throwable: Throwable) {
            val exceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
            exceptionHandler?.uncaughtException(
                Thread.currentThread(),
                throwable
            )
        }
    }

    fun OnAudioDeviceSpecialInfoUpdate(deviceType: Int, specialInfo: Int) {
        try {
            OnAudioDeviceSpecialInfoUpdateImpl(deviceType, specialInfo)
        } catch (throwable: Throwable) {
            val exceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
            exceptionHandler?.uncaughtException(
                Thread.currentThread(),
                throwable
            )
        }
    }

    fun OnEnableSIPAudio(result: Int) {
        try {
            OnEnableSIPAudioImpl(result)
        } catch (throwable: Throwable) {
            val exceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
            exceptionHandler?.uncaughtException(
                Thread.currentThread(),
                throwable
            )
        }
    }

    fun OnMuteCallResult(muteStatus: Boolean) {
        try {
            OnMuteCallResultImpl(muteStatus)
        } catch (throwable: Throwable) {
            val exceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
            exceptionHandler?.uncaughtException(
                Thread.currentThread(),
                throwable
            )
        }
    }

    fun OnOperateSipPhoneAudioDevice(op: Int, res: Int) {
        try {
            OnOperateSipPhoneAudioDeviceImpl(op, res)
        } catch (throwable: Throwable) {
            val exceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
            exceptionHandler?.uncaughtException(
                Thread.currentThread(),
                throwable
            )
        }
    }

    fun OnSipAudioQualityNotification(audioQuality: Int) {
        try {
            OnSipAudioQualityNotificationImpl(audioQuality)
        } catch (throwable: Throwable) {
            val exceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
            exceptionHandler?.uncaughtException(
                Thread.currentThread(),
                throwable
            )
        }
    }

    /**
     * If flushPendingUpdates throws, no listener is told that playback ended, because the flush
     * runs first inside the same try.
     */
    fun OnSoundPlayEnd(vType: Int) {
        try {
            OnSoundPlayEndImpl(vType)
        } catch (throwable: Throwable) {
            val exceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
            exceptionHandler?.uncaughtException(
                Thread.currentThread(),
                throwable
            )
        }
    }

    fun OnSoundPlayResult(vType: Int, playPauseStatus: Int, res: Boolean) {
        try {
            OnSoundPlayResultImpl(vType, playPauseStatus, res)
        } catch (throwable: Throwable) {
            val exceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
            exceptionHandler?.uncaughtException(
                Thread.currentThread(),
                throwable
            )
        }
    }

    fun OnSoundPlayStart(vType: Int, playPauseStatus: Int) {
        try {
            OnSoundPlayStartImpl(vType, playPauseStatus)
        } catch (throwable: Throwable) {
            val exceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
            exceptionHandler?.uncaughtException(
                Thread.currentThread(),
                throwable
            )
        }
    }

    /**
     * The handler receives the current thread and is invoked synchronously, so any crash reporting
     * it does finishes before this method returns normally.
     */
    fun OnTalkingStatusChanged(isInTalking: Boolean) {
        try {
            OnTalkingStatusChangedImpl(isInTalking)
        } catch (throwable: Throwable) {
            val exceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
            exceptionHandler?.uncaughtException(
                Thread.currentThread(),
                throwable
            )
        }
    }
}
