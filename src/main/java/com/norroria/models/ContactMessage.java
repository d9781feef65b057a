/*
 * Maps a JSON record with active_status, name and phone_number keys onto fields through Gson's
 * SerializedName, and parcels itself as that same JSON. ContactMessageParcelCreator reads the
 * string back, so the annotations fix the JSON keys in both directions.
 */
package com.norroria.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.Gson;

import java.util.List;

import com.google.gson.annotations.SerializedName;

@Keep
public class ContactMessage implements Parcelable {

    @SerializedName("active_status")
    private List<String> activeStatus;
    private String name;
    @SerializedName("phone_number")
    private List<String> phoneNumber;

    public static Creator<ContactMessage> getCREATOR() {
        return CREATOR;
    }

    public List<String> getActiveStatus() {
        return activeStatus;
    }

    public void setActiveStatus(List<String> activeStatus) {
        this.activeStatus = activeStatus;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(List<String> phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Gson gson = new Gson();
        String json = gson.toJson(this);
        parcel.writeString(json);
    }

    /**
     * Declared after the methods, but as a static final field it is set during class
     * initialization, before getCREATOR can run.
     */
    public static final Creator<ContactMessage> CREATOR = new ContactMessageParcelCreator();
}
