/*
 * Reads Mitel configuration through a native handle. The license and the home config arrive as
 * protobuf bytes and are parsed here, while emergency-number checks go straight to native code.
 * Each getter returns null when the handle is zero, when the native side returns null, or when
 * parsing fails, and only a parse failure is logged. addListener and removeListener attach or
 * detach the IMitelConfigurationServiceListenerUI singleton, which receives the home-config and
 * license query results.
 */
package us.zoom.zphone.zpsi.server.mitel

import com.belrozo.videobox.ptapp.PhoneProtos
import com.google.protobuf.InvalidProtocolBufferException
import us.zoom.proguard.Logger2

class IMitelConfigurationService(val nativeHandle: Long) {
    companion object {
        private const val TAG = "IMitelConfigurationService"
    }

    private external fun getLicenseImpl(nativeHandle: Long): ByteArray?
    private external fun getHomeConfigImpl(nativeHandle: Long): ByteArray?
    private external fun isEmergencyNumberImpl(nativeHandle: Long, number: String): Boolean

    private external fun setListenerImpl(nativeHandle: Long, listenerHandle: Long)
    private external fun removeListenerImpl(nativeHandle: Long, listenerHandle: Long)

    fun isEmergencyNumber(number: String?): Boolean {
        // Null or empty numbers are answered without a native call. For example,
        // isEmergencyNumber("") returns false.
        if (nativeHandle == 0L || number.isNullOrEmpty()) {
            return false
        }
        return isEmergencyNumberImpl(nativeHandle, number)
    }

    fun getHomeConfig(): PhoneProtos.MitelHomeConfigProto? {
        if (nativeHandle == 0L) {
            return null
        }

        // A malformed payload is caught and turned into null, so callers get the same result for
        // an absent payload as for an unreadable one.
        return getHomeConfigImpl(nativeHandle)?.let { configBytes ->
            try {
                PhoneProtos.MitelHomeConfigProto.parseFrom(configBytes)
            } catch (e: InvalidProtocolBufferException) {
                Logger2.error(TAG, e, "[getHomeConfig] exception")
                null
            }
        }
    }

    fun getLicense(): PhoneProtos.MitelLicenseProto? {
        if (nativeHandle == 0L) {
            return null
        }

        // This follows the same path as getHomeConfig, but for the license message.
        return getLicenseImpl(nativeHandle)?.let { licenseByte ->
            try {
                PhoneProtos.MitelLicenseProto.parseFrom(licenseByte)
            } catch (e: InvalidProtocolBufferException) {
                Logger2.error(TAG, e, "[getLicense] exception")
                null
            }
        }
    }

    fun addListener() {
        if (nativeHandle == 0L) {
            return
        }

        val listenerInst = IMitelConfigurationServiceListenerUI.instance
        // init() runs only when the listener is not yet initialized. The handle is set only after
        // an earlier initialization or a nonzero init() result.
        if (listenerInst.initialized() || listenerInst.init() != 0L) {
            setListenerImpl(nativeHandle, listenerInst.mNativeHandler)
        }
    }

    fun removeListener() {
        if (nativeHandle == 0L) {
            return
        }

        val listenerInst = IMitelConfigurationServiceListenerUI.instance
        // Nothing is initialized on removal.
        if (listenerInst.initialized()) {
            removeListenerImpl(nativeHandle, listenerInst.mNativeHandler)
        }
    }
}
