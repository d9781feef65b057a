package com.belrozo.videobox.emoji;

import androidx.annotation.NonNull;

import us.zoom.proguard.CustomEmojiHandler;
import us.zoom.proguard.EmojiCategory;

/** The custom-emoji page: a category named CustomEmoji holding the account's custom emojis. */
public class DefaultCustomEmojiHandler implements CustomEmojiHandler {
    @NonNull
    private final EmojiCategory category = new EmojiCategory(EmojiParseHandler.SpecialCategory.CustomEmoji.name());

    @NonNull
    @Override
    public EmojiCategory getCategory() {
        return category;
    }
}
