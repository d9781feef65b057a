/*
 * Holds one recent-chat row for a topic as string fields and passes it between Android components
 * as a Parcelable. Parceling goes through Gson: writeToParcel turns the whole object into one JSON
 * string, and CREATOR reads that string back and lets Gson rebuild the object. The parcel's
 * content is therefore just the JSON of the fields below.
 */
package com.norroria.xmpp.chat.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.Gson;

/**
 * Gson reads and writes fields by their Java names, so the class and its field names must not be
 * renamed or stripped by code shrinking, or the JSON keys on the two sides of the parcel would
 * stop matching.
 */
@Keep
@SuppressWarnings("unused")
public class TopicIdRecentChat implements Parcelable {
    public static final Creator<TopicIdRecentChat> CREATOR = new Creator<TopicIdRecentChat>() {
        @Override
        public TopicIdRecentChat createFromParcel(Parcel source) {
            // Reads exactly one string, matching the single writeString in writeToParcel; any
            // extra write there needs a matching read here, in the same order.
            return new Gson().fromJson(source.readString(), TopicIdRecentChat.class);
        }

        @Override
        public TopicIdRecentChat[] newArray(int size) {
            // Only allocates the array; its slots stay null until the framework fills them.
            return new TopicIdRecentChat[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero because the parcel holds only a JSON string and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A new Gson instance serializes every field on each call. Gson leaves out fields set to
        // null, so on the reading side such a field keeps its "" initializer instead of coming
        // back null.
        dest.writeString(new Gson().toJson(this));
    }


    /**
     * Every field is a String initialized to "", so a new object returns empty text rather than
     * null. Gson builds the object through the no-argument constructor, so the same holds for any
     * key missing from the parceled JSON.
     */
    private String user = "",status = "",messageType = "",time = "",message = "",messageId = "";

    private String recallStatus = "",notificationTo = "",unread = "",muteStatus = "",metaData = "";

    private String archiveStatus = "",topicId = "",publisher = "",messageTime = "";

    private String chatType = "", messageFrom = "",updatedAt = "";

    public String getArchiveStatus() {
        return archiveStatus;
    }

    public String getChatType() {
        return chatType;
    }

    public String getMessage() {
        return message;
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

    public String getMessageType() {
        return messageType;
    }

    public String getMetaData() {
        return metaData;
    }

    public String getMuteStatus() {
        return muteStatus;
    }

    public String getNotificationTo() {
        return notificationTo;
    }

    public String getPublisher() {
        return publisher;
    }

    public String getRecallStatus() {
        return recallStatus;
    }

    public String getStatus() {
        return status;
    }

    public String getTime() {
        return time;
    }

    public String getTopicId() {
        return topicId;
    }

    public String getUnread() {
        return unread;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getUser() {
        return user;
    }

    public void setArchiveStatus(String archiveStatus) {
        this.archiveStatus = archiveStatus;
    }

    public void setChatType(String chatType) {
        this.chatType = chatType;
    }

    public void setMessage(String message) {
        this.message = message;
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

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public void setMetaData(String metaData) {
        this.metaData = metaData;
    }

    public void setMuteStatus(String muteStatus) {
        this.muteStatus = muteStatus;
    }

    public void setNotificationTo(String notificationTo) {
        this.notificationTo = notificationTo;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public void setRecallStatus(String recallStatus) {
        this.recallStatus = recallStatus;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public void setUnread(String unread) {
        this.unread = unread;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUser(String user) {
        this.user = user;
    }


}
