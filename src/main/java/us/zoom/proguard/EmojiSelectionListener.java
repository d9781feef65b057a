package us.zoom.proguard;

import androidx.annotation.Nullable;

/** Hears the emojis picked in a meeting emoji panel. */
public interface EmojiSelectionListener {
    void onCommonEmojiClick(EmojiItem item);

    void onZoomEmojiClick(@Nullable SpanRange item);
}
