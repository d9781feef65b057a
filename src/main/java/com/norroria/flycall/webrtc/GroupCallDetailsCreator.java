/*
 * Parcelable creator that rebuilds GroupCallDetails through its Parcel constructor and allocates
 * GroupCallDetails arrays of the requested size.
 */
package com.norroria.flycall.webrtc;

import android.os.Parcel;
import android.os.Parcelable;

public final class GroupCallDetailsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new GroupCallDetails(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new GroupCallDetails[size];
    }
}
