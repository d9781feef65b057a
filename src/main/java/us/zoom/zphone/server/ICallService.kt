package us.zoom.zphone.server

import androidx.compose.runtime.internal.StabilityInferred
import com.belrozo.videobox.ptapp.PhoneProtos.CmmCallPeerDataBaseProto
import com.belrozo.videobox.ptapp.PhoneProtos.CmmCallTransferDataProto
import com.belrozo.videobox.ptapp.PhoneProtos.CmmSIPCallHandleCallProto
import com.belrozo.videobox.ptapp.PhoneProtos.CmmSIPCallRegData
import com.belrozo.videobox.ptapp.PhoneProtos.CmmSIPCallRegResultProto
import com.belrozo.videobox.ptapp.PhoneProtos.CmmSIPDeclineCallParamProto
import com.google.protobuf.InvalidProtocolBufferException
import us.zoom.proguard.Logger2
import us.zoom.proguard.StringUtils
import us.zoom.zphone.CmmCallPeerBaseBean

/**
 * Wraps the native call service handle. With a zero handle every method returns false, null, 0 or
 * status 4, and never calls into native code.
 */
@StabilityInferred(parameters = 1)
open class ICallService constructor(@JvmField protected val nativeHandle: Long)  {
    companion object {
        const val TAG = "ICallService"
    }

    private external fun getMergeCallControllerImpl(nativeHandler: Long): Long
    private external fun getOneTapJoinMeetingControllerImpl(nativeHandle: Long): Long
    private external fun registerImpl(nativeHandle: Long, arr: ByteArray?): Boolean
    private external fun getCallCountImpl(nativeHandle: Long): Int
    private external fun getCallBaseItemByCallIDImpl(nativeHandle: Long, calId: String?): Long
    private external fun getCallBaseItemByIndexImpl(nativeHandle: Long, index: Int): Long
    private external fun dismissImpl(nativeHandle: Long, calId: String?)
    private external fun transferCallImpl(nativeHandle: Long, data: ByteArray?): Boolean
    private external fun completeWarmTransferImpl(nativeHandle: Long, calId: String?): Boolean
    private external fun cancelWarmTransferImpl(nativeHandle: Long): Boolean
    private external fun handleCallImpl(nativeHandle: Long, data: ByteArray?): Boolean
    private external fun callPeerWithDataImpl(nativeHandler: Long, peerData: ByteArray?): Boolean
    private external fun sendDTMFImpl(nativeHandle: Long, callId: String?, key: String?): Boolean
    private external fun hangupAllCallsImpl(nativeHandle: Long, reason: Int): Boolean
    private external fun unRegistrarImpl(nativeHandler: Long, userName: String?): Boolean
    private external fun manualTriggerReconnectionImpl(nativeHandle: Long): Boolean
    private external fun getRegisterStatusImpl(nativeHandler: Long): Int
    private external fun getAudioControllerImpl(nativeHandler: Long): Long
    private external fun declineCallImpl(nativeHandle: Long, data: ByteArray?): Boolean
    private external fun getRegisterResultImpl(nativeHandler: Long): ByteArray?
    private external fun checkIfBridgeAllowedImpl(nativeHandle: Long, srcNumber: String?, dstNumber: String?): Boolean
    private external fun updateCallSessionSummaryImpl(nativeHandle: Long)

    /**
     * A new wrapper is built on each read, so two reads are never the same object. A zero native
     * controller handle gives null.
     */
    open val mergeCallController: IMergeCallController?
        get() {
            if (nativeHandle == 0L) return null
            val imeger: Long = getMergeCallControllerImpl(nativeHandle)
            if (imeger == 0L) return null

            return IMergeCallController(imeger)
        }

    /**
     * Same as mergeCallController: a fresh wrapper per read, null for a zero handle.
     */
    open val oneTapJoinMeetingController: IOneTapJoinMeetingController?
        get() {
            if (nativeHandle == 0L) return null
            val imeger: Long = getOneTapJoinMeetingControllerImpl(nativeHandle)
            if (imeger == 0L) return null

            return IOneTapJoinMeetingController(imeger)
        }

    /**
     * Exposes the raw handle. Callers receive 0 when the service is detached.
     */
    fun getNativeHandle(): Long {
        return nativeHandle
    }

    fun register(proto: CmmSIPCallRegData): Boolean {
        if (nativeHandle == 0L) return false
        val arr = proto.toByteArray()
        return registerImpl(nativeHandle, arr)
    }

    fun unRegister(userName: String): Boolean {
        if (nativeHandle == 0L) return false
        return unRegistrarImpl(nativeHandle, userName)
    }

    /**
     * Null, empty and unparsable results all collapse to null.
     */
    open fun getRegisterResult(): CmmSIPCallRegResultProto? {
        if (nativeHandle == 0L) return null
        val arr = getRegisterResultImpl(nativeHandle)
        if (arr != null && arr.isNotEmpty()) {
            return try {
                CmmSIPCallRegResultProto.parseFrom(arr)
            } catch (e: InvalidProtocolBufferException) {
                Logger2.b(TAG, e, "[getRegisterResult] exception")
                null
            }
        }
        return null
    }

    open fun getCallCount(): Int {
        return if (nativeHandle == 0L) 0 else getCallCountImpl(nativeHandle)
    }

    /**
     * Returns a raw item handle, not a wrapper. 0 means no item and is also returned for a zero
     * service handle.
     */
    open fun getCallBaseItemByCallId(callId: String?): Long {
        if (nativeHandle == 0L) return 0L
        val safeCallId = StringUtils.safeString(callId)
        return getCallBaseItemByCallIDImpl(nativeHandle, safeCallId)
    }

    /**
     * The index is not range-checked here. getCallCount() gives the count and is 0 when detached.
     */
    open fun getCallBaseItemByIndex(index: Int): Long {
        return if (nativeHandle == 0L) 0L else getCallBaseItemByIndexImpl(nativeHandle, index)
    }

    open fun dismiss(callId: String?) {
        if (nativeHandle == 0L) return
        val safeCallId = StringUtils.safeString(callId)
        dismissImpl(nativeHandle, safeCallId)
    }

    /**
     * A null proto returns false before any native call.
     */
    open fun transferCall(data: CmmCallTransferDataProto?): Boolean {
        if (nativeHandle == 0L) return false
        if (data == null) return false
        val arr = data.toByteArray()
        return transferCallImpl(nativeHandle, arr)
    }

    open fun completeWarmTransfer(callId: String): Boolean {
        if (nativeHandle == 0L) return false
        val safeCallId = StringUtils.safeString(callId)
        return completeWarmTransferImpl(nativeHandle, safeCallId)
    }

    open fun cancelWarmTransfer(): Boolean {
        if (nativeHandle == 0L) return false
        return cancelWarmTransferImpl(nativeHandle)
    }

    /**
     * An id rejected by StringUtils.m returns false before the proto is built. hangupReason is
     * stored in the hangupCauseDesc field.
     */
    open fun handleCall(callId: String?, action: Int, hangupReason: Int): Boolean {
        if (nativeHandle == 0L) return false
        if (StringUtils.isEmpty(callId)) return false
        val data = CmmSIPCallHandleCallProto.newBuilder()
        data.setCallId(callId)
        data.setActionType(action)
        data.setHangupCauseDesc(hangupReason)
        val arr = data.build().toByteArray()
        return handleCallImpl(nativeHandle, arr)
    }

    /**
     * Same early rejection as handleCall. description is stored in the causeDesc field.
     */
    open fun declineCall(callId: String?, declineReason: Int, declineScenario: Int, description: Int): Boolean {
        if (nativeHandle == 0L) return false
        if (StringUtils.isEmpty(callId)) return false
        val data = CmmSIPDeclineCallParamProto.newBuilder()
        data.setCallId(callId)
        data.setDeclineReason(declineReason)
        data.setDeclineScenario(declineScenario)
        data.setCauseDesc(description)
        val arr = data.build().toByteArray()
        return declineCallImpl(nativeHandle, arr)
    }

    /**
     * A null countryCode is sent as 0. The string fields go through StringUtils.t before being
     * set.
     */
    open fun callPeer(bean: CmmCallPeerBaseBean): Boolean {
        if (nativeHandle == 0L) return false
        val builder = CmmCallPeerDataBaseProto.newBuilder()
                .setCountryCode(bean.countryCode ?: 0)
                .setPeerUri(StringUtils.safeString(bean.peerUri))
                .setPeerName(StringUtils.safeString(bean.peerName))
                .setDisplayNumber(StringUtils.safeString(bean.displayNumber))
                .setExternalSource(StringUtils.safeString(bean.externalSource))
                .setUiData(StringUtils.safeString(bean.userDataProto))
                .setIsAnonymous(bean.isAnonymous)
        val arr = builder.build().toByteArray()
        return callPeerWithDataImpl(nativeHandle, arr)
    }

    open fun hangupAllCalls(reason: Int): Boolean {
        return if (nativeHandle == 0L) false else hangupAllCallsImpl(nativeHandle, reason)
    }

    open fun manualTriggerReconnection(): Boolean {
        return if (nativeHandle == 0L) false else manualTriggerReconnectionImpl(nativeHandle)
    }

    open fun sendDTMF(callId: String?, digit: String?): Boolean {
        if (nativeHandle == 0L) return false
        val safeCallId = StringUtils.safeString(callId)
        val safeDigit = StringUtils.safeString(digit)
        return sendDTMFImpl(nativeHandle, safeCallId, safeDigit)
    }

    /**
     * Not open, unlike most members. A detached service reports status 4.
     */
    fun getRegisterStatus(): Int {
        return if (nativeHandle == 0L) 4 else getRegisterStatusImpl(nativeHandle)
    }

    open fun getAudioController(): IAudioController? {
        if (nativeHandle == 0L) return null
        val imeger: Long = getAudioControllerImpl(nativeHandle)
        return if (imeger == 0L) null else IAudioController(imeger)
    }

    /**
     * Both numbers are passed to native code unchanged, with no StringUtils.t step, unlike
     * sendDTMF.
     */
    open fun checkIfBridgeAllowed(source: String, target: String): Boolean {
        if (nativeHandle == 0L) return false
        return checkIfBridgeAllowedImpl(nativeHandle, source, target)
    }

    open fun updateCallSessionSummary() {
        if (nativeHandle == 0L) return
        updateCallSessionSummaryImpl(nativeHandle)
    }

    /** Drops the calls and state of the service. */
    fun reset() {
        if (nativeHandle == 0L) return
        resetImpl(nativeHandle)
    }
    private external fun resetImpl(nativeHandle: Long)

    fun endCall(callId: String?): Boolean {
        return if (nativeHandle == 0L) false else endCallImpl(nativeHandle, callId)
    }
    private external fun endCallImpl(nativeHandle: Long, callId: String?): Boolean

    /** Whether the two calls can be joined (merged or bridged). */
    fun isCallCompatible(callId: String?, otherCallId: String?): Boolean {
        return if (nativeHandle == 0L) false else isCallCompatibleImpl(nativeHandle, callId, otherCallId)
    }
    private external fun isCallCompatibleImpl(nativeHandle: Long, callId: String?, otherCallId: String?): Boolean

    fun isActive(): Boolean {
        return if (nativeHandle == 0L) false else isActiveImpl(nativeHandle)
    }
    private external fun isActiveImpl(nativeHandle: Long): Boolean
}
