/*
 * Immutable record of a tag, a timestamp and a count that serializes itself as numbered fields:
 * tag as field 1, timestamp as 2, count as 3.
 */
package app.measurement;

import android.os.Parcel;
import android.os.Parcelable;

import app.creators.ParcelCreator;
import app.parcel.ParcelWriter;
import app.parcelable.BaseParcel;

// Parcelable record holding a tag, a timestamp and a count
public final class PackedRecord extends BaseParcel {

    public static final Parcelable.Creator<PackedRecord> CREATOR = new ParcelCreator(18);
    public final String tag;
    public final int count;
    public final long timestamp;

    /**
     * Argument order is tag, timestamp, count, unlike the field declaration order.
     */
    public PackedRecord(String tag, long timestamp, int count) {
        this.tag = tag;
        this.timestamp = timestamp;
        this.count = count;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i2) {
        int i3 = ParcelWriter.beginObject(20293, parcel);
        ParcelWriter.writeString(parcel, 1, this.tag, false);
        // Each primitive gets a header with its field number and byte size, 8 for the long and 4
        // for the int, before its raw value.
        ParcelWriter.writeHeader(parcel, 2, 8);
        parcel.writeLong(this.timestamp);
        ParcelWriter.writeHeader(parcel, 3, 4);
        parcel.writeInt(this.count);
        ParcelWriter.finishObject(i3, parcel);
    }
}
