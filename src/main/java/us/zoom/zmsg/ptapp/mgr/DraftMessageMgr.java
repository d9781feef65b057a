package us.zoom.zmsg.ptapp.mgr;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.ZMsgProtos;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.Collections;
import java.util.List;

/**
 * The messenger's message drafts in the native core (the message app API's getDraftMessageMgr() gives its
 * handle).
 */
public class DraftMessageMgr {

    private final long mNativeHandle;

    public DraftMessageMgr(long nativeHandle) {
        mNativeHandle = nativeHandle;
    }

    /** The drafts the core keeps for the session (for every session when null). */
    @NonNull
    public List<ZMsgProtos.DraftItemInfo> getSessionDrafts(@Nullable String sessionId) {
        byte[] data = getSessionDraftsImpl(mNativeHandle, sessionId == null ? "" : sessionId);
        if (data == null || data.length == 0) {
            return Collections.emptyList();
        }
        try {
            return ZMsgProtos.DraftItemInfoList.parseFrom(data).getDraftsList();
        } catch (InvalidProtocolBufferException e) {
            return Collections.emptyList();
        }
    }

    private native byte[] getSessionDraftsImpl(long nativeHandle, @NonNull String sessionId);
}
