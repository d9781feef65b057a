package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * What a chat message row is told about its message's text and meta line.
 */
public interface MessageItemListener {
    void onMessageTextChanged(CharSequence text, boolean content);

    void reset();

    void updateEditTime(boolean isHasEditedMessage, long messageEditTime, @NonNull CharSequence message);

    /** A long press on the text; true when handled. */
    boolean onTextLongClick();

    void onStatusTextUpdated(@Nullable String time);

    void onTitleUpdated(@Nullable String time);

    void onSubtitleUpdated(@Nullable String time);

    /** A tap on a message id in the text (a "No" answer bubble). */
    void onMessageIdClick(@Nullable String messageID);
}
