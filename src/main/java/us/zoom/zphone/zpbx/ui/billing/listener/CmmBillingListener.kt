/*
 * Singleton that receives the billing-hour report result through OnReportBillingHourResult and
 * passes it to every registered BillingHourResultListener in the inherited mListenerList. The
 * public entry point wraps the dispatch, so a Throwable goes to the thread's default
 * uncaught-exception handler instead of propagating back to the caller. nativeInit and
 * nativeUninit delegate to external functions, and nativeUninit sets mNativeHandler to 0 after
 * releasing it.
 */
package us.zoom.zphone.zpbx.ui.billing.listener

import androidx.annotation.Keep
import us.zoom.proguard.EventListener2
import us.zoom.proguard.Logger2
import us.zoom.zphone.server.ISIPBaseListenerUI

@Keep
class CmmBillingListener private constructor() : ISIPBaseListenerUI() {
    companion object {
        const val TAG = "CmmBillingListener"
        private var mInstance: CmmBillingListener? = null

        @JvmStatic
        val instance: CmmBillingListener
            get() {
                // Creation runs under the class lock, so concurrent first calls build a single
                // instance.
                synchronized(CmmBillingListener::class.java) {
                    if (mInstance == null) {
                        mInstance = CmmBillingListener()
                    }
                }
                return mInstance!!
            }
    }

    private fun OnReportBillingHourResultImpl(success: Boolean, peerName: String) {
        Logger2.d(
            TAG,
            "OnReportBillingHourResultImpl begin: success = $success, peerName = $peerName"
        )
        // The list can hold other listener types; only those implementing
        // BillingHourResultListener are notified, in list order.
        val listeners = mListenerList.getAll()
        for (listener in listeners) {
            if (listener is BillingHourResultListener) {
                listener.onBillingHourResult(success, peerName)
            }
        }

        Logger2.d(TAG, "OnReportBillingHourResultImpl end")
    }

    fun OnReportBillingHourResult(success: Boolean, peerName: String) {
        try {
            OnReportBillingHourResultImpl(success, peerName)
        } catch (e: Throwable) {
            // Forward anything thrown from the native callback to the default handler
            Thread.getDefaultUncaughtExceptionHandler()
                ?.uncaughtException(Thread.currentThread(), e)
        }
    }

    private external fun nativeInitImpl(): Long

    private external fun nativeUninitImpl(nativeHandle: Long)

    override fun nativeInit(): Long {
        return nativeInitImpl()
    }

    override fun nativeUninit() {
        // The handle is released only when initialized, and it is then set to 0 so the old value
        // is not passed to the native side again.
        if (initialized()) {
            nativeUninitImpl(mNativeHandler)
            mNativeHandler = 0L
        }
    }

    /**
     * Implemented by observers that want the success flag and peer name of each billing-hour
     * report.
     */
    interface BillingHourResultListener : EventListener2 {
        fun onBillingHourResult(success: Boolean, peerName: String)
    }
}
