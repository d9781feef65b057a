package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;

import us.zoom.libtools.utils.ZmMimeTypeUtils;

/** A picture of a send preview: its path, size, whether it is on this device, and its kind (1 image, 2 video). */
public abstract class BaseImageItem extends AbstractItemEntry {
    @NonNull
    private final String path;

    protected BaseImageItem(@NonNull String path) {
        this.path = path;
    }

    @NonNull
    public String getPath() {
        return path;
    }

    /** The file's size in bytes; null when it is no file on this device. */
    @Nullable
    public Long getFileSize() {
        File file = new File(path);
        return file.isFile() ? file.length() : null;
    }

    /** A content URI or an existing file can be shown and sent. */
    public boolean isLoaded() {
        return path.startsWith("content:") || new File(path).isFile();
    }

    public int getMediaType() {
        ZmMimeTypeUtils.MimeTypeInfo info = ZmMimeTypeUtils.getMimeTypeInfo(path);
        return info != null && info.mimeType != null && info.mimeType.startsWith("video/") ? 2 : 1;
    }
}
