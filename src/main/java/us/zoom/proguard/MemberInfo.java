package us.zoom.proguard;

import androidx.annotation.Nullable;

/** A chat member as a mention list shows it: jid and display name. */
public class MemberInfo {
    @Nullable
    private final String jid;
    @Nullable
    private final String displayName;

    public MemberInfo(@Nullable String jid, @Nullable String displayName) {
        this.jid = jid;
        this.displayName = displayName;
    }

    @Nullable
    public String getJid() {
        return jid;
    }

    @Nullable
    public String getDisplayName() {
        return displayName;
    }
}
