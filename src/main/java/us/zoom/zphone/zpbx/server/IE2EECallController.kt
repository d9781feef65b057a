/*
 * Wraps the native E2EE call controller handle. Each method returns false or does nothing when
 * mNativeHandler is 0; otherwise it forwards to the matching native function. registerListener and
 * destroy attach and detach the shared IE2EECallListenerUI singleton.
 */
package us.zoom.zphone.zpbx.server

import us.zoom.zphone.server.ISIPBaseListenerUI

class IE2EECallController(val mNativeHandler: Long) {

    private external fun startE2EEImpl(nativeHandler: Long, callId: String): Boolean
    private external fun setListenerImpl(nativeHandler: Long, callbackHandler: Long)
    private external fun clearListenerImpl(nativeHandler: Long)

    fun startE2EE(callId: String): Boolean {
        if (mNativeHandler == 0L) return false
        return startE2EEImpl(mNativeHandler, callId)
    }

    /**
     * The controller is detached from the listener before nativeUninit zeroes the listener's
     * handle. Both steps are skipped when the listener was never initialized.
     */
    fun destroy() {
        if (mNativeHandler != 0L) {
            val listenerImpl = IE2EECallListenerUI.instance
            if (listenerImpl.initialized()) {
                clearListenerImpl(mNativeHandler)
                listenerImpl.nativeUninit()
            }
        }
    }

    fun registerListener() {
        if (mNativeHandler != 0L) {
            val listenerImpl: ISIPBaseListenerUI = IE2EECallListenerUI.instance
            // If the listener is already initialized, its native object is reused. Otherwise
            // init() must return a nonzero value, or nothing is attached.
            if (listenerImpl.initialized() || listenerImpl.init() != 0L) {
                setListenerImpl(mNativeHandler, listenerImpl.mNativeHandler)
            }
        }
    }

    fun setCallKey(key: String?): Boolean {
        return if (mNativeHandler == 0L) false else setCallKeyImpl(mNativeHandler, key)
    }
    private external fun setCallKeyImpl(mNativeHandler: Long, key: String?): Boolean
}
