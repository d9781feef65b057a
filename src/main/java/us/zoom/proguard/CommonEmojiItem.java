package us.zoom.proguard;

import androidx.annotation.NonNull;

/** An emoji of the panel's emoji table, as the panel reports it. */
public class CommonEmojiItem implements EmojiPanelItem {
    @NonNull
    private final EmojiItem emoji;

    public CommonEmojiItem(@NonNull EmojiItem emoji) {
        this.emoji = emoji;
    }

    @NonNull
    public EmojiItem getEmoji() {
        return emoji;
    }
}
