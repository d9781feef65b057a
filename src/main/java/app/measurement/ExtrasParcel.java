/*
 * Wraps a Bundle of extras as a Parcelable and writes it as field 1 inside an object header, which
 * is closed once the bundle is written.
 */
package app.measurement;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import creators.ParcelCreator;
import parcel.BaseParcel;
import parcelio.ParcelWriter;

public final class ExtrasParcel extends BaseParcel {

    public static final Parcelable.Creator<ExtrasParcel> CREATOR;
    public final Bundle extras;

    static {
        CREATOR = new ParcelCreator(15);
    }

    public ExtrasParcel(final Bundle extras) {
        this.extras = extras;
    }

    @Override
    public final void writeToParcel(final Parcel parcel, final int n) {
        // The returned value c must go back to finishObjectHeader, so every field write has to sit
        // between these two calls.
        final int c = ParcelWriter.beginObjectHeader(20293, parcel);
        ParcelWriter.writeBundle(parcel, 1, this.extras, false);
        ParcelWriter.finishObjectHeader(c, parcel);
    }
}
