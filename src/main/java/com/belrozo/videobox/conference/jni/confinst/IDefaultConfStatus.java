package com.belrozo.videobox.conference.jni.confinst;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.LiveStreamChannelItem;
import java.util.List;

/**
 * The live state of the conference the user is in: chat and recording permissions, live stream, extension and elapsed time.
 */
public interface IDefaultConfStatus {
    int getAttendeeChatPriviledge();

    boolean hasHostinMeeting();

    int getPanelistChatPrivilege();

    @Nullable
    ConfAppProtos.AutoReplyInfo getSimuliveWebinarAutoReplyStatus();

    /** Turns the simulive webinar's automatic Q&A reply on or off, with its text. */
    boolean changeSimuliveWebinarAutoReplyStatus(boolean enable, @Nullable String text);

    boolean changeLocalRecordPermission(int permission);

    boolean isAllowWebinarEmojiReactionEnabled();

    int getLocalRecordPermission();

    boolean isSmartRecordingEnabled();

    boolean isSmartRecordingEntranceEnabled();

    boolean isDialIn();

    boolean isLobbyStart();

    int getLiveTranscriptionStatus();

    long getExtendMeetingRemainTimeInSecs();

    boolean isAllowRaiseHand();

    boolean isStartVideoDisabled();

    boolean isMeetingQAEnabled();

    boolean isConfLocked();

    /** Whether attendees may not unmute themselves. */
    boolean disabledAttendeeUnmuteSelf();

    /** Ends the phone (phone service) call of the user with this id. */
    boolean hangUpZoomPhone(int userId);

    boolean changeMeetingQAStatus(boolean enable);

    boolean setAllowWebinarEmojiReaction(boolean allow);

    boolean stopLive();

    /** Records whether the user accepted the live stream reminder. */
    void agreeLiveStreamDisclaimer(boolean agree);

    long getFreeMeetingElapsedTimeInSecs();

    boolean isMeetingAlreadyExtend();

    boolean isLiveOn();

    boolean isLiveConnecting();

    boolean isHostCoHost();

    boolean isLiveUnencrypted();

    long getMeetingElapsedTimeInSecs();

    boolean requestExtendMeeting();

    boolean cancelExtendMeeting();

    boolean isMeetingFocusModeOn();

    boolean isSameUser(int confInstType1, long userId1, int confInstType2, long userId2);

    /** The meeting's live stream channels; null when the core lists none. */
    @Nullable
    List<LiveStreamChannelItem> getLiveChannelsList();

    /** The meeting's raised hands (null when the core has none for it). */
    @Nullable
    com.belrozo.videobox.confapp.ZoomRaiseHandInWebinar getRaiseHandAPIObj();
}
