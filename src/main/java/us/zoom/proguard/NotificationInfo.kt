package us.zoom.proguard

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** What the notification showed (to post it again, e.g. with the reply appended). */
@Parcelize
data class NotificationInfo(
    val title: String? = null,
    val content: String? = null,
    val sessionName: String? = null,
    val channelId: String? = null
) : Parcelable
