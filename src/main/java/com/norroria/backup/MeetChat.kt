/*
 * Holds a meeting's title, an optional link and an optional scheduled time, and carries them
 * across Android components as a Parcel. The Parcel constructor reads the fields in exactly the
 * order that writeToParcel writes them.
 */
package com.norroria.backup

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class MeetChat(
    var title: String,
    var link: String?,
    var scheduledDateTime: Long?
):Parcelable {
    /**
     * title uses !! and writeToParcel always writes the non-null title, so a parcel it produced
     * never yields null here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readLong()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(link)
        // A 0 flag alone marks a missing time, while 1 is followed by the long value.
        if (scheduledDateTime == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeLong(scheduledDateTime!!)
        }
    }

    companion object CREATOR : Parcelable.Creator<MeetChat> {
        override fun createFromParcel(parcel: Parcel): MeetChat {
            return MeetChat(parcel)
        }

        override fun newArray(size: Int): Array<MeetChat?> {
            return arrayOfNulls(size)
        }
    }
}
