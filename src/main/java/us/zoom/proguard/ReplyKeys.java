package us.zoom.proguard;

import androidx.annotation.NonNull;

/** Keys of the reply action of chat notifications. */
public final class ReplyKeys {
    private static final String KEY_TEXT_REPLY = "key_text_reply";

    private ReplyKeys() {
    }

    /** The RemoteInput result key under which the typed reply comes back. */
    @NonNull
    public static String getTextReplyKey() {
        return KEY_TEXT_REPLY;
    }
}
