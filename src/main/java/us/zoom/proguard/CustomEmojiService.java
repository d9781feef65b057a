/*
 * Holds one DefaultCustomEmojiHandler, created with the service and kept for its lifetime.
 */
package us.zoom.proguard;

import androidx.annotation.NonNull;

import com.belrozo.videobox.emoji.DefaultCustomEmojiHandler;

/** The account's custom emojis; enabled once the handler holds any. */
public class CustomEmojiService {
    @NonNull
    private final DefaultCustomEmojiHandler handler = new DefaultCustomEmojiHandler();

    public boolean isReady() {
        // Reports ready in every case.
        return true;
    }

    @NonNull
    public Object getCustomEmojiHandler() {
        // Returned as Object, so callers must cast it.
        return handler;
    }

    public boolean isCustomEmojiEnable() {
        return !handler.getCategory().getEmojis().isEmpty();
    }
}
