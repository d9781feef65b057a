package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.component.features.chat.UI.comments.MMCommentsRecyclerView;
import us.zoom.zmsg.view.mm.MMCommentsFragment;

/** Redraws a comments page's row whose message's reactions changed. */
public class ReactionListener2 implements ThreadDataUIObserver {
    @NonNull
    private final MMCommentsFragment fragment;

    public ReactionListener2(@NonNull MMCommentsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void OnMessageEmojiInfoUpdated(@Nullable String channel, @Nullable String msg) {
        MMCommentsRecyclerView list = fragment.getCommentsRecyclerView();
        if (list != null && channel != null && channel.equals(fragment.getSessionId())) {
            list.refreshMessage(msg);
        }
    }
}
