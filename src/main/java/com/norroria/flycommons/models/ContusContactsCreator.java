/*
 * Unparcels a ContusContacts by handing the parcel to its reading constructor, and sizes arrays
 * for Android's typed array reads.
 */
package com.norroria.flycommons.models;

import android.os.Parcel;
import android.os.Parcelable;

public final class ContusContactsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new ContusContacts(parcel);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ContusContacts[i];
    }
}
