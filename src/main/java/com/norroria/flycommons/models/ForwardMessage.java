/*
 * Value holder describing one message being forwarded: the original messageId and fileId, the new
 * message id, recipient, chat type and time, plus an updated file URL. The copy constructor
 * attaches that URL by building a new instance rather than changing the existing one, and the
 * single-argument constructor makes an instance that carries only a message id.
 */
package com.norroria.flycommons.models;

import androidx.annotation.Keep;

@Keep
public class ForwardMessage {

    private String fileId;
    private String messageId;
    private String updatedFileUrl;
    private String updatedMessageId;
    private String toUser;
    private String chatType;
    private String messageTime;

    /**
     * Argument order differs from the field order: updatedMessageId comes first and messageId
     * second; updatedFileUrl is left null.
     */
    public ForwardMessage(String updatedMessageId, String messageId, String fileId, String messageTime, String toUser,
                          String chatType) {
        this.updatedMessageId = updatedMessageId;
        this.messageId = messageId;
        this.fileId = fileId;
        this.toUser = toUser;
        this.chatType = chatType;
        this.messageTime = messageTime;
    }

    /**
     * Copies every other field from forwardMessage, which must not be null, and takes only
     * updatedFileUrl from the argument.
     */
    public ForwardMessage(ForwardMessage forwardMessage, String updatedFileUrl) {
        this.fileId = forwardMessage.fileId;
        this.messageId = forwardMessage.messageId;
        this.updatedMessageId = forwardMessage.updatedMessageId;
        this.toUser = forwardMessage.toUser;
        this.chatType = forwardMessage.chatType;
        this.messageTime = forwardMessage.messageTime;
        this.updatedFileUrl = updatedFileUrl;
    }

    /**
     * Everything except messageId is null; messageTime is not assigned here and keeps its default
     * null.
     */
    public ForwardMessage(String messageId) {
        this.fileId = null;
        this.messageId = messageId;
        this.updatedMessageId = null;
        this.updatedFileUrl = null;
        this.toUser = null;
        this.chatType = null;
    }

    public String getChatType() {
        return chatType;
    }

    public String getFileId() {
        return fileId;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getMessageTime() {
        return messageTime;
    }

    public String getToUser() {
        return toUser;
    }

    public String getUpdatedFileUrl() {
        return updatedFileUrl;
    }

    public String getUpdatedMessageId() {
        return updatedMessageId;
    }

    public void setChatType(String chatType) {
        this.chatType = chatType;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setMessageTime(String messageTime) {
        this.messageTime = messageTime;
    }

    public void setToUser(String toUser) {
        this.toUser = toUser;
    }

    public void setUpdatedFileUrl(String updatedFileUrl) {
        this.updatedFileUrl = updatedFileUrl;
    }

    public void setUpdatedMessageId(String updatedMessageId) {
        this.updatedMessageId = updatedMessageId;
    }
}
