/*
 * Rebuilds a MultipleImages from the JSON string that MultipleImages.writeToParcel wrote. Gson
 * fills the fields directly, so the three-argument constructor is not called on this path.
 */
package com.norroria.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

public final class MultipleImagesParcelCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        Gson gson = new Gson();
        String contactObjectBox = parcel.readString();
        return (MultipleImages) gson.fromJson(contactObjectBox, MultipleImages.class);
    }

    @Override
    public final Object[] newArray(int i) {
        return new MultipleImages[i];
    }

}
