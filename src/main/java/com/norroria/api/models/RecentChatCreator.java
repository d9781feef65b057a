/*
 * Inverse of RecentChat.writeToParcel: reads the one JSON string written there and parses it into
 * a RecentChat; newArray allocates RecentChat arrays.
 */
package com.norroria.api.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.norroria.flycommons.FlyUtils;

public final class RecentChatCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return (RecentChat) FlyUtils.getGSONInstance().fromJson(parcel.readString(), RecentChat.class);
    }

    @Override
    public final Object[] newArray(int size) {
        return new RecentChat[size];
    }
}
