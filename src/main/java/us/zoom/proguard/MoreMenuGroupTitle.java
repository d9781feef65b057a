package us.zoom.proguard;

import androidx.annotation.NonNull;

/** The header row of a group in an ActionMenu; it cannot be chosen. */
public class MoreMenuGroupTitle implements FilterEntry {

    @NonNull
    private final String title;

    public MoreMenuGroupTitle(@NonNull String title) {
        this.title = title;
    }

    @NonNull
    public String getTitle() {
        return title;
    }
}
