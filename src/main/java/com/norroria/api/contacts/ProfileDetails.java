/*
 * Holds the profile fields of one contact or group as an Android Parcelable bean. Each field has
 * its own accessors, and the defaults are false for the boolean flags, zero for channelStatus and
 * null for every object field. Parceling does not write the fields one by one: writeToParcel turns
 * the whole object into a single Gson JSON string, so the reading side has to take one string back
 * out of the parcel.
 */
package com.norroria.api.contacts;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.norroria.flycommons.FlyUtils;

@SuppressWarnings("unused")
@Keep
public class ProfileDetails implements Parcelable {
    /**
     * Android looks up this static field to rebuild instances from a parcel; Gson skips static
     * fields, so it never appears in the JSON.
     */
    public static final Parcelable.Creator<ProfileDetails> CREATOR = new ProfileDetailsCreator();
    private String mobileNumber;
    private String name;
    private String nickName;
    private String image;
    private String thumbImage;
    private String status;
    /**
     * The privacy settings are kept as free-form strings; this class does not check their values.
     */
    private String statusPrivacyFlag;
    private String lastSeenPrivacyFlag;
    private String imagePrivacyFlag;
    /**
     * The capital U is part of the field name and therefore of its JSON key, and the getter and
     * setter carry the same spelling.
     */
    private String mobileNUmberPrivacyFlag;
    private String jid;
    /**
     * A plain int, so an unset status reads as 0 rather than null.
     */
    private int channelStatus;
    /**
     * These are two independent flags declared together; isAdminBlocked is the one the last-seen
     * jobs read to decide their output.
     */
    private boolean isBlocked = false, isAdminBlocked = false;
    private boolean isSelected;
    private boolean isMuted = false;
    private boolean isItSavedContact;
    private boolean isGroupProfile;
    private boolean isBlockedMe = false;
    private boolean isGroupInOfflineMode;
    private boolean isGroupAdmin;
    private String contactType;
    private String customFeatures;
    private String groupCreatedTime;
    /**
     * Boxed Integer like accessMode: it is null until set, and unboxing a null result into an int
     * throws NullPointerException.
     */
    private Integer messageMode, history;
    private String description;
    private String inviteUri;
    private String email;
    private Integer accessMode;

    public Integer getAccessMode() {
        return accessMode;
    }

    public boolean isGroupInOfflineMode() {
        return isGroupInOfflineMode;
    }

    public void setAdminBlocked(boolean adminBlocked) {
        isAdminBlocked = adminBlocked;
    }

    public void setGroupAdmin(boolean groupAdmin) {
        isGroupAdmin = groupAdmin;
    }

    public void setGroupInOfflineMode(boolean groupInOfflineMode) {
        isGroupInOfflineMode = groupInOfflineMode;
    }

    public void setAccessMode(Integer accessMode) {
        this.accessMode = accessMode;
    }

    public Integer getMessageMode() {
        return messageMode;
    }

    public void setMessageMode(Integer messageMode) {
        this.messageMode = messageMode;
    }

    public void setHistory(Integer history) {
        this.history = history;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setInviteUri(String inviteUri) {
        this.inviteUri = inviteUri;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Returns null when setHistory was never called or was given null.
     */
    public Integer getHistory(){
        return history;
    }
    public String getDescription() {
        return description;
    }

    public String getInviteUri() {
        return inviteUri;
    }

    public String getEmail() {
        return email;
    }

    public boolean isItSavedContact() {
        return isItSavedContact;
    }

    public void setItSavedContact(boolean itSavedContact) {
        isItSavedContact = itSavedContact;
    }

    public String getMobileNUmberPrivacyFlag() {
        return mobileNUmberPrivacyFlag;
    }

    public void setMobileNUmberPrivacyFlag(String mobileNUmberPrivacyFlag) {
        this.mobileNUmberPrivacyFlag = mobileNUmberPrivacyFlag;
    }

    public String getImagePrivacyFlag() {
        return imagePrivacyFlag;
    }

    public void setImagePrivacyFlag(String imagePrivacyFlag) {
        this.imagePrivacyFlag = imagePrivacyFlag;
    }

    public String getLastSeenPrivacyFlag() {
        return lastSeenPrivacyFlag;
    }

    public void setLastSeenPrivacyFlag(String lastSeenPrivacyFlag) {
        this.lastSeenPrivacyFlag = lastSeenPrivacyFlag;
    }

    public String getStatusPrivacyFlag() {
        return statusPrivacyFlag;
    }

    public void setStatusPrivacyFlag(String statusPrivacyFlag) {
        this.statusPrivacyFlag = statusPrivacyFlag;
    }

    public boolean isBlocked() {
        return isBlocked;
    }

    public void setBlocked(boolean blocked) {
        isBlocked = blocked;
    }

    public boolean isAdminBlocked() {
        return isAdminBlocked;
    }

    /**
     * Selection state is stored in the same object as the profile data, so writeToParcel also
     * writes it into the JSON.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isMuted() {
        return isMuted;
    }

    public void setMuted(boolean muted) {
        isMuted = muted;
    }

    public boolean isGroupProfile() {
        return isGroupProfile;
    }

    public void setGroupProfile(boolean groupProfile) {
        isGroupProfile = groupProfile;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getChannelStatus() {
        return channelStatus;
    }

    public void setChannelStatus(int channelStatus) {
        this.channelStatus = channelStatus;
    }

    /**
     * Kept separate from isBlocked; setting one never changes the other.
     */
    public boolean isBlockedMe() {
        return isBlockedMe;
    }

    public void setBlockedMe(boolean blockedMe) {
        isBlockedMe = blockedMe;
    }

    public String getCustomFeatures() {
        return customFeatures;
    }

    public void setCustomFeatures(String customFeatures) {
        this.customFeatures = customFeatures;
    }

    public String getContactType() {
        return contactType;
    }

    public void setContactType(String contactType) {
        this.contactType = contactType;
    }

    public String getGroupCreatedTime() {
        return groupCreatedTime;
    }

    public void setGroupCreatedTime(String groupCreatedTime) {
        this.groupCreatedTime = groupCreatedTime;
    }

    public String getThumbImage() {
        return thumbImage;
    }

    public void setThumbImage(String thumbImage) {
        this.thumbImage = thumbImage;
    }

    public String getJid() {
        return jid;
    }

    public void setJid(String jid) {
        this.jid = jid;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * 0 tells Android the parcel holds no file descriptors or other special objects.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is not used; Gson serializes each non-static, non-transient field under its declared
     * name, so the parcel holds only this one string.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The whole profile is written as a single JSON string
        dest.writeString(FlyUtils.getGSONInstance().toJson(this));
    }

    /**
     * Set through setGroupAdmin and false until then.
     */
    public boolean isGroupAdmin() {
        return isGroupAdmin;
    }
}
