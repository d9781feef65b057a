package us.zoom.proguard;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * A listener of the meeting's UI events registered under a key (ServiceLocator3.addListener): the UI commands,
 * users' status changes and events, and chat messages. Each handler answers whether it acted.
 */
public interface ZmMeetingEventListener {
    <T> boolean handleUICommand(@NonNull UICommand<T> command);

    boolean onUserStatusChanged(int confInstType, int cmd, long userId, int userAction);

    boolean onUsersStatusChanged(int confInstType, boolean isLargeGroup, int cmd, @NonNull List<Long> userIds);

    boolean onChatMessagesReceived(int confInstType, boolean isLargeGroup, @NonNull List<ChatMessageInfo> messages);

    boolean onUserEvents(int confInstType, boolean isLargeGroup, int eventType, @NonNull List<ChatMessageItem2> users);
}
