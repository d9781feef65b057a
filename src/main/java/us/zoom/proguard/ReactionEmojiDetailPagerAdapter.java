package us.zoom.proguard;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.belrozo.videobox.emoji.BaseEmojiHelper;
import com.belrozo.videobox.emoji.EmojiFormatHelper;

import java.util.ArrayList;
import java.util.List;

import us.zoom.zmsg.view.mm.ReactionEmojiDetailListFragment;

/**
 * The tabs of the reaction detail dialog: one per reaction of the message, in the order they were first added,
 * titled with the emoji and its count; each tab's page lists who reacted with that emoji.
 */
public abstract class ReactionEmojiDetailPagerAdapter extends FragmentStatePagerAdapter {
    @Nullable
    protected final Context context;
    @NonNull
    private final BaseEmojiHelper emojiHelper;
    @NonNull
    private final List<ChatItemExtra> extras = new ArrayList<>();

    protected ReactionEmojiDetailPagerAdapter(@Nullable Context context, @NonNull FragmentManager fragmentManager,
            @NonNull BaseEmojiHelper emojiHelper) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
        this.emojiHelper = emojiHelper;
    }

    /** A new page of the mode's list of who reacted (its arguments are set by the adapter). */
    @NonNull
    protected abstract ReactionEmojiDetailListFragment createListFragment();

    /** Takes the tabs from the message's reactions; none without a message. */
    public void setReactionData(@Nullable ChatMessageItem reactionData) {
        extras.clear();
        if (reactionData != null) {
            extras.addAll(reactionData.getExtras());
        }
        notifyDataSetChanged();
    }

    /** The tab of the emoji; the first when no tab has it. */
    public int getTabPosition(@Nullable String emoji) {
        for (int i = 0; i < extras.size(); i++) {
            if (extras.get(i).getEmoji().equals(emoji)) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public int getCount() {
        return extras.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        ReactionEmojiDetailListFragment fragment = createListFragment();
        fragment.setArguments(ReactionEmojiDetailListFragment.createArguments(extras.get(position)));
        return fragment;
    }

    /** The emoji (drawn in the emoji typeface) and its count. */
    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        ChatItemExtra extra = extras.get(position);
        return EmojiFormatHelper.transformEmojiText(extra.getEmoji() + " " + extra.getCount());
    }

    /** What a screen reader says for the tab: the emoji's name and its count; null for an emoji the table lacks. */
    @Nullable
    public String getTabDescription(int position) {
        ChatItemExtra extra = extras.get(position);
        EmojiItem emoji = emojiHelper.findEmoji(extra.getEmoji());
        return emoji == null || StringUtils.isEmpty(emoji.getName()) ? null : emoji.getName() + " " + extra.getCount();
    }
}
