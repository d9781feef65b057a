package us.zoom.zmsg.view.mm.thread;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.proguard.MessengerInstance;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * What a threads page's session is and allows, as its presenter answers for the page: the session given to the
 * presenter's init unless others are named.
 */
public abstract class SessionModel {
    @Nullable
    protected String sessionId;

    @NonNull
    protected abstract MessengerInstance getMessengerInst();

    public void setSessionId(@Nullable String sessionId) {
        this.sessionId = sessionId;
    }

    /** Files may be sent in the session (the account does not restrict file actions). */
    public boolean canSendFile(@NonNull String... sessionIds) {
        return !getMessengerInst().isFileActionRestricted();
    }

    /** Images may be sent in the session (the account does not restrict file actions). */
    public boolean canSendImage(@NonNull String... sessionIds) {
        return !getMessengerInst().isFileActionRestricted();
    }

    /** The session (the first named, else the presenter's) is a group chat. */
    public boolean f(@NonNull String... sessionIds) {
        String id = sessionIds.length > 0 ? sessionIds[0] : sessionId;
        ZoomMessenger messenger = getMessengerInst().getZoomMessenger();
        return id != null && messenger != null && messenger.getGroupById(id) != null;
    }

    /** Messages of the presenter's session may be edited (it is not read-only). */
    public boolean h() {
        return !getMessengerInst().isReadOnlySession(sessionId);
    }
}
