/*
 * Passes the native side's NPS feedback result on to registered listeners through one shared,
 * lazily created instance. onSubmitNpsFeedbackDone wraps the private Impl, so a throwable goes to
 * the thread's default uncaught-exception handler. The Impl logs the request id, result code and
 * message, then calls each listener that implements PBXMediaDiagnosticServiceListener.
 */
package us.zoom.zphone.server

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import us.zoom.proguard.EventListener2
import us.zoom.proguard.Logger2

@Keep
@StabilityInferred(parameters = 0)
class PBXMediaDiagnosticServiceListenerUI : ISIPBaseListenerUI() {

    interface PBXMediaDiagnosticServiceListener : EventListener2 {

        fun onSubmitNpsFeedbackDone(reqId: String?, res: Int, errMsg: String?)
    }

    // Empty base implementation of PBXMediaDiagnosticServiceListener.
    @StabilityInferred(parameters = 1)
    open class PBXMediaDiagnosticServiceListenerAdapter : PBXMediaDiagnosticServiceListener {
        /**
         * NPS提交结果
         */
        override fun onSubmitNpsFeedbackDone(reqId: String?, res: Int, errMsg: String?) {}
    }

    companion object {
        const val TAG = "PBXMediaDiagnosticServiceListenerUI"

        private val instance: Lazy<PBXMediaDiagnosticServiceListenerUI> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            PBXMediaDiagnosticServiceListenerUI()
        }

        @JvmStatic
        fun getInstance() = instance.value
    }


    fun onSubmitNpsFeedbackDone(reqId: String?, res: Int, errMsg: String?) {
        try {
            onSubmitNpsFeedbackDoneImpl(reqId, res, errMsg)
        } catch (t: Throwable) {
            // If no handler is set, the throwable is dropped; either way nothing propagates out of
            // the callback.
            val eh = Thread.getDefaultUncaughtExceptionHandler()
            eh?.uncaughtException(Thread.currentThread(), t)
        }
    }

    override fun nativeInit(): Long {
        return nativeInitImpl()
    }

    override fun nativeUninit() {
        // Release happens only when initialized() holds, and the stored handle is set to 0
        // afterwards.
        if (initialized()) {
            nativeUninitImpl(mNativeHandler)
            mNativeHandler = 0
        }
    }

    private fun onSubmitNpsFeedbackDoneImpl(reqId: String?, res: Int, errMsg: String?) {
        Logger2.debug(TAG, "onSubmitNpsFeedbackDoneImpl - reqId: " + reqId + ", res: " + res + ", errMsg: " + errMsg)
        for (listener in mListenerList.getAll()) {
            // The type check skips listeners of other types instead of throwing on a cast.
            if (listener is PBXMediaDiagnosticServiceListener) {
                listener.onSubmitNpsFeedbackDone(reqId, res, errMsg)
            }
        }
    }

    private external fun nativeInitImpl(): Long

    private external fun nativeUninitImpl(nativeHandle: Long)
}
