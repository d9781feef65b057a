/*
 * Carries a meeting number and audio-off and video-off flags as a Parcelable, writing a long and
 * then two ints, and reading them back in that same order.
 */
package com.belrozo.videobox.confapp.meeting.premeeting

import android.os.Parcel
import android.os.Parcelable

data class ReminderOption(
    val reallyMeetingNumber: Long, // 真实的会议号
    val isAudioOff: Boolean,
    val isVideoOff: Boolean,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<ReminderOption> {
        override fun createFromParcel(parcel: Parcel): ReminderOption {
            return ReminderOption(
                parcel.readLong(),
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ReminderOption?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(reallyMeetingNumber)
        dest.writeInt(if (isAudioOff) 1 else 0)
        dest.writeInt(if (isVideoOff) 1 else 0)
    }
}
