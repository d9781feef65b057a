package us.zoom.proguard;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * Hears the users the floating thumbnail may show.
 */
public interface ThumbnailUserListener {
    void onUserListChanged(@NonNull List<ThumbnailUserItem> thumbnailUserItems);

    void onListRefreshed();
}
