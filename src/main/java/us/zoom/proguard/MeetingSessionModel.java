package us.zoom.proguard;

import androidx.annotation.NonNull;

import us.zoom.zmeetingmsg.model.msg.MeetingMessengerHolder;
import us.zoom.zmsg.view.mm.thread.SessionModel;

/** The meeting chat's session model (its messenger is the meeting chat's). */
public class MeetingSessionModel extends SessionModel {

    @NonNull
    @Override
    protected MessengerInstance getMessengerInst() {
        return MeetingMessengerHolder.getInstance();
    }

    /** The meeting's chat is a persistent meeting chat: it goes on in a team chat channel. */
    public boolean g() {
        return getMessengerInst().isPMCGroup(sessionId);
    }
}
