package us.zoom.proguard;

import androidx.annotation.NonNull;

import us.zoom.zmsg.model.ZmBuddyMetaInfo;

/**
 * A contact row of the voicemail / summary share picker: the contact, the kind of recipient it is shared as (the
 * recipient type the core's share takes; 4 a contact shared by its email) and whether the user picked it.
 */
public class SelectableBuddy {
    @NonNull
    private final ZmBuddyMetaInfo buddy;
    private final int type;
    private boolean selected;

    public SelectableBuddy(@NonNull ZmBuddyMetaInfo buddy, int type) {
        this(buddy, type, false);
    }

    public SelectableBuddy(@NonNull ZmBuddyMetaInfo buddy, int type, boolean selected) {
        this.buddy = buddy;
        this.type = type;
        this.selected = selected;
    }

    @NonNull
    public ZmBuddyMetaInfo getBuddy() {
        return buddy;
    }

    public int getType() {
        return type;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
