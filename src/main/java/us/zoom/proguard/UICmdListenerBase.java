package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * A listener of the meeting's UI commands that acts on a screen part it holds weakly, so a listener
 * left registered does not keep a closed dialog alive. Each handler answers whether it acted.
 */
public abstract class UICmdListenerBase<T> implements ZmMeetingEventListener {
    @Nullable
    protected WeakReference<T> mRef;

    protected UICmdListenerBase(@Nullable T target) {
        setTarget(target);
    }

    /** Points the listener at {@code target} (the part it acts on, reused across resumes). */
    public void setTarget(@Nullable T target) {
        mRef = target == null ? null : new WeakReference<>(target);
    }

    /** A UI command of a kind the listener registered for. */
    @Override
    public <D> boolean handleUICommand(@NonNull UICommand<D> command) {
        return false;
    }

    /** A user's status changed: instance, command, user and action (see ConfCmdEvent). */
    @Override
    public boolean onUserStatusChanged(int confInstType, int cmd, long userId, int userAction) {
        return false;
    }

    /**
     * Users joined, left or changed: instance, whether the meeting is a large one, event type and the users
     * (the listeners of USER_EVENTS).
     */
    @Override
    public boolean onUserEvents(int confInstType, boolean isLargeGroup, int eventType, @NonNull List<ChatMessageItem2> users) {
        return false;
    }

    /**
     * Chat messages arrived in the meeting: instance, whether the meeting is a large one, and the messages
     * (the listeners of CHAT_MESSAGES_RECEIVED).
     */
    @Override
    public boolean onChatMessagesReceived(int confInstType, boolean isLargeGroup, @NonNull List<ChatMessageInfo> messages) {
        return false;
    }

    /**
     * Several users' status changed at once: instance, whether the meeting is a large one, command and the users
     * (the batched form of {@link #onUserStatusChanged}).
     */
    @Override
    public boolean onUsersStatusChanged(int confInstType, boolean isLargeGroup, int cmd, @NonNull List<Long> userIds) {
        return false;
    }
}
