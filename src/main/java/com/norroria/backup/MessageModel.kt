/*
 * Holds one chat message with its optional text, location, contact, meeting, media and status
 * sub-records, and makes it Parcelable so it can pass between Android components. writeToParcel
 * writes the fields in a fixed order, and Creator.createFromParcel reads them back in that same
 * order by position only, since the stream carries no field names. Adding, removing or reordering
 * a field means changing both methods together, or every later field is read from the wrong bytes.
 */
package com.norroria.backup

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.parcelableCreator
import com.norroria.emptyString

@Keep
data class MessageModel constructor(
    var messageId: String,
    var chatUserJid: String,
    var messageType: String,
    var chatType: String? = null,
    var messageTime: String? = null,
    var messageStatus: Int = 0,
    var groupUserSenderJid: String? = null,
    var replyToMessageId: String? = null,
    var isCarbon: Boolean = false,
    var isSender: Boolean = false,
    var isStarred: Boolean = false,
    var isRecalled: Boolean = false,
    var isDeleted: Boolean = false,
    var mentionedUsersIds: List<String>? = null,
    var textModel: TextModel? = null,
    var locationModel: LocationModel? = null,
    var contactModel: ContactModel? = null,
    var meetChat: MeetChat? = null,
    var mediaModel: MediaModel? = null,
    var messageStatusList: ArrayList<StatusModel>? = null,
    var metaData: String = "",
    var topicId: String = "",
    var editMessageId: String = emptyString(),
    var isEdited: Boolean = false,
) : Parcelable {

    /**
     * Rebuilds a MessageModel by passing parcel values straight into the constructor in
     * declaration order; the non-null strings use !!, so a parcel holding null in those slots
     * throws NullPointerException.
     */
    class Creator : Parcelable.Creator<MessageModel> {
        override fun createFromParcel(parcel: Parcel): MessageModel {
            return MessageModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.createStringArrayList(),
                if (parcel.readInt() == 0) null else parcelableCreator<TextModel>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcelableCreator<LocationModel>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcelableCreator<ContactModel>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcelableCreator<MeetChat>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcelableCreator<MediaModel>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else ArrayList<StatusModel>().apply {
                    // The list was written as a presence flag, then its size, then each
                    // StatusModel; for a list of two entries the stream holds 1, 2, entry, entry,
                    // and this loop runs twice.
                    val length = parcel.readInt()
                    var index = 0
                    while (index != length) {
                        add(parcelableCreator<StatusModel>().createFromParcel(parcel))
                        ++index
                    }
                },
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<MessageModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MessageModel> = Creator()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(messageId)
        parcel.writeString(chatUserJid)
        parcel.writeString(messageType)
        parcel.writeString(chatType)
        parcel.writeString(messageTime)
        parcel.writeInt(messageStatus)
        parcel.writeString(groupUserSenderJid)
        parcel.writeString(replyToMessageId)
        // Booleans are written as 1 or 0, and the reader treats any nonzero int as true.
        parcel.writeInt(if (isCarbon) 1 else 0)
        parcel.writeInt(if (isSender) 1 else 0)
        parcel.writeInt(if (isStarred) 1 else 0)
        parcel.writeInt(if (isRecalled) 1 else 0)
        parcel.writeInt(if (isDeleted) 1 else 0)
        // Parcel writes a null list as a length of -1, which createStringArrayList turns back into
        // null.
        parcel.writeStringList(mentionedUsersIds)
        // Nullable values are preceded by a presence flag: 0 for null, 1 for a value
        if (textModel == null) parcel.writeInt(0) else {
            parcel.writeInt(1); textModel!!.writeToParcel(parcel, flags)
        }
        if (locationModel == null) parcel.writeInt(0) else {
            parcel.writeInt(1); locationModel!!.writeToParcel(parcel, flags)
        }
        if (contactModel == null) parcel.writeInt(0) else {
            parcel.writeInt(1); contactModel!!.writeToParcel(parcel, flags)
        }
        if (meetChat == null) parcel.writeInt(0) else {
            parcel.writeInt(1); meetChat!!.writeToParcel(parcel, flags)
        }
        if (mediaModel == null) parcel.writeInt(0) else {
            parcel.writeInt(1); mediaModel!!.writeToParcel(parcel, flags)
        }
        if (messageStatusList == null) parcel.writeInt(0) else {
            // The size follows the presence flag so the reader knows how many StatusModel entries
            // to parse.
            parcel.writeInt(1); parcel.writeInt(messageStatusList!!.size)
            messageStatusList!!.forEach { it.writeToParcel(parcel, flags) }
        }
        // These three strings are never null and are read back with !!.
        parcel.writeString(metaData)
        parcel.writeString(topicId)
        parcel.writeString(editMessageId)
        parcel.writeInt(if (isEdited) 1 else 0)
    }

    /**
     * 0 signals that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }
}
