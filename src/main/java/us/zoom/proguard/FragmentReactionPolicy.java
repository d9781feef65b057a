package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import us.zoom.zmeetingmsg.fragment.MeetReactionEmojiDetailDialog;
import us.zoom.zmsg.view.mm.ReactionEmojiDetailDialog;

/** The meeting chat pages' message actions, run for a page. */
public final class FragmentReactionPolicy {
    private FragmentReactionPolicy() {
    }

    /** Opens the message's chat at the message, as the chat's message actions do. */
    public static void jumpToMessage(@NonNull Fragment fragment, @NonNull ChatMessageItem message, boolean fromPinHistory) {
        ServiceHub.getInstance().getMessageActions()
                .commonMsgListItemJumpToMessage(fragment.requireActivity(), message, fromPinHistory);
    }

    /** Shows who reacted to the message, at the reaction's tab; false without a message or reaction. */
    public static boolean handleReaction(@NonNull Fragment fragment, @Nullable ChatMessageItem message,
            @Nullable ChatItemExtra reaction) {
        if (message == null || reaction == null || !fragment.isAdded()) {
            return false;
        }
        MeetReactionEmojiDetailDialog dialog = new MeetReactionEmojiDetailDialog();
        dialog.applyBuilder(ReactionEmojiDetailDialog.builder(fragment.requireContext()).setReactionData(message)
                .setSelectedTab(reaction.getEmoji()));
        dialog.showDialog(fragment.getParentFragmentManager());
        return true;
    }
}
