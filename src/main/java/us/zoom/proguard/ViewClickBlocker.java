package us.zoom.proguard;

import androidx.annotation.NonNull;

import java.util.HashSet;
import java.util.Set;

/** Buttons of the meeting screen (by view id) whose taps are ignored for now, e.g. while the action they start is under way. */
public class ViewClickBlocker {
    private static final ViewClickBlocker INSTANCE = new ViewClickBlocker();

    private final Set<Integer> blockedIds = new HashSet<>();

    @NonNull
    public static ViewClickBlocker getInstance() {
        return INSTANCE;
    }

    public synchronized boolean isBlocked(int viewId) {
        return blockedIds.contains(viewId);
    }

    public synchronized void setBlocked(int viewId, boolean blocked) {
        if (blocked) {
            blockedIds.add(viewId);
        } else {
            blockedIds.remove(viewId);
        }
    }
}
