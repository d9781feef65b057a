/*
 * Registers one pager tab: the tab's key names it, and the factory builds its fragment only when
 * asked for the exact class name that its provider reports.
 */
package us.zoom.proguard

import android.os.Bundle
import androidx.fragment.app.Fragment
import us.zoom.zimmsg.teamchat.sent.MMRecentSentMessagesFragment
import us.zoom.zimmsg.teamchat.pager.SubpageFactory
import us.zoom.zimmsg.teamchat.tab.def.MMCLTabItemDef

/** Builds the team chat's Sent tab page (MMRecentSentMessagesFragment). */
class SentSubpageFactory : SubpageFactory {
    override val name: String
        get() = MMCLTabItemDef.SENT.tabKey()

    /**
     * The lambda ignores its argument and returns the same name on every call.
     */
    override val classNameProvider: Function1<Any?, String>
        get() = { MMRecentSentMessagesFragment::class.java.name }

    /**
     * Any other class name gives null, and args is never read.
     */
    override fun instantiateFragment(className: String?, args: Bundle?): Fragment? =
        if (className == MMRecentSentMessagesFragment::class.java.name) MMRecentSentMessagesFragment() else null
}
