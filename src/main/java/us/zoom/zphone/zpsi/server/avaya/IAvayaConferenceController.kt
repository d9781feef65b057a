package us.zoom.zphone.zpsi.server.avaya

/**
 * The Avaya module's conference controller (a native object by handle): merges two calls into
 * one conference. Its events arrive through IAvayaConferenceControllerListenerUI.
 */
class IAvayaConferenceController(private val nativeHandle: Long) {

    private external fun mergeCallImpl(nativeHandle: Long, srcCallId: String, dstCallId: String): Boolean

    private external fun setListenerImpl(nativeHandle: Long, listenerHandle: Long)

    /** Only whether the request was sent; the result comes with onMergeResult. */
    fun mergeCall(srcCallId: String?, dstCallId: String?): Boolean {
        if (nativeHandle == 0L || srcCallId.isNullOrEmpty() || dstCallId.isNullOrEmpty()) {
            return false
        }
        return mergeCallImpl(nativeHandle, srcCallId, dstCallId)
    }

    fun setListener() {
        if (nativeHandle == 0L) return
        val listenerUI = IAvayaConferenceControllerListenerUI.createInstance()
        if (!listenerUI.initialized() && listenerUI.init() == 0L) return
        setListenerImpl(nativeHandle, listenerUI.mNativeHandler)
    }
}
