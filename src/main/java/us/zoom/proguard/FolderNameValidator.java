package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.IMProtos;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zmsg.ptapp.mgr.ZoomPersonalFolderMgr;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/** Checks on the user's chat folders before one is made or renamed: names in use and folder positions. */
public final class FolderNameValidator {
    private FolderNameValidator() {
    }

    /** A name may be given to a folder when it is not blank and no folder has it yet (spaces around do not count). */
    public static boolean isLegalFolderName(@Nullable String name) {
        if (name == null || name.trim().isEmpty()) {
            return false;
        }
        String wanted = name.trim();
        for (IMProtos.PersonalFolderInfo folder : folders()) {
            if (wanted.equals(folder.getName().trim())) {
                return false;
            }
        }
        return true;
    }

    /** The position of the folder in the user's list; 0 when there is no such folder. */
    public static int getFolderIndex(@Nullable String folderId) {
        for (IMProtos.PersonalFolderInfo folder : folders()) {
            if (folder.getFolderId().equals(folderId)) {
                return folder.getIndex();
            }
        }
        return 0;
    }

    /** The position a new folder takes: after the last one (0 for the first folder). */
    public static int generateId() {
        int next = 0;
        for (IMProtos.PersonalFolderInfo folder : folders()) {
            next = Math.max(next, folder.getIndex() + 1);
        }
        return next;
    }

    /**
     * Makes a folder with the name, after the user's other folders, holding the sessions; the request id, or
     * null when nothing could be asked.
     */
    @Nullable
    public static String createFolder(@Nullable String name, @Nullable List<String> sessionIds) {
        ZoomMessenger messenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        ZoomPersonalFolderMgr mgr = messenger == null ? null : messenger.getZoomPersonalFolderMgr();
        if (mgr == null || name == null || name.trim().isEmpty()) {
            return null;
        }
        IMProtos.PersonalFolderInfo info = IMProtos.PersonalFolderInfo.newBuilder()
                .setName(name.trim()).setIndex(generateId()).build();
        String reqId = mgr.createFolder(info, buildMemberParams(messenger, null, sessionIds));
        return reqId.isEmpty() ? null : reqId;
    }

    /** The sessions as folder members, placed after the folder's present members (from 0 in a new folder). */
    @NonNull
    public static List<IMProtos.PersonalFolderItem> buildMemberParams(@NonNull ZoomMessenger messenger,
            @Nullable String folderId, @Nullable List<String> sessionIds) {
        List<IMProtos.PersonalFolderItem> items = new ArrayList<>();
        if (sessionIds == null) {
            return items;
        }
        int next = 0;
        ZoomPersonalFolderMgr mgr = messenger.getZoomPersonalFolderMgr();
        if (folderId != null && mgr != null) {
            IMProtos.PersonalFolderItemList present = mgr.getFolderMembers(folderId);
            if (present != null) {
                for (IMProtos.PersonalFolderItem member : present.getFoldersList()) {
                    next = Math.max(next, member.getIndex() + 1);
                }
            }
        }
        for (String sessionId : sessionIds) {
            if (sessionId != null && !sessionId.isEmpty()) {
                items.add(IMProtos.PersonalFolderItem.newBuilder().setSessionId(sessionId).setIndex(next++).build());
            }
        }
        return items;
    }

    /** A session is in one folder at most: the sessions that sit in another folder are taken out of it. */
    @NonNull
    public static List<IMProtos.PersonalFolderRemoveItem> buildSessionTypes(@NonNull ZoomPersonalFolderMgr mgr,
            @Nullable List<String> sessionIds) {
        java.util.Map<String, IMProtos.PersonalFolderRemoveItem.Builder> byFolder = new java.util.LinkedHashMap<>();
        if (sessionIds != null) {
            for (String sessionId : sessionIds) {
                String folderId = mgr.isGroupedSession(sessionId);
                if (folderId.isEmpty()) {
                    continue;
                }
                IMProtos.PersonalFolderRemoveItem.Builder item = byFolder.get(folderId);
                if (item == null) {
                    item = IMProtos.PersonalFolderRemoveItem.newBuilder().setFolderId(folderId);
                    byFolder.put(folderId, item);
                }
                item.addSessionIds(sessionId);
            }
        }
        List<IMProtos.PersonalFolderRemoveItem> removed = new ArrayList<>();
        for (IMProtos.PersonalFolderRemoveItem.Builder item : byFolder.values()) {
            removed.add(item.build());
        }
        return removed;
    }

    @NonNull
    private static List<IMProtos.PersonalFolderInfo> folders() {
        ZoomMessenger messenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        ZoomPersonalFolderMgr mgr = messenger == null ? null : messenger.getZoomPersonalFolderMgr();
        return mgr == null ? Collections.emptyList() : mgr.getFolders();
    }
}
