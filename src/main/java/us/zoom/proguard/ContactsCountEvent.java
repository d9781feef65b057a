package us.zoom.proguard;

import androidx.annotation.Nullable;

/** Posted on ZmEventBus when the number of contacts listed for a cloud-contact folder changes. */
public class ContactsCountEvent {
    @Nullable
    private final String folderId;
    private final int count;

    public ContactsCountEvent(@Nullable String folderId, int count) {
        this.folderId = folderId;
        this.count = count;
    }

    @Nullable
    public String getFolderId() {
        return folderId;
    }

    public int getCount() {
        return count;
    }
}
