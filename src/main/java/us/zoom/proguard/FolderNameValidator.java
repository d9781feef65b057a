package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.IMProtos;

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

    @NonNull
    private static List<IMProtos.PersonalFolderInfo> folders() {
        ZoomMessenger messenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        ZoomPersonalFolderMgr mgr = messenger == null ? null : messenger.getZoomPersonalFolderMgr();
        return mgr == null ? Collections.emptyList() : mgr.getFolders();
    }
}
