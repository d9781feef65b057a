/*
 * Delivers home-config and license query results. The public On* methods receive nullable protobuf
 * bytes, parse them, and pass the message or null to every IMitelConfigurationServiceListener in
 * mListenerList. A missing, empty or malformed payload still reaches listeners as null, so every
 * call reaches them. Each entry point sends any throwable to the default uncaught-exception
 * handler. One lazily created instance is shared with IMitelConfigurationService.
 */
package us.zoom.zphone.zpsi.server.mitel

import androidx.annotation.Keep
import com.belrozo.videobox.ptapp.PhoneProtos
import com.google.protobuf.InvalidProtocolBufferException
import us.zoom.proguard.IListener
import us.zoom.proguard.Logger2
import us.zoom.zphone.server.ISIPBaseListenerUI

@Keep
class IMitelConfigurationServiceListenerUI: ISIPBaseListenerUI() {

    companion object {

        const val TAG = "IMitelConfigurationServiceListenerUI"

        @JvmStatic
        val instance: IMitelConfigurationServiceListenerUI by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            IMitelConfigurationServiceListenerUI()
        }
    }

    private external fun nativeInitImpl(): Long

    private external fun nativeUninitImpl(nativeHandle: Long)

    interface IMitelConfigurationServiceListener : IListener {
        fun onHomeConfig(config: PhoneProtos.MitelHomeConfigProto?) = Unit
        fun onLicense(license: PhoneProtos.MitelLicenseProto?) = Unit
    }

    private fun OnQueryHomeConfigImpl(result: ByteArray?) {
        Logger2.info(TAG, "OnQueryHomeConfigImpl begin")
        // Null and empty arrays skip parsing, and a parse error becomes null after logging, so
        // listeners are always notified.
        val proto = if (result != null && result.isNotEmpty()) {
            try {
                PhoneProtos.MitelHomeConfigProto.parseFrom(result)
            } catch (e: InvalidProtocolBufferException) {
                Logger2.error(TAG, e, "[OnQueryHomeConfigImpl]exception")
                null
            }
        } else null

        for (listener in mListenerList.getAll()) {
            if (listener is IMitelConfigurationServiceListener) {
                listener.onHomeConfig(proto)
            }
        }
        Logger2.info(TAG, "OnQueryHomeConfigImpl end")
    }

    private fun OnQueryLicenseImpl(result: ByteArray?) {
        Logger2.info(TAG, "OnQueryLicenseImpl begin")
        // The same null-on-absent-or-bad rule applies to the license.
        val proto = if (result != null && result.isNotEmpty()) {
            try {
                PhoneProtos.MitelLicenseProto.parseFrom(result)
            } catch (e: InvalidProtocolBufferException) {
                Logger2.error(TAG, e, "[OnQueryLicenseImpl]exception")
                null
            }
        } else null

        for (listener in mListenerList.getAll()) {
            if (listener is IMitelConfigurationServiceListener) {
                listener.onLicense(proto)
            }
        }
        Logger2.info(TAG, "OnQueryLicenseImpl end")
    }

    override fun nativeInit(): Long {
        return nativeInitImpl()
    }

    override fun nativeUninit() {
        if (initialized()) {
            // The handle is released before it is cleared, so nativeUninitImpl receives the live
            // handle and not 0.
            nativeUninitImpl(mNativeHandler)
            mNativeHandler = 0L
        }
    }

    fun OnQueryHomeConfig(result: ByteArray?) {
        runCatching {
            OnQueryHomeConfigImpl(result)
        }.onFailure {
            // Throwables do not escape from here. Without a default handler, they are discarded.
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), it)
        }
    }

    fun OnQueryLicense(result: ByteArray?) {
        runCatching {
            OnQueryLicenseImpl(result)
        }.onFailure {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), it)
        }
    }
}
