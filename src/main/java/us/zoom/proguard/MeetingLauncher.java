package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import us.zoom.component.sdk.messagesdk.ZmMessageSDKMgr;

/** Starts a meeting from a chat session (a contact's jid or a channel id): the core invites the session's members. */
public class MeetingLauncher {
    private static final String TAG = "MeetingLauncher";

    @NonNull
    private final MessengerInstance inst;

    public MeetingLauncher(@NonNull MessengerInstance inst) {
        this.inst = inst;
    }

    /** Starts the meeting with video on (type 1) or audio only (type 0); the meeting screens follow from the core. */
    public void start(@Nullable Fragment fragment, @Nullable String sessionId, boolean withVideo) {
        if (StringUtils.isEmpty(sessionId) || inst.getZoomMessenger() == null) {
            return;
        }
        int ret = ZmMessageSDKMgr.INSTANCE.getMessageProvider().getMessengerApi()
                .startMeeting(sessionId, "", 0, withVideo ? 1 : 0, 0);
        Logger2.info(TAG, "start: session %s, video %b, result %d", sessionId, withVideo, ret);
    }
}
