package us.zoom.proguard;

import android.app.NotificationManager;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * What a chat notification shows (NotificationText) and where it leads (Builder: the session and
 * message it was posted for). Notifications of a session are tagged with its session id, so
 * opening the session can take them away again.
 */
public final class NotificationData {
    private NotificationData() {
    }

    /** Title and content of a notification, with the message arguments (JSON) for the reply action. */
    public static class NotificationText {
        @Nullable
        private String mTitle;
        @Nullable
        private String mContent;
        @Nullable
        private String mMessageArgs;

        public NotificationText(@Nullable String title, @Nullable String content) {
            mTitle = title;
            mContent = content;
        }

        @Nullable
        public String getTitle() {
            return mTitle;
        }

        public void setTitle(@Nullable String title) {
            mTitle = title;
        }

        @Nullable
        public String getContent() {
            return mContent;
        }

        public void setContent(@Nullable String content) {
            mContent = content;
        }

        @Nullable
        public String getMessageArgs() {
            return mMessageArgs;
        }

        public void setMessageArgs(@Nullable String messageArgs) {
            mMessageArgs = messageArgs;
        }
    }

    /** The chat message a notification stands for (set when the notification may offer actions). */
    public static class Builder {
        @Nullable
        public String sessionId;
        @Nullable
        public String sessionName;
        @Nullable
        public String groupJid;
        @Nullable
        public String receiverName;
        @Nullable
        public String receiverResource;
        public int cameFrom;
        public int type;
        @Nullable
        public String msgGuid;
        public long msgTime;
        @Nullable
        public String threadMsgGuid;
        public long td;
        @Nullable
        public String owner;
        public long threadExpireTime;
        @Nullable
        public String fromJid;
        @Nullable
        public String senderName;
        public boolean fromPush;
    }

    /** Removes the notification {@code id} posted for {@code sessionId}. */
    public static void clear(int id, @Nullable String sessionId) {
        Context context = AppContextHolder.getContext();
        if (context == null) {
            return;
        }
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        if (manager != null) {
            manager.cancel(sessionId, id);
        }
    }

}
