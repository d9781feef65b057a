/*
 * Meeting reaction-detail dialog whose pager is built from meeting emoji data.
 */
package us.zoom.zmeetingmsg.fragment;

import androidx.annotation.NonNull;

import us.zoom.common.emoji.MeetEmojiManager;
import us.zoom.proguard.MeetEmojiDetailAdapter;
import us.zoom.proguard.ReactionEmojiDetailPagerAdapter;
import us.zoom.zmsg.view.mm.ReactionEmojiDetailDialog;

public class MeetReactionEmojiDetailDialog extends ReactionEmojiDetailDialog {

    @NonNull
    @Override
    public ReactionEmojiDetailPagerAdapter createAdapter() {
        // Builds a new MeetEmojiDetailAdapter on every call, using the child fragment manager so
        // the pages are nested in this dialog, and MeetEmojiManager so emoji resolve against the
        // meeting's emoji set.
        return new MeetEmojiDetailAdapter(context, getChildFragmentManager(), MeetEmojiManager.getInstance());
    }
}
