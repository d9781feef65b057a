/*
 * Rebuilds a ChatMessage by reading the parcel's next string and parsing it as JSON with FlyUtils'
 * shared converter; newArray allocates typed arrays.
 */
package com.norroria.api.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.norroria.flycommons.FlyUtils;

public final class ChatMessageCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return (ChatMessage) FlyUtils.getGSONInstance().fromJson(parcel.readString(), ChatMessage.class);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ChatMessage[size];
    }
}
