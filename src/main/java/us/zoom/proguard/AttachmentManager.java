/*
 * Keeps one process-wide map from session id to that session's last saved draft for as long as the
 * app runs. Every draft method is synchronized on the instance, and the instance is created lazily
 * under the class lock. Session ids pass through StringUtils.safeString before use, so saving,
 * reading and removing with the same id use the same key.
 */
package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The SMS input's unsent drafts (text and picked files) per session, kept while the app runs. */
public class AttachmentManager {
    @Nullable
    private static AttachmentManager instance;
    /**
     * One draft per key; saving again for a session replaces the earlier draft.
     */
    @NonNull
    private final Map<String, AttachmentResult> drafts = new HashMap<>();

    @NonNull
    public static synchronized AttachmentManager getInstance() {
        // Created on first call; the synchronized getter keeps two threads from making two
        // instances.
        if (instance == null) {
            instance = new AttachmentManager();
        }
        return instance;
    }

    public synchronized void saveDraft(@Nullable String sessionId, @Nullable String text, @Nullable List<String> filePaths) {
        drafts.put(StringUtils.safeString(sessionId), new AttachmentResult(text, filePaths));
    }

    public synchronized void removeDraft(@Nullable String sessionId) {
        drafts.remove(StringUtils.safeString(sessionId));
    }

    @Nullable
    public synchronized AttachmentResult getDraft(@Nullable String sessionId) {
        // Null when nothing was saved for the session or it was removed.
        return drafts.get(StringUtils.safeString(sessionId));
    }

    /** A saved draft: its text and its files' paths. */
    public static class AttachmentResult {
        @Nullable
        private final String text;
        @NonNull
        private final List<String> filePaths;

        public AttachmentResult(@Nullable String text, @Nullable List<String> filePaths) {
            this.text = text;
            // The list is copied, so later changes to the caller's list leave the draft alone, and
            // null becomes an empty list; getFilePaths hands out this copy itself.
            this.filePaths = filePaths == null ? new ArrayList<>() : new ArrayList<>(filePaths);
        }

        @Nullable
        public String getText() {
            return text;
        }

        @NonNull
        public List<String> getFilePaths() {
            return filePaths;
        }
    }
}
