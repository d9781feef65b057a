/*
 * Gives the team chat pager its DMs page. The page key comes from the DIRECTION_MESSAGES tab
 * definition, and the class name provider returns the CLDMsFragment class name for any argument.
 */
package us.zoom.proguard

import android.os.Bundle
import androidx.fragment.app.Fragment
import us.zoom.zimmsg.teamchat.chatlist.dm.CLDMsFragment
import us.zoom.zimmsg.teamchat.pager.SubpageFactory
import us.zoom.zimmsg.teamchat.tab.def.MMCLTabItemDef

/** Builds the team chat's DMs tab page (CLDMsFragment). */
class DmsSubpageFactory : SubpageFactory {
    override val name: String
        get() = MMCLTabItemDef.DIRECTION_MESSAGES.tabKey()

    override val classNameProvider: Function1<Any?, String>
        get() = { CLDMsFragment::class.java.name }

    /**
     * Only that exact class name builds a fragment, and args are not passed on to it. Any other
     * name gives null.
     */
    override fun instantiateFragment(className: String?, args: Bundle?): Fragment? =
        if (className == CLDMsFragment::class.java.name) CLDMsFragment() else null
}
