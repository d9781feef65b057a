/*
 * Turns the next string in a parcel into a ContactChatMessage by parsing it as JSON through
 * FlyUtils' shared converter; newArray allocates ContactChatMessage arrays of the requested size.
 */
package com.norroria.api.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.norroria.flycommons.FlyUtils;

public final class ContactChatMessageCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return (ContactChatMessage) FlyUtils.getGSONInstance().fromJson(parcel.readString(), ContactChatMessage.class);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ContactChatMessage[size];
    }
}
