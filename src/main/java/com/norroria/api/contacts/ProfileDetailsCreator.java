/*
 * Rebuilds a ProfileDetails from a parcel that carries it as one JSON string, parsed with the
 * shared Gson instance; newArray only allocates a typed array of the requested size.
 */
package com.norroria.api.contacts;

import android.os.Parcel;
import android.os.Parcelable;

import com.norroria.flycommons.FlyUtils;

public final class ProfileDetailsCreator implements Parcelable.Creator<ProfileDetails> {

    @Override
    public ProfileDetails createFromParcel(Parcel parcel) {
        String profileDetailString = parcel.readString();
        return FlyUtils.getGSONInstance().fromJson(profileDetailString, ProfileDetails.class);
    }

    @Override
    public ProfileDetails[] newArray(int i) {
        return new ProfileDetails[i];
    }
}
