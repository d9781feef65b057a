/*
 * Holds a meeting shared in a chat: message id, title, link and scheduled time. It parcels itself
 * as one JSON string made by the shared Gson instance.
 */
package com.norroria.api.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.norroria.flycommons.FlyUtils;

@Keep
public class MeetChatMessage implements Parcelable {
    public static final Creator<MeetChatMessage> CREATOR = new MeetChatMessageCreator();
    String messageId;
    private String title;
    private String link;
    /**
     * A boxed Long, so it is null until set; a caller that unboxes getScheduledDateTime to long
     * before then gets a NullPointerException.
     */
    private Long scheduledDateTime;

    public String getLink() {
        return link;
    }

    public String getMessageId() {
        return messageId;
    }

    public Long getScheduledDateTime() {
        return scheduledDateTime;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setScheduledDateTime(Long scheduledDateTime) {
        this.scheduledDateTime = scheduledDateTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // Writes the four fields as one JSON string; MeetChatMessageCreator must parse that same
        // string.
        dest.writeString(FlyUtils.getGSONInstance().toJson(this));
    }
}
