package us.zoom.proguard;

import androidx.annotation.Nullable;

/** The data of an "emoji used" broadcast: the emoji the user picked. */
public class EmojiUsedData {
    @Nullable
    private final String emoji;

    public EmojiUsedData(@Nullable String emoji) {
        this.emoji = emoji;
    }

    @Nullable
    public String getEmoji() {
        return emoji;
    }
}
