/*
 * Wraps one native block session, identified by its handle. Callers subscribe or unsubscribe lists
 * of phone numbers, or clear all subscriptions, and attach or detach the shared
 * CmmBlockSessionServiceSinkUI singleton as its native listener sink. Every method returns early,
 * or returns "", when the handle is 0.
 */
package us.zoom.zphone.zpbx.server

import us.zoom.zphone.server.ISIPBaseListenerUI

public class CmmBlockSessionService(private val nativeHandle: Long) {
    private external fun addListenerSinkImpl(nativeHandler: Long, sinkUINative: Long)
    private external fun clearSubscriptionImpl(nativeHandler: Long)
    private external fun getIdImpl(nativeHandler: Long): String
    private external fun removeListenerSinkImpl(nativeHandler: Long, sinkUINative: Long)
    private external fun subscribeImpl(nativeHandler: Long, numbers: List<String>)
    private external fun unSubscribeImpl(nativeHandler: Long, numbers: List<String>)

    public fun clearSubscription() {
        if (this.nativeHandle == 0L) {
            return
        }
        clearSubscriptionImpl(nativeHandle)
    }

    public fun getId(): String {
        if (this.nativeHandle == 0L) {
            return ""
        }
        return getIdImpl(nativeHandle)
    }

    public fun getNativeHandle(): Long {
        return this.nativeHandle
    }

    /**
     * If the shared sink is not yet initialized, init() is attempted, and a 0 result stops
     * registration so a 0 sink handle is never passed to native code.
     */
    public fun registerListener() {
        if (this.nativeHandle == 0L) {
            return
        }
        val listener: ISIPBaseListenerUI = CmmBlockSessionServiceSinkUI.getInstance()
        if (!listener.initialized() && listener.init() == 0L) {
            return
        }
        addListenerSinkImpl(nativeHandle, listener.mNativeHandler)
    }

    public fun subscribe(numbers: List<String>) {
        if (this.nativeHandle == 0L) {
            return
        }
        subscribeImpl(nativeHandle, numbers)
    }

    /**
     * Detaching also uninitializes the shared singleton sink and zeroes its mNativeHandler, so the
     * next registerListener, on any session, must initialize it again.
     */
    public fun unregisterListener() {
        if (this.nativeHandle == 0L) {
            return
        }
        val listener = CmmBlockSessionServiceSinkUI.getInstance()
        if (listener.initialized()) {
            removeListenerSinkImpl(nativeHandle, listener.mNativeHandler)
            listener.nativeUninit()
        }
    }

    public fun unsubscribe(numbers: List<String>) {
        if (this.nativeHandle == 0L) {
            return
        }
        unSubscribeImpl(nativeHandle, numbers)
    }

    public companion object {
        public const val TAG: String = "CmmBlockSessionService"
    }
}
