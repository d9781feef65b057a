package us.zoom.proguard;

import androidx.annotation.NonNull;

import us.zoom.component.features.chat.UI.comments.MMCommentsRecyclerView;
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener;
import us.zoom.zmsg.view.mm.MMCommentsFragment;

/** Redraws a comments page's rows whose message was sent, changed its end-to-end state or was deleted. */
public class MessageStatusListener extends SimpleZoomMessengerUIListener {
    @NonNull
    private final MMCommentsFragment fragment;

    public MessageStatusListener(@NonNull MMCommentsFragment fragment) {
        this.fragment = fragment;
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

    private MMCommentsRecyclerView listOf(String sessionId) {
        return sessionId != null && sessionId.equals(fragment.getSessionId()) ? fragment.getCommentsRecyclerView() : null;
    }
}
