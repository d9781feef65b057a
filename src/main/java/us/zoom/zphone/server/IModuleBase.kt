/*
 * Base wrapper over a native SIP module handle, covering lifecycle (init, uninit, unload), SDK
 * configuration exchange and network and suspend notifications. Configuration crosses JNI as
 * serialized CmmSipCallSDKConfigurationProto bytes: toByteArray on the way in, parseFrom on the
 * way out. Each method that calls native code checks the handle first and yields null, false or
 * nothing when it is 0. Most methods are open, and subclasses can read nativeHandle as a protected
 * field.
 */
package us.zoom.zphone.server

import androidx.compose.runtime.internal.StabilityInferred
import com.belrozo.videobox.ptapp.PhoneProtos
import com.google.protobuf.InvalidProtocolBufferException
import us.zoom.proguard.Logger2

@StabilityInferred(parameters = 1)
open class IModuleBase(@JvmField protected val nativeHandle: Long) {
    companion object {
        const val TAG = "IModuleBase"
        const val stable = 0
    }

    /**
     * This enum is not referenced by any method of this class.
     */
    enum class SipModuleType {

        NONE,
        PBX,
        SipIntegration,
        Avaya,
        Mitel
    }

    private external fun getCallServiceImpl(nativeHandle: Long): Long

    private external fun getSDKConfigurationImpl(nativeHandle: Long): ByteArray?

    private external fun initModuleImpl(nativeHandle: Long, data: ByteArray): Boolean

    private external fun isInitedImpl(nativeHandle: Long): Boolean

    private external fun notifyNetworkStateChangedImpl(nativeHandle: Long, state: Int, ip: String?)

    private external fun resumeToSuspendImpl(nativeHandle: Long)

    private external fun suspendToResumeImpl(nativeHandle: Long, state: Int, ip: String)

    private external fun uninitModuleImpl(nativeHandle: Long)

    private external fun unloadSIPServiceImpl(nativeHandle: Long): Boolean

    private external fun updateSDKConfigurationImpl(nativeHandle: Long, arr: ByteArray): Boolean

    fun getNativeHandle(): Long {
        return this.nativeHandle
    }

    /**
     * The proto is serialized only after the handle check passes.
     */
    fun init(proto: PhoneProtos.CmmSipCallSDKConfigurationProto): Boolean {
        val handle = this.nativeHandle
        if (handle == 0L) {
            return false
        }
        return initModuleImpl(handle, proto.toByteArray())
    }

    /**
     * Checks twice, once for the module handle and once for the returned service handle; each
     * successful call builds a new ICallService wrapper.
     */
    open fun getCallService(): ICallService? {
        val handle = this.nativeHandle
        if (handle == 0L) {
            return null
        }
        val callServiceImpl = getCallServiceImpl(handle)
        if (callServiceImpl == 0L) {
            return null
        }
        return ICallService(callServiceImpl)
    }

    /**
     * Returns null for a zero handle, for null or empty native bytes, and for bytes that fail to
     * parse, logging the parse error.
     */
    open fun getSDKConfiguration(): PhoneProtos.CmmSipCallSDKConfigurationProto? {
        val handle = this.nativeHandle
        if (handle == 0L) {
            return null
        }
        val configData = getSDKConfigurationImpl(handle)
        return if (configData == null || configData.size == 0) {
            null
        } else try {
            PhoneProtos.CmmSipCallSDKConfigurationProto.parseFrom(configData)
        } catch (tr: InvalidProtocolBufferException) {
            Logger2.error("IModuleBase", tr, "getSDKConfiguration exception")
            null
        }
    }

    open fun isInited(): Boolean {
        val handle = this.nativeHandle
        return handle != 0L && isInitedImpl(handle)
    }

    open fun notifyNetworkStateChanged(state: Int, ip: String?) {
        val handle = this.nativeHandle
        if (handle != 0L) {
            notifyNetworkStateChangedImpl(handle, state, ip)
        }
    }

    open fun resumeToSuspend() {
        val handle = this.nativeHandle
        if (handle != 0L) {
            resumeToSuspendImpl(handle)
        }
    }

    /**
     * The flag is inverted into an Int: setSuspended(true, ip) passes state 0, and false passes 1.
     */
    open fun setSuspended(isOn: Boolean, ip: String) {
        val handle = this.nativeHandle
        if (handle != 0L) {
            suspendToResumeImpl(handle, if (isOn) 0 else 1, ip)
        }
    }

    open fun uninitModule() {
        val handle = this.nativeHandle
        if (handle != 0L) {
            uninitModuleImpl(handle)
        }
    }

    /**
     * The short-circuit && keeps native code from being called with handle 0.
     */
    open fun unloadSIPService(): Boolean {
        val handle = this.nativeHandle
        return handle != 0L && unloadSIPServiceImpl(handle)
    }

    /**
     * The proto is serialized only when the handle is nonzero, because of the short-circuit.
     */
    open fun updateSDKConfiguration(proto: PhoneProtos.CmmSipCallSDKConfigurationProto): Boolean {
        val handle = this.nativeHandle
        return handle != 0L && updateSDKConfigurationImpl(handle, proto.toByteArray())
    }

    /** 0: phone system (PBX), 1: SIP integration. */
    fun setModuleMode(mode: Int, source: String?) {
        // Returns silently for handle 0; mode is passed through without a range check, and source
        // may be null.
        if (nativeHandle == 0L) return
        setModuleModeImpl(nativeHandle, mode, source)
    }
    private external fun setModuleModeImpl(nativeHandle: Long, mode: Int, source: String?)
}
