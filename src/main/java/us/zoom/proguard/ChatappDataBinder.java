package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the chat apps' message actions (a menu entry per installed app's action on a text message): the app
 * platform that lists them is not part of this build, so a message gets none.
 */
public final class ChatappDataBinder {
    private ChatappDataBinder() {
    }

    @NonNull
    public static List<ContextMenuItem> buildMenuItems(@NonNull MessengerInstance messengerInst,
            @NonNull ChatMessageItem item, @NonNull Options options) {
        return Collections.emptyList();
    }

    /** What the page allows: sending files and images, a group chat, the message being replied to. */
    public static final class Options {
        public final boolean canSendFile;
        public final boolean canSendImage;
        public final boolean isGroupChat;
        @Nullable
        public final String replyMessageId;

        public Options(boolean canSendFile, boolean canSendImage, boolean isGroupChat, @Nullable String replyMessageId) {
            this.canSendFile = canSendFile;
            this.canSendImage = canSendImage;
            this.isGroupChat = isGroupChat;
            this.replyMessageId = replyMessageId;
        }
    }
}
