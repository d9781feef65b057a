/*
 * Routes reaction changes of messages to the one page the listener was built for. Each constructor
 * fills one of the two page fields and leaves the other null, so the callback checks the threads
 * page first and otherwise works on the comments page.
 */
package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.component.features.chat.UI.comments.MMCommentsRecyclerView;
import us.zoom.zmsg.fragment.MMThreadsFragment;
import us.zoom.zmsg.view.mm.MMCommentsFragment;

/** Redraws a comments page's row whose message's reactions changed; a threads page's list is read again. */
public class ReactionListener2 implements ThreadDataUIObserver {
    @Nullable
    private final MMCommentsFragment fragment;
    @Nullable
    private final MMThreadsFragment threadsPage;

    public ReactionListener2(@NonNull MMCommentsFragment fragment) {
        this.fragment = fragment;
        this.threadsPage = null;
    }

    public ReactionListener2(@NonNull MMThreadsFragment threadsPage) {
        this.fragment = null;
        this.threadsPage = threadsPage;
    }

    @Override
    public void OnMessageEmojiInfoUpdated(@Nullable String channel, @Nullable String msg) {
        // A threads page reloads the channel's threads as a whole, so msg is not used on this
        // path.
        if (threadsPage != null) {
            threadsPage.refreshThreads(channel);
            return;
        }
        MMCommentsRecyclerView list = fragment == null ? null : fragment.getCommentsRecyclerView();
        // Only the row of a message in the session the comments page shows is redrawn. A null
        // channel, or a page without its list, does nothing.
        if (list != null && channel != null && channel.equals(fragment.getSessionId())) {
            list.refreshMessage(msg);
        }
    }
}
