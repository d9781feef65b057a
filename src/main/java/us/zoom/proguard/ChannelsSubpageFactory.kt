/*
 * Supplies the team chat pager with the Channels tab: its key, the class name of its page, and the
 * page itself, built only when asked for by that exact class name.
 */
package us.zoom.proguard

import android.os.Bundle
import androidx.fragment.app.Fragment
import us.zoom.zimmsg.teamchat.chatlist.channels.CLChannelsFragment
import us.zoom.zimmsg.teamchat.pager.SubpageFactory
import us.zoom.zimmsg.teamchat.tab.def.MMCLTabItemDef

/** Builds the team chat's Channels tab page (CLChannelsFragment). */
class ChannelsSubpageFactory : SubpageFactory {
    override val name: String
        get() = MMCLTabItemDef.CHANNELS.tabKey()

    override val classNameProvider: Function1<Any?, String>
        get() = { CLChannelsFragment::class.java.name }

    /**
     * Any other class name, or null, gives null.
     */
    override fun instantiateFragment(className: String?, args: Bundle?): Fragment? =
        if (className == CLChannelsFragment::class.java.name) CLChannelsFragment() else null
}
