package us.zoom.zmsg.chatapp.model;

import androidx.annotation.Nullable;

/** The chat app shortcut a message menu row runs: the app's bot and the shortcut's action. */
public class ChatAppInfo {
    @Nullable
    private final String robotJid;
    @Nullable
    private final String actionId;

    public ChatAppInfo(@Nullable String robotJid, @Nullable String actionId) {
        this.robotJid = robotJid;
        this.actionId = actionId;
    }

    @Nullable
    public String getRobotJid() {
        return robotJid;
    }

    @Nullable
    public String getActionId() {
        return actionId;
    }
}
