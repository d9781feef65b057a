/*
 * Receives voicemail download events from native code and fans them out to Java DownloadListener
 * subscribers. There is no singleton here: each IMitelVMDownloadController creates its own
 * instance, so every subscriber list belongs to one controller. Each public On* entry point wraps
 * its Impl method in a try/catch. Each Impl logs the event, then calls the matching method on
 * every listener in the list that implements DownloadListener.
 */
package us.zoom.zphone.zpsi.server.mitel

import androidx.annotation.Keep
import us.zoom.proguard.EventListener2
import us.zoom.proguard.Logger2
import us.zoom.zphone.server.ISIPBaseListenerUI

// The class dispatch the native user interface instructions.
// Dispatch function names should keep same with the class in native domain.
@Keep
class IMitelVMDownloadControllerListenerUI: ISIPBaseListenerUI() {
    companion object {
        const val TAG = "IMitelVMDownloadControllerListenerUI"
    }

    interface DownloadListener: EventListener2 {
        /**
         * Both callbacks have empty default bodies, so a subscriber can override only the one it
         * needs.
         */
        fun onDownloadProgress(total: Double, complete: Double) {
        }

        fun onDownloadFinished(retCode: Int, reqId: String, local_path_with_ext: String) {
        }
    }

    private external fun nativeInitImpl(): Long
    private external fun nativeUninitImpl(uiHandler: Long)

    override fun nativeInit(): Long {
        return nativeInitImpl()
    }

    override fun nativeUninit() {
        // The native object is released only while initialized, and resetting mNativeHandler to 0
        // keeps the same handle from being released twice.
        if (initialized()) {
            nativeUninitImpl(mNativeHandler)
            mNativeHandler = 0
        }
    }

    private fun OnDownloadProgressImpl(total: Double, complete: Double): Unit {
        Logger2.e(TAG, "OnDownloadProgressImpl begin %.2f %.2f", total, complete)

        mListenerList.getAll().forEach {
            // Listeners of other types in the shared list are skipped by this check.
            if (it is DownloadListener) {
                it.onDownloadProgress(total, complete)
            }
        }

        Logger2.e(TAG, "OnDownloadProgressImpl end")
    }

    // Called from the native domain; any exception goes to the default uncaught exception handler.
    fun OnDownloadProgress(total: Double, complete: Double) {
        try {
            OnDownloadProgressImpl(total, complete)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()
                ?.uncaughtException(Thread.currentThread(), e)
        }
    }

    private fun OnDownloadFinishedImpl(retCode: Int, reqId: String, local_path_with_ext: String): Unit {
        // The log line leaves out reqId, but every DownloadListener still receives it together
        // with the return code and local path.
        Logger2.e(TAG, "OnDownloadFinishedImpl begin %d %s", retCode, local_path_with_ext)

        mListenerList.getAll().forEach {
            if (it is DownloadListener) {
                it.onDownloadFinished(retCode, reqId, local_path_with_ext)
            }
        }

        Logger2.e(TAG, "OnDownloadFinishedImpl end")
    }

    // Called from the native domain; any exception goes to the default uncaught exception handler.
    fun OnDownloadFinished(retCode: Int, reqId: String, local_path_with_ext: String) {
        try {
            OnDownloadFinishedImpl(retCode, reqId, local_path_with_ext)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()
                ?.uncaughtException(Thread.currentThread(), e)
        }
    }
    
}
