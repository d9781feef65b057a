/*
 * Receives call-forwarding events as raw protobuf bytes, parses them and passes the messages to
 * every IMitelCallForwardServiceListener in mListenerList. Each public On* entry point wraps a
 * private *Impl method, so any throwable goes to the default uncaught-exception handler instead of
 * propagating. One lazily created instance is shared, and the service class registers its
 * mNativeHandler. Parse failures are handled per event. A bad query config becomes null and
 * listeners are still told. A bad update or submit result is logged and dropped.
 */
package us.zoom.zphone.zpsi.server.mitel

import androidx.annotation.Keep
import com.belrozo.videobox.ptapp.PhoneProtos
import com.google.protobuf.InvalidProtocolBufferException
import us.zoom.proguard.IListener
import us.zoom.proguard.Logger2
import us.zoom.zphone.server.ISIPBaseListenerUI

@Keep
class IMitelCallForwardServiceListenerUI: ISIPBaseListenerUI() {

    companion object {

        const val TAG = "IMitelCallForwardServiceListenerUI"

        @JvmStatic
        val instance: IMitelCallForwardServiceListenerUI by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            IMitelCallForwardServiceListenerUI()
        }
    }

    private external fun nativeInitImpl(): Long

    private external fun nativeUninitImpl(nativeHandle: Long)

    interface IMitelCallForwardServiceListener : IListener {
        // The default bodies let a listener override only the events it needs.
        fun onQueryConfig(retCode: Int, reqId: String, config: PhoneProtos.MitelCFConfigProto?) = Unit
        fun onUpdate(config: PhoneProtos.MitelCFConfigProto) = Unit
        fun onSubmitResult(retCode: Int, reqId: String, submittedConfig: PhoneProtos.MitelCFConfigProto, result: PhoneProtos.MitelCFSubmitResultProto) = Unit
    }

    private fun OnQueryConfigImpl(retCode: Int, reqId: String, config: ByteArray?) {
        Logger2.info(TAG, "OnQueryConfigImpl begin %d", retCode)
        // Null and empty arrays both skip parsing. For example, a zero-length array yields
        // onQueryConfig(retCode, reqId, null), and a parse error also ends in null after it is
        // logged.
        val proto = if (config != null && config.isNotEmpty()) {
            try {
                PhoneProtos.MitelCFConfigProto.parseFrom(config)
            } catch (e: InvalidProtocolBufferException) {
                Logger2.error(TAG, e, "[OnQueryConfigImpl]exception")
                null
            }
        } else null

        // Entries of other IListener types in the shared list are skipped.
        for (listener in mListenerList.getAll()) {
            if (listener is IMitelCallForwardServiceListener) {
                listener.onQueryConfig(retCode, reqId, proto)
            }
        }
        Logger2.info(TAG, "OnQueryConfigImpl end")
    }

    private fun OnUpdateImpl(config: ByteArray) {
        Logger2.info(TAG, "OnUpdateImpl begin")
        val proto = try {
            PhoneProtos.MitelCFConfigProto.parseFrom(config)
        } catch (e: InvalidProtocolBufferException) {
            Logger2.error(TAG, e, "[OnUpdateImpl]exception")
            // Returning here means no listener receives onUpdate for an unparseable config.
            return
        }

        for (listener in mListenerList.getAll()) {
            if (listener is IMitelCallForwardServiceListener) {
                listener.onUpdate(proto)
            }
        }
        Logger2.info(TAG, "OnUpdateImpl end")
    }

    private fun OnSubmitResultImpl(retCode: Int, reqId: String, submittedConfig: ByteArray, result: ByteArray) {
        Logger2.info(TAG, "OnSubmitResultImpl begin %d", retCode)
        val submittedConfigProto = try {
            PhoneProtos.MitelCFConfigProto.parseFrom(submittedConfig)
        } catch (e: InvalidProtocolBufferException) {
            Logger2.error(TAG, e, "[OnSubmitResultImpl]exception")
            return
        }
        // Both payloads must parse. If either fails, no listener is called, so onSubmitResult
        // never sees only one of the two messages.
        val resultProto = try {
            PhoneProtos.MitelCFSubmitResultProto.parseFrom(result)
        } catch (e: InvalidProtocolBufferException) {
            Logger2.error(TAG, e, "[OnSubmitResultImpl]exception")
            return
        }

        for (listener in mListenerList.getAll()) {
            if (listener is IMitelCallForwardServiceListener) {
                listener.onSubmitResult(retCode, reqId, submittedConfigProto, resultProto)
            }
        }
        Logger2.info(TAG, "OnSubmitResultImpl end")
    }

    override fun nativeInit(): Long {
        return nativeInitImpl()
    }

    override fun nativeUninit() {
        if (initialized()) {
            // The handle is released before it is cleared. Swapping these two lines would pass 0
            // to nativeUninitImpl.
            nativeUninitImpl(mNativeHandler)
            mNativeHandler = 0L
        }
    }

    fun OnQueryConfig(retCode: Int, reqId: String, config: ByteArray?) {
        runCatching {
            OnQueryConfigImpl(retCode, reqId, config)
        }.onFailure {
            // If no default handler is set, the null-checked call discards the throwable.
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), it)
        }
    }

    fun OnUpdate(config: ByteArray) {
        runCatching {
            OnUpdateImpl(config)
        }.onFailure {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), it)
        }
    }

    fun OnSubmitResult(retCode: Int, reqId: String, submittedConfig: ByteArray, result: ByteArray) {
        runCatching {
            OnSubmitResultImpl(retCode, reqId, submittedConfig, result)
        }.onFailure {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), it)
        }
    }
}
