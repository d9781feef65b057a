package us.zoom.proguard;

import androidx.annotation.Nullable;

/**
 * A chat member: as listed (jid and display name) or as mentioned in a message box (jid, the
 * mention's text as inserted, where it stands and its type: 2 a person, 3 a channel).
 */
public class MemberInfo {
    @Nullable
    private final String jid;
    @Nullable
    private final String displayName;
    @Nullable
    private final String name;
    private final int start;
    private final int end;
    private final int type;

    /** A member as listed. */
    public MemberInfo(@Nullable String jid, @Nullable String displayName) {
        this.jid = jid;
        this.displayName = displayName;
        this.name = null;
        this.start = 0;
        this.end = 0;
        this.type = 0;
    }

    /** A mention of the member from start to end (exclusive) in the text. */
    public MemberInfo(int start, int end, int type, @Nullable String jid, @Nullable String name) {
        this.jid = jid;
        this.displayName = null;
        this.name = name;
        this.start = start;
        this.end = end;
        this.type = type;
    }

    @Nullable
    public String getJid() {
        return jid;
    }

    /** The member's name as listed. */
    @Nullable
    public String getDisplayName() {
        return displayName;
    }

    /** The mention's text as it was inserted. */
    @Nullable
    public String getName() {
        return name;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }

    public int getType() {
        return type;
    }
}
