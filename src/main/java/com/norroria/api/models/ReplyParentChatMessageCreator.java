/*
 * Inverse of ReplyParentChatMessage.writeToParcel: parses the parcel's single JSON string back
 * into a ReplyParentChatMessage; newArray makes typed arrays.
 */
package com.norroria.api.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.norroria.flycommons.FlyUtils;

public final class ReplyParentChatMessageCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return (ReplyParentChatMessage) FlyUtils.getGSONInstance().fromJson(parcel.readString(), ReplyParentChatMessage.class);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ReplyParentChatMessage[size];
    }
}
