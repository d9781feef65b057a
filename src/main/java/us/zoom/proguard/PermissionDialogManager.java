/*
 * Keeps one process-wide FIFO queue. showNext moves its head into currentDialog and shows it only
 * when no prompt is up, a fragment manager is set and that manager's state is not saved. The
 * prompt's owner must call onDialogDismissed when it closes, or later requests stay queued.
 */
package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.fragment.PermissionRecordFragment;

import java.util.ArrayDeque;

/**
 * Shows participants' local-recording permission requests one at a time: a request that comes in
 * while another prompt is up waits until that prompt is dismissed.
 */
public class PermissionDialogManager {
    private static final String TAG = "PermissionDialogManager";
    private static final PermissionDialogManager instance = new PermissionDialogManager();

    @NonNull
    private final ArrayDeque<DialogItem> pending = new ArrayDeque<>();
    @Nullable
    private DialogItem currentDialog;
    @Nullable
    private FragmentManager fragmentManager;

    public static PermissionDialogManager getInstance() {
        return instance;
    }

    public void setFragmentManager(@Nullable FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /**
     * Does not touch the queue; clearing the dialog here shows nothing next.
     */
    public void setCurrentDialog(@Nullable DialogItem item) {
        currentDialog = item;
    }

    /**
     * Requests are not deduplicated. For example, if A then B arrive with nothing up, A shows and
     * B waits until onDialogDismissed.
     */
    public void addRequest(@Nullable String requestRecordId, long userId) {
        pending.add(new DialogItem(requestRecordId, userId));
        if (currentDialog == null) {
            showNext();
        }
    }

    public void onDialogDismissed() {
        currentDialog = null;
        showNext();
    }

    private void showNext() {
        FragmentManager fm = fragmentManager;
        DialogItem item = pending.peek();
        // An item that cannot be shown yet stays at the head of the queue. setFragmentManager does
        // not retry, so the item waits for the next addRequest or dismissal.
        if (fm == null || item == null || fm.isStateSaved()) {
            return;
        }
        pending.poll();
        currentDialog = item;
        Logger2.info(TAG, "show record permission request of " + item.userId);
        PermissionRecordFragment.show(fm, item.requestRecordId, item.userId);
    }

    public static class DialogItem {
        @Nullable
        public final String requestRecordId;
        public final long userId;

        public DialogItem(@Nullable String requestRecordId, long userId) {
            this.requestRecordId = requestRecordId;
            this.userId = userId;
        }
    }
}
