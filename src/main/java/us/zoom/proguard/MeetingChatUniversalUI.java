/*
 * Every call takes the non-null ConfInstInfo of the conference it concerns, so one implementation
 * can answer for more than one conference instance. Message-level checks also take a session id
 * and a message id. The legal notice text and the legal button text each take the isSending flag.
 */
package us.zoom.proguard;

import androidx.annotation.NonNull;
import com.belrozo.videobox.confapp.ConfAppProtos;

/**
 * The calls that ZmMeetingChatUniversalUINative answers for the rest of the app; it is the one implementation.
 */
public interface MeetingChatUniversalUI {
    /**
     * Takes the conference along with nullable-unannotated user and buddy info and returns an int
     * code.
     */
    int checkMessageDeliveryCap(@NonNull ConfInstInfo confInstInfo, ConfUserInfo userInfo, BuddyInfo buddyInfo);

    String getLegalNotice(@NonNull ConfInstInfo confInstInfo, boolean isSending);

    boolean isSubgroupDmMeeting(@NonNull ConfInstInfo confInstInfo);

    /** The conference uses the new meeting chat (not the legacy in-meeting chat). */
    boolean isNewMeetingChat(@NonNull ConfInstInfo confInstInfo);

    /**
     * Receives the core's localized strings proto for the chat UI of that conference.
     */
    void initChatUniversalUI(@NonNull ConfInstInfo confInstInfo, ConfAppProtos.ChatUniversalUiL10nInfoProto chatUniversalUiL10nInfoProto);

    /**
     * Answered per message, identified by session id and message id within that conference.
     */
    boolean isMessageCanBeDelete(@NonNull ConfInstInfo confInstInfo, String sessionId, String msgId);

    void unInitChatUniversalUI(@NonNull ConfInstInfo confInstInfo);

    String getLegalBtnText(@NonNull ConfInstInfo confInstInfo, boolean isSending);

    boolean isCreateZoomTasksEnabled(@NonNull ConfInstInfo confInstInfo, String sessionId, String msgId);

    boolean isSelfChatDLPEnabled(@NonNull ConfInstInfo confInstInfo);

    boolean isSelfChatDisabledForDLPFail(@NonNull ConfInstInfo confInstInfo);

    String getDmMeetingInvitee(@NonNull ConfInstInfo confInstInfo);

    boolean isNeedShowSubGroupList(@NonNull ConfInstInfo confInstInfo);

    String getDefaultDirectMessageSessionId(@NonNull ConfInstInfo confInstInfo);
}
