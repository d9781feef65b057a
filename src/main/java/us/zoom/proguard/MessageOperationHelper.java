package us.zoom.proguard;

import android.content.Context;

import androidx.annotation.Nullable;

import java.util.Collection;

/**
 * The rows of a context menu opened on a message (or on a chat's topic, or a phone page's list): a menu list
 * that knows the messenger and, for a message's menu, the message, whose reactions row shows only where the
 * message may get reactions.
 */
public class MessageOperationHelper<T extends BaseMenuItem> extends BaseListAdapter2<T> {

    @Nullable
    private final MessengerInstance messengerInst;
    @Nullable
    private final ChatMessageItem message;

    public MessageOperationHelper(@Nullable Context context, @Nullable MessengerInstance messengerInst) {
        this(context, messengerInst, null);
    }

    public MessageOperationHelper(@Nullable Context context, @Nullable MessengerInstance messengerInst,
            @Nullable ChatMessageItem message) {
        super(context);
        this.messengerInst = messengerInst;
        this.message = message;
    }

    /** Placeholder: the menu is shown under a compact message header; the rows are drawn the same either way. */
    public void setCompactMode(boolean compactMode) {
    }

    /** Shows these rows instead of the ones shown. */
    @SuppressWarnings("unchecked")
    public void setData(@Nullable Collection<? extends BaseMenuItem> items) {
        clear();
        addAll((Collection<? extends T>) items);
    }

    /** Whether reactions can be added from the menu: a message's menu, in a session that allows reactions. */
    public boolean isEmojiEnabled() {
        return message != null && messengerInst != null
                && messengerInst.getChatOption().isReactionAllowed(message.sessionId, message.isGroup);
    }
}
