package com.norroria.api.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.norroria.flycommons.FlyUtils;

/**
 * Shared-location payload of a chat message, parceled like the other payloads: one JSON string,
 * read back by LocationChatMessageCreator.
 */
@Keep
public class LocationChatMessage implements Parcelable {
    /**
     * Android's Parcelable contract needs this public static CREATOR field to rebuild instances
     * from a parcel.
     */
    public static final Creator<LocationChatMessage> CREATOR = new LocationChatMessageCreator();

    /**
     * These fields are package-private, not private, so other code in this package can set them
     * directly; Gson writes each one under its field name.
     */
    String messageId;
    double latitude;
    double longitude;
    String address;

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flags are ignored, and every field goes into a single JSON string, so renaming a
        // field changes the JSON that is written.
        dest.writeString(FlyUtils.getGSONInstance().toJson(this));
    }
}
