/*
 * Holds a contact shared in a chat: the message id, the contact's jid and name, a list of phone
 * numbers and a list of Boolean flags. It parcels itself as one JSON string made by the shared
 * Gson instance. The accessors pass list references through without copying.
 */
package com.norroria.api.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.norroria.flycommons.FlyUtils;

import java.util.List;

@Keep
public class ContactChatMessage implements Parcelable {
    /**
     * Reads back what writeToParcel wrote; the two must agree on the single JSON string format.
     */
    public static final Creator<ContactChatMessage> CREATOR = new ContactChatMessageCreator();
    String messageId, contactJid, contactName;
    List<String> contactPhoneNumbers;
    List<Boolean> isChatAppUser;

    public String getContactJid() {
        return contactJid;
    }

    public String getContactName() {
        return contactName;
    }

    public List<String> getContactPhoneNumbers() {
        return contactPhoneNumbers;
    }

    public List<Boolean> getIsChatAppUser() {
        return isChatAppUser;
    }

    public String getMessageId() {
        return messageId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void setContactJid(String contactJid) {
        this.contactJid = contactJid;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public void setContactPhoneNumbers(List<String> contactPhoneNumbers) {
        this.contactPhoneNumbers = contactPhoneNumbers;
    }

    public void setIsChatAppUser(List<Boolean> isChatAppUser) {
        this.isChatAppUser = isChatAppUser;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The whole object, lists included, becomes one string in the parcel.
        dest.writeString(FlyUtils.getGSONInstance().toJson(this));
    }
}
