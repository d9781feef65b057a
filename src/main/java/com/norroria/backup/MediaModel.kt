/*
 * Holds one media item's file metadata plus web and Android width and height, and lets Android
 * pass it between components as a Parcel. writeToParcel writes the fields in declaration order and
 * the Parcel constructor reads them back in that same order, so adding or reordering a field means
 * changing both places together.
 */
package com.norroria.backup

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.norroria.emptyString

@Keep
data class MediaModel(
    var fileUrl: String? = null,
    var fileType: String? = null,
    var fileKey: String? = null,
    var fileSize: Long? = null,
    var fileName: String? = null,
    var caption: String? = null,
    var duration: Long? = null,
    var thumbImage: String? = null,
    var localFileName: String = emptyString(),
    val webWidth: Int,
    val webHeight : Int,
    val androidWidth: Int,
    val androidHeight: Int
): Parcelable {
    /**
     * Each nullable Long is preceded by an int flag, where 0 means null and no long follows.
     * localFileName is read with !! and is never null here when the data came from writeToParcel,
     * which always writes the non-null property.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fileUrl)
        parcel.writeString(fileType)
        parcel.writeString(fileKey)
        // For example, a fileSize of 2048 writes 1 and then 2048, while null writes only 0,
        // matching the reader's skip.
        if (fileSize == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeLong(fileSize!!)
        }
        parcel.writeString(fileName)
        parcel.writeString(caption)

        if (duration == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeLong(duration!!)
        }

        parcel.writeString(thumbImage)
        parcel.writeString(localFileName)
        // These four ints come last and are read back positionally into the same four constructor
        // slots.
        parcel.writeInt(webWidth)
        parcel.writeInt(webHeight)
        parcel.writeInt(androidWidth)
        parcel.writeInt(androidHeight)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this companion through the CREATOR name to rebuild instances and arrays.
     */
    companion object CREATOR : Parcelable.Creator<MediaModel> {
        override fun createFromParcel(parcel: Parcel): MediaModel {
            return MediaModel(parcel)
        }

        override fun newArray(size: Int): Array<MediaModel?> {
            return arrayOfNulls(size)
        }
    }
}
