/*
 * Carries the message and optional status of a backup restore reply, with field names bound to
 * JSON keys by Gson, and makes it Parcelable. writeToParcel and the private parcel constructor
 * must keep the same field order: message first, then status.
 */
package com.norroria.flynetwork.model.backup

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class BackupRestoreResponse(

    @SerializedName("message")
    val message: String? = null,

    @SerializedName("status")
    val status: Int? = null
) : Parcelable {
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() != 0) {
            parcel.readInt()
        } else {
            null
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        if (status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(status)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<BackupRestoreResponse> {
        override fun createFromParcel(parcel: Parcel): BackupRestoreResponse {
            return BackupRestoreResponse(parcel)
        }

        override fun newArray(size: Int): Array<BackupRestoreResponse?> {
            return arrayOfNulls(size)
        }
    }
}
