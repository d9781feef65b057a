/*
 * Holds one chat message: identifiers, sender details, text, send time, chat and message type,
 * status, and state flags. One of several optional payload objects (media, location, contact,
 * meeting) and an optional reply parent sit beside these fields. Every accessor reads or writes a
 * field directly, with no checks or copies. Parcelling turns the whole object into one JSON string
 * through the shared Gson instance instead of writing fields one by one.
 */
package com.norroria.api.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.norroria.api.MessageStatus;
import com.norroria.api.contacts.ProfileDetails;
import com.norroria.flycommons.ChatTypeEnum;
import com.norroria.flycommons.FlyUtils;
import com.norroria.flycommons.models.MessageMetaData;
import com.norroria.flycommons.models.MessageType;

import java.util.List;
import java.util.Map;

@Keep
public class ChatMessage implements Parcelable {

    /**
     * Used by the platform to rebuild instances written by writeToParcel; it must read back the
     * single JSON string written there.
     */
    public static final Creator<ChatMessage> CREATOR = new ChatMessageCreator();
    String messageId;
    String chatUserJid;
    /**
     * Starts as an empty string rather than null, so getTopicId returns non-null until setTopicId
     * is given null.
     */
    String topicId = "";
    String senderUserJid;
    String senderUserName;
    String senderNickName;
    String senderProfileImage;
    String messageTextContent;
    long messageSentTime;
    ChatTypeEnum messageChatType;
    MessageType messageType;
    MessageStatus messageStatus;
    boolean isMessageSentByMe;
    boolean isMessageRecalled;
    boolean isMessageDeleted;
    boolean isMessageStarred;
    boolean isItCarbonMessage;
    private boolean isItSavedContact;
    /**
     * getMetaData and setMetaData pass this list reference through unchanged, so changes made by a
     * caller show up in this message.
     */
    List<MessageMetaData> metaData;
    MediaChatMessage mediaChatMessage;
    LocationChatMessage locationChatMessage;
    ContactChatMessage contactChatMessage;
    MeetChatMessage meetChatMessage;
    boolean isThisAReplyMessage;
    boolean isEdited;
    ReplyParentChatMessage replyParentChatMessage;
    private boolean isSelected;
    /**
     * Holds ProfileDetails objects, not plain identifier strings, despite the field name.
     */
    private List<ProfileDetails> mentionedUsersIds;
    private String contactType;

    /**
     * Free-form string pairs attached to the message; stored and returned as the same map
     * reference.
     */
    private Map<String, String> messageCustomField;

    public String getChatUserJid() {
        return chatUserJid;
    }

    public ContactChatMessage getContactChatMessage() {
        return contactChatMessage;
    }

    public String getContactType() {
        return contactType;
    }

    public LocationChatMessage getLocationChatMessage() {
        return locationChatMessage;
    }

    public MediaChatMessage getMediaChatMessage() {
        return mediaChatMessage;
    }

    /**
     * The accessor pair says Meeting while the field is meetChatMessage; Gson works on the field,
     * so the JSON follows the field name.
     */
    public MeetChatMessage getMeetingChatMessage() {
        return meetChatMessage;
    }

    public List<ProfileDetails> getMentionedUsersIds() {
        return mentionedUsersIds;
    }

    public ChatTypeEnum getMessageChatType() {
        return messageChatType;
    }

    public Map<String, String> getMessageCustomField() {
        return messageCustomField;
    }

    public String getMessageId() {
        return messageId;
    }

    public long getMessageSentTime() {
        return messageSentTime;
    }

    public MessageStatus getMessageStatus() {
        return messageStatus;
    }

    public String getMessageTextContent() {
        return messageTextContent;
    }

    public MessageType getMessageType() {
        return messageType;
    }

    public List<MessageMetaData> getMetaData() {
        return metaData;
    }

    public ReplyParentChatMessage getReplyParentChatMessage() {
        return replyParentChatMessage;
    }

    public String getSenderNickName() {
        return senderNickName;
    }

    public String getSenderProfileImage() {
        return senderProfileImage;
    }

    public String getSenderUserJid() {
        return senderUserJid;
    }

    public String getSenderUserName() {
        return senderUserName;
    }

    public String getTopicId() {
        return topicId;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only a string and no file descriptors.
        return 0;
    }

    public boolean isEdited() {
        return isEdited;
    }

    public boolean isItCarbonMessage() {
        return isItCarbonMessage;
    }

    public boolean isItSavedContact() {
        return isItSavedContact;
    }

    public boolean isMessageDeleted() {
        return isMessageDeleted;
    }

    public boolean isMessageRecalled() {
        return isMessageRecalled;
    }

    public boolean isMessageSentByMe() {
        return isMessageSentByMe;
    }

    public boolean isMessageStarred() {
        return isMessageStarred;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public boolean isThisAReplyMessage() {
        return isThisAReplyMessage;
    }

    public void setChatUserJid(String chatUserJid) {
        this.chatUserJid = chatUserJid;
    }

    public void setContactChatMessage(ContactChatMessage contactChatMessage) {
        this.contactChatMessage = contactChatMessage;
    }

    public void setContactType(String contactType) {
        this.contactType = contactType;
    }

    public void setEdited(boolean edited) {
        isEdited = edited;
    }

    public void setItCarbonMessage(boolean itCarbonMessage) {
        isItCarbonMessage = itCarbonMessage;
    }

    public void setItSavedContact(boolean itSavedContact) {
        isItSavedContact = itSavedContact;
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

    public void setMessageChatType(ChatTypeEnum messageChatType) {
        this.messageChatType = messageChatType;
    }

    public void setMessageCustomField(Map<String, String> messageCustomField) {
        this.messageCustomField = messageCustomField;
    }

    public void setMessageDeleted(boolean messageDeleted) {
        isMessageDeleted = messageDeleted;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setMessageRecalled(boolean messageRecalled) {
        isMessageRecalled = messageRecalled;
    }

    public void setMessageSentByMe(boolean messageSentByMe) {
        isMessageSentByMe = messageSentByMe;
    }

    public void setMessageSentTime(long messageSentTime) {
        this.messageSentTime = messageSentTime;
    }

    public void setMessageStarred(boolean messageStarred) {
        isMessageStarred = messageStarred;
    }

    public void setMessageStatus(MessageStatus messageStatus) {
        this.messageStatus = messageStatus;
    }

    public void setMessageTextContent(String messageTextContent) {
        this.messageTextContent = messageTextContent;
    }

    public void setMessageType(MessageType messageType) {
        this.messageType = messageType;
    }

    public void setMetaData(List<MessageMetaData> metaData) {
        this.metaData = metaData;
    }

    public void setReplyParentChatMessage(ReplyParentChatMessage replyParentChatMessage) {
        this.replyParentChatMessage = replyParentChatMessage;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setSenderNickName(String senderNickName) {
        this.senderNickName = senderNickName;
    }

    public void setSenderProfileImage(String senderProfileImage) {
        this.senderProfileImage = senderProfileImage;
    }

    public void setSenderUserJid(String senderUserJid) {
        this.senderUserJid = senderUserJid;
    }

    public void setSenderUserName(String senderUserName) {
        this.senderUserName = senderUserName;
    }

    public void setThisAReplyMessage(boolean thisAReplyMessage) {
        isThisAReplyMessage = thisAReplyMessage;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes a single string; Gson walks the fields, including the nested payload and reply
        // objects, so their contents travel inside this one JSON value rather than through their
        // own writeToParcel methods.
        dest.writeString(FlyUtils.getGSONInstance().toJson(this));
    }
}
