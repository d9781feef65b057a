/*
 * Wraps a native PBX call service behind JNI. Each public method first checks the inherited
 * nativeHandle, and when it is 0 returns a neutral value: false, 0L, null or an empty string.
 * Otherwise the method forwards to a private external ...Impl method. Structured arguments such as
 * peer data, park parameters, redirect, CDR and IPDR info are built or serialized as PhoneProtos
 * messages and passed as byte arrays. Lookups return raw native item pointers as Long, with 0
 * meaning nothing found, while the controller getters wrap a non-zero pointer in a Kotlin
 * controller object. Listener registration goes through the IPBXCallServiceListenerUI singleton,
 * which setPBXCallServiceListener initializes on demand.
 */
package us.zoom.zphone.zpbx.server

import android.text.TextUtils
import com.belrozo.videobox.ptapp.PhoneProtos
import com.belrozo.videobox.ptapp.PhoneProtos.CmmCallParkParam
import com.belrozo.videobox.ptapp.PhoneProtos.CmmSIPCallCDRInfoProto
import com.belrozo.videobox.ptapp.PhoneProtos.CmmSIPCallIPDRInfoProto
import com.belrozo.videobox.ptapp.PhoneProtos.CmmSIPCallRedirectInfoProto
import us.zoom.proguard.CallPeerParam
import us.zoom.proguard.Logger2
import us.zoom.proguard.StringUtils
import us.zoom.zphone.server.ICallService
import us.zoom.zphone.server.NosSIPCallItem
import us.zoom.zphone.zpbx.conference.ISIPConferenceControllerAPI

/**
 * Takes the native handle and passes it to ICallService, so the nativeHandle read by every method
 * below is inherited rather than declared here.
 */
class IPBXCallService(
    mNativeHandler: Long,
) : ICallService(
    mNativeHandler,
) {

    fun callPeer(bean: CallPeerParam): Boolean {

        // A 0 handle means there is no native object, so the method returns before any proto is
        // built.
        if (nativeHandle == 0L) {
            return false
        }

        // Collects the CallPeerParam into one CmmCallPeerDataProto. Each string field goes through
        // StringUtils.safeString before reaching a protobuf setter.
        val builder = PhoneProtos.CmmCallPeerDataProto.newBuilder()
        builder.setCountryCode(bean.countryCode)
            .setPeerUri(StringUtils.safeString(bean.peerNumber))
            .setNumberType(bean.numberType)
            .setPeerName(StringUtils.safeString(bean.peerName))
            .setPushCallActionType(bean.pushCallActionType)
            .setEmCallType(bean.emCallType)
            .setEmCallActionType(bean.emCallActionType)
            .setPeerLocation(StringUtils.safeString(bean.peerLocation))
            .setFlags(bean.flags)
            .setMeetingDisplayName(StringUtils.safeString(bean.meetingDisplayName))
            .setSpecifyCallerId(StringUtils.safeString(bean.specifyCallerId))
            .setCallType(bean.type)

        // userData stays null when the bean has none, so the native side can receive a null array
        // here. This differs from inboundCallPushPickup, which substitutes empty arrays for absent
        // values.
        val userData = bean.userData?.toByteArray()
        val nomadicInfo = bean.nomadicInfo
        val cdrInfo = bean.cdrInfo
        // Protobuf builder setters throw on null messages, so nomadic and CDR info are set only
        // when present; otherwise those fields stay unset in the serialized proto.
        if (nomadicInfo != null) {
            builder.setNomadicInfo(nomadicInfo)
        }
        if (cdrInfo != null) {
            builder.setCdrInfo(cdrInfo)
        }

        // The whole peer message travels as one serialized byte array, and the Boolean result
        // comes straight from native code.
        return callPeerWithDataImpl(nativeHandle, builder.build().toByteArray(), userData)
    }

    private external fun callPeerWithDataImpl(nativeHandler: Long,
                                              data: ByteArray,
                                              userData: ByteArray?): Boolean


    /**
     * TextUtils.isEmpty is true for both null and "", so either returns the 0 "no item" pointer
     * without a native call. Any other result is the raw native call item pointer.
     */
    override fun getCallBaseItemByCallId(callId: String?): Long {
        if (TextUtils.isEmpty(callId)) {
            return 0L
        }

        if (nativeHandle == 0L) {
            return 0L
        }

        return getCallItemByCallIDImpl(nativeHandle, StringUtils.safeString(callId))
    }

    private external fun getCallItemByCallIDImpl(nativeHandle: Long, callId: String): Long

    /**
     * Null and empty call ids are rejected separately, before the handle check. operate is
     * forwarded unchanged, and needDeleteAssets is false when omitted.
     */
    fun aiCallSummary(callId: String?, operate: Int, needDeleteAssets : Boolean = false): Boolean {

        if (callId == null) {
            return false
        }

        if (callId.isEmpty()) {
            return false
        }

        if (nativeHandle == 0L) {
            return false
        }

        return aiCallSummaryImpl(nativeHandle, callId, operate, needDeleteAssets)
    }

    private external fun aiCallSummaryImpl(nativeHandle: Long, callId: String, operate:Int, needDeleteAssets: Boolean): Boolean


    fun dropVoicemail(callId: String, fileId: String): Boolean {

        // Only the handle is checked; callId and fileId go to native code without validation.
        if (nativeHandle == 0L) {
            return false
        }

        return dropVoicemailImpl(nativeHandle, callId, fileId)
    }

    private external fun dropVoicemailImpl(nativeHandle: Long, callId: String, fileId: String): Boolean


    fun pickupParkedCall(lineCallId: String, param: CmmCallParkParam): Boolean {

        if (nativeHandle == 0L) {
            return false
        }

        // The park parameters are serialized whole, so every field set on param reaches native
        // code unchanged.
        val data = param.toByteArray()

        return pickupParkedCallImpl(nativeHandle, lineCallId, data)
    }

    private external fun pickupParkedCallImpl(nativeHandle: Long, lineCallId: String, data: ByteArray): Boolean


    override fun getCallBaseItemByIndex(index: Int): Long {

        // Only negative indices are filtered here, so -1 returns 0 at once. An index past the last
        // call is left for native code to answer.
        if (index < 0) {
            return 0L
        }

        if (nativeHandle == 0L) {
            return 0L
        }

        return getCallItemByIndexImpl(nativeHandle, index)
    }

    private external fun getCallItemByIndexImpl(nativeHandle: Long, index: Int): Long


    /**
     * Handles pickup of an inbound call announced by push. Peer data, redirect info, CDR info and
     * the three nodes are each turned into bytes, and the nullable identifiers are normalized,
     * before a single native call.
     */
    fun inboundCallPushPickup(bean: CallPeerParam,
                              redirectInfo: NosSIPCallItem.RedirectInfo?,
                              sId: String?,
                              serverId: String?,
                              siplb: String?,
                              traceId: String?,
                              toSipUri: String?,
                              calledNumber: String,
                              toLineId: String,
                              thirdType: Int,
                              attestLevel: Int,
                              callOptions: Long,
                              cdrInfoProto: CmmSIPCallCDRInfoProto?
    ): Boolean {

        if (nativeHandle == 0L) {
            return false
        }

        val builder = PhoneProtos.CmmCallPeerDataProto.newBuilder()
        // Only seven peer fields are set here, fewer than in callPeer: flags, call type, meeting
        // display name and caller id are left out. CDR info travels as its own array rather than
        // inside the peer proto.
        builder.setCountryCode(bean.countryCode)
            .setPeerUri(StringUtils.safeString(bean.peerNumber))
            .setNumberType(bean.numberType)
            .setPeerName(StringUtils.safeString(bean.peerName))
            .setPushCallActionType(bean.pushCallActionType)
            .setEmCallType(bean.emCallType)
            .setPeerLocation(StringUtils.safeString(bean.peerLocation))


        // Every optional payload becomes a zero-length array when absent, never null. This keeps
        // each ByteArray parameter of inboundCallPushPickupImpl non-null.
        val redirectInfoData = if (redirectInfo == null) {
            ByteArray(0)
        } else {
            // Copies the NosSIPCallItem.RedirectInfo fields one by one. Each string goes through
            // StringUtils.safeString before its protobuf setter.
            CmmSIPCallRedirectInfoProto.newBuilder()
                .setLastType(redirectInfo.lastType)
                .setLastNumber(StringUtils.safeString(redirectInfo.lastNumber))
                .setLastName(StringUtils.safeString(redirectInfo.lastName))
                .setEndType(redirectInfo.endType)
                .setEndNumber(StringUtils.safeString(redirectInfo.endNumber))
                .setEndName(StringUtils.safeString(redirectInfo.endName))
                .setEndExtId(StringUtils.safeString(redirectInfo.endExtId))
                .build()
                .toByteArray()
        }

        // The caller's CDR proto is serialized as given, with no field-by-field copy.
        val cdrInfoData = if (cdrInfoProto == null) {
            ByteArray(0)
        } else {
            cdrInfoProto.toByteArray()
        }

        // The original, forward and to nodes follow the same rule: toProto bytes for a present
        // node, otherwise an empty array.
        val originalNodeData = if (bean.originalNode == null) {
            ByteArray(0)
        } else {
            bean.originalNode!!.toProto().toByteArray()
        }

        val forwardNodeData = if (bean.forwardNode == null) {
            ByteArray(0)
        } else {
            bean.forwardNode!!.toProto().toByteArray()
        }

        val toNodeData = if (bean.toNode == null) {
            ByteArray(0)
        } else {
            bean.toNode!!.toProto().toByteArray()
        }

        // The nullable identifiers are normalized at the call site, while calledNumber and
        // toLineId are already non-null and go through as given.
        return inboundCallPushPickupImpl(nativeHandle,
            builder.build().toByteArray(),
            redirectInfoData,
            StringUtils.safeString(sId),
            StringUtils.safeString(serverId),
            StringUtils.safeString(siplb),
            StringUtils.safeString(traceId),
            StringUtils.safeString(toSipUri),
            calledNumber,
            toLineId,
            thirdType,
            attestLevel,
            callOptions,
            cdrInfoData,
            originalNodeData,
            forwardNodeData,
            toNodeData)
    }

    private external fun inboundCallPushPickupImpl(nativeHandle: Long,
                                                   callPeerData: ByteArray,
                                                   redirectInfo: ByteArray,
                                                   sId: String,
                                                   serverId: String,
                                                   siplb: String,
                                                   traceId: String,
                                                   toSipUri: String,
                                                   calledNumber: String,
                                                   toLineId: String,
                                                   thirdType: Int,
                                                   attestLevel: Int,
                                                   callOptions: Long,
                                                   cdrInfo: ByteArray,
                                                   originalNode: ByteArray,
                                                   forwardNode: ByteArray,
                                                   toNode: ByteArray): Boolean


    /**
     * Reports the release of a push-announced call as one CmmPushReleaseRequestProto. action fills
     * pushCallActionType, while phoneCallAction is a separate field.
     */
    fun inboundCallPushRelease(
            action: Int,
            sid: String,
            peerUri: String?,
            serverId: String?,
            siplb: String?,
            traceId: String?,
            phoneCallAction: Int,
            cdrInfoProto: CmmSIPCallCDRInfoProto?): Boolean {

        if (nativeHandle == 0L) {
            return false
        }

        // cdrInfoProto falls back to the default instance, so the CDR field is always set. For
        // example, a null argument serializes as an empty CDR message instead of throwing in the
        // setter.
        val requestProto = PhoneProtos.CmmPushReleaseRequestProto.newBuilder()
                .setPushCallActionType(action)
                .setSid(StringUtils.safeString(sid))
                .setPeerUri(StringUtils.safeString(peerUri))
                .setServerId(StringUtils.safeString(serverId))
                .setSiplb(StringUtils.safeString(siplb))
                .setTraceId(StringUtils.safeString(traceId))
                .setPhoneCallAction(phoneCallAction)
                .setCdrInfo(cdrInfoProto ?: CmmSIPCallCDRInfoProto.getDefaultInstance())
                .build()


        val requestData = requestProto?.toByteArray() ?: return false

        return inboundCallPushReleaseImpl(nativeHandle, requestData)
    }

    private external fun inboundCallPushReleaseImpl(nativeHandle: Long,
                                                    pushReleaseRequestData: ByteArray): Boolean


    /**
     * Reached only through inboundCallPushDuplicateCheck, which filters out empty sids before
     * calling it.
     */
    private external fun inboundCallPushDuplicateCheckImpl( nativeHandle: Long,
                                                    sid: String): Boolean


    /**
     * All four strings may be null and are normalized before the native call; type and
     * nRecvPushElapse pass through unchanged.
     */
    fun printPushCallLog(type: Int, time: String?, sid: String?, traceId: String?, failReason: String?, nRecvPushElapse: Long): Boolean {

        if (nativeHandle == 0L) {
            return false
        }

        return printPushCallLogImpl(nativeHandle,
            type,
            StringUtils.safeString(time),
            StringUtils.safeString(sid),
            StringUtils.safeString(traceId),
            StringUtils.safeString(failReason),
            nRecvPushElapse)
    }

    private external fun printPushCallLogImpl(nativeHandle: Long,
                                              type: Int,
                                              time: String,
                                              sid: String,
                                              traceId: String,
                                              failReason: String,
                                              nRecvPushElapse: Long): Boolean


    /**
     * block is forwarded as given; only the handle is checked.
     */
    fun lockCall(callId: String, block: Boolean): Boolean {

        if (nativeHandle == 0L) {
            return false
        }

        return lockCallImpl(nativeHandle, callId, block)
    }

    private external fun lockCallImpl(nativeHandle: Long, callId: String, block: Boolean): Boolean


    fun requestSyncCallQualityFeedback(callId: String, flag: Int, comment: String): Boolean {

        if (nativeHandle == 0L) {
            return false
        }

        return requestSyncCallQualityFeedbackImpl(
            nativeHandle,
            callId,
            flag,
            comment
        )
    }

    private external fun requestSyncCallQualityFeedbackImpl(
        nativeHandle: Long,
        callId: String,
        flag: Int,
        comment: String
    ): Boolean


    fun notifyCDRInfoChange(callId: String?, proto: CmmSIPCallCDRInfoProto?): Boolean {

        // The proto is required, but a null callId is accepted and normalized. Because the proto
        // check comes first, a null proto returns false even when the handle is live.
        if (proto == null) {
            return false
        }

        if (nativeHandle == 0L) {
            return false
        }

        // Logs only the location-access flag of the incoming CDR before forwarding it.
        Logger2.log("ICallService","notifyCDRInfoChange: isallow:${proto.isAllowAccessLocation}")

        return notifyCDRInfoChangeImpl(nativeHandle, StringUtils.safeString(callId), proto.toByteArray())
    }


    private external fun notifyCDRInfoChangeImpl(nativeHandle: Long,
                                                 callId: String,
                                                 cdrInfo: ByteArray): Boolean


    /**
     * Unlike notifyCDRInfoChange, no call id accompanies this payload; the serialized IPDR proto
     * is the only argument.
     */
    fun notifyIPDRInfoChange(proto: CmmSIPCallIPDRInfoProto?): Boolean {

        if (proto == null) {
            return false
        }

        if (nativeHandle == 0L) {
            return false
        }

        return notifyIPDRInfoChangeImpl(nativeHandle, proto.toByteArray())
    }

    private external fun notifyIPDRInfoChangeImpl(nativeHandle: Long,
                                                  ipdrInfo:ByteArray): Boolean


    fun aiCallQuestion(callId: String?, operate: Int, needDeleteAssets : Boolean = false): Boolean {

        // Uses the same validation order as aiCallSummary: null, then empty, then the handle.
        if (callId == null) {
            return false
        }

        if (callId.isEmpty()) {
            return false
        }

        if (nativeHandle == 0L) {
            return false
        }

        return aiCallQuestionImpl(nativeHandle, callId, operate, needDeleteAssets)
    }

    private external fun aiCallQuestionImpl(nativeHandle: Long, callId: String, operate:Int, needDeleteAssets : Boolean): Boolean


    // 呼叫转运营商核心实现
    private external fun switchCallToCarrierImpl(nativeHandle: Long, callId: String, pstn: String): Boolean

    /** 将指定通话切换到运营商电话 */
    fun switchCallToCarrier(callId: String?, pstn: String?): Boolean {
        // Both the call id and the carrier number must pass StringUtils.isEmpty. Either one
        // failing returns false before the handle is even checked.
        if (StringUtils.isEmpty(callId)) {
            return false
        }
        if (StringUtils.isEmpty(pstn)) {
            return false
        }

        if (nativeHandle == 0L) {
            return false
        }

        return switchCallToCarrierImpl(nativeHandle, StringUtils.safeString(callId), StringUtils.safeString(pstn))
    }

    fun getCallItemByMonitorId(monitorId: String?): Long {

        // An empty monitor id and a missing handle both yield 0, the same value native code
        // returns for no match.
        if (StringUtils.isEmpty(monitorId)) {
            return 0L
        }

        if (nativeHandle == 0L) {
            return 0L
        }

        return getCallItemByMonitorIDImpl(nativeHandle, StringUtils.safeString(monitorId))

    }


    private external fun getCallItemByMonitorIDImpl(nativeHandle: Long, monitorId: String): Long


    fun inboundCallPushDuplicateCheck(sid: String?): Boolean {

        // false here also covers an empty sid and a 0 handle, so a caller cannot tell rejected
        // input from the native answer.
        if(StringUtils.isEmpty(sid)){
            return false
        }

        if (nativeHandle == 0L) {
            return false
        }

        return inboundCallPushDuplicateCheckImpl(nativeHandle, StringUtils.safeString(sid))

    }


    fun muteIncomingCallRing(callId: String): Boolean {
        // callId is forwarded without validation; only the handle is checked.
        if (nativeHandle == 0L) {
            return false
        }
        return muteIncomingCallRingImpl(nativeHandle, callId)
    }

    private external fun muteIncomingCallRingImpl(nativeHandle: Long, callId: String): Boolean


    /** 请求语音信箱内容 */
    fun requestAudioVoicemail(callId: String): Boolean {
        if (nativeHandle == 0L) {
            return false
        }
        return requestAudioVoicemailImpl(nativeHandle, callId)
    }

    private external fun requestAudioVoicemailImpl(nativeHandle: Long, callId: String): Boolean

    private external fun removePBXCallServiceListenerImpl(nativeHandler: Long, listenerHandler: Long)

    private external fun setPBXCallServiceListenerImpl(nativeHandler: Long, listenerHandler: Long)


    private external fun getCallIDForCompliantMeetingAutoCallImpl(nativeHandle: Long): String

    private external fun getRecordingControllerImpl(nativeHandler: Long): Long

    private external fun getE2EECallControllerImpl(nativeHandler: Long): Long

    private external fun getHandoffCallControllerImpl(nativeHandler: Long): Long

    private external fun getConferenceControllerAPIImpl(nativeHandler: Long): Long

    private external fun getLiveTranscriptionCallControllerImpl(nativeHandler: Long): Long

    fun removePBXCallServiceListener() {

        // Detaching needs the listener UI's native pointer. If the singleton was never
        // initialized, setPBXCallServiceListener cannot have registered it, so no native call is
        // made.
        if (nativeHandle == 0L) {
            return
        }

        val ui = IPBXCallServiceListenerUI.getInstance()

        if (!ui.initialized()) {
            return
        }

        removePBXCallServiceListenerImpl(nativeHandle, ui.mNativeHandler)
    }


    fun getCallIDForCompliantMeetingAutoCall(): String {

        // Returns "" rather than null when there is no handle, so callers check for an empty id.
        if (nativeHandle == 0L) {
            return ""
        }

        return getCallIDForCompliantMeetingAutoCallImpl(nativeHandle)
    }


    fun getRecordingController(): ICallRecordingController? {

        if (nativeHandle == 0L) {
            return null
        }

        // The native getter returns a controller pointer. 0 maps to null, and any other value is
        // wrapped in a newly constructed ICallRecordingController on every call.
        val controllerListener = getRecordingControllerImpl(nativeHandle)


        return if (controllerListener == 0L) {
            null
        } else {
            ICallRecordingController(controllerListener)
        }
    }


    fun getE2EECallController(): IE2EECallController? {

        if (nativeHandle == 0L) {
            return null
        }

        // Uses the same pointer-to-wrapper rule as getRecordingController, so repeated calls
        // return distinct IE2EECallController objects.
        val controllerListener = getE2EECallControllerImpl(nativeHandle)


        return if (controllerListener == 0L) {
            null
        } else {
            IE2EECallController(controllerListener)
        }
    }


    fun getHandoffCallController(): IHandoffCallController? {

        if (nativeHandle == 0L) {
            return null
        }

        val controllerListener = getHandoffCallControllerImpl(nativeHandle)


        return if (controllerListener == 0L) {
            null
        } else {
            IHandoffCallController(controllerListener)
        }
    }


    fun getConferenceControllerAPI(): ISIPConferenceControllerAPI? {

        if (nativeHandle == 0L) {
            return null
        }

        // The conference wrapper lives in a different package, but it is built from the raw
        // pointer the same way as the other controllers.
        val controllerListener = getConferenceControllerAPIImpl(nativeHandle)

        return if (controllerListener == 0L) {
            null
        } else {
            ISIPConferenceControllerAPI(controllerListener)
        }
    }


    fun getLiveTranscriptionCallController(): ILiveTranscriptionCallController? {

        if (nativeHandle == 0L) {
            return null
        }

        val controllerListener = getLiveTranscriptionCallControllerImpl(nativeHandle)

        return if (controllerListener == 0L) {
            null
        } else {
            ILiveTranscriptionCallController(controllerListener)
        }
    }


    /**
     * Lazily initializes the listener UI singleton. init is tried only when the UI is not yet
     * initialized, and a 0 result aborts registration; otherwise the UI's native pointer is handed
     * to the service.
     */
    fun setPBXCallServiceListener() {

        if (nativeHandle == 0L) {
            return
        }

        val ui = IPBXCallServiceListenerUI.getInstance()

        if (!ui.initialized()) {
            if (ui.init() == 0L) {
                return
            }
        }

        setPBXCallServiceListenerImpl(nativeHandle, ui.mNativeHandler)
    }

    /** The id of the call in the foreground. */
    fun getCurrentCallId(): String? {
        // Yields null both when there is no handle and when native code returns null.
        return if (nativeHandle == 0L) null else getCurrentCallIdImpl(nativeHandle)
    }
    private external fun getCurrentCallIdImpl(nativeHandle: Long): String?

    fun isCallActive(callId: String): Boolean {
        // An unknown call id is left for native code to answer; a 0 handle gives false.
        return if (nativeHandle == 0L) false else isCallActiveImpl(nativeHandle, callId)
    }
    private external fun isCallActiveImpl(nativeHandle: Long, callId: String): Boolean

    /** The native call item found by call id, sid or trace id (0: none). */
    fun findCallItemHandle(key: String): Long {
        return if (nativeHandle == 0L) 0L else findCallItemHandleImpl(nativeHandle, key)
    }
    private external fun findCallItemHandleImpl(nativeHandle: Long, key: String): Long

    fun setCallFlag(callId: String?, flag: Boolean): Boolean {
        // callId may be null and is passed straight to native code; only the handle is checked.
        return if (nativeHandle == 0L) false else setCallFlagImpl(nativeHandle, callId, flag)
    }
    private external fun setCallFlagImpl(nativeHandle: Long, callId: String?, flag: Boolean): Boolean

    fun parkCall(callId: String?, param: CmmCallParkParam): Boolean {
        // The park parameters are serialized as in pickupParkedCall, and callId is forwarded even
        // when null.
        return if (nativeHandle == 0L) false else parkCallImpl(nativeHandle, callId, param.toByteArray())
    }
    private external fun parkCallImpl(nativeHandle: Long, callId: String?, param: ByteArray): Boolean
}
