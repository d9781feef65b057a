package us.zoom.zmsg.ptapp.mgr;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.IMProtos;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.ArrayList;
import java.util.List;

import us.zoom.proguard.Logger2;

/**
 * The user's own chat folders in the native core (ZoomMessenger getZoomPersonalFolderMgr() gives its
 * handle): the folders, a folder's sessions, the folder a session is in, and requests to rename, delete or change the
 * members of a folder. Each request returns its request id; the answer comes later through the
 * messenger's callbacks with that id.
 */
public class ZoomPersonalFolderMgr {
    private static final String TAG = "ZoomPersonalFolderMgr";

    private final long mNativeHandle;

    public ZoomPersonalFolderMgr(long nativeHandle) {
        mNativeHandle = nativeHandle;
    }

    /** The sessions in the folder; null when the core has no answer. */
    @Nullable
    public IMProtos.PersonalFolderItemList getFolderMembers(@Nullable String folderId) {
        if (mNativeHandle == 0 || folderId == null) {
            return null;
        }
        byte[] data = getFolderMembersImpl(mNativeHandle, folderId);
        if (data == null || data.length == 0) {
            return null;
        }
        try {
            return IMProtos.PersonalFolderItemList.parseFrom(data);
        } catch (InvalidProtocolBufferException e) {
            Logger2.error(TAG, e, "bad folder member list");
            return null;
        }
    }

    /** The id of the folder that holds the session; "" when it is in none. */
    @NonNull
    public String isGroupedSession(@Nullable String sessionId) {
        if (mNativeHandle == 0 || sessionId == null) {
            return "";
        }
        String folderId = isGroupedSessionImpl(mNativeHandle, sessionId);
        return folderId == null ? "" : folderId;
    }

    /** Adds, reorders (updated) and takes out (removed, from other folders) sessions of a folder. */
    @NonNull
    public String addMemberToFolder(@Nullable String folderId, @Nullable List<IMProtos.PersonalFolderItem> added,
            @Nullable List<IMProtos.PersonalFolderItem> updated, @Nullable List<IMProtos.PersonalFolderRemoveItem> removed) {
        if (mNativeHandle == 0 || folderId == null) {
            return "";
        }
        IMProtos.AddMemberToPersonalFolderParam.Builder param = IMProtos.AddMemberToPersonalFolderParam.newBuilder()
                .setFolderId(folderId);
        if (added != null) {
            param.addAllMembersAdded(added);
        }
        if (updated != null) {
            param.addAllMembersUpdated(updated);
        }
        if (removed != null) {
            param.addAllMembersRemoved(removed);
        }
        return nonNull(addMemberToFolderImpl(mNativeHandle, param.build().toByteArray()));
    }

    /** Takes the sessions out of the folder. */
    @NonNull
    public String deleteMemberFromFolder(@Nullable String folderId, @Nullable List<String> sessionIds) {
        if (mNativeHandle == 0 || folderId == null || sessionIds == null) {
            return "";
        }
        return nonNull(deleteMemberFromFolderImpl(mNativeHandle, folderId, sessionIds));
    }

    /** Renames or reorders folders. */
    @NonNull
    public String updateFolder(@Nullable List<IMProtos.PersonalFolderInfo> folders) {
        if (mNativeHandle == 0 || folders == null) {
            return "";
        }
        List<byte[]> infos = new ArrayList<>();
        for (IMProtos.PersonalFolderInfo folder : folders) {
            infos.add(folder.toByteArray());
        }
        return nonNull(updateFolderImpl(mNativeHandle, infos));
    }

    /** Makes a folder (its name and position) holding the sessions; the answer comes to On_CreateFolder. */
    @NonNull
    public String createFolder(@NonNull IMProtos.PersonalFolderInfo info, @Nullable List<IMProtos.PersonalFolderItem> members) {
        if (mNativeHandle == 0) {
            return "";
        }
        List<byte[]> items = new ArrayList<>();
        if (members != null) {
            for (IMProtos.PersonalFolderItem member : members) {
                items.add(member.toByteArray());
            }
        }
        return nonNull(createFolderImpl(mNativeHandle, info.toByteArray(), items));
    }

    @NonNull
    public String deleteFolder(@Nullable String folderId) {
        if (mNativeHandle == 0 || folderId == null) {
            return "";
        }
        return nonNull(deleteFolderImpl(mNativeHandle, folderId));
    }

    /** The user's folders, in the core's order; empty when the core has none. Bad entries are left out. */
    @NonNull
    public List<IMProtos.PersonalFolderInfo> getFolders() {
        List<IMProtos.PersonalFolderInfo> folders = new ArrayList<>();
        List<byte[]> data = mNativeHandle == 0 ? null : getFoldersImpl(mNativeHandle);
        if (data == null) {
            return folders;
        }
        for (byte[] item : data) {
            try {
                folders.add(IMProtos.PersonalFolderInfo.parseFrom(item));
            } catch (InvalidProtocolBufferException e) {
                Logger2.error(TAG, e, "bad folder info");
            }
        }
        return folders;
    }

    @NonNull
    private static String nonNull(@Nullable String reqId) {
        return reqId == null ? "" : reqId;
    }

    private native byte[] getFolderMembersImpl(long handle, String folderId);

    private native String isGroupedSessionImpl(long handle, String sessionId);

    private native String addMemberToFolderImpl(long handle, byte[] param);

    private native String deleteMemberFromFolderImpl(long handle, String folderId, List<String> sessionIds);

    private native String updateFolderImpl(long handle, List<byte[]> folders);

    private native String deleteFolderImpl(long handle, String folderId);

    private native String createFolderImpl(long handle, byte[] info, List<byte[]> members);

    private native List<byte[]> getFoldersImpl(long handle);
}
