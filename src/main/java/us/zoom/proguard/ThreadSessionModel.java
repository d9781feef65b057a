package us.zoom.proguard;

import androidx.annotation.Nullable;

import java.util.HashSet;
import java.util.Set;

/**
 * The meeting chat's sessions on the subgroup page: the subgroup sessions its list holds and those the page has
 * opened (loaded) since it was made.
 */
public class ThreadSessionModel extends MeetingSessionModel {
    private final Set<String> groups = new HashSet<>();
    private final Set<String> loaded = new HashSet<>();

    /** A subgroup session the list shows. */
    public void addGroup(@Nullable String sessionId) {
        if (sessionId != null) {
            groups.add(sessionId);
        }
    }

    public void removeGroup(@Nullable String sessionId) {
        groups.remove(sessionId);
        loaded.remove(sessionId);
    }

    /** The session is the page's main session or one of the list's subgroups. */
    public boolean isSessionActive(@Nullable String sessionId) {
        return sessionId != null && (groups.contains(sessionId) || sessionId.equals(this.sessionId));
    }

    @Override
    public void setSessionId(@Nullable String sessionId) {
        super.setSessionId(sessionId);
        if (sessionId != null) {
            loaded.add(sessionId);
        }
    }

    /** The page has opened the session. */
    public boolean isSessionLoaded(@Nullable String sessionId) {
        return sessionId != null && loaded.contains(sessionId);
    }
}
