/*
 * Wraps a native call-forwarding service handle: it queries, fetches and submits a forwarding
 * config as serialized protobuf bytes, and it attaches or detaches the shared
 * IMitelCallForwardServiceListenerUI singleton. Every public method first checks for a zero handle
 * and then returns null or does nothing, so no external call ever receives a zero handle.
 */
package us.zoom.zphone.zpsi.server.mitel

import com.belrozo.videobox.ptapp.PhoneProtos

class IMitelCallForwardService(val nativeHandle: Long) {
    companion object {
        private const val TAG = "IMitelCallForwardService"
    }

    private external fun queryConfigImpl(nativeHandle: Long): String?
    private external fun getConfigImpl(nativeHandle: Long): ByteArray?
    private external fun submitImpl(nativeHandle: Long, config: ByteArray): String?

    private external fun setListenerImpl(nativeHandle: Long, listenerHandle: Long)
    private external fun removeListenerImpl(nativeHandle: Long, listenerHandle: Long)

    fun queryConfig(): String? {
        if (nativeHandle == 0L) {
            return null
        }

        return queryConfigImpl(nativeHandle)
    }

    fun getConfig(): PhoneProtos.MitelCFConfigProto? {
        if (nativeHandle == 0L) {
            return null
        }

        // A null byte result gives null. A parse failure is not caught here, so it reaches the
        // caller.
        return getConfigImpl(nativeHandle)?.let { configBytes ->
            PhoneProtos.MitelCFConfigProto.parseFrom(configBytes)
        }
    }

    fun submitConfig(cfg: PhoneProtos.MitelCFConfigProto): String? {
        if (nativeHandle == 0L) {
            return null
        }

        return submitImpl(nativeHandle, cfg.toByteArray())
    }

    fun addListener() {
        if (nativeHandle == 0L) {
            return
        }

        val listenerInst = IMitelCallForwardServiceListenerUI.instance
        // Because || short-circuits, init() runs only when the listener is not yet initialized.
        // The handle is registered only if the listener was already initialized or init() returned
        // nonzero.
        if (listenerInst.initialized() || listenerInst.init() != 0L) {
            setListenerImpl(nativeHandle, listenerInst.mNativeHandler)
        }
    }

    fun removeListener() {
        if (nativeHandle == 0L) {
            return
        }

        val listenerInst = IMitelCallForwardServiceListenerUI.instance
        // Removal never initializes the listener. A listener that was never initialized is simply
        // not detached.
        if (listenerInst.initialized()) {
            removeListenerImpl(nativeHandle, listenerInst.mNativeHandler)
        }
    }
}
