package us.zoom.proguard;

/** The kinds of chat files (the core's file types) the pages treat alike. */
public final class FileTypeUtils {

    private FileTypeUtils() {
    }

    /** An image: types 1 and 4 (still images) and 5 (GIF), as the file viewer and the message lists group them. */
    public static boolean isImage(int fileType) {
        return fileType == 1 || fileType == 4 || fileType == 5;
    }
}
