package us.zoom.proguard;

import androidx.annotation.NonNull;

/** A picture the user picked (its path or content URI) and its file type (1: a still image). */
public class ImageFileItem {
    @NonNull
    private final String path;
    private final int fileType;

    public ImageFileItem(@NonNull String path, int fileType) {
        this.path = path;
        this.fileType = fileType;
    }

    @NonNull
    public String getPath() {
        return path;
    }

    public int getFileType() {
        return fileType;
    }
}
