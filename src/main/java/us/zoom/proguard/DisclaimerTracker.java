package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the text of a disclaimer prompt (per source: 4 live stream, 6 panelist join, 7 terms and
 * privacy, 8 summary, 9 AI) from when the prompt is built, and reads it out to the screen reader once
 * the prompt shows - the web-view live stream prompt announces its text under the same source 4.
 */
public class DisclaimerTracker {
    private static final DisclaimerTracker instance = new DisclaimerTracker();

    private final Map<Integer, String> pending = new HashMap<>();

    @NonNull
    public static DisclaimerTracker getInstance() {
        return instance;
    }

    public synchronized void trackContent(@Nullable String text, int source) {
        if (text == null) {
            pending.remove(source);
        } else {
            pending.put(source, text);
        }
    }

    /**
     * True when the prompt's pending text was read out (or there was none left to read).
     */
    public boolean trackShown(@NonNull Fragment prompt, int source) {
        String text;
        if (!prompt.isAdded()) {
            return false;
        }
        synchronized (this) {
            text = pending.remove(source);
        }
        if (text != null) {
            AccessibilityAnnouncer.getInstance().announceText(text, source);
        }
        return true;
    }
}
