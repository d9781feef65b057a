package app.phoneauth;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import A3.ParcelWriter;
import o3.BaseParcel;

/** Parcelable token handed to {@link PhoneAuthCallbacks#onCodeSent}; it writes no fields of its own. */
public final class ParcelableToken extends BaseParcel {
    @NonNull
    public static final Parcelable.Creator<ParcelableToken> CREATOR = new com.google.android.material.datepicker.t(13);

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // No fields are written between opening and closing the header; the start position from
        // beginHeader must be passed to finishHeader.
        int headerStart = ParcelWriter.beginHeader(20293, parcel);
        ParcelWriter.finishHeader(headerStart, parcel);
    }
}
