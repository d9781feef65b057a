package us.zoom.proguard;

import androidx.annotation.Nullable;

/**
 * A change of the emoji data told to the app's other process: type 1 data changed, 2 an emoji was
 * used (data is the EmojiUsedData), 3 data invalidated.
 */
public class EmojiBroadcastMessage {
    public static final int TYPE_DATA_CHANGED = 1;
    public static final int TYPE_EMOJI_USED = 2;
    public static final int TYPE_DATA_INVALIDATED = 3;

    private final int type;
    @Nullable
    private final EmojiUsedData data;

    public EmojiBroadcastMessage(int type, @Nullable EmojiUsedData data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    @Nullable
    public EmojiUsedData getData() {
        return data;
    }
}
