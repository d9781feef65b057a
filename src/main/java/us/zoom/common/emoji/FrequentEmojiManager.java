/*
 * Keeps frequent-emoji lists and their category objects separately for each emoji category. The
 * key is whichever category MeetEmojiManager reports as current at call time, so changing that
 * category switches the list and category that are read and written. Getters create an empty entry
 * the first time a category is used. Support filtering, the broadcast gate and the helper all come
 * from the MeetEmojiManager singleton.
 */
package us.zoom.common.emoji;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.emoji.BaseEmojiHelper;
import com.belrozo.videobox.emoji.BaseFrequentEmojiHelper;
import com.belrozo.videobox.emoji.ZmPtEmojiBroadCastReceiver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import us.zoom.proguard.AppContextProvider;
import us.zoom.proguard.EmojiBroadcastMessage;
import us.zoom.proguard.EmojiCategory;
import us.zoom.proguard.EmojiItem;
import us.zoom.proguard.EmojiUsedData;

public class FrequentEmojiManager extends BaseFrequentEmojiHelper {

    // store category info for all categories individually
    @NonNull
    private final HashMap<ConfEmojiDatabaseInfo.CategoryEnum, EmojiCategory> categoryInfoMap = new HashMap<>(8);
    // store emoji reference list for all categories individually
    @NonNull
    private final HashMap<ConfEmojiDatabaseInfo.CategoryEnum, List<String>> categoryEmojiLists = new HashMap<>(8);

    // save the user's used emoji
    @Override
    public void saveFrequentEmojis(@NonNull List<String> sorting) {
        ConfEmojiDatabaseInfo.CategoryEnum emojiCate = MeetEmojiManager.getInstance().getEmojiCategory();
        // The ArrayList constructor copies the list, so later changes to the caller's list do not
        // alter the stored order.
        List<String> freqEmoji = new ArrayList<>(sorting);
        categoryEmojiLists.put(emojiCate, freqEmoji);
    }

    @Override
    public boolean shouldSkip(EmojiItem item) {
        // Items the current emoji filter does not support are skipped.
        return !MeetEmojiManager.getInstance().getEmojiFilter().isSupported(item);
    }

    // intercept and send the Broadcast by category properties
    @Override
    public void onEmojiUsed(@Nullable String emoji, boolean sendBroadcast) {
        // Broadcasting is suppressed whenever the emoji flag is enabled, and the superclass
        // receives the adjusted value. For example, with the flag on, a true argument becomes
        // false and neither broadcast happens.
        sendBroadcast = !MeetEmojiManager.getInstance().isEmojiFlagEnabled() && sendBroadcast;
        super.onEmojiUsed(emoji, sendBroadcast);
        if (sendBroadcast) {
            EmojiBroadcastMessage msg = new EmojiBroadcastMessage(2, new EmojiUsedData(emoji));
            ZmPtEmojiBroadCastReceiver.broadcast(msg);
        }
    }

    @Nullable
    private EmojiCategory getCurrentCategoryInfo() {
        ConfEmojiDatabaseInfo.CategoryEnum emojiCate = MeetEmojiManager.getInstance().getEmojiCategory();
        // Returns null until getOrCreateCategory has created an entry for the current category.
        return categoryInfoMap.get(emojiCate);
    }

    @NonNull
    private List<String> getCurrentEmojiList() {
        ConfEmojiDatabaseInfo.CategoryEnum emojiCate = MeetEmojiManager.getInstance().getEmojiCategory();
        List<String> frequentEmojiList = categoryEmojiLists.get(emojiCate);
        // The empty list is stored before it is returned, so callers that add to it change the
        // persisted per-category list.
        if (frequentEmojiList == null) {
            frequentEmojiList = new ArrayList<>();
            categoryEmojiLists.put(emojiCate, frequentEmojiList);
        }
        return frequentEmojiList;
    }

    @NonNull
    @Override
    public EmojiCategory getOrCreateCategory() {
        EmojiCategory frequentEmojiCate = getCurrentCategoryInfo();
        // A category object is created only once per category value and then reused.
        if (frequentEmojiCate == null) {
            ConfEmojiDatabaseInfo.CategoryEnum emojiCate = MeetEmojiManager.getInstance().getEmojiCategory();
            frequentEmojiCate = new EmojiCategory();
            categoryInfoMap.put(emojiCate, frequentEmojiCate);
        }
        return frequentEmojiCate;
    }

    @Override
    public BaseEmojiHelper getEmojiHelper() {
        return MeetEmojiManager.getInstance();
    }

    @NonNull
    @Override
    public List<String> getFrequentEmojis() {
        return getCurrentEmojiList();
    }

    @Nullable
    @Override
    public EmojiCategory getCategory() {
        return getCurrentCategoryInfo();
    }

    @NonNull
    @Override
    public String getStorageKey() {
        // Process type 102 uses its own key and every other process uses the plain key, so their
        // stored frequency data stays separate.
        return AppContextProvider.INSTANCE.get().getProcessInfo().getProcessType() == 102
                ? "FREQUENTLY_USED_EMOJI_CONF"
                : "FREQUENTLY_USED_EMOJI";
    }
}
