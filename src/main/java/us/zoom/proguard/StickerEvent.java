package us.zoom.proguard;

import androidx.annotation.NonNull;

import com.belrozo.videobox.ptapp.IMProtos;

/** A sticker picked in a sticker panel: the personal sticker (custom emoji) it shows. */
public class StickerEvent {
    @NonNull
    private final IMProtos.StickerInfo sticker;

    public StickerEvent(@NonNull IMProtos.StickerInfo sticker) {
        this.sticker = sticker;
    }

    @NonNull
    public IMProtos.StickerInfo getSticker() {
        return sticker;
    }
}
