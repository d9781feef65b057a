/*
 * Holds profile data as Strings, with personal fields such as name, email, number, status and
 * images alongside group fields such as location, type and category, plus privacy flags. It passes
 * between Android components as a Parcelable. writeToParcel turns the object into one JSON string
 * through the Gson from FlyUtils.getGSONInstance(), and CREATOR reads it back with the same
 * instance, so the field names shape the parcel format. The accessors only store and return
 * values; nothing is checked or converted.
 */
package com.norroria.xmpp.chat.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.norroria.flycommons.FlyUtils;

@Keep
public class Profile implements Parcelable {

    /**
     * No field has an initializer, so each is null until it is set, and a Profile rebuilt from
     * JSON holds null for any key the JSON lacks.
     */
    private String name;
    private String email;
    private String mobileNumber;
    private String status;
    private String image;

    private String jid;
    /**
     * Latitude and longitude are kept as Strings and nothing here parses them, so any string is
     * stored as given, even one that is not a number.
     */
    private String groupLatitude;
    private String groupLongitude;
    /**
     * The privacy flags are Strings as well, and no allowed values are checked here. The field
     * spelled mobileNUmberPrivacyFlag keeps that spelling in its getter and setter, and renaming
     * it would change the JSON that writeToParcel produces.
     */
    private String lastSeenPrivacyFlag;
    private String statusPrivacyFlag;
    private String imagePrivacyFlag;
    private String mobileNUmberPrivacyFlag;
    private String groupType;
    private String thumbImage;
    private String subscription;
    private String createdAt;
    private String groupCategory;
    private String nickName;
    private String sponsorGroup;

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getStatus() {
        return status;
    }

    public String getImage() {
        return image;
    }

    public String getGroupLatitude() {
        return groupLatitude;
    }

    public String getGroupLongitude() {
        return groupLongitude;
    }

    public String getLastSeenPrivacyFlag() {
        return lastSeenPrivacyFlag;
    }

    public String getStatusPrivacyFlag() {
        return statusPrivacyFlag;
    }

    public String getImagePrivacyFlag() {
        return imagePrivacyFlag;
    }

    public String getMobileNUmberPrivacyFlag() {
        return mobileNUmberPrivacyFlag;
    }

    public String getGroupType() {
        return groupType;
    }

    public String getThumbImage() {
        return thumbImage;
    }

    public String getSubscription() {
        return subscription;
    }

    public String getJid() {
        return jid;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getGroupCategory() {
        return groupCategory;
    }

    public String getNickName() {
        return nickName;
    }

    public String getSponsorGroup() {
        return sponsorGroup;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setGroupLatitude(String groupLatitude) {
        this.groupLatitude = groupLatitude;
    }

    public void setGroupLongitude(String groupLongitude) {
        this.groupLongitude = groupLongitude;
    }

    public void setLastSeenPrivacyFlag(String lastSeenPrivacyFlag) {
        this.lastSeenPrivacyFlag = lastSeenPrivacyFlag;
    }

    public void setStatusPrivacyFlag(String statusPrivacyFlag) {
        this.statusPrivacyFlag = statusPrivacyFlag;
    }

    public void setImagePrivacyFlag(String imagePrivacyFlag) {
        this.imagePrivacyFlag = imagePrivacyFlag;
    }

    public void setMobileNUmberPrivacyFlag(String mobileNUmberPrivacyFlag) {
        this.mobileNUmberPrivacyFlag = mobileNUmberPrivacyFlag;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    /**
     * The argument named fileThumb is stored as thumbImage.
     */
    public void setThumbImage(String fileThumb) {
        this.thumbImage = fileThumb;
    }

    public void setSubscription(String subscription) {
        this.subscription = subscription;
    }

    public void setJid(String jid) {
        this.jid = jid;
    }

    /**
     * The argument named timeStamp is stored as createdAt, unchanged.
     */
    public void setCreatedAt(String timeStamp) {
        this.createdAt = timeStamp;
    }

    public void setGroupCategory(String groupCategory) {
        this.groupCategory = groupCategory;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setSponsorGroup(String sponsorGroup) {
        this.sponsorGroup = sponsorGroup;
    }

    /**
     * Returns 0 because the parcel holds only a string and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(FlyUtils.getGSONInstance().toJson(this));
    }

    /**
     * Android finds this public static CREATOR to rebuild a Profile, and it reads exactly the one
     * string that writeToParcel wrote.
     */
    public static final Creator<Profile> CREATOR = new Creator<Profile>() {
        public Profile createFromParcel(Parcel in) {
            return (Profile) FlyUtils.getGSONInstance().fromJson(in.readString(), Profile.class);
        }

        public Profile[] newArray(int size) {
            return new Profile[size];
        }
    };


}
