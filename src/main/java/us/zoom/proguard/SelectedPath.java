package us.zoom.proguard;

import androidx.annotation.NonNull;

/** A picture picked for a send preview: its path (a file path or a content URI). */
public class SelectedPath {
    @NonNull
    private final String path;

    public SelectedPath(@NonNull String path) {
        this.path = path;
    }

    @NonNull
    public String getPath() {
        return path;
    }
}
