package us.zoom.proguard;

import androidx.annotation.NonNull;

import java.util.List;

/** Hears the meeting's users for the meeting chat (see ChatRestrictionInfo.addMeetingChatModelListener). */
public interface MeetingChatModelListener {
    /** Users joined, left or changed (instance, large meeting, event type, the users). */
    void onUserEventsReceived(int confInstType, boolean isLargeGroup, int eventType, @NonNull List<Object> users);

    /** A user's status changed (instance, command, user, action). */
    void onUserStatusEvent(int confInstType, int cmd, long userId, int action);

    /** Several users' status changed at once (instance, large meeting, command, the users). */
    void onUsersStatusChanged(int confInstType, boolean isLargeGroup, int cmd, @NonNull List<Long> userIds);
}
