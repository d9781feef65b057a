/*
 * Gson-mapped holder for one chat message record. Each annotated field binds to the JSON key named
 * in its @SerializedName, and the plain getters and setters read and write the fields directly
 * with no checks. The only logic is in getMetaData, which narrows the loosely typed metaData
 * element to a JsonObject or null. A nested VcardDetails object is bound the same way when the
 * vcardDetails key is present.
 */
package com.norroria.flycommons.models;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import com.google.gson.annotations.SerializedName;

@Keep
public class ApiMessageData {

    @SerializedName("messageId")
    private String messageId;

    @SerializedName("messageTime")
    private String messageTime;

    @SerializedName("sentFrom")
    private String sentFrom;

    @SerializedName("messageFrom")
    private String messageFrom;

    @SerializedName("messageTo")
    private String messageTo;

    @SerializedName("messageContent")
    private String messageContent;

    @SerializedName("chatType")
    private String chatType;

    private boolean offline;

    @SerializedName("broadcastId")
    private String broadcastId;

    /**
     * The JSON key is broadcastmsgId with a lowercase m, so a payload spelled broadcastMsgId would
     * leave this field null.
     */
    @SerializedName("broadcastmsgId")
    private String broadcastMsgId;

    @SerializedName("editMessageId")
    private String editMessageId;

    @SerializedName("vcardDetails")
    private VcardDetails vcardDetails;

    private boolean carbon;

    private String status;

    /**
     * Kept as a raw JsonElement so the payload may hold an object, a JSON null or nothing at all;
     * getMetaData narrows it on read.
     */
    @SerializedName("metaData")
    @Nullable
    private JsonElement metaData;

    @SerializedName("username")
    private String username;

    @SerializedName("topicId")
    private String topicId;

    public String getBroadcastId() {
        return broadcastId;
    }

    public String getBroadcastMsgId() {
        return broadcastMsgId;
    }

    public boolean getCarbon() {
        return carbon;
    }

    public String getChatType() {
        return chatType;
    }

    public String getEditMessageId() {
        return editMessageId;
    }

    public String getMessageContent() {
        return messageContent;
    }

    public String getMessageFrom() {
        return messageFrom;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getMessageTime() {
        return messageTime;
    }

    public String getMessageTo() {
        return messageTo;
    }

    @Nullable
    public JsonObject getMetaData() {
        // A missing key (Java null) and an explicit JSON null both give a null return; any other
        // element goes through getAsJsonObject, which throws IllegalStateException when the
        // element is a primitive or an array, such as one stored through setMetaData.
        if (metaData != null && !(metaData instanceof JsonNull))
            return metaData.getAsJsonObject();
        else
            return null;
    }

    public String getSentFrom() {
        return sentFrom;
    }

    public String getStatus() {
        return status;
    }

    public String getTopicId() {
        return topicId;
    }

    public String getUsername() {
        return username;
    }

    public VcardDetails getVcardDetails() {
        return vcardDetails;
    }

    public boolean isOffline() {
        return offline;
    }

    public void setBroadcastId(String broadcastId) {
        this.broadcastId = broadcastId;
    }

    public void setBroadcastMsgId(String broadcastMsgId) {
        this.broadcastMsgId = broadcastMsgId;
    }

    public void setCarbon(boolean carbon) {
        this.carbon = carbon;
    }

    public void setChatType(String chatType) {
        this.chatType = chatType;
    }

    public void setEditMessageId(String editMessageId) {
        this.editMessageId = editMessageId;
    }

    public void setMessageContent(String messageContent) {
        this.messageContent = messageContent;
    }

    public void setMessageFrom(String messageFrom) {
        this.messageFrom = messageFrom;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setMessageTime(String messageTime) {
        this.messageTime = messageTime;
    }

    public void setMessageTo(String messageTo) {
        this.messageTo = messageTo;
    }

    /**
     * Accepts any JsonElement, including JsonNull, which getMetaData later reports as null.
     */
    public void setMetaData(@Nullable JsonElement metaData) {
        this.metaData = metaData;
    }

    public void setOffline(boolean offline) {
        this.offline = offline;
    }

    public void setSentFrom(String sentFrom) {
        this.sentFrom = sentFrom;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setVcardDetails(VcardDetails vcardDetails) {
        this.vcardDetails = vcardDetails;
    }
}
