/*
 * Receives the native notice that all fax data has loaded and relays it to registered listeners.
 * One shared instance comes from getInstance. OnAllFaxDataLoaded refreshes CoverRepository first,
 * then calls onFaxDataLoaded on each entry of mListenerList that implements
 * OnAllFaxDataLoadedListener and skips the rest. nativeUninit releases the native handle and
 * zeroes it only when initialized() is true.
 */
package us.zoom.zphone.zpbx.efax

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import us.zoom.proguard.CoverRepository
import us.zoom.proguard.EventListener2
import us.zoom.proguard.Logger2
import us.zoom.zphone.server.ISIPBaseListenerUI

/**
 * Singleton sink notified by the native layer when all fax data has been loaded.
 */
@Keep
@StabilityInferred(parameters = 0)
class IPBXFaxDataStorageSinkUI : ISIPBaseListenerUI() {

    interface OnAllFaxDataLoadedListener : EventListener2 {
        fun onFaxDataLoaded()
    }

    fun OnAllFaxDataLoaded() {
        try {
            OnAllFaxDataLoadedImpl()
        } catch (e: Throwable) {
            // Any throwable goes to the default uncaught-exception handler instead of back to the
            // native caller; with no handler set, it is dropped.
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    override fun nativeInit(): Long {
        return nativeInitImpl()
    }

    override fun nativeUninit() {
        if (initialized()) {
            nativeUninitImpl(mNativeHandler)
            mNativeHandler = 0L
        }
    }

    private external fun nativeInitImpl(): Long

    private external fun nativeUninitImpl(nativeHandler: Long)

    private fun OnAllFaxDataLoadedImpl() {
        Logger2.log(TAG, "OnAllFaxDataLoadedImpl begin")
        CoverRepository.refresh()
        for (zoomMessenger in mListenerList.getAll()) {
            if (zoomMessenger is OnAllFaxDataLoadedListener) {
                zoomMessenger.onFaxDataLoaded()
            }
        }
        Logger2.log(TAG, "OnAllFaxDataLoadedImpl end")
    }

    companion object {
        private const val TAG = "IPBXFaxDataStorageSinkUI"

        @Volatile
        private var instance: IPBXFaxDataStorageSinkUI? = null

        fun getInstance(): IPBXFaxDataStorageSinkUI {
            // Double-checked locking: the volatile read skips the lock once the instance is set,
            // and the second check under the lock stops two threads from each building one.
            return instance ?: synchronized(this) {
                instance ?: IPBXFaxDataStorageSinkUI().also { instance = it }
            }
        }
    }
}
