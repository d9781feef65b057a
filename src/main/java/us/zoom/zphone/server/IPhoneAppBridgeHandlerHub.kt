/*
 * Wraps a native hub handle that forwards events by service type and attaches or detaches the
 * native listener of the PhoneServiceIActionHandlerUI singleton. While the handle is zero, every
 * method does nothing or returns false.
 */
package us.zoom.zphone.server

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
class IPhoneAppBridgeHandlerHub(handle: Long) {

    private val _nativeHandle = handle

    @JvmName("getNativeHandle")
    fun getNativeHandle(): Long {
        return _nativeHandle
    }

    private external fun notifyEventImpl(nativeHandle: Long, serviceType: Int, eventName: String, payload: String): Boolean

    private external fun initPhoneServiceActionHandlerImpl(nativeHandle: Long, handle: Long): Boolean

    private external fun unInitPhoneServiceActionHandlerImpl(nativeHandle: Long, handle: Long): Boolean

    fun notifyEvent(serviceType: Int, eventName: String, payload: String): Boolean {
        return if (_nativeHandle == 0L) {
            false
        } else notifyEventImpl(_nativeHandle, serviceType, eventName, payload)
    }

    fun initPhoneServiceActionHandler() {
        if (_nativeHandle == 0L) {
            return
        }
        val baseListenerUI: ISIPBaseListenerUI =
            PhoneServiceIActionHandlerUI.getInstance()
        // The native side is linked only when the listener already has a handle or its init()
        // returns a nonzero one; the base init() returns 0.
        if (baseListenerUI.initialized() || baseListenerUI.init() != 0L) {
            initPhoneServiceActionHandlerImpl(_nativeHandle, baseListenerUI.mNativeHandler)
        }
    }

    fun unInitPhoneServiceActionHandler() {
        if (_nativeHandle == 0L) {
            return
        }
        val baseListenerUI: PhoneServiceIActionHandlerUI =
            PhoneServiceIActionHandlerUI.getInstance()
        // The native side is unlinked using the listener's current handle before the listener is
        // asked to release it.
        if (baseListenerUI.initialized()) {
            unInitPhoneServiceActionHandlerImpl(_nativeHandle, baseListenerUI.mNativeHandler)
            baseListenerUI.nativeUninit()
        }
    }

}
