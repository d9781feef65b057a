/*
 * Keeps at most one core download per file and kind (whole file or preview) at a time. All three
 * public entry points reduce their input to ids and pass through the synchronized download method.
 * That method builds a key from the kind and an id, skips a key that is already running unless
 * forced, and records the key only when the core returns a request id. The listener is registered
 * once, when the singleton is built, and calls finished on a download or timeout event to drop the
 * key again.
 */
package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.HashSet;
import java.util.Set;

import us.zoom.zphone.zpbx.CmmSIPMessageManager;
import us.zoom.zphone.zpbx.server.IPBXMessageAPI;
import us.zoom.zphone.zpbx.server.IPBXMessageEventSinkUI;

/**
 * Downloads of SMS files (whole files or their previews) through the phone core: each file is asked
 * for once while its download runs; the core reports progress and the end through
 * IPBXMessageEventSinkUI, which frees the file for a new request. A forced request asks again anyway
 * (the local copy is gone).
 */
public final class FileDownloadManager {
    private static final String TAG = "FileDownloadManager";

    @Nullable
    private static FileDownloadManager instance;

    /** A download named by ids alone (no file object at hand). */
    public static class DownloadRequest {
        @Nullable
        final String sessionId;
        @Nullable
        final String fileId;
        @Nullable
        final String webFileId;
        final boolean preview;
        final boolean force;

        public DownloadRequest(@Nullable String sessionId, @Nullable String fileId, @Nullable String webFileId,
                boolean preview, boolean force) {
            this.sessionId = sessionId;
            this.fileId = fileId;
            this.webFileId = webFileId;
            this.preview = preview;
            this.force = force;
        }
    }

    /**
     * Keys of downloads in flight. The set is read and written only inside synchronized methods,
     * so core events and callers never race on it.
     */
    @NonNull
    private final Set<String> running = new HashSet<>();

    @NonNull
    private final IPBXMessageEventSinkUI.Listener transferListener = new IPBXMessageEventSinkUI.SimpleListener() {
        @Override
        public void onFileTransferDownloaded(@Nullable PhoneProtos.WebFileIndex webFile, int result) {
            finished(webFile);
        }

        @Override
        public void onFileTransferTimeoutFailed(@Nullable PhoneProtos.WebFileIndex webFile) {
            finished(webFile);
        }
    };

    @NonNull
    public static synchronized FileDownloadManager getInstance() {
        // The listener is added inside this synchronized lazy creation, so it is registered
        // exactly once, with the first instance.
        if (instance == null) {
            instance = new FileDownloadManager();
            IPBXMessageEventSinkUI.getInstance().addListener(instance.transferListener);
        }
        return instance;
    }

    private FileDownloadManager() {
    }

    public void enqueue(@NonNull DownloadRequest request) {
        download(request.sessionId, request.fileId, request.webFileId, null, request.preview, request.force);
    }

    public void startDownload(@Nullable AttachmentItem item, boolean preview, boolean force, @Nullable String extensionId) {
        if (item != null) {
            download(item.getSessionId(), item.getFileId(), null, extensionId, preview, force);
        }
    }

    public void downloadPreview(@Nullable PhoneProtos.PBXFile file, boolean preview, boolean force, @Nullable String sessionId) {
        if (file != null) {
            // An empty sessionId falls back to the file's own session id.
            download(StringUtils.isEmpty(sessionId) ? file.getSessionId() : sessionId, file.getFileId(), null, null, preview, force);
        }
    }

    private synchronized void download(@Nullable String sessionId, @Nullable String fileId, @Nullable String webFileId,
            @Nullable String extensionId, boolean preview, boolean force) {
        String key = key(fileId, webFileId, preview);
        // With neither id there is nothing to key or ask for. A forced request is sent again even
        // while its key is running.
        if (key == null || (!force && running.contains(key))) {
            return;
        }
        IPBXMessageAPI messageAPI = CmmSIPMessageManager.getInstance().getMessageAPI();
        if (messageAPI == null) {
            return;
        }
        String requestId = messageAPI.downloadFile(sessionId, fileId, webFileId, extensionId, preview);
        Logger2.i(TAG, "download %s preview=%b -> %s", key, preview, requestId);
        // An empty request id means the core did not start the download, so the key stays free and
        // the next call asks again.
        if (!StringUtils.isEmpty(requestId)) {
            running.add(key);
        }
    }

    private synchronized void finished(@Nullable PhoneProtos.WebFileIndex webFile) {
        if (webFile == null) {
            return;
        }
        String fileId = StringUtils.isEmpty(webFile.getFileId()) ? null : webFile.getFileId();
        String webFileId = StringUtils.isEmpty(webFile.getWebFileid()) ? null : webFile.getWebFileid();
        // The stored key came from the file id when there was one, else from the web file id, so
        // both possible keys are removed. With file id f1, web file id w1 and a preview, this
        // removes preview:f1 and preview:w1. A null key removes nothing.
        running.remove(key(fileId, null, webFile.getIsDownloadPreview()));
        running.remove(key(null, webFileId, webFile.getIsDownloadPreview()));
    }

    @Nullable
    private static String key(@Nullable String fileId, @Nullable String webFileId, boolean preview) {
        // The file id wins over the web file id: (f1, w1, false) gives file:f1, and (null, w1,
        // true) gives preview:w1.
        String id = !StringUtils.isEmpty(fileId) ? fileId : webFileId;
        if (StringUtils.isEmpty(id)) {
            return null;
        }
        return (preview ? "preview:" : "file:") + id;
    }
}
