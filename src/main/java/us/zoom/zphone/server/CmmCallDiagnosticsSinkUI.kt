/*
 * Singleton sink that receives serialized diagnostic results, decodes them as
 * CmmMediaNetworkDiagnosticToolParamProto and hands each decoded message to every registered
 * CmmCallDiagnosticsListener. onDiagnosticResult is the public entry point, and it sends any
 * Throwable from decoding or from a listener to the default uncaught-exception handler. nativeInit
 * and nativeUninit manage the native counterpart held in mNativeHandler, clearing it after release
 * so a released handle is not reused.
 */
package us.zoom.zphone.server

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.belrozo.videobox.ptapp.PhoneProtos
import com.google.protobuf.InvalidProtocolBufferException
import us.zoom.proguard.EventListener2
import us.zoom.proguard.Logger2

/**
 * 通话诊断服务回调
 *
 */
@Keep
@StabilityInferred(parameters = 0)
class CmmCallDiagnosticsSinkUI private constructor() : ISIPBaseListenerUI() {

    companion object {
        const val TAG = "CmmCallDiagnosticsSinkUI"

        @JvmStatic
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { CmmCallDiagnosticsSinkUI() }
    }

    /**
     * 通话诊断服务回调接口
     */
    interface CmmCallDiagnosticsListener : EventListener2 {
        /**
         * 接收到诊断结果
         *
         * @param proto 诊断结果的Protobuf对象
         */
        fun onDiagnosticReceived(proto: PhoneProtos.CmmMediaNetworkDiagnosticToolParamProto) {}
    }

    @StabilityInferred(parameters = 1)
    open class CmmCallDiagnosticsListenerAdapter : CmmCallDiagnosticsListener {
        // 所有方法默认不执行任何操作（与接口的默认实现相同）
        override fun onDiagnosticReceived(proto: PhoneProtos.CmmMediaNetworkDiagnosticToolParamProto) {
        }
    }

    override fun nativeInit(): Long {
        return nativeInitImpl()
    }

    override fun nativeUninit() {
        val nativeHandler = mNativeHandler
        if (initialized()) {
            nativeUninitImpl(nativeHandler)
            mNativeHandler = 0
        }
    }

    fun onDiagnosticResult(protoData: ByteArray?) {
        try {
            onDiagnosticResultImpl(protoData)
        } catch (th: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()
                ?.uncaughtException(Thread.currentThread(), th)
        }
    }

    // Native methods
    private external fun nativeInitImpl(): Long
    private external fun nativeUninitImpl(nativeHandle: Long)

    private fun onDiagnosticResultImpl(protoData: ByteArray?) {
        Logger2.debug(
            TAG,
            "onDiagnosticResultImpl called, data size: ${protoData?.size ?: 0}"
        )

        // Null and empty payloads are dropped with a warning, so listeners never see an empty
        // proto.
        if (protoData == null || protoData.isEmpty()) {
            Logger2.warn(TAG, "onDiagnosticResultImpl: protoData is null or empty")
            return
        }

        // 解析 Protobuf 数据
        val proto = try {
            // Only parse failures are caught here, and they end the call without notifying anyone.
            // Any other Throwable reaches the catch in onDiagnosticResult.
            PhoneProtos.CmmMediaNetworkDiagnosticToolParamProto.parseFrom(protoData)
        } catch (e: InvalidProtocolBufferException) {
            Logger2.error(TAG, e, "onDiagnosticResultImpl: Failed to parse proto data")
            return
        }

        // 记录解析后的信息
        Logger2.debug(
            TAG,
            "onDiagnosticResultImpl - session_id: ${proto.sessionId}, rtt: ${proto.rtt}" +
                    ", packet_lost_rate: ${proto.packetLostRate}, error_code: ${proto.errorCode}"
        )

        // 通知所有监听器
        val ls = mListenerList.getAll()
        // The as? cast skips list entries of other types instead of throwing, so one foreign
        // listener does not stop delivery to the rest.
        for (listener in ls) {
            (listener as? CmmCallDiagnosticsListener)?.onDiagnosticReceived(proto)
        }
    }
}
