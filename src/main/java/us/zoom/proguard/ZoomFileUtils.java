package us.zoom.proguard;

import androidx.annotation.NonNull;

import us.zoom.zmsg.model.MMZoomFile;

/** Questions about a chat file that the file cards ask. */
public final class ZoomFileUtils {

    private ZoomFileUtils() {
    }

    /** Whether the file is an image (still image or GIF) by its file type. */
    public static boolean isImage(@NonNull MMZoomFile file) {
        return FileTypeUtils.isImage(file.getFileType());
    }
}
