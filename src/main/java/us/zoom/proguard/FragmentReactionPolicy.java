package us.zoom.proguard;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;

import us.zoom.component.features.chat.UI.fragment.MMChatInputFragment;
import us.zoom.component.features.chat.UI.model.ThreadUnreadInfo;
import us.zoom.zmeetingmsg.fragment.MeetReactionEmojiDetailDialog;
import us.zoom.zmeetingmsg.fragment.MeetingCommentsFragment;
import us.zoom.zmeetingmsg.fragment.MeetingSubgroupCommentsFragment;
import us.zoom.zmeetingmsg.fragment.MeetingSubgroupThreadsFragment;
import us.zoom.zmsg.view.mm.MMCommentsFragment;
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

    /**
     * Opens the meeting chat's comments page of the thread threadId of the session (request requestCode), with data's
     * extras; the thread's time and unread info are not read by the comments page.
     */
    public static void a(@NonNull Fragment fragment, @Nullable String sessionId, @Nullable String threadId, long threadTime,
            @Nullable Intent data, @Nullable ThreadUnreadInfo unreadInfo, int requestCode) {
        Bundle args = new Bundle();
        if (data != null && data.getExtras() != null) {
            args.putAll(data.getExtras());
        }
        args.putString(ChatNavigator.ARG_SESSION_ID, sessionId);
        args.putBoolean(ChatNavigator.ARG_IS_GROUP, true);
        args.putString(ChatNavigator.ARG_GROUP_ID, sessionId);
        args.putString(MMCommentsFragment.ARG_THREAD_ID, threadId);
        SimpleActivity.show(fragment, (fragment instanceof MeetingSubgroupThreadsFragment
                ? MeetingSubgroupCommentsFragment.class : MeetingCommentsFragment.class).getName(), args, requestCode);
    }

    /**
     * The meeting chat's message box, in the page or the multitasking pane (fromMultiTask): the meeting-mode chat input,
     * which sends to the meeting chat's session (its meeting subclasses ZmMeetingNormalChatInputFragment and
     * ZmMeetingNormalChatInputMultiTaskFragment are not in this build).
     */
    @Nullable
    public static MMChatInputFragment a(boolean fromMultiTask) {
        return new MMChatInputFragment();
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
