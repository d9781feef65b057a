/*
 * Holds one chat entry as a set of Strings and moves it between Android components as a
 * Parcelable. writeToParcel turns the whole object into one Gson JSON string, and CREATOR turns
 * that string back into a new Chat, so the field names in effect form the parcel format. Getters
 * and setters only store and return values, with no checks.
 */
package com.norroria.xmpp.chat.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.Gson;

@Keep
public class Chat implements Parcelable {
    /**
     * Each field starts as an empty string, so a new Chat returns "" rather than null from any
     * getter until a setter runs.
     */
    private String user = "";
    private String publisher = "";
    private String status = "";
    private String messageType = "";
    private String messageTime = "";
    private String time = "";
    private String chatType = "";
    private String message = "";
    private String messageId = "";
    private String messageFrom = "";
    private String recallStatus = "";
    private String notificationTo = "";
    private String unread = "";
    private String muteStatus = "";
    private String archiveStatus = "";
    private String updatedAt = "";

    /**
     * Returns 0 because the parcel carries only a string and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The whole object goes into the parcel as one string from Gson, not field by field.
        // createFromParcel reads exactly one string back, so both sides must change together.
        dest.writeString(new Gson().toJson(this));
    }

    /**
     * Android rebuilds a Chat through this public static CREATOR field. Gson creates the object
     * with its no-argument constructor, so the empty-string initializers run first and only keys
     * present in the JSON overwrite them. Example: after setMessage(null), a default Gson leaves
     * the null message out of the JSON, so the copy read back returns "" from getMessage() instead
     * of null.
     */
    public static final Parcelable.Creator<Chat> CREATOR = new Parcelable.Creator<Chat>() {
        public Chat createFromParcel(Parcel in) {
            // A new Gson is built for every read, just as writeToParcel builds one for every write.
            Gson gson = new Gson();
            return (Chat) gson.fromJson(in.readString(), Chat.class);
        }

        // Required by Parcelable to create a typed array of the given size, with every element
        // null.
        public Chat[] newArray(int size) {
            return new Chat[size];
        }
    };

    public String getMessageFrom() {
        return messageFrom;
    }

    public void setMessageFrom(String messageFrom) {
        this.messageFrom = messageFrom;
    }

    public String getMuteStatus() {
        return muteStatus;
    }

    public String getArchiveStatus() {
        return archiveStatus;
    }

    public String getUser() {
        return user;
    }

    public String getChatType() {
        return chatType;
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

    public String getMessage() {
        return message;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getMessageType() {
        return messageType;
    }

    public String getTime() {
        return time;
    }

    public String getMessageTime() {
        return messageTime;
    }

    public String getUnread() {
        return unread;
    }

    public String getNotificationTo() {
        return notificationTo;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public void setArchiveStatus(String archiveStatus) {
        this.archiveStatus = archiveStatus;
    }

    public void setNotificationTo(String notificiation) {
        this.notificationTo = notificiation;
    }

    public void setMuteStatus(String muteStatus) {
        this.muteStatus = muteStatus;
    }

    public void setUnread(String unread) {
        this.unread = unread;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setChatType(String chatType) {
        this.chatType = chatType;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public void setRecallStatus(String recallStatus) {
        this.recallStatus = recallStatus;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setMessageTime(String messageTime) {
        this.messageTime = messageTime;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

}
