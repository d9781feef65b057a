package us.zoom.proguard

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/** The share source manager's notifications, as the share screens reach them (MeetingDiHolder.notifications). */
class ShareSourceNotifications {
    private val normalShareStart = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    private val normalShareSendingStatus = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    private val contentSize = MutableSharedFlow<ShareContentSize>(replay = 1)

    /** The shown share source's content started to arrive. */
    fun normalShareStart(): SharedFlow<Unit> = normalShareStart

    /** The shown share source paused or resumed sending. */
    fun normalShareSendingStatus(): SharedFlow<Unit> = normalShareSendingStatus

    fun normalShareContentSizeFlow(): SharedFlow<ShareContentSize> = contentSize

    fun latestNotification(): ShareContentSize? = contentSize.replayCache.lastOrNull()

    suspend fun notifyReceivingShareContent() = normalShareStart.emit(Unit)

    suspend fun notifySendStatusChanged() = normalShareSendingStatus.emit(Unit)

    suspend fun notifyShareContentSizeChanged(size: ShareContentSize) = contentSize.emit(size)

    /** Tells the given size again, or the latest one when none is given (the shown source changed). */
    suspend fun notifyShareSourceSizeIfNeeded(size: ShareContentSize?) {
        (size ?: latestNotification())?.let { contentSize.emit(it) }
    }
}

/** The same notifications as the share source manager's use cases reach them through their host. */
typealias ShareSourceHostNotifications = ShareSourceNotifications
