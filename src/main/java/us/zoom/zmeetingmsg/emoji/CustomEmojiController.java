package us.zoom.zmeetingmsg.emoji;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.common.emoji.MeetEmojiManager;
import us.zoom.zmsg.view.mm.ChatItemAction;

/**
 * The meeting chat's custom emoji: whether the meeting's emoji offer them, and the page that handles the emoji
 * panel's add and settings cells (none until a chat page sets itself).
 */
public final class CustomEmojiController {

    /** Handles an action of the emoji panel's custom emoji cells. */
    public interface ActionHandler {
        void onAction(@NonNull ChatItemAction action);
    }

    @Nullable
    private static ActionHandler actionHandler;

    private CustomEmojiController() {
    }

    public static boolean isEnabled() {
        return MeetEmojiManager.getInstance().isCustomEmojiEnabled();
    }

    @Nullable
    public static ActionHandler getActionHandler() {
        return actionHandler;
    }

    public static void setActionHandler(@Nullable ActionHandler handler) {
        actionHandler = handler;
    }
}
