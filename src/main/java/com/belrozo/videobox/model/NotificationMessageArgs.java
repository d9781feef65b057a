/*
 * Holds the session id, name and channel option that Gson reads from and writes to the messageArgs
 * JSON. A key that is missing leaves its field null.
 */
package com.belrozo.videobox.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/** The chat session a notification belongs to, kept as JSON in NotificationText.messageArgs. */
public class NotificationMessageArgs {
    @Nullable
    @SerializedName("sessionID")
    private String sessionID;
    @Nullable
    @SerializedName("sessionName")
    private String sessionName;
    @Nullable
    @SerializedName("channeloption")
    private String channeloption;

    @Nullable
    public String getSessionID() {
        return sessionID;
    }

    public void setSessionID(@Nullable String sessionID) {
        this.sessionID = sessionID;
    }

    @Nullable
    public String getSessionName() {
        return sessionName;
    }

    public void setSessionName(@Nullable String sessionName) {
        this.sessionName = sessionName;
    }

    @Nullable
    public String getChanneloption() {
        return channeloption;
    }

    public void setChanneloption(@Nullable String channeloption) {
        this.channeloption = channeloption;
    }
}
