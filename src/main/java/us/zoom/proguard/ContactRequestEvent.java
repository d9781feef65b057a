package us.zoom.proguard;

import androidx.annotation.NonNull;

import us.zoom.zimmsg.contacts.ZoomContactRequestItem;

/**
 * Posted on the app's event bus when the user accepted or declined a contact request on its detail page: the
 * request lists put the answered item in place of the pending one.
 */
public class ContactRequestEvent {
    @NonNull
    private final ZoomContactRequestItem item;
    private final boolean accepted;

    public ContactRequestEvent(@NonNull ZoomContactRequestItem item, boolean accepted) {
        this.item = item;
        this.accepted = accepted;
    }

    /** The request with its new status. */
    @NonNull
    public ZoomContactRequestItem getItem() {
        return item;
    }

    public boolean isAccepted() {
        return accepted;
    }

    public boolean isDeclined() {
        return !accepted;
    }
}
