package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import us.zoom.zmsg.model.MMZoomFile;
import us.zoom.zmsg.ptapp.mgr.MMFileContentMgr;

/** The file actions a chat page takes on one file of a message that holds several. */
public class ChatFileAssist {

    /** Deletes the file at fileIndex of the message from its session; null when the message has no such file. */
    @Nullable
    public FileDeleteResult deleteFile(@Nullable ChatMessageItem item, int fileIndex) {
        if (item == null) {
            return null;
        }
        List<MMZoomFile> files = item.getFiles();
        MMFileContentMgr mgr = item.getMessengerInst().getFileContentMgr();
        if (mgr == null || fileIndex < 0 || fileIndex >= files.size()) {
            return null;
        }
        return mgr.deleteFile(files.get(fileIndex), item.sessionId);
    }
}
