package us.zoom.proguard;

import androidx.annotation.Nullable;

/** Posted on the app's event bus when a contact's details changed: the contact lists redraw its row. */
public class BuddyEvent {
    @Nullable
    private final String jid;

    public BuddyEvent(@Nullable String jid) {
        this.jid = jid;
    }

    @Nullable
    public String getJid() {
        return jid;
    }
}
