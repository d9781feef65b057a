package us.zoom.proguard;

import androidx.annotation.Nullable;

/** A shared space as a chat list row's menu opens it: its id and name, and the chat that stands for it. */
public class SharedSpaceTarget {
    @Nullable
    private final String spaceId;
    @Nullable
    private final String spaceName;
    @Nullable
    private final String sessionId;

    public SharedSpaceTarget(@Nullable String spaceId, @Nullable String spaceName) {
        this(spaceId, spaceName, null);
    }

    public SharedSpaceTarget(@Nullable String spaceId, @Nullable String spaceName, @Nullable String sessionId) {
        this.spaceId = spaceId;
        this.spaceName = spaceName;
        this.sessionId = sessionId;
    }

    @Nullable
    public String getSpaceId() {
        return spaceId;
    }

    @Nullable
    public String getSpaceName() {
        return spaceName;
    }

    @Nullable
    public String getSessionId() {
        return sessionId;
    }
}
