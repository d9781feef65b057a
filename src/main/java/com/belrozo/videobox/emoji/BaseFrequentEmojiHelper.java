package com.belrozo.videobox.emoji;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.proguard.EmojiCategory;
import us.zoom.proguard.EmojiItem;

/**
 * The frequently used emojis, most recent first, kept in the preferences under getStorageKey(),
 * and the page of the emoji panel that shows them.
 */
public abstract class BaseFrequentEmojiHelper {
    public static final String CATEGORY_NAME = "Frequent";
    private static final int MAX_COUNT = 24;
    private static final String SEPARATOR = ",";

    public abstract void saveFrequentEmojis(@NonNull List<String> sorting);

    public abstract boolean shouldSkip(EmojiItem item);

    @NonNull
    public abstract EmojiCategory getOrCreateCategory();

    public abstract BaseEmojiHelper getEmojiHelper();

    @NonNull
    public abstract List<String> getFrequentEmojis();

    @Nullable
    public abstract EmojiCategory getCategory();

    @NonNull
    public abstract String getStorageKey();

    /** Reads the stored list. */
    public void load() {
        String stored = PreferenceUtil.readStringValue(getStorageKey(), null);
        List<String> emojis = new ArrayList<>();
        if (!TextUtils.isEmpty(stored)) {
            emojis.addAll(Arrays.asList(stored.split(SEPARATOR)));
        }
        saveFrequentEmojis(emojis);
    }

    /** Puts emoji first in the list (at most MAX_COUNT kept) and stores it. */
    public void onEmojiUsed(@Nullable String emoji, boolean sendBroadcast) {
        if (TextUtils.isEmpty(emoji)) {
            return;
        }
        List<String> sorting = new ArrayList<>(getFrequentEmojis());
        sorting.remove(emoji);
        sorting.add(0, emoji);
        while (sorting.size() > MAX_COUNT) {
            sorting.remove(sorting.size() - 1);
        }
        saveFrequentEmojis(sorting);
        PreferenceUtil.saveStringValue(getStorageKey(), TextUtils.join(SEPARATOR, sorting));
    }

    /** The page of frequently used emojis that can be shown, or null when there is none. */
    @Nullable
    public EmojiCategory getDisplayCategory() {
        EmojiCategory category = getOrCreateCategory();
        category.setName(CATEGORY_NAME);
        category.getEmojis().clear();
        BaseEmojiHelper helper = getEmojiHelper();
        for (String code : getFrequentEmojis()) {
            EmojiItem found = helper.findEmoji(code);
            if (found == null) {
                continue;
            }
            EmojiItem item = new EmojiItem(code, found.getName(), CATEGORY_NAME);
            if (!shouldSkip(item)) {
                category.getEmojis().add(item);
            }
        }
        return category.getEmojis().isEmpty() ? null : category;
    }
}
