/*
 * Plain bean for one recent-chat user profile, with seven String fields that start null and are
 * stored and returned as given, without checks.
 */
package com.norroria.xmpp.chat.models;

/**
 * The profile of a user in the recent chats, as the server returns it.
 */
public class RecentChatProfiles {

    /**
     * The user is identified only by this username field; no JID or domain is stored beside it.
     */
    private String username;
    private String nickName;
    private String image;
    /**
     * image and thumbImage are separate fields, so a caller wanting the small picture must read
     * thumbImage; neither falls back to the other.
     */
    private String thumbImage;
    private String email;
    private String status;
    private String mobileNumber;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getThumbImage() {
        return thumbImage;
    }

    public void setThumbImage(String thumbImage) {
        this.thumbImage = thumbImage;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }
}
