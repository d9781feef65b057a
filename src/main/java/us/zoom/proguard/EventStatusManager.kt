package us.zoom.proguard

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import us.zoom.component.businessline.meeting.events.ZmMeetingEventBus

/**
 * The status bar's event items: a [StatusItem] posted on the meeting's event bus is put on the bar
 * (a later one with the same id replaces it) while the manager runs.
 */
class EventStatusManager(
    private val sdk: MeetingSdk,
    private val eventBus: ZmMeetingEventBus,
    private val displayScope: CoroutineScope,
    private val appContext: Context,
) : BaseStatusManager(STATUS_ID) {

    companion object {
        private const val TAG = "EventStatusManager"
        private const val STATUS_ID = "event_status"
    }

    private var eventJob: Job? = null

    override fun getStatusItems(): Map<String, StatusItem> = statusFlow().value

    override fun onInitialize() {
        Logger2.info(TAG, "onInitialize: ")
        eventJob = eventBus.subscribe<StatusItem>(displayScope) { updateStatusItem(it) }
    }

    override fun onCleanup() {
        eventJob?.cancel()
        eventJob = null
    }
}
