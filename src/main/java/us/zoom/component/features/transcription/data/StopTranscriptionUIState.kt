/*
 * Holds the state of the stop-transcription dialog as an immutable value that can be saved to and
 * restored from a Parcel by hand. writeToParcel writes nine values in a fixed order: booleans as
 * ints (1 or 0), the dialog type by its enum name, and then the requester name. CREATOR reads the
 * values back in that same order.
 */
package us.zoom.component.features.transcription.data

import android.os.Parcel
import android.os.Parcelable

/**
 * 停止转录弹窗UI状态
 */
data class StopTranscriptionUIState(
    val isVisible: Boolean = false,
    val isCheckboxChecked: Boolean = false,
    val dialogType: StopDialogType = StopDialogType.NONE,
    val requesterName: String = "",
    val isDeleteAssetsHidden: Boolean = false,
    val isWebinar: Boolean = false,
    val isTranscribing: Boolean = false,
    val isPaused: Boolean = false,
    val isRequestPaused: Boolean = false,
) : Parcelable {
    companion object {

        /**
         * Hidden, unchecked, NONE dialog, empty requester name, and every flag false.
         */
        @JvmStatic
        val Default: StopTranscriptionUIState = StopTranscriptionUIState()

        /**
         * Read order must match writeToParcel field by field, and a field added or moved on one
         * side only shifts every later value.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<StopTranscriptionUIState> = object : Parcelable.Creator<StopTranscriptionUIState> {
            // Any non-zero int reads as true. valueOf throws if the stored name is not a current
            // constant, for example after a constant is renamed.
            override fun createFromParcel(parcel: Parcel) = StopTranscriptionUIState(
                isVisible = parcel.readInt() != 0,
                isCheckboxChecked = parcel.readInt() != 0,
                dialogType = StopDialogType.valueOf(parcel.readString()!!),
                requesterName = parcel.readString()!!,
                isDeleteAssetsHidden = parcel.readInt() != 0,
                isWebinar = parcel.readInt() != 0,
                isTranscribing = parcel.readInt() != 0,
                isPaused = parcel.readInt() != 0,
                isRequestPaused = parcel.readInt() != 0,
            )
            // Returns an array of nulls of the requested size, as the Creator contract expects.
            override fun newArray(size: Int) = arrayOfNulls<StopTranscriptionUIState>(size)
        }
    }
    /**
     * 停止弹窗类型
     */
    enum class StopDialogType {
        NONE,           // 无弹窗
        STOP_CONFIRM,   // 停止转录确认弹窗
        ASK_HOST,       // Ask host弹窗
        REQUEST_RECEIVED // 请求已收到弹窗
    }

    /**
     * The state holds no file descriptors, so it reports no special contents.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (isVisible) 1 else 0)
        dest.writeInt(if (isCheckboxChecked) 1 else 0)
        // The name is stored instead of the ordinal, so reordering the constants still restores
        // saved values, but renaming a constant does not.
        dest.writeString(dialogType.name)
        dest.writeString(requesterName)
        dest.writeInt(if (isDeleteAssetsHidden) 1 else 0)
        dest.writeInt(if (isWebinar) 1 else 0)
        dest.writeInt(if (isTranscribing) 1 else 0)
        dest.writeInt(if (isPaused) 1 else 0)
        dest.writeInt(if (isRequestPaused) 1 else 0)
    }
}
