/*
 * Immutable record of one file: every field is set once in a constructor and only read back
 * through getters.
 */
package us.zoom.unite.base;

import android.net.Uri;

import androidx.annotation.Nullable;

/** A file handed to or from a web page: its path (or content uri), name, size, MIME type. */
public class UnifyWebviewFileInfo {
    @Nullable
    private final Uri uri;
    private final String path;
    @Nullable
    private final String fileName;
    private final long fileSize;
    @Nullable
    private final String contentType;
    private final boolean isDirectory;

    /**
     * A uri-backed entry is always a file: isDirectory is fixed to false.
     */
    public UnifyWebviewFileInfo(@Nullable Uri uri, String path, @Nullable String fileName, long fileSize, @Nullable String contentType) {
        this.uri = uri;
        this.path = path;
        this.fileName = fileName;
        this.fileSize = fileSize;
        this.contentType = contentType;
        this.isDirectory = false;
    }

    /**
     * A path-only entry, which may be a directory, never carries a uri.
     */
    public UnifyWebviewFileInfo(String path, @Nullable String fileName, long fileSize, @Nullable String contentType, boolean isDirectory) {
        this.uri = null;
        this.path = path;
        this.fileName = fileName;
        this.fileSize = fileSize;
        this.contentType = contentType;
        this.isDirectory = isDirectory;
    }

    @Nullable
    public Uri getUri() {
        return uri;
    }

    public String getPath() {
        return path;
    }

    @Nullable
    public String getFileName() {
        return fileName;
    }

    public long getFileSize() {
        return fileSize;
    }

    @Nullable
    public String getContentType() {
        return contentType;
    }

    public boolean isDirectory() {
        return isDirectory;
    }

    @Override
    public String toString() {
        // The text leaves out path and uri, so log lines built from it show only name, size, type
        // and the directory flag.
        return "UnifyWebviewFileInfo{fileName=" + fileName + ", fileSize=" + fileSize + ", contentType=" + contentType
                + ", isDirectory=" + isDirectory + "}";
    }
}
