/*
 * Describes one group member (id, jid, affiliation, subscription, group name, admin-block flag and
 * an attached Contact) and passes it between Android components as a Parcelable encoded as one
 * Gson JSON string.
 */
package com.norroria.xmpp.chat.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.norroria.flycommons.models.Contact;

@Keep
public class Participant implements Parcelable {
    private String subscription;
    private String id;
    private String jid;
    private String affiliation;
    /**
     * groupName is the only field with an initializer, and the rest start as null. Example: after
     * setGroupName(null), a default Gson omits the key, so the copy rebuilt through CREATOR
     * returns "" from getGroupName(), while a null jid stays null.
     */
    private String groupName = "";
    /**
     * contact is a nested object that Gson serializes by reflection together with this one, so its
     * fields become part of the same JSON string.
     */
    private Contact contact;
    /**
     * isAdminBlocked is a String, not a boolean, and the setter stores whatever value it is given.
     */
    private String isAdminBlocked;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The whole object, including contact, is handed to Gson as one unit and written as a single
        // string.
        dest.writeString(new Gson().toJson(this));
    }

    public static final Parcelable.Creator<Participant> CREATOR = new Parcelable.Creator<Participant>() {
        public Participant createFromParcel(Parcel in) {
            // A fresh Gson per read mirrors writeToParcel; the parcel must hold exactly one string.
            Gson gson = new Gson();
            return (Participant) gson.fromJson(in.readString(), Participant.class);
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
