package com.norroria.xmpp.chat.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.q;
import com.norroria.flycommons.models.Contact;

@Keep
public class Participant implements Parcelable {
    private String subscription;
    private String id;
    private String jid;
    private String affiliation;
    private String groupName = "";
    private Contact contact;
    private String isAdminBlocked;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The whole object, including contact, is handed to q as one unit and written as a single
        // string.
        dest.writeString(new q().i(this));
    }

    public static final Parcelable.Creator<Participant> CREATOR = new Parcelable.Creator<Participant>() {
        public Participant createFromParcel(Parcel in) {
            // A fresh q per read mirrors writeToParcel; the parcel must hold exactly one string.
            q gson = new q();
            return (Participant) gson.b(Participant.class, in.readString());
        }

        public Participant[] newArray(int size) {
            return new Participant[size];
        }
    };

    public String getSubscription() {
        return subscription;
    }

    public String getId() {
        return id;
    }

    public String getJid() {
        return jid;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getAffiliation() {
        return affiliation;
    }

    public Contact getContact() {
        return contact;
    }

    public void setContact(Contact contact) {
        this.contact = contact;
    }

    /**
     * isAdminBlocked is a String, so callers compare its text rather than a boolean.
     */
    public void setIsAdminBlocked(String isAdminBlocked) {
        this.isAdminBlocked = isAdminBlocked;
    }

    public String getIsAdminBlocked() {
        return isAdminBlocked;
    }

    public void setSubscription(String subscription) {
        this.subscription = subscription;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setJid(String jid) {
        this.jid = jid;
    }

    public void setAffiliation(String affiliation) {
        this.affiliation = affiliation;
    }
}
