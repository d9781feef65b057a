package us.zoom.proguard

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/** Events of the share-out layer that the share-out screen reacts to. */
class ShareNotificationsMgr {

    /** This device's video turned (the shared camera is drawn in the new orientation). */
    val videoRotation = MutableSharedFlow<Unit>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    /** What the user must be told about the share-out (the meeting's alert layer shows it). */
    val alerts = MutableSharedFlow<ShareAlert>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    fun alertFlow(): SharedFlow<ShareAlert> = alerts
}
