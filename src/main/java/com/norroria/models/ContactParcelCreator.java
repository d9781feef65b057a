/*
 * Rebuilds a Contact from the JSON string written by Contact.writeToParcel. newArray gives a typed
 * Contact array of the requested size.
 */
package com.norroria.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

public final class ContactParcelCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Must read exactly one string to match the single writeString in Contact, or later reads
        // from the same parcel would be misaligned.
        Gson gson = new Gson();
        String contactObjectBox = parcel.readString();
        return (Contact) gson.fromJson(contactObjectBox, Contact.class);
    }

    @Override
    public final Object[] newArray(int i) {
        return new Contact[i];
    }
}
