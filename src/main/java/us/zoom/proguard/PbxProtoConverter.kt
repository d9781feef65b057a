/*
 * Copies a PbxThirdPartResponse or PbxCallStatusNotify into a fresh protobuf message, returned as
 * AbstractMessageLite so either can be serialized the same way.
 */
package us.zoom.proguard

import com.belrozo.videobox.ptapp.PhoneProtos
import com.google.protobuf.AbstractMessageLite

/** Turns the call-control answers (ISIPCallControlAPI.report... / notifyConferenceCallStatus) into the messages the core takes. */
object PbxProtoConverter {
    /**
     * relatedCallId is read through its override, so a PbxBlindTransferResponse sends its
     * targetNumber there and the base class sends an empty string.
     */
    @JvmStatic
    fun toProto(response: PbxThirdPartResponse): AbstractMessageLite<*, *> =
        PhoneProtos.CmmPbxCallControlResponseProto.newBuilder()
            .setCallId(response.callId)
            .setCmd(response.cmd)
            .setResult(response.result)
            .setReason(response.reason)
            .setRelatedCallId(response.relatedCallId)
            .build()

    @JvmStatic
    fun toProto(notify: PbxCallStatusNotify): AbstractMessageLite<*, *> =
        PhoneProtos.CmmPbxCallStatusNotifyProto.newBuilder()
            .setCallId(notify.callId)
            .setStatus(notify.status)
            .build()
}
