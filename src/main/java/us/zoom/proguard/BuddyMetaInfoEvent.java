package us.zoom.proguard;

import androidx.annotation.Nullable;

import us.zoom.zmsg.model.ZmBuddyMetaInfo;

/**
 * Posted on the app's event bus by a contact request row whose request was accepted: the requests page shows
 * that contact's profile.
 */
public class BuddyMetaInfoEvent {
    @Nullable
    private final ZmBuddyMetaInfo request;

    public BuddyMetaInfoEvent(@Nullable ZmBuddyMetaInfo request) {
        this.request = request;
    }

    /** The contact of the request. */
    @Nullable
    public ZmBuddyMetaInfo getRequest() {
        return request;
    }
}
