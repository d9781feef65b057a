package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.component.features.chat.UI.comments.MMCommentsRecyclerView;
import us.zoom.zmsg.fragment.MMThreadsFragment;
import us.zoom.zmsg.view.mm.MMCommentsFragment;

/**
 * Redraws a comments page's rows when the reminders were refreshed (a row shows its message's reminder); a threads
 * page's list is read again.
 */
public class ReminderListener implements ReminderRefreshListener {
    @Nullable
    private final MMCommentsFragment fragment;
    @Nullable
    private final MMThreadsFragment threadsPage;

    /** isThreadsPage: false for a thread's comments page. */
    public ReminderListener(@NonNull MMCommentsFragment fragment, boolean isThreadsPage) {
        this.fragment = fragment;
        this.threadsPage = null;
    }

    /** isThreadsPage: false for a thread's comments page. */
    public ReminderListener(@NonNull MMThreadsFragment threadsPage, boolean isThreadsPage) {
        this.fragment = null;
        this.threadsPage = threadsPage;
    }

    @Override
    public void onRemindersRefreshed() {
        if (threadsPage != null) {
            threadsPage.refreshThreads(null);
            return;
        }
        MMCommentsRecyclerView list = fragment == null ? null : fragment.getCommentsRecyclerView();
        if (list != null) {
            list.refreshVisibleMessages();
        }
    }
}
