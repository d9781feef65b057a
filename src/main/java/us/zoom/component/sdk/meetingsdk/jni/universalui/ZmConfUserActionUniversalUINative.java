/*
 * Wraps native calls for a grant-co-owner dialog and related user actions, passing user keys and
 * dialog data as serialized protobuf bytes. getGrantCoOwnerDialogData2 fetches the dialog data,
 * which confirmDialog can send back together with a user key. All four methods skip the native
 * call while the meeting SDK is not initialized.
 */
package us.zoom.component.sdk.meetingsdk.jni.universalui;

import androidx.annotation.NonNull;

import com.belrozo.videobox.confapp.ConfAppProtos;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.proguard.ConfUserActionUniversalUi;
import us.zoom.proguard.Logger2;

public class ZmConfUserActionUniversalUINative implements ConfUserActionUniversalUi {
    private static final String TAG = "ZmConfUserActionUniversalUINative";

    @NonNull
    @Override
    public ConfAppProtos.UuiGrantCoOwnerDataProto getGrantCoOwnerDialogData2(int type, @NonNull ConfAppProtos.UuiConfUserKeyProto history) {
        // Built first so that every early exit returns a non-null empty message, keeping the
        // @NonNull contract. The early exits are an uninitialized SDK, null native bytes and a
        // failed merge.
        ConfAppProtos.UuiGrantCoOwnerDataProto mDefGrantCoOwnerDataProto = ConfAppProtos.UuiGrantCoOwnerDataProto.newBuilder().build();
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return mDefGrantCoOwnerDataProto;
        }
        byte[] data = getGrantCoOwnerDialogDataImpl(type, history.toByteArray());
        if (data == null) {
            return mDefGrantCoOwnerDataProto;
        }
        ConfAppProtos.UuiGrantCoOwnerDataProto.Builder builder = ConfAppProtos.UuiGrantCoOwnerDataProto.newBuilder();
        try {
            // Any Exception, not only a parse error, is logged and replaced by the empty default
            // rather than a partly merged message.
            builder.mergeFrom(data);
        } catch (Exception e) {
            Logger2.e(TAG, "getGrantCoOwnerDialogData() called, mergeFrom failed, e=" + e);
            return mDefGrantCoOwnerDataProto;
        }
        return builder.build();
    }

    @Override
    public void cancelDialog(int dialogType, @NonNull ConfAppProtos.UuiConfUserKeyProto user) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return;
        }
        cancelDialogImpl(dialogType, user.toByteArray());
    }

    @Override
    public void confirmDialog(int dialogType, @NonNull ConfAppProtos.UuiConfUserKeyProto user, @NonNull ConfAppProtos.UuiGrantCoOwnerDataProto data) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return;
        }
        confirmDialogImpl(dialogType, user.toByteArray(), data.toByteArray());
    }

    /**
     * Returns false before initialization. Otherwise i and the serialized user key are forwarded
     * unchanged.
     */
    @Override
    public boolean hasPart(int i, @NonNull ConfAppProtos.UuiConfUserKeyProto user) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return hasPartImpl(i, user.toByteArray());
    }

    private native void cancelDialogImpl(int dialogType, byte[] user);
    private native void confirmDialogImpl(int dialogType, byte[] user, byte[] data);
    private native byte[] getGrantCoOwnerDialogDataImpl(int type, byte[] history);
    private native boolean hasPartImpl(int participant, byte[] company);
}
