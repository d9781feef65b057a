/*
 * Each listener serves exactly one page. All three messenger events go through listOf. For a
 * threads page, listOf triggers refreshThreads and returns nothing more. For a comments page, it
 * returns the page's list only when the event belongs to the shown session.
 */
package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.component.features.chat.UI.comments.MMCommentsRecyclerView;
import us.zoom.zmsg.fragment.MMThreadsFragment;
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener;
import us.zoom.zmsg.view.mm.MMCommentsFragment;

/**
 * Redraws a comments page's rows whose message was sent, changed its end-to-end state or was deleted; a threads page's
 * list is read again.
 */
public class MessageStatusListener extends SimpleZoomMessengerUIListener {
    @Nullable
    private final MMCommentsFragment fragment;
    /**
     * Exactly one of the two fields is non-null, depending on which constructor was used.
     */
    @Nullable
    private final MMThreadsFragment threadsPage;

    public MessageStatusListener(@NonNull MMCommentsFragment fragment) {
        this.fragment = fragment;
        this.threadsPage = null;
    }

    public MessageStatusListener(@NonNull MMThreadsFragment threadsPage) {
        this.fragment = null;
        this.threadsPage = threadsPage;
    }

    @Override
    public void onConfirm_MessageSent(String sessionId, String messageId, int errCode) {
        MMCommentsRecyclerView list = listOf(sessionId);
        if (list != null) {
            list.onMessageStateChanged(messageId);
        }
    }

    @Override
    public void E2E_MessageStateUpdate(String sessionId, String messageId, int newState) {
        MMCommentsRecyclerView list = listOf(sessionId);
        if (list != null) {
            list.onE2EMessageStateChanged(sessionId, messageId, newState);
        }
    }

    @Override
    public void Indicate_MessageDeleted(String messageId, String sessionId, MessengerInstance messengerInstance) {
        MMCommentsRecyclerView list = listOf(sessionId);
        if (list != null) {
            list.onMessageDeleted(messageId);
        }
    }

    /**
     * This call has a side effect: on a threads page it refreshes the threads. It returns null
     * there, so the caller does nothing more.
     */
    private MMCommentsRecyclerView listOf(String sessionId) {
        if (threadsPage != null) {
            threadsPage.refreshThreads(sessionId);
        }
        // If the comments page shows session "b" and an event arrives for "a", this returns null
        // and the event is ignored. A null sessionId is ignored too.
        return fragment != null && sessionId != null && sessionId.equals(fragment.getSessionId())
                ? fragment.getCommentsRecyclerView() : null;
    }
}
