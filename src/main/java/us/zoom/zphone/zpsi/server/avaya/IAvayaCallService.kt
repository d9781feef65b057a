/*
 * Exposes a native Avaya call service through the IPSICallService base. It fetches call items by
 * index or call ID and forwards listener registration to native code. A zero nativeHandle makes
 * each method return 0 or do nothing. onServiceReady and onServiceDestroyed both get the listener
 * from IAvayaCallServiceListenerUI.createInstance(). Removal therefore reaches the registered
 * listener only if that call returns the same object each time.
 */
package us.zoom.zphone.zpsi.server.avaya

import us.zoom.zphone.server.ISIPBaseListenerUI
import us.zoom.zphone.zpsi.server.IPSICallService

class IAvayaCallService(nativeHandler: Long) : IPSICallService(nativeHandler) {

    companion object {
        private const val TAG = "IAvayaCallService"
    }

    override fun getCallBaseItemByIndex(index: Int): Long {
        return if (nativeHandle == 0L) {
            0L
        } else {
            // The index is not range-checked here; it is passed straight to native code.
            getCallItemByIndexImpl(nativeHandle, index)
        }
    }

    override fun getCallBaseItemByCallId(callId: String?): Long {
        return if (nativeHandle == 0L) {
            0L
        } else {
            // A null callId returns 0 without calling into native code.
            callId?.let { getCallItemByCallIDImpl(nativeHandle, it) } ?: 0L
        }
    }

    override fun onServiceReady() {
        if (nativeHandle != 0L) {
            val serviceListenerUI: ISIPBaseListenerUI = IAvayaCallServiceListenerUI.createInstance()
            // The listener is initialized lazily here; if init() returns 0, the service stays
            // without a listener.
            if ((serviceListenerUI.initialized() || serviceListenerUI.init() != 0L)) {
                setListenerImpl(nativeHandle, serviceListenerUI.mNativeHandler)
            }
        }
    }

    override fun onServiceDestroyed() {
        if (nativeHandle != 0L) {
            val serviceListenerUI: ISIPBaseListenerUI = IAvayaCallServiceListenerUI.createInstance()
            // Removal is skipped for a listener that was never initialized, which matches
            // onServiceReady registering only initialized listeners.
            if (serviceListenerUI.initialized()) {
                removeListenerImpl(nativeHandle, serviceListenerUI.mNativeHandler)
            }
        }
    }

    private external fun getCallItemByIndexImpl(nativeHandle: Long, index: Int): Long

    private external fun getCallItemByCallIDImpl(nativeHandle: Long, callId: String): Long

    private external fun setListenerImpl(nativeHandle: Long, serviceListenerUI: Long)

    private external fun removeListenerImpl(mNativeHandle: Long, serviceListenerUI: Long)

}
