/*
 * A mutable description of a non-text message: the recipient, an optional reply and topic, the
 * message type, one payload holder for each kind (file, contact, location), plus metadata and
 * mentions. The type and the three payloads start null and are set independently of one another.
 * The two lists start empty rather than null.
 */
package com.norroria.api.chat;

import com.norroria.flycommons.models.MessageMetaData;
import com.norroria.flycommons.models.MessageType;

import java.util.ArrayList;
import java.util.List;

/**
 * A message that is not plain text: media (with its file), a contact or a location, for a chat,
 * optionally replying to a message and within a topic.
 */
public class FileMessage {

    private String toId = "";
    private String topicId = "";
    /**
     * Empty by default, like toId; the setter stores null as given.
     */
    private String replyMessageId = "";
    private MessageType messageType;
    private FileMessageParams fileMessage;
    private ContactMessageParams contactMessage;
    private LocationMessageParams locationMessage;
    /**
     * The getters return this same list object, so a caller that adds to it changes this message;
     * a setter can replace it with any list, null included.
     */
    private List<MessageMetaData> metaData = new ArrayList<>();
    /**
     * Same rule as the metadata list: it starts empty, is shared with whoever reads it, and the
     * setter stores whatever list is passed, null included.
     */
    private List<String> mentionedUsersIds = new ArrayList<>();

    public String getToId() {
        return toId;
    }

    public void setToId(String toId) {
        this.toId = toId;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        // Unlike the other setters, this one turns a null topic into an empty string, so
        // getTopicId never returns null.
        this.topicId = topicId == null ? "" : topicId;
    }

    public String getReplyMessageId() {
        return replyMessageId;
    }

    public void setReplyMessageId(String replyMessageId) {
        this.replyMessageId = replyMessageId;
    }

    public MessageType getMessageType() {
        return messageType;
    }

    public void setMessageType(MessageType messageType) {
        this.messageType = messageType;
    }

    public FileMessageParams getFileMessage() {
        return fileMessage;
    }

    public void setFileMessage(FileMessageParams fileMessage) {
        this.fileMessage = fileMessage;
    }

    public ContactMessageParams getContactMessage() {
        return contactMessage;
    }

    public void setContactMessage(ContactMessageParams contactMessage) {
        this.contactMessage = contactMessage;
    }

    public LocationMessageParams getLocationMessage() {
        return locationMessage;
    }

    public void setLocationMessage(LocationMessageParams locationMessage) {
        this.locationMessage = locationMessage;
    }

    public List<MessageMetaData> getMetaData() {
        return metaData;
    }

    public void setMetaData(List<MessageMetaData> metaData) {
        this.metaData = metaData;
    }

    public List<String> getMentionedUsersIds() {
        return mentionedUsersIds;
    }

    public void setMentionedUsersIds(List<String> mentionedUsersIds) {
        this.mentionedUsersIds = mentionedUsersIds;
    }
}
