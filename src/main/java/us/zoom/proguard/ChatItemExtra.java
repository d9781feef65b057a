package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.ZMsgProtos;

/** One reaction of a chat message: the emoji, how many reacted with it and whether the signed-in user did. */
public class ChatItemExtra {
    @NonNull
    private final String emoji;
    private final long count;
    private final boolean isMyEmoji;

    public ChatItemExtra(@NonNull ZMsgProtos.EmojiCountInfo info) {
        this.emoji = info.getEmoji();
        this.count = info.getCount();
        this.isMyEmoji = info.getIsMyEmoji();
    }

    @NonNull
    public String getEmoji() {
        return emoji;
    }

    public long getCount() {
        return count;
    }

    public boolean isMyEmoji() {
        return isMyEmoji;
    }

    /** Placeholder: the reaction's custom emoji; the core's reaction info carries none, so null. */
    @Nullable
    public String getCustomEmojiId() {
        return null;
    }

    /** The reaction's emoji key: its emoji (a custom emoji has none here, see getCustomEmojiId). */
    @NonNull
    public String getEmojiKey() {
        return emoji;
    }
}
