/*
 * Receives location-request results from native code and relays them to Java listeners. One lazily
 * built instance serves the whole process. Native code calls OnRequestLocation, which logs the
 * result and walks the registered listeners. It calls onRequestLocation only on those that
 * implement OnRequestLocationListener, so other listener kinds in the shared list are skipped.
 */
package us.zoom.zphone.zpsi.server.mitel

import androidx.annotation.Keep
import us.zoom.proguard.EventListener2
import us.zoom.proguard.Logger2
import us.zoom.zphone.server.ISIPBaseListenerUI

// The class dispatch the native user interface instructions.
// Dispatch function names should keep same with the class in native domain.
@Keep
class IMitelLocationServiceListenerUI: ISIPBaseListenerUI() {
    companion object {
        const val TAG = "IMitelLocationServiceListenerUI"

        @JvmStatic
        val instance: IMitelLocationServiceListenerUI by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            IMitelLocationServiceListenerUI()
        }
    }

    interface OnRequestLocationListener: EventListener2 {

        /**
         * The empty default body lets an implementer compile without overriding it, in which case
         * it simply receives nothing.
         */
        fun onRequestLocation(
                success: Boolean,
                errorMsg: String
        ) {
        }
    }

    private external fun nativeInitImpl(): Long
    private external fun nativeUninitImpl(uiHandler: Long)

    override fun nativeInit(): Long {
        return nativeInitImpl()
    }

    override fun nativeUninit() {
        // The guard makes a repeated uninit do nothing, and zeroing the handle afterwards keeps a
        // released native handle from being passed again.
        if (initialized()) {
            nativeUninitImpl(mNativeHandler)
            mNativeHandler = 0
        }
    }

    private fun OnRequestLocationImpl(success: Boolean, errorMsg: String): Unit {
        Logger2.e(TAG, "OnRequestLocationImpl begin %b %s", success, errorMsg)

        mListenerList.getAll().forEach {
            // The type check skips listeners of other kinds that share the same list.
            if (it is OnRequestLocationListener) {
                it.onRequestLocation(success, errorMsg)
            }
        }

        Logger2.e(TAG, "OnRequestLocationImpl end")
    }

    // Called from the native domain; any exception goes to the default uncaught exception handler.
    fun OnRequestLocation(success: Boolean, errorMsg: String) {
        try {
            OnRequestLocationImpl(success, errorMsg)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()
                ?.uncaughtException(Thread.currentThread(), e)
        }
    }
}
