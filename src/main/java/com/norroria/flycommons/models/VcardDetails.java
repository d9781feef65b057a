/*
 * Gson-bound contact card that ApiMessageData holds under vcardDetails, keeping number, nickname,
 * images, status, email and user name as plain strings with direct accessors.
 */
package com.norroria.flycommons.models;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class VcardDetails {

    /**
     * The keys mobilenumber and nickname are all lowercase, unlike the camelCase fields, so
     * payloads must use that spelling to be bound.
     */
    @SerializedName("mobilenumber")
    private String mobileNumber;

    @SerializedName("nickname")
    private String nickName;

    @SerializedName("image")
    private String image;

    @SerializedName("status")
    private String status;

    /**
     * thumbImage is the one key kept in camelCase here.
     */
    @SerializedName("thumbImage")
    private String thumbImage;

    @SerializedName("email")
    private String email;

    /**
     * The key username maps to the field userName, and the accessors follow the field's spelling.
     */
    @SerializedName("username")
    private String userName;

    public String getEmail() {
        return email;
    }

    public String getImage() {
        return image;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getNickName() {
        return nickName;
    }

    public String getStatus() {
        return status;
    }

    public String getThumbImage() {
        return thumbImage;
    }

    public String getUserName() {
        return userName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setThumbImage(String thumbImage) {
        this.thumbImage = thumbImage;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
