package us.zoom.proguard;

import androidx.annotation.Nullable;

import com.belrozo.videobox.emoji.EmojiParseHandler;

/**
 * The meeting's animated-emoji page (named Animated): the face emojis of the emoji table
 * (the Emoticons block), which the meeting shows animated.
 */
public class MeetEmojiCategoryProvider {
    private static final String FACES_BLOCK = "Emoticons";

    @Nullable
    private EmojiCategory category;

    public void init() {
        if (category == null) {
            category = new EmojiCategory(EmojiParseHandler.SpecialCategory.Animated.name());
        }
    }

    /** Refills the page from the emoji table's face emojis. */
    public void refresh() {
        EmojiCategory animated = category;
        if (animated == null) {
            return;
        }
        animated.getEmojis().clear();
        for (EmojiCategory parsed : EmojiParseHandler.getInstance().getCategories()) {
            if (FACES_BLOCK.equals(parsed.getName())) {
                for (EmojiItem item : parsed.getEmojis()) {
                    animated.getEmojis().add(new EmojiItem(item.getKey(), item.getName(), animated.getName()));
                }
            }
        }
    }

    /** The page, or null before init() or while it is empty. */
    @Nullable
    public EmojiCategory getCategory() {
        return category == null || category.getEmojis().isEmpty() ? null : category;
    }
}
