/*
 * Contact record that crosses Android component or process boundaries by way of Gson rather than
 * field-by-field parceling. writeToParcel turns the whole object into a single JSON string, and
 * the CREATOR field hands reading to ContactCreator, which parses that string back into a new
 * Contact. The two sides stay in step because both use Gson's default field-name mapping on this
 * same class. The getters and setters only read and write fields, with no validation.
 */
package com.norroria.flycommons.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.Gson;

/**
 * Contact declares no constructor, so Gson builds it through the implicit no-argument one, and any
 * field absent from the JSON keeps its Java default.
 */
@Keep
public class Contact implements Parcelable {

    private int channelStatus;
    private String customFeatures;
    private String description;
    private String email;
    private String firstName;
    private String groupLatitude;
    private String groupLongitude;
    private int history;
    private String image;
    private String inviteUri;
    private String isActiveType;
    private String isAdminBlocked;
    /**
     * Exposed as getChatUser and setChatUser, but the JSON key in the parcel stays isChatUser.
     */
    private int isChatUser;
    /**
     * Gson writes this under the key isSyncNeeded, not the syncNeeded implied by the accessor
     * names.
     */
    private boolean isSyncNeeded;
    private String jid;
    private String name;
    private String nickName;
    private String status;
    private String thumbImage;
    private String mobileNumber;
    private String groupType;
    private String imagePrivacyFlag;
    private String statusPrivacyFlag;
    private String lastSeenPrivacyFlag;
    private String mobileNumberPrivacyFlag;
    private int accessMode;
    private int messageMode;
    private String sponsorGroup;
    private String groupCategory;
    /**
     * Reached through getCreated_at and setCreated_at; the parcel key is still createdAt because
     * Gson reads fields, not accessors.
     */
    private String createdAt;
    private String subscription;
    /**
     * An int, so an unset colour code reads back as 0 after a round trip rather than null.
     */
    private int colourCode;

    /**
     * Zero because the parcel carries only a JSON string and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public int getAccessMode() {
        return accessMode;
    }

    public int getChannelStatus() {
        return channelStatus;
    }

    public int getChatUser() {
        return isChatUser;
    }

    public int getColourCode() {
        return colourCode;
    }

    public String getCreated_at() {
        return createdAt;
    }

    public String getCustomFeatures() {
        return customFeatures;
    }

    public String getDescription() {
        return description;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getGroupCategory() {
        return groupCategory;
    }

    public String getGroupLatitude() {
        return groupLatitude;
    }

    public String getGroupLongitude() {
        return groupLongitude;
    }

    public String getGroupType() {
        return groupType;
    }

    public int getHistory() {
        return history;
    }

    public String getImage() {
        return image;
    }

    public String getImagePrivacyFlag() {
        return imagePrivacyFlag;
    }

    public String getInviteUri() {
        return inviteUri;
    }

    public String getIsActiveType() {
        return isActiveType;
    }

    public String getIsAdminBlocked() {
        return isAdminBlocked;
    }

    public String getJid() {
        return jid;
    }

    public String getLastSeenPrivacyFlag() {
        return lastSeenPrivacyFlag;
    }

    public int getMessageMode() {
        return messageMode;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getMobileNumberPrivacyFlag() {
        return mobileNumberPrivacyFlag;
    }

    public String getName() {
        return name;
    }

    public String getNickName() {
        return nickName;
    }

    public String getSponsorGroup() {
        return sponsorGroup;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusPrivacyFlag() {
        return statusPrivacyFlag;
    }

    public String getSubscription() {
        return subscription;
    }

    public String getThumbImage() {
        return thumbImage;
    }

    /**
     * Returns the isSyncNeeded field, which is false unless setSyncNeeded or parsed JSON set it.
     */
    public boolean isSyncNeeded() {
        return isSyncNeeded;
    }

    public void setAccessMode(int accessMode) {
        this.accessMode = accessMode;
    }

    public void setChannelStatus(int channelStatus) {
        this.channelStatus = channelStatus;
    }

    public void setChatUser(int chatUser) {
        isChatUser = chatUser;
    }

    public void setColourCode(int colourCode) {
        this.colourCode = colourCode;
    }

    public void setCreated_at(String created_at) {
        this.createdAt = created_at;
    }

    public void setCustomFeatures(String customFeatures) {
        this.customFeatures = customFeatures;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setGroupCategory(String groupCategory) {
        this.groupCategory = groupCategory;
    }

    public void setGroupLatitude(String groupLatitude) {
        this.groupLatitude = groupLatitude;
    }

    public void setGroupLongitude(String groupLongitude) {
        this.groupLongitude = groupLongitude;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public void setHistory(int history) {
        this.history = history;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setImagePrivacyFlag(String imagePrivacyFlag) {
        this.imagePrivacyFlag = imagePrivacyFlag;
    }

    public void setInviteUri(String inviteUri) {
        this.inviteUri = inviteUri;
    }

    public void setIsActiveType(String isActiveType) {
        this.isActiveType = isActiveType;
    }

    public void setIsAdminBlocked(String isAdminBlocked) {
        this.isAdminBlocked = isAdminBlocked;
    }

    public void setJid(String jid) {
        this.jid = jid;
    }

    public void setLastSeenPrivacyFlag(String lastSeenPrivacyFlag) {
        this.lastSeenPrivacyFlag = lastSeenPrivacyFlag;
    }

    public void setMessageMode(int messageMode) {
        this.messageMode = messageMode;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setMobileNumberPrivacyFlag(String mobileNumberPrivacyFlag) {
        this.mobileNumberPrivacyFlag = mobileNumberPrivacyFlag;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setSponsorGroup(String sponsorGroup) {
        this.sponsorGroup = sponsorGroup;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusPrivacyFlag(String statusPrivacyFlag) {
        this.statusPrivacyFlag = statusPrivacyFlag;
    }

    public void setSubscription(String subscription) {
        this.subscription = subscription;
    }

    public void setSyncNeeded(boolean contactSyncNeeded) {
        isSyncNeeded = contactSyncNeeded;
    }

    public void setThumbImage(String thumbImage) {
        this.thumbImage = thumbImage;
    }

    /**
     * The flags argument is ignored; the output is the same for every write context.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // A fresh Gson serializes every non-transient field; null String fields are left out of
        // the JSON by Gson's defaults and come back as null on read, while int and boolean fields
        // are always written, so 0 and false round-trip unchanged.
        parcel.writeString((new Gson()).toJson(this));
    }

    /**
     * Android looks up this public static final field by name when unparceling; ContactCreator's
     * createFromParcel must read exactly the one string written by writeToParcel.
     */
    public static final Parcelable.Creator<Contact> CREATOR = new ContactCreator();
}
