package us.zoom.proguard

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

/** Events of the share-out layer that the share-out screen reacts to. */
class ShareNotificationsMgr {

    /** This device's video turned (the shared camera is drawn in the new orientation). */
    val videoRotation = MutableSharedFlow<Unit>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
}
