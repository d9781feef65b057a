package us.zoom.proguard

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import us.zoom.zimmsg.reminder.ReminderManager
import us.zoom.zimmsg.teamchat.reminders.reactive.ReactiveReminderViewModel

/**
 * Binds the reminders page's view model to its rows: each reminders list the core sends becomes the rows (the
 * reminders whose message is on the device), removed reminders leave them, an error ends the loading marks; done /
 * cancel on a row close its reminder. Reminders shown while the page is in front ([isResumed]) are seen: their
 * unread count is reset. ([context], [messageListHelper]: the page's, as it hands them.)
 */
class ReactiveReminderObservers(
    private val viewModel: ReactiveReminderViewModel,
    private val reminderManager: ReminderManager,
    context: Context,
    private val uiHelper: ReactiveReminderUIHelper,
    messageListHelper: MessageListHelper,
    private val isResumed: () -> Boolean,
) {
    private var owner: LifecycleOwner? = null

    /** From now until [owner]'s view goes (or [removeObservers]); [setTopLoading]/[setBottomLoading] end with each answer. */
    fun observe(owner: LifecycleOwner, setTopLoading: (Boolean) -> Unit, setBottomLoading: (Boolean) -> Unit) {
        this.owner = owner
        reminderManager.bindHelper(uiHelper) { viewModel.dismissReminder(it.session, it.svrTime) }
        viewModel.reminders.observe(owner) { reminders ->
            reminderManager.setItems(reminders.mapNotNull { info ->
                reminderManager.buildMessageItem(info.session, info.msgId)?.let { ReminderMessageItem(info, it) }
            })
            setTopLoading(false)
            setBottomLoading(false)
            if (reminders.isNotEmpty() && isResumed()) {
                viewModel.loadMore()
            }
        }
        viewModel.keys.observe(owner) { removed ->
            reminderManager.setItems(reminderManager.rows.filter { row ->
                removed.none { it.session == row.reminderInfo.session && it.svrTime == row.reminderInfo.svrTime }
            })
        }
        viewModel.count.observe(owner) {
            setTopLoading(false)
            setBottomLoading(false)
        }
    }

    fun removeObservers() {
        val owner = owner ?: return
        viewModel.reminders.removeObservers(owner)
        viewModel.keys.removeObservers(owner)
        viewModel.count.removeObservers(owner)
        this.owner = null
    }
}
