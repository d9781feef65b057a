/*
 * Holds one fetched message as Strings (its ids, body, status flags, edit and recall details,
 * metadata and timestamps) and crosses Android component boundaries as a Parcelable. The whole
 * object is written as a single Gson JSON string and read back into a new instance, so the field
 * names form the parcel format. The accessors only store and return values.
 */
package com.norroria.xmpp.chat.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.Gson;

@Keep
public class GetMessageModel implements Parcelable {

    /**
     * All sixteen fields start as empty strings, so getters return "" rather than null until a
     * value is set.
     */
    private String messageId = "";
    private String editMessageStatus = "";
    private String editMessageId = "";
    private String time = "";
    private String deletedStatus = "";
    private String metaData = "";
    private String topicId = "";
    private String chatType = "";
    private String replyFromUser = "";
    private String toUser = "";
    private String messageBody = "";
    private String status = "";
    private String recallStatus = "";
    private String notificationTo = "";
    private String messageTime = "";
    private String createdAt = "";

    public String getCreatedAt() {
        return createdAt;
    }

    public String getChatType() {
        return chatType;
    }

    public void setChatType(String chatType) {
        this.chatType = chatType;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getDeletedStatus() {
        return deletedStatus;
    }

    public String getEditMessageId() {
        return editMessageId;
    }

    public String getTopicId() {
        return topicId;
    }

    public String getToUser() {
        return toUser;
    }

    public String getTime() {
        return time;
    }

    public String getStatus() {
        return status;
    }

    public String getRecallStatus() {
        return recallStatus;
    }

    public String getNotificationTo() {
        return notificationTo;
    }

    public String getReplyFromUser() {
        return replyFromUser;
    }

    public String getMessageTime() {
        return messageTime;
    }

    public String getMetaData() {
        return metaData;
    }

    public String getMessageBody() {
        return messageBody;
    }

    public String getEditMessageStatus() {
        return editMessageStatus;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setDeletedStatus(String deletedStatus) {
        this.deletedStatus = deletedStatus;
    }

    public void setEditMessageId(String editMessageId) {
        this.editMessageId = editMessageId;
    }

    /**
     * The argument named groupId is stored as topicId, and getTopicId returns it.
     */
    public void setTopicId(String groupId) {
        this.topicId = groupId;
    }

    /**
     * The argument named sender is stored in toUser and read back through getToUser.
     */
    public void setToUser(String sender) {
        this.toUser = sender;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setRecallStatus(String recallStatus) {
        this.recallStatus = recallStatus;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setReplyFromUser(String replyFromUser) {
        this.replyFromUser = replyFromUser;
    }

    public void setMessageTime(String messageTime) {
        this.messageTime = messageTime;
    }

    public void setMetaData(String metaData) {
        this.metaData = metaData;
    }

    public void setNotificationTo(String notificationTo) {
        this.notificationTo = notificationTo;
    }

    public void setMessageBody(String messageBody) {
        this.messageBody = messageBody;
    }

    public void setEditMessageStatus(String editMessageStatus) {
        this.editMessageStatus = editMessageStatus;
    }

    /**
     * Returns 0 because the parcel holds only a string.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes exactly one string, and createFromParcel reads exactly one, so the two must
        // change together. A default Gson leaves null fields out of this JSON.
        dest.writeString(new Gson().toJson(this));
    }

    /**
     * Gson builds the object with the no-argument constructor, so the "" initializers run before
     * the JSON keys overwrite them. Example: setMetaData(null) leaves metaData out of the JSON,
     * and the rebuilt copy returns "" from getMetaData().
     */
    public static final Parcelable.Creator<GetMessageModel> CREATOR = new Parcelable.Creator<GetMessageModel>() {
        public GetMessageModel createFromParcel(Parcel in) {
            // A fresh Gson is built per read, as writeToParcel builds one per write.
            Gson gson = new Gson();
            return (GetMessageModel) gson.fromJson(in.readString(), GetMessageModel.class);
        }

        // Gives Parcelable a typed array of the given size, with all elements null.
        public GetMessageModel[] newArray(int size) {
            return new GetMessageModel[size];
        }
    };
}
