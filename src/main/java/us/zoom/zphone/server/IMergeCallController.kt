/*
 * Wraps a native merge-call controller handle, forwarding merge requests and attaching or
 * detaching the shared IMergeCallControllerListenerUI singleton as its native listener.
 * setListener lazily initializes that singleton's native side and passes its handler to the
 * controller; clearListener detaches it and then uninitializes it.
 */
package us.zoom.zphone.server

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
class IMergeCallController(private val nativeHandle: Long) {

    companion object {
        const val stable = 0
    }

    private external fun clearListenerImpl(nativeHandler: Long)

    private external fun mergeCallImpl(nativeHandler: Long, src_call_id: String, dst_call_id: String): Boolean

    private external fun setListenerImpl(nativeHandler: Long, listenerHandler: Long)

    /**
     * The controller drops the listener before the singleton releases its handler; because the
     * singleton is shared, this uninitializes it for every controller.
     */
    fun clearListener() {
        if (this.nativeHandle != 0L) {
            val listenerUI = IMergeCallControllerListenerUI.instance
            if (!listenerUI.initialized()) {
                return
            }
            clearListenerImpl(this.nativeHandle)
            listenerUI.nativeUninit()
        }
    }

    fun mergeCall(src_call_id: String, dst_call_id: String): Boolean {
        val handle = this.nativeHandle
        return if (handle == 0L) {
            false
        } else mergeCallImpl(handle, src_call_id, dst_call_id)
    }

    fun setListener() {
        if (this.nativeHandle != 0L) {
            val listenerUI = IMergeCallControllerListenerUI.instance
            if (!listenerUI.initialized()) {
                // A 0 result from init is treated as failure, and the method returns without
                // attaching anything.
                if (listenerUI.init() == 0L) {
                    return
                }
            }
            setListenerImpl(this.nativeHandle, listenerUI.mNativeHandler)
        }
    }
}
