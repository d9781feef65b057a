package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * Shows the active speaker's video: the user the scene names, the thumbnails beside it and whether
 * its content is subscribed.
 */
public interface ActiveVideoPresenter {
    @Nullable
    ConfCmdEvent getActiveVideo();

    void onActiveVideoChanged(@NonNull ConfCmdEvent confCmdEvent);

    void onRefresh();

    void onThumbnailsChanged(@NonNull List<ThumbnailUserItem> list);

    void reset();

    void setSubscribed(boolean subscribed);
}
