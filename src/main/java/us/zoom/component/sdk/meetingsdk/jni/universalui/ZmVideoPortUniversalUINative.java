/*
 * Bridges video-port user-action queries to native code. Each public method returns a fallback if
 * the meeting SDK manager reports it is not initialized; otherwise it serializes its protobuf
 * arguments to bytes and calls a private native method. getUserActionData decodes the native bytes
 * back into an action-data proto. The two boolean methods log the action code and the native
 * result before returning it.
 */
package us.zoom.component.sdk.meetingsdk.jni.universalui;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.a;

import com.belrozo.videobox.confapp.ConfAppProtos;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.VideoPortUniversalUi;

public class ZmVideoPortUniversalUINative implements VideoPortUniversalUi {

    private static final String TAG = "ZmVideoPortUniversalUINative";

    @Override
    @NonNull
    public ConfAppProtos.UuiConfUserActionDataProto getUserActionData(
            @NonNull ConfAppProtos.UuiConfUserKeyProto confUserKeyData) {
        // This empty proto is the one fallback for all three early exits (not initialized, null
        // bytes, parse failure), so the method never returns null.
        ConfAppProtos.UuiConfUserActionDataProto defaultValue =
                ConfAppProtos.UuiConfUserActionDataProto.newBuilder().build();
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return defaultValue;
        }

        byte[] bytes = getUserActionDataImpl(confUserKeyData.toByteArray());
        if (bytes == null) {
            return defaultValue;
        }
        ConfAppProtos.UuiConfUserActionDataProto.Builder proto =
                ConfAppProtos.UuiConfUserActionDataProto.newBuilder();
        try {
            // Malformed wire bytes make mergeFrom throw; the partly merged builder is then dropped
            // and the empty default is returned.
            proto.mergeFrom(bytes);
        } catch (Exception e) {
            Logger2.log(TAG, a.k("getUserActionData() called, mergeFrom failed, e=", e));
            return defaultValue;
        }
        return proto.build();
    }

    @Override
    public boolean hasActionOnUser(@NonNull ConfAppProtos.UuiConfUserKeyProto confUserKeyData, int action) {
        ConfAppProtos.UuiConfUserKeyProto defaultValueOfConfUserKey =
                ConfAppProtos.UuiConfUserKeyProto.newBuilder().build();
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        boolean result = hasActionOnUserImpl(confUserKeyData.toByteArray(), action);
        Logger2.log(TAG, "hasActionOnUser called, action=" + action + ", result=" + result);
        return result;
    }

    @Override
    public boolean doActionOnUser(@NonNull ConfAppProtos.UuiConfUserKeyProto confUserKeyData, int action,
            @Nullable ConfAppProtos.UuiCommonParamProto paramData) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // A null paramData becomes an empty UuiCommonParamProto, so native always gets a byte
        // array. The native call takes the parameter bytes before the action code, which is the
        // reverse of the public argument order.
        boolean result = doActionOnUserImpl(confUserKeyData.toByteArray(), (paramData == null ?
                ConfAppProtos.UuiCommonParamProto.newBuilder().build() :
                paramData).toByteArray(), action);
        Logger2.log(TAG, "doActionOnUser called, action=" + action + ", result=" + result);
        return result;
    }

    /**
     * Returns serialized UuiConfUserActionDataProto bytes, or null, which the caller maps to the
     * empty default.
     */
    private native byte[] getUserActionDataImpl(byte[] data);

    private native boolean hasActionOnUserImpl(byte[] confUserKeyBytes, int action);

    private native boolean doActionOnUserImpl(byte[] confUserKeyBytes, byte[] paramBytes, int action);

}
