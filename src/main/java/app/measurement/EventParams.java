/*
 * Wraps an event's parameter Bundle so it can be read by key, iterated, printed and written to a
 * Parcel; the Bundle is held as given, while parceling writes a fresh copy.
 */
package app.measurement;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Iterator;

import app.creators.ParcelCreator;
import app.iterators.ParamIterator;
import app.parcel.ParcelWriter;
import app.parcelable.BaseParcel;

// Event parameter bundle
public final class EventParams extends BaseParcel implements Iterable {

    public static final Parcelable.Creator<EventParams> CREATOR = new ParcelCreator(16);
    public final Bundle params;

    public EventParams(Bundle paramsBundle) {
        this.params = paramsBundle;
    }

    /**
     * Bundle.getDouble returns 0.0 for a missing key, so this never yields null despite the boxed
     * return type.
     */
    public final Double getValue() {
        return params.getDouble("value");
    }

    /**
     * The copy is shallow: nested values stay shared with the held Bundle.
     */
    public final Bundle copyParams() {
        return new Bundle(params);
    }

    /**
     * Null when the key is absent.
     */
    public final String getCurrency() {
        return params.getString("currency");
    }

    @Override
    public final Iterator iterator() {
        return new ParamIterator(this);
    }

    @Override
    public final String toString() {
        return params.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i2) {
        int i3 = ParcelWriter.beginObject(20293, parcel);
        ParcelWriter.writeBundle(parcel, 2, copyParams(), false);
        ParcelWriter.finishObject(i3, parcel);
    }
}
