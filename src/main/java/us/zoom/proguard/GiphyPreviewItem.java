package us.zoom.proguard;

import androidx.annotation.Nullable;

/** A giphy in the chat input's preview, named by its giphy info id. */
public class GiphyPreviewItem extends MediaPreviewItem {
    @Nullable
    private String giphyPreviewItemInfoId;
}
