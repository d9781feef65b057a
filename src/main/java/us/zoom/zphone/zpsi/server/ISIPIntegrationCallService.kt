/*
 * Bridges a native call service to Kotlin by passing the inherited nativeHandle to external
 * functions that look up call items and attach or detach a listener. A zero handle makes every
 * method return 0 or do nothing. onServiceReady attaches the shared IPSICallServiceListenerUI
 * instance, initializing it first if needed, and onServiceDestroyed detaches it again, so the two
 * form a pair.
 */
package us.zoom.zphone.zpsi.server

import us.zoom.zphone.server.ISIPBaseListenerUI

class ISIPIntegrationCallService(nativeHandler: Long) : IPSICallService(nativeHandler) {

    companion object {
        const val TAG = "ISIPIntegrationCallService"
    }

    /**
     * The index is passed through unchecked, so its valid range is whatever the native side
     * accepts.
     */
    override fun getCallBaseItemByIndex(index: Int): Long {
        return if (nativeHandle == 0L) {
            0L
        } else {
            getCallItemByIndexImpl(nativeHandle, index)
        }
    }

    override fun getCallBaseItemByCallId(callId: String?): Long {
        return if (nativeHandle == 0L) {
            0L
        } else {
            // A null callId never reaches native code; it yields 0, the same result as a missing
            // handle.
            callId?.let { getCallItemByCallIDImpl(nativeHandle, it) } ?: 0L
        }
    }

    override fun onServiceReady() {
        if (nativeHandle != 0L) {
            val serviceListenerUI: ISIPBaseListenerUI = IPSICallServiceListenerUI.instance
            // Registration proceeds only if the listener is already initialized or init() returns
            // a nonzero handle, so a failed init leaves the service without a listener.
            if ((serviceListenerUI.initialized() || serviceListenerUI.init() != 0L)) {
                setListenerImpl(nativeHandle, serviceListenerUI.mNativeHandler)
            }
        }
    }

    override fun onServiceDestroyed() {
        if (nativeHandle != 0L) {
            val serviceListenerUI: ISIPBaseListenerUI = IPSICallServiceListenerUI.instance
            // An uninitialized listener is not removed, because onServiceReady registers a
            // listener only once it is initialized.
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
