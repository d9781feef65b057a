package com.belrozo.videobox.ptapp;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * One tracking field of the account that a scheduled meeting fills in: the field's name, the values the account
 * offers (one string, the values separated by "^^^") and the value the meeting has (getTrackingMtValue).
 * Parcelable: it travels to the tracking-field page in its arguments.
 */
public class TrackingFieldInfo implements Parcelable {
    @Nullable
    private String mTrackingField;
    @Nullable
    private String mTrackingValue;
    @Nullable
    private String mTrackingMtValue;

    public TrackingFieldInfo(@Nullable String trackingField, @Nullable String trackingValue, @Nullable String trackingMtValue) {
        mTrackingField = trackingField;
        mTrackingValue = trackingValue;
        mTrackingMtValue = trackingMtValue;
    }

    protected TrackingFieldInfo(@NonNull Parcel in) {
        mTrackingField = in.readString();
        mTrackingValue = in.readString();
        mTrackingMtValue = in.readString();
    }

    public static final Creator<TrackingFieldInfo> CREATOR = new Creator<TrackingFieldInfo>() {
        @Override
        public TrackingFieldInfo createFromParcel(Parcel in) {
            return new TrackingFieldInfo(in);
        }

        @Override
        public TrackingFieldInfo[] newArray(int size) {
            return new TrackingFieldInfo[size];
        }
    };

    @Nullable
    public String getTrackingField() {
        return mTrackingField;
    }

    @Nullable
    public String getTrackingValue() {
        return mTrackingValue;
    }

    @Nullable
    public String getTrackingMtValue() {
        return mTrackingMtValue;
    }

    public void setTrackingMtValue(@Nullable String value) {
        mTrackingMtValue = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(mTrackingField);
        dest.writeString(mTrackingValue);
        dest.writeString(mTrackingMtValue);
    }
}
