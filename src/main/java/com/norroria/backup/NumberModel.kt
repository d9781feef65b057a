/*
 * Holds a number string with its active status and writes both to a Parcel. Creator reads them
 * back in the same order to rebuild the object, and CREATOR exposes it to the platform.
 */
package com.norroria.backup

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class NumberModel(var number: String, var activeStatus: String) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(number)
            writeString(activeStatus)
        }
    }

    class Creator : Parcelable.Creator<NumberModel> {
        override fun createFromParcel(parcel: Parcel): NumberModel {
            // Both strings are read with !!, so a parcel that holds a null in either slot throws
            // here.
            return NumberModel(
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<NumberModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NumberModel> = Creator()
    }
}
