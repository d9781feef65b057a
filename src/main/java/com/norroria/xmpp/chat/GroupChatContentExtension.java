package com.norroria.xmpp.chat;

/**
 * The content details of a group message: its type, meeting time, the id it edits and its metadata.
 * It is the ChatContentExtension element without the broadcast and topic details, so receivers read it as one.
 */
public class GroupChatContentExtension extends ChatContentExtension {

    public GroupChatContentExtension() {
    }

    public GroupChatContentExtension(String messageType, String meetScheduledDateTime, String editMessageId, String metaData) {
        super(messageType, null, null, null, metaData, meetScheduledDateTime, editMessageId);
    }
}
