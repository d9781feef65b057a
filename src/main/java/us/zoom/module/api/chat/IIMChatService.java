package us.zoom.module.api.chat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import us.zoom.proguard.MeetingChatMessage;
import us.zoom.proguard.MessageSendCallback;
import us.zoom.proguard.ShareDocsCallback;


/** The team-chat module's service: its messenger, its connection state and sharing to its chats. */
public interface IIMChatService extends ICommonChatService {

    /** The chat layer's ZoomMessenger, or null before it exists. */
    @Nullable
    Object getZoomMessenger();

    boolean hasZoomMessenger();

    boolean hasEverConnected();

    /**
     * Sends text to the chats the user picks on the share page opened over fragment; removePrefix leaves
     * out the line that says where it was shared from.
     */
    void shareText(@NonNull Fragment fragment, @NonNull String text, boolean removePrefix);

    /** Lets the user pick a chat for the Docs file fileId (named fileName); callback hears the pick. */
    void shareDocsFile(@NonNull Fragment fragment, @NonNull String fileId, @NonNull String fileName,
            @NonNull ShareDocsCallback callback);

    /** Sends the text to the chat of a scheduled meeting (its channel); callback hears how it went. */
    void sendMessage(@NonNull MeetingChatMessage message, @NonNull MessageSendCallback callback);
}
