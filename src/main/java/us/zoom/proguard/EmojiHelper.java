package us.zoom.proguard;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Emoji lookups for views that show reactions.
 */
public class EmojiHelper {

    /** Resolves emoji of the app's emoji table and loads custom emoji images. */
    public interface IEmojiQuerier {
        void bindImageView(@NonNull ImageView imageView, @NonNull String fileID);

        @Nullable
        String getEmojiNameByUnicode(@NonNull String emojiUnicode);

        @Nullable
        CharSequence getEmojiOutputByUnicode(@NonNull String emojiUnicode);

        boolean isEmojiInstalled();
    }
}
