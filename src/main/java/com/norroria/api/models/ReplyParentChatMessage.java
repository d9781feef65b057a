/*
 * Carries the message that a reply points at: its ids, sender names, send time, text, a
 * MessageType, four status flags, a list of mentioned profiles and nested payload objects for
 * contact, location, media and meeting content. The fields are touched only by plain getters and
 * setters, so the setters do not tie messageType to which payload field is filled, and callers
 * keep them in step themselves. writeToParcel turns the whole object into one JSON string, and
 * ReplyParentChatMessageCreator, registered as CREATOR, parses that string back.
 */
package com.norroria.api.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.norroria.api.contacts.ProfileDetails;
import com.norroria.flycommons.FlyUtils;
import com.norroria.flycommons.models.MessageType;

import java.util.List;

@Keep
public class ReplyParentChatMessage implements Parcelable {
    public static final Creator<ReplyParentChatMessage> CREATOR = new ReplyParentChatMessageCreator();
    /**
     * Fields left package-private (every field but mentionedUsersIds) can be read and assigned
     * directly by other classes in com.norroria.api.models, without the accessors.
     */
    String chatUserJid;
    ContactChatMessage contactChatMessage;
    LocationChatMessage locationChatMessage;
    MediaChatMessage mediaChatMessage;
    /**
     * Reached through getMeetingChatMessage and setMeetingChatMessage; the accessor names differ
     * from this field name, so search for both when renaming.
     */
    MeetChatMessage meetChatMessage;
    /**
     * Holds ProfileDetails objects, not plain id strings; the getter returns the same list
     * reference that the setter stored.
     */
    private List<ProfileDetails> mentionedUsersIds;
    String messageId;
    long messageSentTime;
    String messageTextContent;
    MessageType messageType;
    boolean isMessageSentByMe;
    boolean isMessageDeleted;
    boolean isMessageStarred;
    boolean isMessageRecalled;
    String senderUserName;
    String senderNickName;

    /**
     * Leaves every field at its Java default: null references, zero time and false flags.
     */
    public ReplyParentChatMessage() {
    }

    public String getChatUserJid() {
        return this.chatUserJid;
    }

    public ContactChatMessage getContactChatMessage() {
        return this.contactChatMessage;
    }

    public LocationChatMessage getLocationChatMessage() {
        return this.locationChatMessage;
    }

    public MediaChatMessage getMediaChatMessage() {
        return this.mediaChatMessage;
    }

    public MeetChatMessage getMeetingChatMessage() {
        return this.meetChatMessage;
    }

    public List<ProfileDetails> getMentionedUsersIds() {
        return this.mentionedUsersIds;
    }

    public String getMessageId() {
        return this.messageId;
    }

    public long getMessageSentTime() {
        return this.messageSentTime;
    }

    public String getMessageTextContent() {
        return this.messageTextContent;
    }

    public MessageType getMessageType() {
        return this.messageType;
    }

    public String getSenderNickName() {
        return this.senderNickName;
    }

    public String getSenderUserName() {
        return this.senderUserName;
    }

    public boolean isMessageDeleted() {
        return this.isMessageDeleted;
    }

    public boolean isMessageRecalled() {
        return this.isMessageRecalled;
    }

    public boolean isMessageSentByMe() {
        return this.isMessageSentByMe;
    }

    public boolean isMessageStarred() {
        return this.isMessageStarred;
    }

    public void setChatUserJid(String chatUserJid) {
        this.chatUserJid = chatUserJid;
    }

    public void setContactChatMessage(ContactChatMessage contactChatMessage) {
        this.contactChatMessage = contactChatMessage;
    }

    public void setLocationChatMessage(LocationChatMessage locationChatMessage) {
        this.locationChatMessage = locationChatMessage;
    }

    public void setMediaChatMessage(MediaChatMessage mediaChatMessage) {
        this.mediaChatMessage = mediaChatMessage;
    }

    public void setMeetingChatMessage(MeetChatMessage meetChatMessage) {
        this.meetChatMessage = meetChatMessage;
    }

    public void setMentionedUsersIds(List<ProfileDetails> mentionedUsersIds) {
        this.mentionedUsersIds = mentionedUsersIds;
    }

    public void setMessageDeleted(boolean messageDeleted) {
        this.isMessageDeleted = messageDeleted;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setMessageRecalled(boolean messageRecalled) {
        this.isMessageRecalled = messageRecalled;
    }

    public void setMessageSentByMe(boolean messageSentByMe) {
        this.isMessageSentByMe = messageSentByMe;
    }

    /**
     * Stored without unit or range checks.
     */
    public void setMessageSentTime(long messageSentTime) {
        this.messageSentTime = messageSentTime;
    }

    public void setMessageStarred(boolean messageStarred) {
        this.isMessageStarred = messageStarred;
    }

    public void setMessageTextContent(String messageTextContent) {
        this.messageTextContent = messageTextContent;
    }

    /**
     * Accepts null; getMessageType then returns null rather than a default type.
     */
    public void setMessageType(MessageType messageType) {
        this.messageType = messageType;
    }

    public void setSenderNickName(String senderNickName) {
        this.senderNickName = senderNickName;
    }

    public void setSenderUserName(String senderUserName) {
        this.senderUserName = senderUserName;
    }

    /**
     * Returns 0: the parcel holds one string and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes a single JSON string and ignores flags; ReplyParentChatMessageCreator reads exactly
     * one string, so any extra write here would misalign unparceling.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(FlyUtils.getGSONInstance().toJson(this));
    }
}
