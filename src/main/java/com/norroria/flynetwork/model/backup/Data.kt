/*
 * Describes one stored backup (file token, last update text, size and username) as Gson-mapped
 * fields that can also travel as a Parcelable. CheckBackupResponse writes it inline inside its own
 * parcel, so changing the field order here also changes that layout.
 */
package com.norroria.flynetwork.model.backup

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class Data(

    @SerializedName("fileToken")
    val fileToken: String? = null,

    @SerializedName("lastUpdated")
    val lastUpdated: String? = null,

    @SerializedName("size")
    val size: Long? = null,

    @SerializedName("username")
    val username: String? = null
) : Parcelable {
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) {
            parcel.readLong()
        } else {
            null
        },
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fileToken)
        parcel.writeString(lastUpdated)
        if (size == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(size)
        }

        // Username comes last, matching the constructor's final readString.
        parcel.writeString(username)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Data> {
        override fun createFromParcel(parcel: Parcel): Data {
            return Data(parcel)
        }

        override fun newArray(size: Int): Array<Data?> {
            return arrayOfNulls(size)
        }
    }
}
