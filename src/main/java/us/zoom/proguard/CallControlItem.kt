package us.zoom.proguard

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** An app's request to control the user's calls (third-party call control), as the confirm dialog shows and answers it. */
@Parcelize
data class CallControlItem(
    val appId: String? = null,
    val appName: String? = null,
    val requestKey: String? = null,
    val extraInfo: String? = null
) : Parcelable
