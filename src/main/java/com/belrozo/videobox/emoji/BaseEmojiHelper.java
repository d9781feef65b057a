package com.belrozo.videobox.emoji;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import us.zoom.proguard.CustomEmojiHandler;
import us.zoom.proguard.EmojiCategory;
import us.zoom.proguard.EmojiCharCache;
import us.zoom.proguard.EmojiItem;
import us.zoom.proguard.MeetEmojiCategoryProvider;

/**
 * An emoji panel's data: the parsed emoji table, the frequently used emojis and the pages built
 * from them. Subclasses say which pages are shown and where their services are.
 */
public abstract class BaseEmojiHelper {

    /** Says whether an emoji can be shown: it is in the emoji table. */
    public class EmojiFilter {
        public boolean isSupported(@Nullable EmojiItem item) {
            return item != null && findEmoji(item.getKey()) != null;
        }
    }

    @NonNull
    protected final EmojiParseHandler parseHandler = EmojiParseHandler.getInstance();
    @NonNull
    protected final BaseFrequentEmojiHelper frequentHelper;
    /** Another helper whose emoji table this one shows, if any. */
    @Nullable
    protected BaseEmojiHelper delegate;
    @Nullable
    protected MeetEmojiCategoryProvider categoryProvider;
    @NonNull
    private final EmojiFilter emojiFilter = new EmojiFilter();
    private int emojiStatus = -1;

    protected BaseEmojiHelper(@NonNull BaseFrequentEmojiHelper frequentHelper) {
        this.frequentHelper = frequentHelper;
        ZmPtEmojiBroadCastReceiver.register(this);
    }

    @NonNull
    public abstract CustomEmojiHandler getCustomEmojiHandler();

    @NonNull
    public abstract List<EmojiCategory> getCategories();

    @NonNull
    public abstract String getTag();

    @Nullable
    public abstract String getEmojiVersion();

    public abstract boolean isCustomEmojiEnabled();

    /** Told after the emoji data was (re)loaded. */
    public abstract void onEmojiDataChanged();

    /** Told when the loaded emoji data no longer holds. */
    public abstract void onEmojiDataInvalidated();

    public void setEmojiStatus(int status) {
        this.emojiStatus = status;
    }

    public int getEmojiStatus() {
        return emojiStatus;
    }

    @NonNull
    public EmojiFilter getEmojiFilter() {
        return emojiFilter;
    }

    @NonNull
    public BaseFrequentEmojiHelper getFrequentHelper() {
        return frequentHelper;
    }

    /** The emoji of the table whose text is code, with its short name, or null. */
    @Nullable
    public EmojiItem findEmoji(@Nullable String code) {
        if (code == null || code.isEmpty()) {
            return null;
        }
        EmojiParseHandler table = delegate != null ? delegate.parseHandler : parseHandler;
        EmojiCharCache cache = table.getEmojiCharCacheMap().get(code.charAt(0));
        if (cache == null || !cache.getEmojiMap().containsKey(code)) {
            return null;
        }
        return new EmojiItem(code, cache.getEmojiMap().get(code).getName(), "");
    }

    /** The emojis of the table whose short name starts with prefix ("" gives them all), in the panel's order. */
    @NonNull
    public List<EmojiItem> searchEmojis(@NonNull String prefix) {
        EmojiParseHandler table = delegate != null ? delegate.parseHandler : parseHandler;
        String key = prefix.toLowerCase(Locale.ROOT);
        List<EmojiItem> result = new ArrayList<>();
        for (EmojiCategory category : table.getCategories()) {
            for (EmojiItem item : category.getEmojis()) {
                if (item.getName() != null && item.getName().startsWith(key)) {
                    result.add(item);
                }
            }
        }
        return result;
    }

    /** Fetches the emoji table (built here from the platform's emoji data); the emoji views on screen are refreshed once it is ready. */
    public void downloadEmoji() {
        (delegate != null ? delegate.parseHandler : parseHandler).load();
    }

    /** Loads the frequently used emojis again and tells the listeners the data changed. */
    public void loadEmojis() {
        frequentHelper.load();
        onEmojiDataChanged();
    }

    /** Drops the loaded data; it is built again by the next load. */
    public void release() {
        setEmojiStatus(-1);
        onEmojiDataInvalidated();
    }
}
