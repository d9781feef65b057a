/*
 * Wraps a native call-session statistics object, identified by a Long handle, and exposes its
 * network and media figures through JNI. Each public getter reads the handle and returns a fixed
 * fallback (false, null, 0 or 0.0f) when it is 0. Otherwise it forwards the handle to the matching
 * external Impl function and returns that result unchanged. The handle is a val set at
 * construction, so an instance built with 0 answers every query with those fallbacks, and create
 * avoids building such an instance. Nothing is cached on the Kotlin side, so each getter on a
 * valid instance queries native code again.
 */
package us.zoom.zphone.server

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
class ICallSessionSummary(private val nativeHandle: Long) {
    companion object {
        private const val TAG = "ICallSessionSummary"
        const val stable = 0

        /**
         * Turns a zero handle into null, so callers of this factory get either null or an instance
         * whose isValid is true; the public constructor still accepts 0.
         */
        fun create(nativeHandle: Long): ICallSessionSummary? {
            if (nativeHandle == 0L) {
                return null
            }
            return ICallSessionSummary(nativeHandle)
        }
    }

    /**
     * These JNI-bound functions all take the raw handle as their first argument and are only
     * reached after a public wrapper has checked that handle against 0.
     */
    private external fun getIsVdiClientImpl(nativeHandle: Long): Boolean

    private external fun getLocalIPImpl(nativeHandle: Long): String?

    private external fun getLocalPortImpl(nativeHandle: Long): Int

    private external fun getNetworkDelayImpl(nativeHandle: Long): Int

    private external fun getReceiveBandwidthImpl(nativeHandle: Long): Float

    private external fun getReceiveCodecTypeImpl(nativeHandle: Long): String?

    private external fun getReceiveFrequencyImpl(nativeHandle: Long): Int

    private external fun getReceiveJitterImpl(nativeHandle: Long): Int

    private external fun getReceivePacketLossImpl(nativeHandle: Long): Float

    private external fun getReceivePacketLossMaxImpl(nativeHandle: Long): Float

    private external fun getReceivePacketsCountPerSecImpl(nativeHandle: Long): Int

    private external fun getRemoteIPImpl(nativeHandle: Long): String?

    private external fun getRemotePortImpl(nativeHandle: Long): Int

    private external fun getSendBandwidthImpl(nativeHandle: Long): Float

    private external fun getSendCodecTypeImpl(nativeHandle: Long): String?

    private external fun getSendFrequencyImpl(nativeHandle: Long): Int

    private external fun getSendJitterImpl(nativeHandle: Long): Int

    private external fun getSendPacketLossImpl(nativeHandle: Long): Float

    private external fun getSendPacketLossMaxImpl(nativeHandle: Long): Float

    private external fun getSendPacketsCountPerSecImpl(nativeHandle: Long): Int

    private external fun getVdiHostIPImpl(nativeHandle: Long): String?

    private external fun getVdiHostPortImpl(nativeHandle: Long): Int

    private external fun getVdiThinClientIPImpl(nativeHandle: Long): String?

    private external fun getVdiThinClientPortImpl(nativeHandle: Long): Int

    /**
     * Returns false both for a zero handle and for a non-VDI session, so check isValid first when
     * the difference matters.
     */
    fun isVdiClient(): Boolean {
        val handle = this.nativeHandle
        return if (handle == 0L) {
            false
        } else getIsVdiClientImpl(handle)
    }

    /**
     * Null here means either a zero handle or a null returned from native code.
     */
    fun getLocalIP(): String? {
        val handle = this.nativeHandle
        return if (handle == 0L) {
            null
        } else getLocalIPImpl(handle)
    }

    /**
     * A port of 0 is the fallback for a zero handle and cannot be told apart from a native 0.
     */
    fun getLocalPort(): Int {
        val handle = this.nativeHandle
        return if (handle == 0L) {
            0
        } else getLocalPortImpl(handle)
    }

    /**
     * Returns the raw handle unchanged, including 0, without touching native code.
     */
    fun getNativeHandle(): Long {
        return this.nativeHandle
    }

    /**
     * Example: on an instance built directly with handle 0, this returns 0 and never enters native
     * code.
     */
    fun getNetworkDelay(): Int {
        val handle = this.nativeHandle
        return if (handle == 0L) {
            0
        } else getNetworkDelayImpl(handle)
    }

    /**
     * A zero handle gives 0.0f, the same fallback used by every Float getter here.
     */
    fun getReceiveBandwidth(): Float {
        val handle = this.nativeHandle
        return if (handle == 0L) {
            0.0f
        } else getReceiveBandwidthImpl(handle)
    }

    fun getReceiveCodecType(): String? {
        val handle = this.nativeHandle
        return if (handle == 0L) {
            null
        } else getReceiveCodecTypeImpl(handle)
    }

    fun getReceiveFrequency(): Int {
        val handle = this.nativeHandle
        return if (handle == 0L) {
            0
        } else getReceiveFrequencyImpl(handle)
    }

    fun getReceiveJitter(): Int {
        val handle = this.nativeHandle
        return if (handle == 0L) {
            0
        } else getReceiveJitterImpl(handle)
    }

    /**
     * The loss figure is passed through from native code as is; no scaling or clamping happens on
     * this side.
     */
    fun getReceivePacketLoss(): Float {
        val handle = this.nativeHandle
        return if (handle == 0L) {
            0.0f
        } else getReceivePacketLossImpl(handle)
    }

    fun getReceivePacketLossMax(): Float {
        val handle = this.nativeHandle
        return if (handle == 0L) {
            0.0f
        } else getReceivePacketLossMaxImpl(handle)
    }

    fun getReceivePacketsCountPerSec(): Int {
        val handle = this.nativeHandle
        return if (handle == 0L) {
            0
        } else getReceivePacketsCountPerSecImpl(handle)
    }

    /**
     * As with the local address, null may come from a zero handle or from native code.
     */
    fun getRemoteIP(): String? {
        val handle = this.nativeHandle
        return if (handle == 0L) {
            null
        } else getRemoteIPImpl(handle)
    }

    fun getRemotePort(): Int {
        val handle = this.nativeHandle
        return if (handle == 0L) {
            0
        } else getRemotePortImpl(handle)
    }

    fun getSendBandwidth(): Float {
        val handle = this.nativeHandle
        return if (handle == 0L) {
            0.0f
        } else getSendBandwidthImpl(handle)
    }

    fun getSendCodecType(): String? {
        val handle = this.nativeHandle
        return if (handle == 0L) {
            null
        } else getSendCodecTypeImpl(handle)
    }

    fun getSendFrequency(): Int {
        val handle = this.nativeHandle
        return if (handle == 0L) {
            0
        } else getSendFrequencyImpl(handle)
    }

    fun getSendJitter(): Int {
        val handle = this.nativeHandle
        return if (handle == 0L) {
            0
        } else getSendJitterImpl(handle)
    }

    fun getSendPacketLoss(): Float {
        val handle = this.nativeHandle
        return if (handle == 0L) {
            0.0f
        } else getSendPacketLossImpl(handle)
    }

    fun getSendPacketLossMax(): Float {
        val handle = this.nativeHandle
        return if (handle == 0L) {
            0.0f
        } else getSendPacketLossMaxImpl(handle)
    }

    fun getSendPacketsCountPerSec(): Int {
        val handle = this.nativeHandle
        return if (handle == 0L) {
            0
        } else getSendPacketsCountPerSecImpl(handle)
    }

    /**
     * The VDI getters do not consult isVdiClient, so they query native code for any valid handle,
     * VDI or not.
     */
    fun getVdiHostIP(): String? {
        val handle = this.nativeHandle
        return if (handle == 0L) {
            null
        } else getVdiHostIPImpl(handle)
    }

    fun getVdiHostPort(): Int {
        val handle = this.nativeHandle
        return if (handle == 0L) {
            0
        } else getVdiHostPortImpl(handle)
    }

    fun getVdiThinClientIP(): String? {
        val handle = this.nativeHandle
        return if (handle == 0L) {
            null
        } else getVdiThinClientIPImpl(handle)
    }

    fun getVdiThinClientPort(): Int {
        val handle = this.nativeHandle
        return if (handle == 0L) {
            0
        } else getVdiThinClientPortImpl(handle)
    }

    /**
     * True for any nonzero handle; instances from create always satisfy it.
     */
    fun isValid(): Boolean {
        return this.nativeHandle != 0L
    }
}
