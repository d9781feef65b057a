package us.zoom.proguard;

import androidx.annotation.NonNull;

/** The hosts an apps page hands its page's requests to: the file chooser and the full-screen view. */
public final class ZappHostManager {
    private static final ZappCustomViewHost CUSTOM_VIEW_HOST = new ZappCustomViewHost();

    private ZappHostManager() {
    }

    @NonNull
    public static FileChooserManager getFileHost() {
        return FileChooserManager.getInstance();
    }

    @NonNull
    public static ZappCustomViewHost getCustomViewHost() {
        return CUSTOM_VIEW_HOST;
    }
}
