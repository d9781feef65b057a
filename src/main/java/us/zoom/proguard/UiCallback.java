package us.zoom.proguard;

import androidx.annotation.Nullable;

/** What a comments list tells its page: its first layout, where a jump landed, and the marks and tips to show. */
public interface UiCallback {
    void onFirstLayoutCompleted();

    /** A jump to messageId ended: found or not, and whether the list went to its bottom instead. */
    void onJumpResult(@Nullable String messageId, boolean found, boolean scrolledToBottom);

    void onMessageFocused(@Nullable String messageId);

    void onMessageHighlighted(@Nullable String messageId);

    /** The unread mark to show ("LAST_MSG_MARK_MSGID" or "MSGID_NEW_comment_MARK_ID"). */
    void setUnreadMarkId(@Nullable String markId);

    /** The tip over the list's bottom ("" for none). */
    void updateBottomTip(@Nullable String tip);
}
