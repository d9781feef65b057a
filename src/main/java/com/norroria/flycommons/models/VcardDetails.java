package com.norroria.flycommons.models;

import androidx.annotation.Keep;

import serialization.JsonKey;

/**
 * Contact card fields. The keys "mobilenumber", "nickname" and "username" are all lower case,
 * unlike the fields, so match the keys exactly.
 */
@Keep
public class VcardDetails {

    @JsonKey("mobilenumber")
    private String mobileNumber;

    @JsonKey("nickname")
    private String nickName;

    @JsonKey("image")
    private String image;

    @JsonKey("status")
    private String status;

    @JsonKey("thumbImage")
    private String thumbImage;

    @JsonKey("email")
    private String email;

    /**
     * The accessors are getUserName and setUserName, while ApiMessageData uses getUsername for the
     * same "username" key.
     */
    @JsonKey("username")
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
