/*
 * Holds one invite entry's mobile number, thumbnail, email and username as a plain bean filled by
 * Gson. Three fields map from snake_case JSON keys through SerializedName, while username maps
 * under its own field name, so renaming that field changes the JSON key it reads.
 */
package com.norroria.models;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class InviteList {
    @SerializedName("mobile_number")
    private String mobileNumber;
    @SerializedName("thumb_image")
    private String thumbImage;
    @SerializedName("user_email")
    private String userEmail;
    private String username;

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getThumbImage() {
        return thumbImage;
    }

    public void setThumbImage(String thumbImage) {
        this.thumbImage = thumbImage;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
