package us.zoom.proguard;

import androidx.annotation.Nullable;

import us.zoom.component.sdk.messagesdk.ZmMessageSDKMgr;

/**
 * The read state of the meeting chat's sessions, as the core keeps it.
 */
public class ReadStateManager {

    /** The session's read state; null without a session. */
    @Nullable
    public SessionReadState getSessionState(@Nullable String sessionId) {
        if (sessionId == null) {
            return null;
        }
        return new SessionReadState(ZmMessageSDKMgr.INSTANCE.getChatDataSource().getChatSessionApi().getReadedMsgTime(sessionId));
    }
}
