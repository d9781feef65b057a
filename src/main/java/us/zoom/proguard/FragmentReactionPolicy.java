package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

/** The meeting chat pages' message actions, run for a page. */
public final class FragmentReactionPolicy {
    private FragmentReactionPolicy() {
    }

    /** Opens the message's chat at the message, as the chat's message actions do. */
    public static void jumpToMessage(@NonNull Fragment fragment, @NonNull ChatMessageItem message, boolean fromPinHistory) {
        ServiceHub.getInstance().getMessageActions()
                .commonMsgListItemJumpToMessage(fragment.requireActivity(), message, fromPinHistory);
    }
}
