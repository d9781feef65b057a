package us.zoom.nativecore;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import us.zoom.component.sdk.messagesdk.sink.message.ZmMessengerUISink;
import us.zoom.zmsg.ptapp.jnibean.ZoomFile;
import us.zoom.zmsg.ptapp.mgr.MMFileContentMgr;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * Stand-in for the native core's team chat files (ZoomMessenger's file content manager, MMFileContentMgr and
 * ZoomFile). The core holds the files the server pushes to it ({@link #pushFile}; none until then) while a user is
 * signed in, each with its web file id, name and owner's jid (none for the user's own: the stand-in's user has no jid);
 * a query for the user's files (MMFileContentMgr.queryAllFiles) is answered, on the main thread, through
 * ZmMessengerUISink.Indicate_QueryAllFilesResponse with all their web file ids, and getFileWithWebFileID finds each.
 */
public final class ShadowMessengerFiles {
    /** A file as the server hands it. */
    private static final class File {
        final String name;
        final String ownerJid;

        File(String name, String ownerJid) {
            this.name = name;
            this.ownerJid = ownerJid;
        }
    }

    private static final Map<String, File> files = new LinkedHashMap<>();
    private static int queries;

    private ShadowMessengerFiles() {
    }

    /** The server pushes a file of the user's chats to the core. */
    public static void pushFile(@NonNull String webFileId, @NonNull String name, @Nullable String ownerJid) {
        files.put(webFileId, new File(name, ownerJid));
    }

    private static List<String> ids() {
        return NativeCore.isSignedIn() ? new ArrayList<>(files.keySet()) : new ArrayList<>();
    }

    /** The file of a handle (its place in the list, from 1). */
    private static File file(long handle) {
        List<String> ids = ids();
        return handle > 0 && handle <= ids.size() ? files.get(ids.get((int) handle - 1)) : null;
    }

    @Implements(ZoomMessenger.class)
    public static class ShadowMessenger {
        @Resetter
        public static void reset() {
            files.clear();
            queries = 0;
        }

        @Implementation
        protected long getFileContentMgrImpl() {
            return NativeCore.isSignedIn() ? 1 : 0;
        }
    }

    @Implements(MMFileContentMgr.class)
    public static class ShadowFileContentMgr {
        @Implementation
        protected String queryAllFilesImpl(long handle) {
            String reqId = "query-all-files-" + (++queries);
            List<String> ids = ids();
            new Handler(Looper.getMainLooper()).post(() ->
                    ZmMessengerUISink.INSTANCE.Indicate_QueryAllFilesResponse(reqId, 0, ids, 0, 0, 0));
            return reqId;
        }

        @Implementation
        protected long getFileWithWebFileIDImpl(long handle, String webFileId) {
            return ids().indexOf(webFileId) + 1;
        }
    }

    @Implements(ZoomFile.class)
    public static class ShadowFile {
        @Implementation
        protected String getWebFileIDImpl(long handle) {
            return file(handle) == null ? null : ids().get((int) handle - 1);
        }

        @Implementation
        protected String getFileNameImpl(long handle) {
            File file = file(handle);
            return file == null ? null : file.name;
        }

        @Implementation
        protected String getOwnerImpl(long handle) {
            File file = file(handle);
            return file == null ? null : file.ownerJid;
        }
    }
}
