/*
 * Drives call recording through a native controller handle and links that handle to the shared
 * ICallRecordingListenerUI singleton. setRecordingListener initializes the singleton's native side
 * if needed, attaches it, and adds the handle to a set shared by every controller.
 * clearRecordingListener detaches the handle and removes it from the set. It releases the
 * singleton only when the set becomes empty.
 */
package us.zoom.zphone.zpbx.server

import us.zoom.proguard.StringUtils

class ICallRecordingController(val nativeHandle: Long) {

    /**
     * Detaches the listener from native code before releasing the shared ICallRecordingListenerUI
     * handle, so native code is not left holding a released handle. The singleton is released
     * only once no other controller still has it registered.
     */
    fun clearRecordingListener() {
        if (nativeHandle == 0L) {
            return
        }
        if (!ICallRecordingListenerUI.instance.initialized()) {
            return
        }
        clearListenerImpl(nativeHandle)
        // Worked case: controllers A and B register, giving the set {A, B}. A clears, leaving {B},
        // and returns early so the listener stays live for B. B clears, leaving {}, and only then
        // is nativeUninit called. The return inside synchronized releases the lock as it exits.
        synchronized(registeredHandles) {
            registeredHandles.remove(nativeHandle)
            if (registeredHandles.isNotEmpty()) {
                return
            }
        }
        ICallRecordingListenerUI.instance.nativeUninit()
    }


    fun setRecordingListener() {
        if (nativeHandle == 0L) {
            return
        }
        // Initialize the native listener on demand before registering it.
        if (!ICallRecordingListenerUI.instance.initialized() && ICallRecordingListenerUI.instance.init() == 0L) {
            return
        }
        // registeredHandles is a HashSet, so registering the same handle twice counts once and a
        // single clear removes it.
        setListenerImpl(nativeHandle, ICallRecordingListenerUI.instance.mNativeHandler)
        synchronized(registeredHandles) {
            registeredHandles.add(nativeHandle)
        }
    }

    fun handleRecording(callId: String?, actionType: Int, isSingleSide: Boolean = false): Boolean {
        if (StringUtils.isEmpty(callId)) {
            return false
        }
        if (nativeHandle == 0L) {
            return false
        }
        return handleRecordingImpl(
            nativeHandle,
            StringUtils.safeString(callId),
            actionType,
            isSingleSide
        )
    }

    fun handleAutoRecording(
        callId: String?,
        actionType: Int
    ): Boolean {
        if (StringUtils.isEmpty(callId)) {
            return false
        }
        if (nativeHandle == 0L) {
            return false
        }
        return handleAutoRecordingImpl(
            nativeHandle,
            StringUtils.safeString(callId),
            actionType
        )
    }

    private companion object {
        /**
         * Lives in the companion, so every controller instance shares it. Every access is done
         * under synchronized on the set itself.
         */
        private val registeredHandles = HashSet<Long>()
    }

    private external fun clearListenerImpl(nativeHandler: Long)

    private external fun setListenerImpl(
        nativeHandler: Long,
        listener: Long
    )

    private external fun handleRecordingImpl(
        nativeHandle: Long,
        callId: String,
        actionType: Int,
        isSingleSide: Boolean
    ): Boolean

    private external fun handleAutoRecordingImpl(
        nativeHandle: Long,
        callId: String,
        actionType: Int
    ): Boolean
}
