package us.zoom.proguard;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.io.File;

import us.zoom.zphone.zpbx.CmmSIPMessageManager;
import us.zoom.zphone.zpbx.server.IPBXMessageEventSinkUI;
import us.zoom.zphone.zpbx.server.IPBXMessageSearchAPI;
import us.zoom.zphone.zpbx.server.IPBXMessageSession;

/**
 * A file of an SMS message named by its session, file id and web file id: looked up in the core's
 * store, and saved to the photo album (downloaded first when this device has no copy yet).
 */
public final class WebFileHelper {
    private WebFileHelper() {
    }

    /** Told when a save starts and how it ended; url is the local copy's path (null when there is none). */
    public interface Callback {
        void onStart(@Nullable String fileId, @Nullable String url);

        void onResult(@Nullable String fileId, @Nullable String url, boolean success);
    }

    /** The file as the store holds it now (its download state included); null when it is unknown. */
    @Nullable
    public static AttachmentItem getAttachmentItem(@Nullable String sessionId, @Nullable String fileId, @Nullable String webFileId) {
        CmmSIPMessageManager manager = CmmSIPMessageManager.getInstance();
        PhoneProtos.PBXFile file = null;
        IPBXMessageSearchAPI searchAPI = manager.getMessageSearchAPI();
        if (searchAPI != null) {
            file = searchAPI.getFileByWebFileIndex(sessionId, fileId, webFileId);
        }
        if (file == null) {
            IPBXMessageSession session = manager.getSession(sessionId);
            file = session == null ? null : session.getFileById(fileId);
        }
        return file == null ? null : AttachmentItem.fromPBXFile(file);
    }

    /** Saves the file to the album; without a local copy it is downloaded first (preview: its preview). */
    public static void fetchFile(@Nullable Context context, @Nullable String sessionId, @Nullable String fileId,
            @Nullable String webFileId, boolean preview, @NonNull Callback callback) {
        AttachmentItem item = getAttachmentItem(sessionId, fileId, webFileId);
        if (context == null || item == null) {
            callback.onResult(fileId, null, false);
            return;
        }
        callback.onStart(fileId, item.getLocalPath());
        if (item.isDownloaded()) {
            saveToAlbum(context, fileId, item.getLocalPath(), callback);
            return;
        }
        Context appContext = context.getApplicationContext();
        IPBXMessageEventSinkUI.getInstance().addListener(new IPBXMessageEventSinkUI.SimpleListener() {
            @Override
            public void onFileTransferDownloaded(@Nullable PhoneProtos.WebFileIndex webFile, int result) {
                if (!isFile(webFile)) {
                    return;
                }
                IPBXMessageEventSinkUI.getInstance().removeListener(this);
                AttachmentItem downloaded = getAttachmentItem(sessionId, fileId, webFileId);
                if (result == 0 && downloaded != null && downloaded.isDownloaded()) {
                    saveToAlbum(appContext, fileId, downloaded.getLocalPath(), callback);
                } else {
                    callback.onResult(fileId, null, false);
                }
            }

            @Override
            public void onFileTransferTimeoutFailed(@Nullable PhoneProtos.WebFileIndex webFile) {
                if (isFile(webFile)) {
                    IPBXMessageEventSinkUI.getInstance().removeListener(this);
                    callback.onResult(fileId, null, false);
                }
            }

            private boolean isFile(@Nullable PhoneProtos.WebFileIndex webFile) {
                return webFile != null && (StringUtils.isSameString(webFile.getFileId(), fileId)
                        || (!StringUtils.isEmpty(webFileId) && StringUtils.isSameString(webFile.getWebFileid(), webFileId)));
            }
        });
        FileDownloadManager.getInstance().enqueue(new FileDownloadManager.DownloadRequest(sessionId, fileId, webFileId, preview, false));
    }

    private static void saveToAlbum(@NonNull Context context, @Nullable String fileId, @NonNull String path, @NonNull Callback callback) {
        callback.onResult(fileId, path, FileOpener.addToAlbum(context, new File(path)));
    }
}
