/*
 * Holds one record keyed by jid, with its message, unread, flag, mode and text fields, and writes
 * all seventeen fields to a Parcel. Creator rebuilds the object by reading them back in the same
 * order, and CREATOR exposes it to the platform.
 */
package com.norroria.backup

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class RecentModel(var jid: String, var messageId: String? = null,var messageTime: String? = null,var unreadCount: Int = 0,
                       var isArchived: Boolean = true,var isMuted: Boolean = false,var isPinned : Boolean = false,
                       var pinnedTime:String = "", var topicId : String = "", var metaData : String = "",
                       var accessMode : Int = 0, var messageMode : Int = 0, var history : Int = 1,
                       var description: String? = null, var customFeatures: String? = null, var channelStatus: Int = 1,
                       var inviteUri: String? = null) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(jid)
            writeString(messageId)
            writeString(messageTime)
            writeInt(unreadCount)
            // Booleans are written as ints, 1 for true and 0 for false; createFromParcel turns any
            // nonzero value back into true.
            writeInt(if (isArchived) 1 else 0)
            writeInt(if (isMuted) 1 else 0)
            writeInt(if (isPinned) 1 else 0)
            writeString(pinnedTime)
            writeString(topicId)
            writeString(metaData)
            writeInt(accessMode)
            writeInt(messageMode)
            writeInt(history)
            writeString(description)
            writeString(customFeatures)
            writeInt(channelStatus)
            writeString(inviteUri)
        }
    }

    class Creator : Parcelable.Creator<RecentModel> {
        override fun createFromParcel(parcel: Parcel): RecentModel {
            // Fields are read in exactly the order writeToParcel wrote them, because a Parcel
            // stores no field names. Adding, removing or moving a field on only one side shifts
            // every later value.
            return RecentModel(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<RecentModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RecentModel> = Creator()
    }
}
