/*
 * Rebuilds a Contact by reading the single JSON string that Contact.writeToParcel wrote and
 * parsing it with a new Gson; newArray returns a Contact array of the given length with null
 * entries.
 */
package com.norroria.flycommons.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

public final class ContactCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        String jsonString = parcel.readString();
        Gson gson = new Gson();
        return gson.fromJson(jsonString, Contact.class);
    }

    @Override
    public final Object[] newArray(int i) {
        return new Contact[i];
    }
}
