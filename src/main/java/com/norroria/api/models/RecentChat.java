/*
 * Carries a chat summary made of a jid, profile fields, details of the latest message, an unread
 * count, a topic id, a metadata list and many boolean flags. Every field has a plain getter and
 * setter with no validation or side effects, so callers fill the object in directly. To cross a
 * Parcel, writeToParcel turns the whole object into one JSON string with the FlyUtils converter.
 * RecentChatCreator, exposed as CREATOR, reads that one string back and parses it, so the two
 * sides must keep one writeString matched to one readString.
 */
package com.norroria.api.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.norroria.flycommons.FlyUtils;
import com.norroria.flycommons.models.MessageMetaData;

import java.util.List;

@Keep
public class RecentChat implements Parcelable {
    /**
     * Android looks up a Parcelable's factory through a static field named CREATOR; this one
     * delegates to RecentChatCreator, which parses the JSON string that writeToParcel emits.
     */
    public static final Creator<RecentChat> CREATOR = new RecentChatCreator();
    private String contactType;
    private String jid;
    private String lastMessageContent;
    private String lastMessageType;
    private long lastMessageTime;
    private String lastMessageId;
    private String lastMessageStatus;
    /**
     * Stored as given: neither the getter nor the setter clamps it, so zero and negative values
     * pass through unchanged.
     */
    private int unreadMessageCount;
    private String profileName;
    private String profileStatus;
    private String profileImage;
    private String profileThumbImage;
    private boolean isGroup;
    private boolean isBroadCast;
    private boolean isLastMessageSentByMe;
    private boolean isChatPinned;
    private boolean isChatArchived;
    private boolean isChatLocked;
    private boolean isMuted;
    private boolean isBlocked;
    private boolean isBlockedMe;
    private boolean isAdminBlocked;
    private boolean isSelected;
    private boolean isLastMessageEdited;
    private boolean isLastMessageRecalledByUser;
    private boolean isConversationUnRead;
    private boolean isGroupInOfflineMode;
    private String topicId;
    private boolean isItSavedContact;
    private String nickName;
    /**
     * The only field without private, so code in this package can read or replace the list without
     * going through getMetaData or setMetaData.
     */
    List<MessageMetaData> metaData;

    /**
     * Every field starts at its Java default (null strings and list, zero count and time, false
     * flags) until setters assign values.
     */
    public RecentChat() {
    }

    public String getContactType() {
        return this.contactType;
    }

    public String getJid() {
        return this.jid;
    }

    public String getLastMessageContent() {
        return this.lastMessageContent;
    }

    public String getLastMessageId() {
        return this.lastMessageId;
    }

    public String getLastMessageStatus() {
        return this.lastMessageStatus;
    }

    public long getLastMessageTime() {
        return this.lastMessageTime;
    }

    public String getLastMessageType() {
        return this.lastMessageType;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it show up in this
     * object and in anything parceled from it afterwards.
     */
    public List<MessageMetaData> getMetaData() {
        return this.metaData;
    }

    public String getNickName() {
        return this.nickName;
    }

    public String getProfileImage() {
        return this.profileImage;
    }

    public String getProfileName() {
        return this.profileName;
    }

    public String getProfileStatus() {
        return this.profileStatus;
    }

    public String getProfileThumbImage() {
        return this.profileThumbImage;
    }

    public String getTopicId() {
        return this.topicId;
    }

    public int getUnreadMessageCount() {
        return this.unreadMessageCount;
    }

    public boolean isAdminBlocked() {
        return this.isAdminBlocked;
    }

    public boolean isBlocked() {
        return this.isBlocked;
    }

    public boolean isBlockedMe() {
        return this.isBlockedMe;
    }

    public boolean isBroadCast() {
        return this.isBroadCast;
    }

    public boolean isChatArchived() {
        return this.isChatArchived;
    }

    public boolean isChatLocked() {
        return this.isChatLocked;
    }

    public boolean isChatPinned() {
        return this.isChatPinned;
    }

    public boolean isConversationUnRead() {
        return this.isConversationUnRead;
    }

    public boolean isGroup() {
        return this.isGroup;
    }

    public boolean isGroupInOfflineMode() {
        return this.isGroupInOfflineMode;
    }

    public boolean isItSavedContact() {
        return this.isItSavedContact;
    }

    public boolean isLastMessageEdited() {
        return this.isLastMessageEdited;
    }

    public boolean isLastMessageRecalledByUser() {
        return this.isLastMessageRecalledByUser;
    }

    public boolean isLastMessageSentByMe() {
        return this.isLastMessageSentByMe;
    }

    public boolean isMuted() {
        return this.isMuted;
    }

    public boolean isSelected() {
        return this.isSelected;
    }

    public void setAdminBlocked(boolean isAdminBlocked) {
        this.isAdminBlocked = isAdminBlocked;
    }

    public void setBlocked(boolean isBlocked) {
        this.isBlocked = isBlocked;
    }

    public void setBlockedMe(boolean isBlockedMe) {
        this.isBlockedMe = isBlockedMe;
    }

    public void setBroadCast(boolean isBroadCast) {
        this.isBroadCast = isBroadCast;
    }

    public void setChatArchived(boolean isChatArchived) {
        this.isChatArchived = isChatArchived;
    }

    public void setChatLocked(boolean isChatLocked) {
        this.isChatLocked = isChatLocked;
    }

    public void setChatPinned(boolean isChatPinned) {
        this.isChatPinned = isChatPinned;
    }

    public void setContactType(String contactType) {
        this.contactType = contactType;
    }

    public void setConversationUnRead(boolean isConversationUnRead) {
        this.isConversationUnRead = isConversationUnRead;
    }

    public void setGroup(boolean isGroup) {
        this.isGroup = isGroup;
    }

    public void setGroupInOfflineMode(boolean isGroupInOfflineMode) {
        this.isGroupInOfflineMode = isGroupInOfflineMode;
    }

    public void setItSavedContact(boolean itSavedContact) {
        this.isItSavedContact = itSavedContact;
    }

    public void setJid(String jid) {
        this.jid = jid;
    }

    public void setLastMessageContent(String lastMessageContent) {
        this.lastMessageContent = lastMessageContent;
    }

    public void setLastMessageEdited(boolean isLastMessageEdited) {
        this.isLastMessageEdited = isLastMessageEdited;
    }

    public void setLastMessageId(String lastMessageId) {
        this.lastMessageId = lastMessageId;
    }

    public void setLastMessageRecalledByUser(boolean isLastMessageRecalledByUser) {
        this.isLastMessageRecalledByUser = isLastMessageRecalledByUser;
    }

    public void setLastMessageSentByMe(boolean isLastMessageSentByMe) {
        this.isLastMessageSentByMe = isLastMessageSentByMe;
    }

    public void setLastMessageStatus(String lastMessageStatus) {
        this.lastMessageStatus = lastMessageStatus;
    }

    /**
     * No unit or range check is made here; the long is stored and parceled exactly as passed in.
     */
    public void setLastMessageTime(long lastMessageTime) {
        this.lastMessageTime = lastMessageTime;
    }

    public void setLastMessageType(String lastMessageType) {
        this.lastMessageType = lastMessageType;
    }

    /**
     * Keeps the caller's list reference as is; null is accepted, and getMetaData then returns
     * null.
     */
    public void setMetaData(List<MessageMetaData> metaData) {
        this.metaData = metaData;
    }

    public void setMuted(boolean isMuted) {
        this.isMuted = isMuted;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }

    public void setProfileName(String profileName) {
        this.profileName = profileName;
    }

    public void setProfileStatus(String profileStatus) {
        this.profileStatus = profileStatus;
    }

    public void setProfileThumbImage(String profileThumbImage) {
        this.profileThumbImage = profileThumbImage;
    }

    /**
     * A plain assignment like every other setter here; changing a flag neither notifies anyone nor
     * recomputes any other field.
     */
    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public void setUnreadMessageCount(int unreadMessageCount) {
        this.unreadMessageCount = unreadMessageCount;
    }

    /**
     * Returns 0 because the only thing written is a string, so the parcel carries no file
     * descriptors that would need the CONTENTS_FILE_DESCRIPTOR bit.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes exactly one string, the whole object converted to JSON by the shared FlyUtils
     * instance, and ignores flags. RecentChatCreator.createFromParcel reads that single string
     * back, so adding any other write here, before or after, would shift what the creator reads
     * and break unparceling. A new field reaches the parcel only if the JSON converter includes
     * it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(FlyUtils.getGSONInstance().toJson(this));
    }
}
