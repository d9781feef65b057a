package us.zoom.proguard;

import androidx.annotation.Nullable;

/**
 * Posted on the app's event bus when a contact request row opens its contact on a tablet: the requests page
 * closes and opens the contact of the jid.
 */
public class BuddyJidEvent {
    @Nullable
    private final String target;

    public BuddyJidEvent(@Nullable String target) {
        this.target = target;
    }

    /** The jid of the contact to open. */
    @Nullable
    public String getTarget() {
        return target;
    }
}
