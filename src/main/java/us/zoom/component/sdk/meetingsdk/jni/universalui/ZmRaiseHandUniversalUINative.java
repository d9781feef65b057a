/*
 * Queries raise-hand data from native code for one conference instance, with the ConfInstInfo
 * encoded through ConfInstInfoCodec. One method returns the earliest raise-hand timestamp in a
 * group as a parsed proto. It returns null when the SDK is uninitialized, the native bytes are
 * null or parsing fails. The other returns a user's raise-hand rank, which is 0 when the SDK is
 * uninitialized.
 */
package us.zoom.component.sdk.meetingsdk.jni.universalui;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.ConfAppProtos;



import com.google.protobuf.InvalidProtocolBufferException;
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.proguard.ConfInstInfo;
import us.zoom.proguard.ConfInstInfoCodec;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.RaiseHandUniversalUi;

public class ZmRaiseHandUniversalUINative implements RaiseHandUniversalUi {

    @Nullable
    @Override
    public ConfAppProtos.RaiseHandTimeStampInfoProto getMinRaiseHandTimeStampInGroup(@NonNull ConfInstInfo confInstInfo, long groupId) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }
        Logger2.log(TAG, ("getMinRaiseHandTimeStampInGroup called, confInstInfo=" + confInstInfo + ", userId=" + groupId));
        byte[] raiseHandInfoData = getMinRaiseHandTimeStampInGroupImpl(ConfInstInfoCodec.Encoder.encode(confInstInfo), groupId);
        // Only null is rejected; a zero-length array would parse into a default
        // RaiseHandTimeStampInfoProto rather than produce null.
        if (raiseHandInfoData == null) {
            return null;
        }
        try {
            return ConfAppProtos.RaiseHandTimeStampInfoProto.parseFrom(raiseHandInfoData);
        } catch (InvalidProtocolBufferException e) {
            // The exception is logged with its stack, and control falls through to the final
            // return null.
            Logger2.error(TAG, e, "parse RaiseHandTimeStampInfoProto failed");
        }
        return null;
    }

    @Override
    public int getRaiseHandRankById(@NonNull ConfInstInfo confInstInfo, long userId) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            // 0 is returned without a native call, so callers cannot distinguish an uninitialized
            // SDK from a native rank of 0.
            return 0;
        }
        int rank = getRaiseHandRankByIdImpl(ConfInstInfoCodec.Encoder.encode(confInstInfo), userId);
        Logger2.log(TAG, (", rank=" + ("getRaiseHandRankById called, confInstInfo=" + confInstInfo + ", userId=" + userId) + rank));
        return rank;
    }

    /**
     * As a static constant, TAG is ready before either method runs, even though it is declared
     * after them.
     */
    private static final String TAG = "ZmRaiseHandUniversalUINative";

    private native byte[] getMinRaiseHandTimeStampInGroupImpl(byte[] confInstInfo, long userId);
    private native int getRaiseHandRankByIdImpl(byte[] confInstInfo, long userId);
}
