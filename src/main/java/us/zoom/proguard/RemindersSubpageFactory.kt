package us.zoom.proguard

import android.os.Bundle
import androidx.fragment.app.Fragment
import us.zoom.zimmsg.teamchat.reminders.IMReactiveReminderContainerFragment
import us.zoom.zimmsg.teamchat.pager.SubpageFactory
import us.zoom.zimmsg.teamchat.tab.def.MMCLTabItemDef

/** Builds the team chat's Reminders tab page (IMReactiveReminderContainerFragment). */
class RemindersSubpageFactory : SubpageFactory {
    override val name: String
        get() = MMCLTabItemDef.REMINDERS.tabKey()

    override val classNameProvider: Function1<Any?, String>
        get() = { IMReactiveReminderContainerFragment::class.java.name }

    override fun instantiateFragment(className: String?, args: Bundle?): Fragment? =
        if (className == IMReactiveReminderContainerFragment::class.java.name) IMReactiveReminderContainerFragment() else null
}
