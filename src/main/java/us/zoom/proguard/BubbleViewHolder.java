package us.zoom.proguard;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The screen the post-meeting chat tip (ZmPMCBubbleViewModel) shows on: the tip's view, the view it points at, whether
 * the chat list shows the tip itself, and the ways to the meeting's chat.
 */
public interface BubbleViewHolder {
    /** The tip's own view with its go to chat (btnGoToChat) and got it (btnGot) buttons. */
    @NonNull
    View getTooltipView();

    /** The view the tip points at (the chat tab), null when there is none. */
    @Nullable
    View getAnchorView();

    /** The chat list is in front and shows the tip itself (a PickUpEvent asks it to). */
    boolean shouldDeferTooltip();

    void openChatTab();

    /** Opens the chat on a tablet, after openChatTab. */
    void openChat(@NonNull String sessionId);

    /** Opens the chat on a phone. */
    void goToChat(@NonNull String sessionId);
}
