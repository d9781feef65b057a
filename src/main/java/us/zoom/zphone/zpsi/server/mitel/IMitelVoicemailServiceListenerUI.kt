package us.zoom.zphone.zpsi.server.mitel

import androidx.annotation.Keep
import us.zoom.proguard.EventListener2
import us.zoom.proguard.Logger2
import us.zoom.zphone.server.ISIPBaseListenerUI

// The class dispatch the native user interface instructions.
// Dispatch function names should keep same with the class in native domain.
@Keep
class IMitelVoicemailServiceListenerUI : ISIPBaseListenerUI() {
    companion object {
        const val TAG = "IMitelVoicemailServiceListenerUI"

        private val lazyInstance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { IMitelVoicemailServiceListenerUI() }

        @JvmStatic
        fun getInstance(): IMitelVoicemailServiceListenerUI = lazyInstance
    }

    /** The voicemail box's folders: their data came (first load) or was refreshed. */
    interface FolderListener : EventListener2 {
        fun onFolderDataReady(folder: Int) {
        }

        fun onFolderDataRefreshed(folder: Int) {
        }
    }

    private external fun nativeInitImpl(): Long
    private external fun nativeUninitImpl(uiHandler: Long)

    override fun nativeInit(): Long {
        return nativeInitImpl()
    }

    override fun nativeUninit() {
        if (initialized()) {
            nativeUninitImpl(mNativeHandler)
            mNativeHandler = 0
        }
    }

    // Called from the native domain; any exception goes to the default uncaught exception handler.
    fun OnFolderDataReady(folder: Int) {
        try {
            Logger2.e(TAG, "OnFolderDataReady %d", folder)
            mListenerList.getAll().forEach {
                if (it is FolderListener) {
                    it.onFolderDataReady(folder)
                }
            }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnFolderDataRefreshed(folder: Int) {
        try {
            Logger2.e(TAG, "OnFolderDataRefreshed %d", folder)
            mListenerList.getAll().forEach {
                if (it is FolderListener) {
                    it.onFolderDataRefreshed(folder)
                }
            }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }
}
