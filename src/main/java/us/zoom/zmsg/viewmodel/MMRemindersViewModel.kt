package us.zoom.zmsg.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.belrozo.videobox.ptapp.IMProtos
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.emptyFlow
import us.zoom.proguard.ChatMessageItem
import us.zoom.proguard.LoadState
import us.zoom.proguard.MessengerInstance
import us.zoom.proguard.NavContext
import us.zoom.proguard.NotificationSessionHandler
import us.zoom.proguard.ReminderDataSource
import us.zoom.zimmsg.reminder.ReminderManager
import us.zoom.zimmsg.teamchat.reminders.def.IMReactiveReminderFilterType
import us.zoom.zmsg.fragment.comm.ListBizContext

/**
 * The reminders page's list (IMRemindersFragment): the reminders of its filter (all, still due, overdue) over the
 * messages the device holds; a reminder whose message is missing is left out and counted.
 */
class MMRemindersViewModel(
    private val reminders: ReminderDataSource,
    application: Application,
    private val messengerInst: MessengerInstance,
    private val navContext: NavContext,
    /** The page's rows, which its message events find, redraw and remove. */
    val dataSource: ReminderManager,
    private val filterType: IMReactiveReminderFilterType,
    private val notificationSessionHandler: NotificationSessionHandler,
) : AndroidViewModel(application) {

    private val state = MutableLiveData<LoadState<List<ChatMessageItem>>>()
    val remindersState: LiveData<LoadState<List<ChatMessageItem>>> get() = state
    val scrollPositionFlow = MutableSharedFlow<Int>(extraBufferCapacity = 1)
    val toastFlow: Flow<Int> = emptyFlow()
    val unavailableMessageCountFlow = MutableSharedFlow<Int>(extraBufferCapacity = 1)
    private var loaded: List<ChatMessageItem> = emptyList()

    fun isReminderEnabled(): Boolean = reminders.isRemindersEnabled()

    fun refresh() {
        state.value = LoadState.Loading
        val now = System.currentTimeMillis()
        val infos = reminders.getReminders().filter {
            when (filterType) {
                IMReactiveReminderFilterType.All -> true
                IMReactiveReminderFilterType.Upcoming -> it.displayTime > now
                IMReactiveReminderFilterType.Past -> it.displayTime <= now
            }
        }
        val items = infos.mapNotNull { info ->
            messengerInst.zoomMessenger?.getSessionById(info.session)?.getMessageById(info.msgId)
                ?.let { ListBizContext.messageItemOf(messengerInst, navContext, it, getApplication()) }
        }
        loaded = items
        if (items.size < infos.size) {
            unavailableMessageCountFlow.tryEmit(infos.size - items.size)
        }
        state.value = LoadState.Success(items)
        notificationSessionHandler.loadNotificationSession()
    }

    /** Scrolls the list to the reminder set on the message (its chat and server time), when it is listed. */
    fun scrollToMessage(sessionId: String, serverTime: Long) {
        val index = loaded.indexOfFirst { it.sessionId == sessionId && it.serverSideTime == serverTime }
        if (index >= 0) {
            scrollPositionFlow.tryEmit(index)
        }
    }

    /** Closes the reminder; false when the core refuses. */
    fun removeReminder(reminderInfo: IMProtos.ReminderInfo): Boolean {
        val result = messengerInst.zoomMessenger?.closeReminderV2(reminderInfo.session, reminderInfo.svrTime) ?: return false
        if (result != 0) {
            return false
        }
        refresh()
        return true
    }

    /** The reminder's option the remind-me sheet starts on (null when it has none). */
    fun getUnreadCount(reminderInfo: IMProtos.ReminderInfo): Int? =
        reminders.getReminderType(reminderInfo.session, reminderInfo.svrTime)
}
