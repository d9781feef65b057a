/*
 * A Mitel-specific IPSICallService that maps call lookups by index or by call ID onto native calls
 * returning item handles. On the base class's ready and destroyed hooks, it attaches or detaches
 * the generic IPSICallServiceListenerUI singleton. A zero service handle or a null call ID yields
 * 0 or no action, and native code is not called.
 */
package us.zoom.zphone.zpsi.server.mitel

import us.zoom.zphone.zpsi.server.IPSICallService
import us.zoom.zphone.zpsi.server.IPSICallServiceListenerUI

class IMitelCallService(nativeHandle: Long): IPSICallService(nativeHandle) {
    companion object {
        private const val TAG = "IMitelCallService"
    }

    private external fun getCallItemByIndexImpl(nativeHandle: Long, index: Int): Long

    private external fun getCallItemByCallIDImpl(nativeHandle: Long, callID: String): Long

    private external fun setListenerImpl(nativeHandle: Long, listenerHandle: Long)

    private external fun removeListenerImpl(nativeHandle: Long, listenerHandle: Long)

    override fun getCallBaseItemByIndex(index: Int): Long {
        if (nativeHandle == 0L) {
            // 0 means no item. Callers get the same value for a missing handle as for an unknown
            // index.
            return 0
        }
        return getCallItemByIndexImpl(nativeHandle, index)
    }

    override fun getCallBaseItemByCallId(callID: String?): Long {
        if (nativeHandle == 0L || callID == null) {
            return 0
        }
        return getCallItemByCallIDImpl(nativeHandle, callID)
    }

    override fun onServiceReady() {
        if (nativeHandle == 0L) {
            return
        }
        val listenerInst = IPSICallServiceListenerUI.instance
        // Registration uses the shared PSI listener, not a Mitel-specific one. Because of the
        // short-circuit, that listener is initialized only if needed.
        if (listenerInst.initialized() || listenerInst.init() != 0L) {
            setListenerImpl(nativeHandle, listenerInst.mNativeHandler)
        }
    }

    override fun onServiceDestroyed() {
        if (nativeHandle == 0L) {
            return
        }
        val listenerInst = IPSICallServiceListenerUI.instance
        // Teardown only detaches and never initializes a listener just to remove it.
        if (listenerInst.initialized()) {
            removeListenerImpl(nativeHandle, listenerInst.mNativeHandler)
        }
    }
}
