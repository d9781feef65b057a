/*
 * Holds one contact's name, number string, saved flag and selection value. It sends them across a
 * Parcel as a single Gson JSON string, which ContactParcelCreator parses back into a new Contact.
 */
package com.norroria.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.Gson;

/**
 * Keeps the data for app contact list as a single object.
 */
@Keep
public class Contact implements Parcelable {
    private String contactName;
    private String contactNos;
    private boolean isSaved;
    private int selected;

    public static final Creator<Contact> CREATOR = new ContactParcelCreator();

    /**
     * Returns the same CREATOR instance that Android finds by field name when unparcelling.
     */
    public static Creator<Contact> getCREATOR() {
        return CREATOR;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactNos() {
        return contactNos;
    }

    public void setContactNos(String contactNos) {
        this.contactNos = contactNos;
    }

    public boolean isSaved() {
        return isSaved;
    }

    public void setSaved(boolean saved) {
        isSaved = saved;
    }

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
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
}
