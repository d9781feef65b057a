/*
 * Wraps a native location-service handle for ISO country code lookups. requestISOCountryCode
 * returns the native Boolean result, and getISOCountryCode returns an Int code directly. Both
 * serialize the query proto to bytes, and both log and bail out on a 0 handle or a null query.
 * addListener initializes the ILocationServiceListenerUI singleton on demand and registers it, and
 * that singleton receives OnISOCountryCodeUpdated callbacks. Unlike the other controllers, these
 * failure paths write error logs.
 */
package us.zoom.zphone.zpbx.server

import com.belrozo.videobox.ptapp.PhoneProtos
import us.zoom.proguard.Logger2

class ILocationService(private val nativeHandler: Long) {
    companion object {
        const val TAG: String = "ILocationService"
    }

    fun getNativeHandler() = nativeHandler

    fun requestISOCountryCode(queryInfo: PhoneProtos.CmmSIPCallQueryISOCountryCodeInfoProto?): Boolean {
        if (nativeHandler == 0L) {
            Logger2.error(TAG, "[requestISOCountryCode] native handler is null")
            return false
        }

        if (queryInfo == null) {
            Logger2.error(TAG, "[requestISOCountryCode] queryInfo is null or empty")
            return false
        }

        // The query is serialized with toByteArray as a CmmSIPCallQueryISOCountryCodeInfoProto.
        // OnISOCountryCodeUpdatedImpl in the listener parses that same message type back out.
        return requestISOCountryCodeImpl(nativeHandler, queryInfo.toByteArray())
    }

    fun getISOCountryCode(queryInfo: PhoneProtos.CmmSIPCallQueryISOCountryCodeInfoProto?): Int {
        if (nativeHandler == 0L) {
            Logger2.error(TAG, "[getISOCountryCode] native handler is null")
            // 0 is returned for a 0 handle and also for a null query, so a result of 0 alone does
            // not show which case happened or whether native code returned 0.
            return 0
        }

        if (queryInfo == null) {
            Logger2.error(TAG, "[getISOCountryCode] queryInfo is null or empty")
            return 0
        }

        return getISOCountryCodeImpl(nativeHandler, queryInfo.toByteArray())
    }

    fun addListener() {
        if (nativeHandler != 0L) {
            val listener = ILocationServiceListenerUI.instance
            if (!listener.initialized()) {
                // A 0 from init() is logged as a failure, and nothing is registered.
                if(listener.init() == 0L) {
                    Logger2.error(TAG, "[setLocationServiceListener] failed to initialize listener UI")
                    return
                }
            }

            setLocationServiceListenerImpl(nativeHandler, listener.mNativeHandler)
        } else {
            Logger2.error(TAG, "[setLocationServiceListener] native handler is null")
        }
    }

    /**
     * Teardown writes no logs. It does nothing if the handle is 0 or the listener was never
     * initialized; otherwise the native registration is removed before the listener's native side
     * is freed.
     */
    fun removeListener() {
        if (nativeHandler != 0L) {
            val listener = ILocationServiceListenerUI.instance
            if (listener.initialized()) {
                removeLocationServiceListenerImpl(nativeHandler)
                listener.nativeUninit()
            }
        }
    }

    private external fun requestISOCountryCodeImpl(nativeHandler: Long, queryInfo: ByteArray?): Boolean
    private external fun getISOCountryCodeImpl(nativeHandler: Long, queryInfo: ByteArray?): Int
    private external fun setLocationServiceListenerImpl(nativeHandler: Long, listenerHandler: Long)
    private external fun removeLocationServiceListenerImpl(nativeHandler: Long)
}
