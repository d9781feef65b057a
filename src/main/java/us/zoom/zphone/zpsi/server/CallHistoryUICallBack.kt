/*
 * Bridges a native call-history object to Kotlin listeners. One process-wide instance gets its
 * native handle through nativeInit. NotifyCallHistoryDataReady sends a data-ready event to every
 * registered ICallHistoryUICallBack. nativeUninit releases that handle and then zeroes
 * mNativeHandler.
 */
package us.zoom.zphone.zpsi.server

import androidx.annotation.Keep
import us.zoom.proguard.EventListener2
import us.zoom.proguard.Logger2
import us.zoom.zphone.server.ISIPBaseListenerUI

@Keep
class CallHistoryUICallBack: ISIPBaseListenerUI() {

    companion object {
        private const val TAG = "CallHistoryUICallBack"

        @JvmStatic
        val instance: CallHistoryUICallBack by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { CallHistoryUICallBack() }
    }

    interface ICallHistoryUICallBack: EventListener2 {
        fun onCallHistoryDataReady() {
        }
    }

    private external fun nativeInitImpl(): Long

    private external fun nativeUninitImpl(nativeHandler: Long)

    override fun nativeInit(): Long = nativeInitImpl()

    /**
     * Returns early when initialized() is false. Otherwise it releases the handle and resets it to
     * 0L, so the old value is not passed to native code again.
     */
    override fun nativeUninit() {

        if (!initialized()) {
            return
        }

        nativeUninitImpl(mNativeHandler)
        mNativeHandler = 0L
    }

    private fun NotifyCallHistoryDataReadyImpl() {
        Logger2.e(TAG, "NotifyCallHistoryDataReadyImpl begin")
        val listeners = mListenerList.getAll()
        // Each registered listener must implement ICallHistoryUICallBack. If one does not, the
        // cast throws, the remaining listeners are skipped, and the wrapper below forwards the
        // error.
        for (listener in listeners) {
            (listener as ICallHistoryUICallBack).onCallHistoryDataReady()
        }
        Logger2.e(TAG, "NotifyCallHistoryDataReadyImpl end")
    }

    fun NotifyCallHistoryDataReady() {
        // No exception escapes this method: it goes to the default uncaught-exception handler, or
        // is dropped when no handler is set.
        try {
            NotifyCallHistoryDataReadyImpl()
        } catch (t: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(
                    Thread.currentThread(), t
            )
        }
    }
}
