/*
 * Reuses the reaction detail pager and changes only the list page it creates for each tab.
 */
package us.zoom.proguard;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.emoji.BaseEmojiHelper;

import us.zoom.zmeetingmsg.fragment.MeetReactionEmojiDetailListFragment;
import us.zoom.zmsg.view.mm.ReactionEmojiDetailListFragment;

/** The meeting chat's reaction detail tabs: their pages are the meeting chat's lists of who reacted. */
public class MeetEmojiDetailAdapter extends ReactionEmojiDetailPagerAdapter {
    public MeetEmojiDetailAdapter(@Nullable Context context, @NonNull FragmentManager fragmentManager,
            @NonNull BaseEmojiHelper emojiHelper) {
        super(context, fragmentManager, emojiHelper);
    }

    /**
     * Each call returns a new fragment instance of the meeting chat's list type, so no page shares
     * a fragment.
     */
    @NonNull
    @Override
    protected ReactionEmojiDetailListFragment createListFragment() {
        return new MeetReactionEmojiDetailListFragment();
    }
}
