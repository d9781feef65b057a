/*
 * Rebuilds a ContactMessage from the single JSON string written by ContactMessage.writeToParcel,
 * using a fresh Gson for each call.
 */
package com.norroria.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

public final class ContactMessageParcelCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        Gson gson = new Gson();
        // If the string read is null, Gson returns null, so the result can be null.
        String contactObjectBox = parcel.readString();
        return (ContactMessage) gson.fromJson(contactObjectBox, ContactMessage.class);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ContactMessage[i];
    }
}
