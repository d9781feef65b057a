/*
 * Wraps a native handoff-controller handle so Kotlin code can register the shared handoff listener
 * with native code, unregister it, and ask native code to hand a call off. A handle of 0 turns
 * every method into a no-op or a false result. addListener initializes the IHandoffCallListenerUI
 * singleton on demand and passes its native handle down. removeListener clears that registration
 * and then frees the singleton's native side.
 */
package us.zoom.zphone.zpbx.server

import android.text.TextUtils
import us.zoom.proguard.StringUtils

class IHandoffCallController(private val nativeHandler: Long) {
    fun getNativeHandler() = nativeHandler

    fun addListener() {
        if (nativeHandler != 0L) {
            val listenerUI = IHandoffCallListenerUI.instance
            if (!listenerUI.initialized()) {
                // A 0 from init() is treated as failure, so nothing is registered and the method
                // returns quietly.
                if (listenerUI.init() == 0L) {
                    return
                }
            }
            setListenerImpl(nativeHandler, listenerUI.mNativeHandler)
        }
    }

    fun removeListener() {
        if (nativeHandler != 0L) {
            val listenerUI = IHandoffCallListenerUI.instance
            if (listenerUI.initialized()) {
                clearListenerImpl(nativeHandler)
                // The registration is cleared before the listener's native side is freed.
                listenerUI.nativeUninit()
            }
        }
    }

    fun handOffCall(call_id: String?, target_number: String?, target_domain: String?, hand_off_id: Int): Boolean {
        // call_id and target_number must both be non-empty, and null or "" gives false without a
        // native call. target_domain is not checked and goes through StringUtils.safeString like
        // the others.
        return if (nativeHandler != 0L && !TextUtils.isEmpty(call_id) && !TextUtils.isEmpty(target_number)) {
            handOffCallImpl(nativeHandler, StringUtils.safeString(call_id), StringUtils.safeString(target_number), StringUtils.safeString(target_domain), hand_off_id)
        } else {
            false
        }
    }

    private external fun setListenerImpl(nativeHandler: Long, listenerHandler: Long)
    private external fun clearListenerImpl(nativeHandler: Long)
    private external fun handOffCallImpl(nativeHandle: Long, call_id: String, target_number: String, target_domain: String, hand_off_id: Int): Boolean
}
