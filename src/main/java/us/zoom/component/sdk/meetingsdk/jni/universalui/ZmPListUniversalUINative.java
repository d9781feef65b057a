/*
 * Bridges participant-list UI calls to native code, and every public method first checks
 * ZmMeetingSDKMgr.INSTANCE.isInitialized(). The query methods serialize their key, either a
 * UuiPListNodeKeyProto through toByteArray or a ConfInstInfo through ConfInstInfoCodec. They then
 * call native and merge the returned bytes into a fresh builder. These @NonNull queries fall back
 * to an empty default message when the SDK is uninitialized, the bytes are null or the merge
 * throws. The action methods return the native boolean, or false when uninitialized, and replace a
 * null param with an empty UuiCommonParamProto. Each action method logs after its native call.
 */
package us.zoom.component.sdk.meetingsdk.jni.universalui;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.a;

import com.belrozo.videobox.confapp.ConfAppProtos;


import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.proguard.ConfInstInfo;
import us.zoom.proguard.ConfInstInfoCodec;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.MeetingActions;

public class ZmPListUniversalUINative implements MeetingActions {

    private static final String TAG = "ZmPListUniversalUINative";

    @NonNull
    @Override
    public ConfAppProtos.UuiPListNodeProto getUserTree(@NonNull ConfInstInfo confInstInfo,
            @NonNull String param) {
        // An empty message is built first and serves as the single fallback for every early exit,
        // so this method never returns null.
        final ConfAppProtos.UuiPListNodeProto data =
                ConfAppProtos.UuiPListNodeProto.newBuilder().build();

        // Before the SDK manager is initialized, no native call is made at all.
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return data;
        }
        byte[] byteArray = getUserTreeImpl(ConfInstInfoCodec.Encoder.encode(confInstInfo), param);

        // Only null is rejected here. An empty array still reaches mergeFrom, which leaves the
        // builder untouched, so the result equals the empty default anyway.
        if (byteArray == null) {
            return data;
        }

        ConfAppProtos.UuiPListNodeProto.Builder builder =
                ConfAppProtos.UuiPListNodeProto.newBuilder();

        try {
            // Merging into a fresh builder gives the same result as parsing the bytes. Catching
            // Exception rather than only the protobuf parse exception sends any merge failure to
            // the fallback.
            builder.mergeFrom(byteArray);
        } catch (Exception e) {
            Logger2.log(TAG, ("getDisplayData() called, "
                                                                  + "mergeFrom failed, e=" + e));
            return data;
        }

        return builder.build();
    }

    @NonNull
    @Override
    public ConfAppProtos.UuiPListUserActionDataProto getUserActionData2(@NonNull final ConfAppProtos.UuiPListNodeKeyProto data2) {
        final ConfAppProtos.UuiPListUserActionDataProto data =
                ConfAppProtos.UuiPListUserActionDataProto.newBuilder()
                        .build();

        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return data;
        }

        // The user is identified to native by the serialized node key rather than by ConfInstInfo.
        byte[] byteArray = getUserActionDataImpl(data2.toByteArray());

        if (byteArray == null) {
            return data;
        }

        ConfAppProtos.UuiPListUserActionDataProto.Builder builder =
                ConfAppProtos.UuiPListUserActionDataProto.newBuilder();

        try {
            builder.mergeFrom(byteArray);
        } catch (Exception e) {
            Logger2.log(TAG, ("getUserActionData() called, "
                                                                  + "mergeFrom failed, e=" + e));
            return data;
        }

        return builder.build();
    }

    @NonNull
    @Override
    public ConfAppProtos.UuiPListUserDisplayDataProto getUserDisplayData2(@NonNull final ConfAppProtos.UuiPListNodeKeyProto data2) {
        final ConfAppProtos.UuiPListUserDisplayDataProto data =
                ConfAppProtos.UuiPListUserDisplayDataProto.newBuilder()
                        .build();

        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return data;
        }
        // Same key serialization and fallback rules as getUserActionData2, but for display data.
        byte[] byteArray = getUserDisplayDataImpl(data2.toByteArray());

        if (byteArray == null) {
            return data;
        }

        ConfAppProtos.UuiPListUserDisplayDataProto.Builder builder =
                ConfAppProtos.UuiPListUserDisplayDataProto.newBuilder();

        try {
            builder.mergeFrom(byteArray);
        } catch (Exception e) {
            Logger2.log(TAG, ("getUserDisplayData() called, "
                                                                  + "mergeFrom failed, e=" + e));
            return data;
        }

        return builder.build();
    }

    @Override
    public boolean isPlistCoachMarkVisible(int type) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        // The native result is taken before logging; the log line records only the type, not the
        // result.
        boolean result = this.isPlistCoachMarkVisibleImpl(type);
        Logger2.log(TAG, ("isPlistCoachMarkVisible called, "
                + "type=" + type));
        return result;
    }

    @Override
    public boolean hasActionOnUser(@NonNull ConfAppProtos.UuiPListNodeKeyProto nodeKey,
            int action) {
        final ConfAppProtos.UuiPListUserActionDataProto data =
                ConfAppProtos.UuiPListUserActionDataProto.newBuilder()
                        .build();

        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        // A non-initialized SDK returns false before this call, so false means either "no such
        // action" or "not initialized".
        boolean result = this.hasActionOnUserImpl(nodeKey.toByteArray(), action);
        Logger2.log(TAG, ("hasActionOnUser called, action=" + action + ", result=" + result));
        return result;
    }

    @NonNull
    @Override
    public ConfAppProtos.UuiPListBarActionDataProto getBarActionData2(@NonNull ConfInstInfo confInstInfo) {
        // The fallback empty bar-action message follows the same rules as in the user queries.
        final ConfAppProtos.UuiPListBarActionDataProto data =
                ConfAppProtos.UuiPListBarActionDataProto.newBuilder()
                        .build();
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return data;
        }

        byte[] byteArray = this.getBarActionDataImpl(ConfInstInfoCodec.Encoder.encode(confInstInfo));
        if (byteArray == null) {
            return data;
        }

        ConfAppProtos.UuiPListBarActionDataProto.Builder builder =
                ConfAppProtos.UuiPListBarActionDataProto.newBuilder();
        try {
            builder.mergeFrom(byteArray);
        } catch (Exception e) {
            Logger2.log(TAG, ("getBarActionData() called, "
                                                                  + "mergeFrom failed, e=" + e));
            return data;
        }


        return builder.build();
    }

    @Override
    public boolean doActionOnUser(@NonNull ConfAppProtos.UuiPListNodeKeyProto nodeKey, int action,
            @Nullable ConfAppProtos.UuiCommonParamProto param, boolean newLogic) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        // Substituting an empty message means native always receives a byte array. A message with
        // no fields set serializes to zero bytes, so native receives a zero-length array.
        if (param == null) {
            param = ConfAppProtos.UuiCommonParamProto.newBuilder().build();
        }

        // The native argument order differs from the Java signature: the param bytes come before
        // action, and newLogic comes last.
        boolean result = this.doActionOnUserImpl(nodeKey.toByteArray(), param.toByteArray(), action, newLogic);

        Logger2.log(TAG, ("doActionOnUser called, "
                + "action=" + action + ", result=" + result + ", newLogic=" + newLogic));
        return result;
    }

    @Override
    public boolean confirmActionOnUser(@NonNull ConfAppProtos.UuiPListNodeKeyProto nodeKey, int action,
            @Nullable ConfAppProtos.UuiCommonParamProto param) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        if (param == null) {
            param = ConfAppProtos.UuiCommonParamProto.newBuilder().build();
        }

        // As in doActionOnUser, the param bytes precede action in the native call.
        boolean result = this.confirmActionOnUserImpl(nodeKey.toByteArray(), param.toByteArray(), action);

        Logger2.log(TAG, ("confirmActionOnUser called, action=" + action + ", result=" + result));
        return result;
    }

    @Override
    public boolean doBarAction(@NonNull ConfInstInfo confInstInfo, int action) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        // Bar actions carry no param; only the encoded conference instance and the action code are
        // sent.
        boolean result = doBarActionImpl(ConfInstInfoCodec.Encoder.encode(confInstInfo), action);

        Logger2.log(TAG, ("doBarActionImpl called, action=" + action + ", result=" + result));
        return result;
    }

    @Override
    public boolean confirmActionOnBar(@NonNull ConfInstInfo confInstInfo, int action, @Nullable ConfAppProtos.UuiCommonParamProto param) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        if (param == null) {
            param = ConfAppProtos.UuiCommonParamProto.newBuilder().build();
        }

        // The param bytes precede action here as well, mirroring confirmActionOnUserImpl.
        boolean result = confirmActionOnBarImpl(ConfInstInfoCodec.Encoder.encode(confInstInfo), param.toByteArray(), action);

        Logger2.log(TAG, ("confirmActionOnBar called, "
                + "action=" + action + ", result=" + result));
        return result;
    }

    @Override
    public boolean onPlistCoachMarkGotIt(int type) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        // The native result is returned unchanged; an uninitialized SDK yields false without
        // recording the acknowledgement.
        boolean r = onPlistCoachMarkGotItImpl(type);
        Logger2.log(TAG, ("onPlistCoachMarkGotIt called, type=" + type));
        return r;
    }

    @Nullable
    @Override
    public String renewUpdaterAndGetLocalTime(@NonNull ConfInstInfo confInstInfo, long execTime) {
        // The string "-1" is returned when uninitialized, so despite the @Nullable annotation this
        // method never returns null.
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return "-1";
        }
        String res = renewUpdaterAndGetLocalTimeImpl(ConfInstInfoCodec.Encoder.encode(confInstInfo), execTime);
        Logger2.log(TAG, ("renewUpdaterAndGetLocalTime called, result=" + res));
        // A null native result also maps to "-1", so callers cannot tell an uninitialized SDK from
        // a null native answer.
        return res != null ? res : "-1";
    }

    /**
     * These are the native entry points; each byte[] parameter takes either a toByteArray() node
     * key or a ConfInstInfoCodec encoding, as their Java wrappers pass them.
     */
    private native byte[] getUserTreeImpl(byte[] confInstInfo, String param);

    private native byte[] getUserActionDataImpl(byte[] data2);

    private native byte[] getUserDisplayDataImpl(byte[] data2);

    private native boolean isPlistCoachMarkVisibleImpl(int type);

    private native boolean hasActionOnUserImpl(byte[] data2, int action);

    private native byte[] getBarActionDataImpl(byte[] confInstInfo);

    private native boolean confirmActionOnBarImpl(byte[] confInstInfo, byte[] param, int action);

    private native boolean onPlistCoachMarkGotItImpl(int type);

    private native boolean doActionOnUserImpl(byte[] data2, byte[] param, int action, boolean newLogic);

    private native boolean confirmActionOnUserImpl(byte[] data2, byte[] param, int action);

    private native boolean doBarActionImpl(byte[] confInstInfo, int action);

    private native String renewUpdaterAndGetLocalTimeImpl(byte[] confInstInfo, long execTime);
}
