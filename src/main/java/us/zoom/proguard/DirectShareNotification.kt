package us.zoom.proguard

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/** The direct share manager's notifications: the direct share screen is to be shown (true). */
class DirectShareNotification {
    private val shareNotification = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)

    fun getShareNotificationFlow(): SharedFlow<Boolean> = shareNotification

    suspend fun notifyDirectShareUiShown() = shareNotification.emit(true)
}

/** The same notifications as the screens that show direct share read them. */
typealias DirectShareNotificationClient = DirectShareNotification
