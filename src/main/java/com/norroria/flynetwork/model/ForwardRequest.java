/*
 * Carries four strings for a file token, a message id, a target user and a type; the constructor
 * sets all four, and setters can change them afterwards.
 */
package com.norroria.flynetwork.model;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

@Keep
public class ForwardRequest {
    private String fileToken;
    private String messageId;
    private String toUser;
    private String type;

    public ForwardRequest(@NonNull String fileToken,@NonNull String messageId,@NonNull String toUser,@NonNull String type)
    {
        this.fileToken = fileToken;
        this.messageId = messageId;
        this.toUser = toUser;
        this.type = type;
    }

    public String getFileToken() {
        return fileToken;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getToUser() {
        return toUser;
    }

    public String getType() {
        return type;
    }

    public void setFileToken(String fileToken) {
        this.fileToken = fileToken;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setToUser(String toUser) {
        this.toUser = toUser;
    }

    public void setType(String type) {
        this.type = type;
    }
}
