/*
 * Stores a device contact's name, mobile number and an optional jid. The two-argument constructor
 * and the setters trim their input and throw NullPointerException on null, while the
 * three-argument constructor stores values as given.
 */
package com.norroria.models;

import androidx.annotation.Keep;

@Keep
public class LocalContact {

    private String name;
    private String mobileNumber;
    private String jid;

    public LocalContact(String name, String mobileNumber) {
        this.name = name.trim();
        this.mobileNumber = mobileNumber.trim();
    }

    public LocalContact(String jId, String name, String mobileNumber) {
        this.jid = jId;
        this.name = name;
        this.mobileNumber = mobileNumber;
    }

    public String getJid() {
        return jid;
    }

    /**
     * Trims on every read because the three-argument constructor may have stored an untrimmed
     * number. A null number throws here.
     */
    public String getMobileNumber() {
        return mobileNumber.trim();
    }

    public String getname() {
        return name;
    }

    public void setJid(String jid) {
        this.jid = jid;
    }

    public void setmobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber.trim();
    }

    public void setname(String name) {
        this.name = name.trim();
    }

}
