package us.zoom.proguard;

import androidx.annotation.Nullable;

/** A sticker in the chat input's preview, named by its sticker id. */
public class StickerPreviewItem extends MediaPreviewItem {
    @Nullable
    private String stickerId;
}
