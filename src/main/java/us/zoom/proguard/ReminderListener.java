package us.zoom.proguard;

import androidx.annotation.NonNull;

import us.zoom.component.features.chat.UI.comments.MMCommentsRecyclerView;
import us.zoom.zmsg.view.mm.MMCommentsFragment;

/** Redraws a comments page's rows when the reminders were refreshed (a row shows its message's reminder). */
public class ReminderListener implements ReminderRefreshListener {
    @NonNull
    private final MMCommentsFragment fragment;

    /** isThreadsPage: false for a thread's comments page. */
    public ReminderListener(@NonNull MMCommentsFragment fragment, boolean isThreadsPage) {
        this.fragment = fragment;
    }

    @Override
    public void onRemindersRefreshed() {
        MMCommentsRecyclerView list = fragment.getCommentsRecyclerView();
        if (list != null) {
            list.refreshVisibleMessages();
        }
    }
}
