/*
 * Wraps a backup check reply made of optional Data details and an optional status, read from JSON
 * by Gson and passed around as a Parcelable. Each nullable field is written as a 0/1 presence flag
 * followed by its value. The private constructor reads them back in the same order: data, then
 * status.
 */
package com.norroria.flynetwork.model.backup

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class CheckBackupResponse(

    @SerializedName("data")
    val data: Data? = null,

    @SerializedName("status")
    val status: Int? = null
) : Parcelable {
    private constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) {
            // Data's fields are read inline right after the flag, so Data's own layout decides
            // where the status flag begins.
            Data.CREATOR.createFromParcel(parcel)
        } else {
            null
        },
        if (parcel.readInt() != 0) {
            parcel.readInt()
        } else {
            null
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            data.writeToParcel(parcel, flags)
        }
        if (status == null) {
            parcel. writeInt(0)
        } else {
            parcel. writeInt(1)
            parcel.writeInt(status)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CheckBackupResponse> {
        override fun createFromParcel(parcel: Parcel): CheckBackupResponse {
            return CheckBackupResponse(parcel)
        }

        override fun newArray(size: Int): Array<CheckBackupResponse?> {
            return arrayOfNulls(size)
        }
    }
}
