/*
 * Holds four values fixed at construction and never changed afterwards.
 */
package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Name, extension (with its dot), size and MIME type of a picked file. */
public class MimeFileInfo {

    @NonNull
    private final String fileName;
    @NonNull
    private final String ext;
    /**
     * Not checked, so zero or a negative size passes through as given.
     */
    private final long fileSize;
    @Nullable
    private final String mimeType;

    /**
     * No checks here; the null annotations only guide lint and callers.
     */
    public MimeFileInfo(@NonNull String fileName, @NonNull String ext, long fileSize, @Nullable String mimeType) {
        this.fileName = fileName;
        this.ext = ext;
        this.fileSize = fileSize;
        this.mimeType = mimeType;
    }

    @NonNull
    public String getFileName() {
        return fileName;
    }

    @NonNull
    public String getExt() {
        return ext;
    }

    public long getFileSize() {
        return fileSize;
    }

    /**
     * May be null, so callers check it before use.
     */
    @Nullable
    public String getMimeType() {
        return mimeType;
    }
}
