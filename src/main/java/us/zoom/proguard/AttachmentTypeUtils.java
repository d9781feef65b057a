package us.zoom.proguard;

/** Kinds of SMS attachments by their PBXFile type: 1, 4 and 5 are images (5 an animated one), the rest files. */
public final class AttachmentTypeUtils {
    private AttachmentTypeUtils() {
    }

    public static boolean isImageType(int fileType) {
        return fileType == 1 || fileType == 4 || fileType == 5;
    }
}
