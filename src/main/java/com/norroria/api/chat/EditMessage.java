package com.norroria.api.chat;

import java.util.ArrayList;
import java.util.List;

/**
 * A change to a sent text or caption: the message, its new text and the users it mentions.
 */
public class EditMessage {

    private String messageId = "";
    private String editedTextContent = "";
    private List<String> mentionedUsersIds = new ArrayList<>();

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getEditedTextContent() {
        return editedTextContent;
    }

    public void setEditedTextContent(String editedTextContent) {
        this.editedTextContent = editedTextContent;
    }

    public List<String> getMentionedUsersIds() {
        return mentionedUsersIds;
    }

    public void setMentionedUsersIds(List<String> mentionedUsersIds) {
        this.mentionedUsersIds = mentionedUsersIds;
    }
}
