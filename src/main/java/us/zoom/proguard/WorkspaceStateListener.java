package us.zoom.proguard;

import androidx.annotation.NonNull;

/** The workspaces page as its web page reaches it: it opens the package-label scanner and streams its page events. */
public interface WorkspaceStateListener {
    void openPackageDetector();

    @NonNull
    EventFlow<FilterEntry> getPageEvents();
}
