/*
 * Contact entry that Gson fills from the sync response and that is also passed through Android
 * parcels. Parceling is done field by field: writeToParcel writes nine values in a fixed order and
 * the Parcel constructor, reached from CREATOR through ContusContactsCreator, reads them back in
 * that same order. Adding or moving a field therefore means changing both methods together.
 */
package com.norroria.flycommons.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class ContusContacts implements Parcelable {

    @SerializedName("mobileNumber")
    private String mobileNumber;


    @SerializedName("isChatUser")
    private int isChatUser;


    @SerializedName("username")
    private String username;


    @SerializedName("statusMsg")
    private String statusMsg;


    @SerializedName("name")
    private String name;


    /**
     * The JSON key is emailId, but the accessors are named getEmail and setEmail.
     */
    @SerializedName("emailId")
    private String emailId;

    @SerializedName("image")
    private String image;

    private String activeType;

    private int colourCode;

    public String getActiveType() {
        return activeType;
    }

    public int getColourCode() {
        return colourCode;
    }

    public String getEmail() {
        return emailId;
    }

    public String getImage() {
        return image;
    }

    public int getIsChatUser() {
        return isChatUser;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getName() {
        return name;
    }

    public String getStatusMsg() {
        return statusMsg;
    }

    public String getUsername() {
        return username;
    }

    public void setActiveType(String activeType) {
        this.activeType = activeType;
    }

    public void setColourCode(int colourCode) {
        this.colourCode = colourCode;
    }

    public void setEmail(String emailId) {
        this.emailId = emailId;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIsChatUser(int isChatUser) {
        this.isChatUser = isChatUser;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStatusMsg(String statusMsg) {
        this.statusMsg = statusMsg;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    // Reads fields in the same order writeToParcel writes them
    public ContusContacts(Parcel in) {
        // Each read must match the type of the value written at the same position; reading a
        // String where an int was written, or reading in a different order, yields wrong values
        // without an error.
        mobileNumber = in.readString();
        isChatUser = in.readInt();
        name = in.readString();
        image = in.readString();
        emailId = in.readString();
        statusMsg = in.readString();
        username = in.readString();
        activeType = in.readString();
        colourCode = in.readInt();
    }

    public static final Parcelable.Creator<ContusContacts> CREATOR = new ContusContactsCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // Lists seven fields; activeType and colourCode are left out of the text.
        return "ClassPojo [mobileNumber = " + mobileNumber + ", isChatUser = " + isChatUser + ", name = " + name + ", " +
                "image = " + image + ", statusMsg = " + statusMsg + ", emailId = " + emailId + ", username = " + username + "]";
    }

    /**
     * This order is the contract with the Parcel constructor: mobileNumber, isChatUser, name,
     * image, emailId, statusMsg, username, activeType, colourCode.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mobileNumber);
        dest.writeInt(isChatUser);
        dest.writeString(name);
        dest.writeString(image);
        dest.writeString(emailId);
        dest.writeString(statusMsg);
        dest.writeString(username);
        dest.writeString(activeType);
        dest.writeInt(colourCode);
    }
}
