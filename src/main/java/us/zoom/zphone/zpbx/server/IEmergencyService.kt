/*
 * Wraps the native emergency-service handle. Every method returns null or false, or does nothing,
 * when mNativeHandler is 0. Otherwise it prepares its arguments and calls the matching native
 * function: protobuf messages are serialized to bytes, and some strings pass through
 * StringUtils.safeString. registerListener and destroy attach and detach the shared
 * IEmergencyServiceListenerUI singleton, whose callbacks deliver emergency events such as nomadic
 * 911 check results.
 */
package us.zoom.zphone.zpbx.server

import android.text.TextUtils
import com.belrozo.videobox.ptapp.PhoneProtos
import us.zoom.proguard.StringUtils
import us.zoom.zphone.server.ISIPBaseListenerUI

class IEmergencyService(val mNativeHandler: Long) {

    private external fun setListenerImpl(nativeHandler: Long, callbackHandler: Long)
    private external fun removeListenerImpl(nativeHandler: Long, callbackHandler: Long)
    private external fun checkNomadic911Impl(nativeHandler: Long, bssid: String?)
    private external fun getLocationMgrImpl(nativeHandler: Long): Long

    private external fun updateMobileEmergencyLocationImpl(
        nativeHandler: Long,
        data: ByteArray?
    )
    private external fun bargeEmergencyCallImpl(nativeHandler: Long, callId: String?): Boolean



    fun destroy() {
        if (mNativeHandler != 0L) {
            val listenerImpl: IEmergencyServiceListenerUI = IEmergencyServiceListenerUI.instance
            if (listenerImpl.initialized()) {
                // Removal passes the listener's own native handle. This has to happen before
                // nativeUninit zeroes that handle.
                removeListenerImpl(mNativeHandler, listenerImpl.mNativeHandler)
                listenerImpl.nativeUninit()
            }
        }
    }

    fun checkNomadic911(bssid: String?) {
        if (mNativeHandler == 0L) return
        checkNomadic911Impl(mNativeHandler, StringUtils.safeString(bssid))
    }

    /**
     * A new ISIPLocationMgr wrapper is built around the returned handle on every call. A 0 handle
     * from native maps to null.
     */
    fun getLocationMgr(): ISIPLocationMgr? {
        if (mNativeHandler == 0L) return null
        val clientHandler = getLocationMgrImpl(mNativeHandler)
        return (if (clientHandler == 0L) null else ISIPLocationMgr(clientHandler))
    }

    fun updateMobileEmergencyLocation(emLocation: PhoneProtos.CmmSIPCallNomadicLocation) {
        if (mNativeHandler == 0L) return
        // The location is passed to native code as its serialized protobuf bytes.
        val data = emLocation.toByteArray()
        updateMobileEmergencyLocationImpl(mNativeHandler, data)
    }

    fun bargeEmergencyCall(callId: String?): Boolean {
        // A null or empty call id returns false right away, before the handle check and without
        // any native call.
        if (TextUtils.isEmpty(callId)) return false
        if (mNativeHandler == 0L) return false
        return bargeEmergencyCallImpl(mNativeHandler, StringUtils.safeString(callId))
    }

    fun registerListener() {
        if (mNativeHandler != 0L) {
            val listenerImpl: ISIPBaseListenerUI = IEmergencyServiceListenerUI.instance
            // Attaches the shared listener, creating its native object first if needed. If init()
            // returns 0, nothing is attached.
            if (listenerImpl.initialized() || listenerImpl.init() != 0L) {
                setListenerImpl(mNativeHandler, listenerImpl.mNativeHandler)
            }
        }
    }

    fun startEmergencyCall(phoneNumber: String?): Boolean {
        // phoneNumber is passed to native code exactly as given, null included. There is no
        // emptiness check, unlike bargeEmergencyCall.
        return if (mNativeHandler == 0L) false else startEmergencyCallImpl(mNativeHandler, phoneNumber)
    }
    private external fun startEmergencyCallImpl(mNativeHandler: Long, phoneNumber: String?): Boolean

    fun notifyEmergencyCall(callId: String) {
        if (mNativeHandler == 0L) return
        notifyEmergencyCallImpl(mNativeHandler, callId)
    }
    private external fun notifyEmergencyCallImpl(mNativeHandler: Long, callId: String)

    /** The emergency (nomadic) location the core holds for this device; null when none is set. */
    fun getNomadicLocation(): PhoneProtos.CmmSIPCallNomadicLocation? {
        if (mNativeHandler == 0L) return null
        val data = getNomadicLocationImpl(mNativeHandler)
        // A missing or zero-length payload is treated as no location being set.
        if (data == null || data.isEmpty()) return null
        return try {
            PhoneProtos.CmmSIPCallNomadicLocation.parseFrom(data)
        } catch (e: Exception) {
            null
        }
    }
    private external fun getNomadicLocationImpl(nativeHandler: Long): ByteArray?

    /** Whether the account is in emergency bootstrap mode (the core asks for an emergency address first). */
    fun isBootstrapMode(): Boolean {
        if (mNativeHandler == 0L) return false
        return isBootstrapModeImpl(mNativeHandler)
    }
    private external fun isBootstrapModeImpl(nativeHandler: Long): Boolean
}
