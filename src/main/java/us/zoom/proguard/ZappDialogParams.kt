package us.zoom.proguard

import android.os.Parcelable
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize

/**
 * What a ZappDialog shows, carried in its arguments: the two content lines and the two buttons (a text wins over its
 * string resource; none hides the line or button), whether a button click also dismisses, and whether a touch outside
 * cancels (null keeps the platform default).
 */
@Parcelize
data class ZappDialogParams(
    val firstLevelContent: String? = null,
    @StringRes val firstLevelContentRes: Int? = null,
    val secondLevelContent: String? = null,
    @StringRes val secondLevelContentRes: Int? = null,
    val negativeButtonText: String? = null,
    @StringRes val negativeButtonTextRes: Int? = null,
    val positiveButtonText: String? = null,
    @StringRes val positiveButtonTextRes: Int? = null,
    val dismissOnNegativeClick: Boolean = true,
    val dismissOnPositiveClick: Boolean = true,
    val canceledOnTouchOutside: Boolean? = null
) : Parcelable
