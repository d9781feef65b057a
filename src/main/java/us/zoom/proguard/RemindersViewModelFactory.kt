/*
 * Gives a ViewModelProvider an MMRemindersViewModel built from the values held at construction,
 * among them the reminder manager and the one filter that model works with. Each model created
 * shares those instances.
 */
package us.zoom.proguard

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import us.zoom.zimmsg.reminder.ReminderManager
import us.zoom.zimmsg.teamchat.reminders.def.IMReactiveReminderFilterType
import us.zoom.zmsg.viewmodel.MMRemindersViewModel

/** Makes the reminders page's view model over the messenger's reminders, for one filter. */
class RemindersViewModelFactory(
    private val dataSource: ReminderDataSource,
    private val application: Application,
    private val messengerInst: MessengerInstance,
    private val navContext: NavContext,
    private val reminderManager: ReminderManager,
    private val messengerHelper: LinkPreviewProvider?,
    private val filterType: IMReactiveReminderFilterType,
    private val notificationSessionHandler: NotificationSessionHandler,
) : ViewModelProvider.Factory {
    /**
     * modelClass is not looked at, so an MMRemindersViewModel is returned whatever class is asked
     * for. The cast is unchecked because of erasure, so the factory suits only requests for
     * MMRemindersViewModel or a supertype of it.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = MMRemindersViewModel(
        dataSource, application, messengerInst, navContext, reminderManager, filterType, notificationSessionHandler
    ) as T
}
