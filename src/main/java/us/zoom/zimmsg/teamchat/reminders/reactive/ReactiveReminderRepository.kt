/*
 * Bridges a native reminder view, reached through external functions and a long handle, to
 * coroutine flows that screens can collect. recreateReminderView creates or replaces the view and
 * stores its handle. updateReminderView and releaseReminderView act only while that handle is
 * nonzero, so a view must be created first. Incoming protobuf bytes go to onReminderDataUpdated
 * and onReminderDataRemoved, which parse them on a background scope and emit lists through updates
 * and removed. Failures surface as code 3 on errors instead of thrown exceptions, while other
 * methods forward close, unread and pending-notification state to the messenger and
 * PushReadTracker.
 */
package us.zoom.zimmsg.teamchat.reminders.reactive

import com.belrozo.videobox.ptapp.IMProtos.ReminderInfo
import com.belrozo.videobox.ptapp.IMProtos.ReminderInfoKey
import com.belrozo.videobox.ptapp.IMProtos.ReminderInfoList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import us.zoom.proguard.PushReadTracker
import us.zoom.zimmsg.module.ZoomMessengerHolder
import us.zoom.zimmsg.teamchat.reminders.def.IMReactiveReminderFilterType

/**
 * Repository class for reminders that works with reactive API
 *
 * @param reminderModuleHandle Reminder module handle used to create the reminder view
 * @param notificationSessionId Optional session id from notification
 * @param notificationServerTime Optional server time from notification
 */
class ReactiveReminderRepository(
    private val reminderModuleHandle: Long,
    private val notificationSessionId: String? = null,
    private val notificationServerTime: Long? = null,
) {
    /**
     * Native view handle, where 0 means no view exists: updates are then skipped, and the next
     * recreate passes the notification session and time.
     */
    private var reminderViewHandle: Long = 0L

    /** The filter of the last created view; [refresh] creates the view again with it. */
    private var currentFilterType: IMReactiveReminderFilterType = IMReactiveReminderFilterType.All
    /**
     * Every emission is launched on this scope, so callers on any thread never suspend. The scope
     * is not cancelled anywhere in this class.
     */
    private val coroutineScope: CoroutineScope =
        CoroutineScope(Dispatchers.Default)

    /**
     * These flows have no replay or buffer, so values emitted while nobody collects are lost, and
     * late collectors see only later emissions.
     */
    private val updatesFlow = MutableSharedFlow<List<ReminderInfo>>()
    private val removedFlow = MutableSharedFlow<List<ReminderInfoKey>>()
    private val errorsFlow = MutableSharedFlow<Int>()

    /** Reminder updates that can be received */
    val updates: SharedFlow<List<ReminderInfo>> = updatesFlow.asSharedFlow()

    /** Reminder removals */
    val removed: SharedFlow<List<ReminderInfoKey>> = removedFlow.asSharedFlow()

    /** Errors thrown from calls to repository */
    val errors: SharedFlow<Int> = errorsFlow.asSharedFlow()

    /** Close reminder by session id and server time */
    fun closeReminder(
        sessionId: String?,
        serverTime: Long,
    ) {
        // The read is recorded only when a session id is given, yet the messenger is asked to
        // close the reminder even when it is null.
        if (sessionId != null) {
            PushReadTracker.instance.recordRead(
                sessionId,
                serverTime
            )
        }

        // With no messenger the close is skipped without any error.
        ZoomMessengerHolder.getInstance().zoomMessenger?.let { messenger ->
            messenger.closeReminderV2(sessionId, serverTime)
        }
    }

    fun resetUnread() {
        ZoomMessengerHolder.getInstance().zoomMessenger?.let { messenger ->
            messenger.reminderResetUnread()
        }
    }

    fun sendPendingNotifications() {
        ZoomMessengerHolder.getInstance().zoomMessenger?.let { messenger ->
            val unreads = PushReadTracker.instance.pendingReads()
            // Each pending read is reported to the messenger and then recorded as read through the
            // tracker.
            for (callback in unreads) {
                messenger.reminderNotificationReceived(callback.sessionId(), callback.serverTime())
                PushReadTracker.instance.recordRead(
                    callback.sessionId(),
                    callback.serverTime()
                )
            }
        }
    }

    /** Notifies that reminder data should be updated */
    fun updateReminderView(displayTime: Long, countBefore: Int, countAfter: Int) {
        // With no view there is nothing to page, so the call is dropped silently.
        if (reminderViewHandle != 0L) {
            try {
                updateReminderViewImpl(reminderViewHandle, displayTime, countBefore, countAfter)
            } catch (e: Exception) {
                coroutineScope.launch {
                    errorsFlow.emit(3)
                }
            }
        }
    }

    /** Clears reminder data in repo */
    fun clearReminderData() {
        coroutineScope.launch {
            // An empty list on updates tells collectors to clear what they show. The removed flow
            // is not used for this.
            updatesFlow.emit(emptyList())
        }
    }

    /** Recreates the reminder view for the given filter type */
    fun recreateReminderView(filterType: IMReactiveReminderFilterType) {
        // The filter is stored before the native call, so refresh reuses it even when creation
        // fails.
        currentFilterType = filterType
        try {
            val initFilter = when (filterType) {
                IMReactiveReminderFilterType.All -> 0
                IMReactiveReminderFilterType.Upcoming -> 1
                IMReactiveReminderFilterType.Past -> 2
            }
            // The notification session and time go only with the first view. Once a handle exists,
            // both fall to null and 0. For example, a first call with session s and time 500
            // passes (s, 500), and a later refresh passes (null, 0).
            val sessionId = notificationSessionId.takeIf { reminderViewHandle == 0L }
            val serverTime = notificationServerTime.takeIf { reminderViewHandle == 0L && sessionId != null } ?: 0L

            val reminderViewHandle1 = recreateReminderViewImpl(
                reminderModuleHandle = reminderModuleHandle,
                oldViewHandle = reminderViewHandle,
                filterType = initFilter,
                sessionId = sessionId,
                svrTime = serverTime,
            )
            // A zero result means creation failed. The old handle is kept and code 3 is emitted.
            if (reminderViewHandle1 != 0L) {
                reminderViewHandle = reminderViewHandle1
            } else {
                coroutineScope.launch {
                    errorsFlow.emit(3)
                }
            }
        } catch (e: Exception) {
            coroutineScope.launch {
                errorsFlow.emit(3)
            }
        }
    }

    /** Asks the core for the current filter's reminders again (a new view replaces the old one). */
    fun refresh() {
        recreateReminderView(currentFilterType)
    }

    /**
     * Handler for reminder updates, received as protobuf serialized bytes
     */
    fun onReminderDataUpdated(protobufData: ByteArray) {
        coroutineScope.launch {
            try {
                // Parsing runs inside the coroutine, so malformed bytes become code 3 on errors
                // instead of an exception for the caller.
                val reminders = ReminderInfoList.parseFrom(protobufData)
                    .reminderInfoList
                    .toList()

                updatesFlow.emit(reminders)
            } catch (e: Exception) {
                errorsFlow.emit(3)
            }
        }
    }

    /**
     * Handler for reminder removals, received as consecutive protobuf serialized keys
     */
    fun onReminderDataRemoved(protobufData: ByteArray) {
        coroutineScope.launch {
            try {
                val reminders = mutableListOf<ReminderInfoKey>()
                var offset = 0
                // Each pass parses from offset to the end of the data and advances offset by the
                // parsed key's serialized size. A parse failure ends the loop and keeps the keys
                // read so far.
                while (offset < protobufData.size) {
                    try {
                        val reminder = ReminderInfoKey.parseFrom(
                            protobufData.sliceArray(offset until protobufData.size)
                        )
                        reminders += reminder
                        offset += reminder.serializedSize
                    } catch (e: Exception) {
                        break
                    }
                }

                // A list is emitted even when no key was parsed.
                removedFlow.emit(reminders)
            } catch (e: Exception) {
                errorsFlow.emit(3)
            }
        }
    }

    fun releaseReminderView() {
        // The handle is zeroed in finally, so a failed release still leaves no view and a second
        // call does nothing. The next recreate then passes the notification session again.
        if (reminderViewHandle != 0L) {
            try {
                releaseImpl(reminderViewHandle)
            } catch (e: Exception) {
                // release failures are ignored
            } finally {
                reminderViewHandle = 0L
            }
        }
    }

    // filterType: 0 -> All, 1 -> Upcoming, 2 -> Past
    private external fun recreateReminderViewImpl(
        reminderModuleHandle: Long,
        oldViewHandle: Long,
        filterType: Int,
        sessionId: String?,
        svrTime: Long,
    ): Long

    /**
     * Takes the view handle, a display time and the counts before and after it. Any exception it
     * throws is caught in updateReminderView.
     */
    private external fun updateReminderViewImpl(
        reminderViewHandle: Long,
        displayTime: Long,
        countBefore: Int,
        countAfter: Int,
    )

    private external fun releaseImpl(reminderViewHandle: Long)
}
