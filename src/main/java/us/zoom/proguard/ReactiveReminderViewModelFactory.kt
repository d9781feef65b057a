package us.zoom.proguard

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import us.zoom.zimmsg.teamchat.reminders.def.IMReactiveReminderFilterType
import us.zoom.zimmsg.teamchat.reminders.reactive.ReactiveReminderRepository
import us.zoom.zimmsg.teamchat.reminders.reactive.ReactiveReminderViewModel

/**
 * Makes the reminders page's view model over the core's reminders module [reminderModuleHandle]; a reminder
 * notification's session and server time (when the page opens from one) go to its repository.
 */
class ReactiveReminderViewModelFactory(
    private val filterType: IMReactiveReminderFilterType,
    private val reminderModuleHandle: Long,
    private val notificationSessionId: String?,
    private val notificationServerTime: Long?
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = ReactiveReminderViewModel(
        ReactiveReminderRepository(reminderModuleHandle, notificationSessionId, notificationServerTime), filterType
    ) as T
}
