/*
 * Receives an integer ZDM status and passes it to every registered IPTZDMServiceObListener. The
 * listener list stays locked for the whole dispatch. The public entry point catches any Throwable
 * and hands it to the default uncaught exception handler. A native handle is created in nativeInit
 * and released and zeroed in nativeUninit, and one lazily created instance is shared.
 */
package com.belrozo.videobox.sip.jni

import us.zoom.proguard.EventListener2
import us.zoom.proguard.Logger2
import us.zoom.zphone.server.ISIPBaseListenerUI

/**
 * Observer for native ZDM status callbacks, forwarded to the registered listeners.
 */
class IPTZDMServiceOb : ISIPBaseListenerUI() {

    interface IPTZDMServiceObListener : EventListener2 {
        fun onZDMStatusUpdated(status: Int)
    }

    private fun zdmStatusUpdatedImpl(status: Int) {
        Logger2.i(TAG, "zdmStatusUpdatedImpl begin, status: ${status}")
        // The lock on mListenerList is held while listeners run, so a slow listener delays any
        // other code that synchronizes on the same list.
        synchronized(mListenerList) {
            mListenerList.getAll().forEach {
                if (it is IPTZDMServiceObListener) {
                    it.onZDMStatusUpdated(status)
                }
            }
        }
        Logger2.i(TAG, "zdmStatusUpdatedImpl end")
    }

    fun ZDMStatusUpdated(status: Int) {
        // Failures are reported to the default uncaught exception handler.
        try {
            zdmStatusUpdatedImpl(status)
        } catch (e: Throwable) {
            // If no default handler is set, the safe call does nothing and the exception is
            // dropped.
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    /**
     * No-op default for listeners that only need registering or partial overriding.
     */
    open class SimpleIPTZDMServiceObListener : IPTZDMServiceObListener {
        override fun onZDMStatusUpdated(status: Int) {

        }
    }


    private external fun nativeInitImpl(): Long
    private external fun nativeUninitImpl(nativeHandler: Long)

    override fun nativeInit(): Long {
        return nativeInitImpl()
    }

    override fun nativeUninit() {
        // Releases the native handle only when initialized() holds, then zeroes mNativeHandler.
        if (initialized()) {
            nativeUninitImpl(mNativeHandler)
            mNativeHandler = 0
        }
    }

    companion object {
        const val TAG = "IPTZDMServiceOb"

        @JvmStatic
        val instance: IPTZDMServiceOb by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            IPTZDMServiceOb()
        }
    }


}
