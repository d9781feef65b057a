/*
 * Singleton that receives handoff results from native code and fans each one out to the registered
 * HandoffCallListeners. OnHandOffCallResult is the public entry point; it wraps the private Impl
 * so that any Throwable goes to the thread's default uncaught exception handler instead of
 * propagating. After the listeners are notified, the call manager refreshes call status.
 * nativeInit creates the native side, and nativeUninit frees it and resets mNativeHandler to 0.
 */
package us.zoom.zphone.zpbx.server

import androidx.annotation.Keep
import us.zoom.proguard.IListener
import us.zoom.proguard.Logger2
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.server.ISIPBaseListenerUI

@Keep
class IHandoffCallListenerUI : ISIPBaseListenerUI() {
    companion object {
        const val TAG: String = "IHandoffCallListenerUI"

        @JvmStatic
        val instance: IHandoffCallListenerUI by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { IHandoffCallListenerUI() }
    }

    private fun OnHandOffCallResultImpl(call_id: String, hand_off_id: Int, hand_off_result: Int) {
        Logger2.info(TAG, "OnHandOffCallResultImpl begin , %s, %d, %d", call_id, hand_off_id, hand_off_result)
        // Every entry is cast to HandoffCallListener. An entry of another type throws
        // ClassCastException, which skips the later listeners and the status refresh; the wrapper
        // then passes that exception to the uncaught handler.
        mListenerList.all.forEach { listener ->
            (listener as HandoffCallListener).onHandOffCallResult(call_id, hand_off_id, hand_off_result)
        }
        // The refresh runs only after all listeners have returned, and it passes null for both
        // arguments.
        CmmSIPCallManager.getInstance().refreshCallStatus(null, null)
        Logger2.info(TAG, "OnHandOffCallResultImpl end")
    }

    fun OnHandOffCallResult(call_id: String, hand_off_id: Int, hand_off_result: Int) {
        try {
            OnHandOffCallResultImpl(call_id, hand_off_id, hand_off_result)
        } catch (th: Throwable) {
            val h = Thread.getDefaultUncaughtExceptionHandler()
            h?.uncaughtException(Thread.currentThread(), th)
        }
    }

    override fun nativeInit() = nativeInitImpl()

    /**
     * Acts only when initialized() is true, and zeroes the handle after freeing it.
     */
    override fun nativeUninit() {
        if (initialized()) {
            nativeUninitImpl(mNativeHandler)
            mNativeHandler = 0
        }
    }

    private external fun nativeInitImpl(): Long
    private external fun nativeUninitImpl(nativeHandle: Long)

    interface HandoffCallListener : IListener {
        fun onHandOffCallResult(call_id: String?, hand_off_id: Int, hand_off_result: Int)
    }
    /**
     * Empty default so a subclass overrides only what it needs.
     */
    open class HandoffCallListenerAdapter : HandoffCallListener {
        override fun onHandOffCallResult(call_id: String?, hand_off_id: Int, hand_off_result: Int) {
        }
    }
}
