package us.zoom.proguard;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

/**
 * The emojis that start with one character, by their full text, and the length of the longest of
 * them (the most characters a match starting at that character can take).
 */
public class EmojiCharCache {
    @NonNull
    private final Map<String, EmojiInfo> emojiMap = new HashMap<>();
    private int maxLength = 0;

    public void add(@NonNull EmojiInfo info) {
        emojiMap.put(info.getCode(), info);
        maxLength = Math.max(maxLength, info.getCode().length());
    }

    public int getMaxLength() {
        return maxLength;
    }

    @NonNull
    public Map<String, EmojiInfo> getEmojiMap() {
        return emojiMap;
    }
}
