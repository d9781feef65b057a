/*
 * Passes a BSSID string to a native location service and attaches or detaches the
 * IMitelLocationServiceListenerUI singleton. A zero handle turns every method into a no-op.
 */
package us.zoom.zphone.zpsi.server.mitel

class IMitelLocationService(val nativeHandle: Long) {
    companion object {
        private const val TAG = "IMitelLocationService"
    }

    private external fun updateBssidImpl(nativeHandle: Long, bssid: String)

    private external fun setListenerImpl(nativeHandle: Long, listenerHandle: Long)
    private external fun removeListenerImpl(nativeHandle: Long, listenerHandle: Long)

    fun updateBssid(bssid: String?) {
        // Null or empty values are ignored, so updateBssid("") sends nothing.
        if (nativeHandle == 0L || bssid.isNullOrEmpty()) {
            return
        }
        updateBssidImpl(nativeHandle, bssid)
    }

    fun addListener() {
        if (nativeHandle == 0L) {
            return
        }

        val listenerInst = IMitelLocationServiceListenerUI.instance
        // init() runs only for a listener that is not yet initialized, and registration happens
        // only if it is initialized or init() returns nonzero.
        if (listenerInst.initialized() || listenerInst.init() != 0L) {
            setListenerImpl(nativeHandle, listenerInst.mNativeHandler)
        }
    }

    fun removeListener() {
        if (nativeHandle == 0L) {
            return
        }

        val listenerInst = IMitelLocationServiceListenerUI.instance
        if (listenerInst.initialized()) {
            removeListenerImpl(nativeHandle, listenerInst.mNativeHandler)
        }
    }
}
