package us.zoom.proguard

import android.os.Bundle
import androidx.fragment.app.Fragment
import us.zoom.zimmsg.module.ZoomMessengerHolder
import us.zoom.zimmsg.teamchat.reminders.IMReactiveReminderContainerFragment
import us.zoom.zimmsg.teamchat.reminders.IMReminderContainerFragment
import us.zoom.zimmsg.teamchat.pager.SubpageFactory
import us.zoom.zimmsg.teamchat.tab.def.MMCLTabItemDef

/**
 * Builds the team chat's Reminders tab page: IMReactiveReminderContainerFragment, whose reminder view the core's
 * reminder module keeps for the filter picked; IMReminderContainerFragment (the core's reminders, filtered here)
 * where the core offers no reminder module.
 */
class RemindersSubpageFactory : SubpageFactory {
    override val name: String
        get() = MMCLTabItemDef.REMINDERS.tabKey()

    override val classNameProvider: Function1<Any?, String>
        get() = {
            if ((ZoomMessengerHolder.getInstance().zoomMessenger?.GetReminderModuleHandle() ?: 0L) != 0L) {
                IMReactiveReminderContainerFragment::class.java.name
            } else {
                IMReminderContainerFragment::class.java.name
            }
        }

    override fun instantiateFragment(className: String?, args: Bundle?): Fragment? = when (className) {
        IMReactiveReminderContainerFragment::class.java.name -> IMReactiveReminderContainerFragment()
        IMReminderContainerFragment::class.java.name -> IMReminderContainerFragment()
        else -> null
    }
}
