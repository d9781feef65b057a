/*
 * Makes the reaction detail dialog use the IM pager adapter.
 */
package us.zoom.zimmsg.fragment;

import androidx.annotation.NonNull;

import us.zoom.proguard.ChatInputFactory;
import us.zoom.proguard.IMReactionEmojiDetailPagerAdapter;
import us.zoom.proguard.ReactionEmojiDetailPagerAdapter;
import us.zoom.zmsg.view.mm.ReactionEmojiDetailDialog;

public class IMReactionEmojiDetailDialog extends ReactionEmojiDetailDialog {

    @NonNull
    @Override
    public ReactionEmojiDetailPagerAdapter createAdapter() {
        // Supplies the child fragment manager, which Android uses for fragments nested in this
        // dialog, rather than the parent one; the emoji helper comes from the navigation factory.
        return new IMReactionEmojiDetailPagerAdapter(this.context, getChildFragmentManager(), ChatInputFactory.getInstance().getEmojiHelper());
    }
}
