package com.belrozo.videobox.ptapp.dataitem;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * One "only authenticated users can join" method of the account that a scheduled meeting can require: its id,
 * the name the option row shows and the sign-in domains it is limited to (comma separated; empty for none).
 * Parcelable: the list travels to the choose-user-type page and the chosen item back in its result.
 */
public class LoginMeetingAuthItem implements Parcelable {
    @Nullable
    private String mAuthId;
    @Nullable
    private String mAuthName;
    @Nullable
    private String mAuthDomain;

    public LoginMeetingAuthItem(@Nullable String authId, @Nullable String authName, @Nullable String authDomain) {
        mAuthId = authId;
        mAuthName = authName;
        mAuthDomain = authDomain;
    }

    protected LoginMeetingAuthItem(@NonNull Parcel in) {
        mAuthId = in.readString();
        mAuthName = in.readString();
        mAuthDomain = in.readString();
    }

    public static final Creator<LoginMeetingAuthItem> CREATOR = new Creator<LoginMeetingAuthItem>() {
        @Override
        public LoginMeetingAuthItem createFromParcel(Parcel in) {
            return new LoginMeetingAuthItem(in);
        }

        @Override
        public LoginMeetingAuthItem[] newArray(int size) {
            return new LoginMeetingAuthItem[size];
        }
    };

    @Nullable
    public String getAuthId() {
        return mAuthId;
    }

    @Nullable
    public String getAuthName() {
        return mAuthName;
    }

    @Nullable
    public String getAuthDomain() {
        return mAuthDomain;
    }

    public void setAuthDomain(@Nullable String authDomain) {
        mAuthDomain = authDomain;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(mAuthId);
        dest.writeString(mAuthName);
        dest.writeString(mAuthDomain);
    }
}
