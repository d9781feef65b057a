/*
 * Converts between MergeCallParam and the core's MergeCallParamProto field by field. The call id
 * and type go to the merge fields, the peer id and type go to the add fields, and the flag goes to
 * isNeedHold; fromProto reads the same fields back in the constructor's order.
 */
package us.zoom.proguard;

import androidx.annotation.NonNull;

import com.belrozo.videobox.ptapp.PhoneProtos;

/** MergeCallParam to and from the core's MergeCallParamProto (merge call = the call, add call = the peer). */
public final class ParticipantParamConverter {
    private ParticipantParamConverter() {
    }

    @NonNull
    public static PhoneProtos.MergeCallParamProto toProto(@NonNull MergeCallParam param) {
        // Ids pass through safeString because protobuf's generated setters throw on null.
        return PhoneProtos.MergeCallParamProto.newBuilder()
                .setMergeCallId(StringUtils.safeString(param.getCallId()))
                .setMergeCallType(param.getCallType())
                .setAddCallId(StringUtils.safeString(param.getPeerId()))
                .setAddCallType(param.getPeerType())
                .setIsNeedHold(param.getFlag())
                .build();
    }

    @NonNull
    public static MergeCallParam fromProto(@NonNull PhoneProtos.MergeCallParamProto proto) {
        return new MergeCallParam(proto.getMergeCallId(), proto.getMergeCallType(), proto.getAddCallId(),
                proto.getAddCallType(), proto.getIsNeedHold());
    }
}
