/*
 * Registers the team chat's More tab with its pager: the tab key names it, the class name provider
 * always answers MoreTabListFragment, and only that class is built.
 */
package us.zoom.proguard

import android.os.Bundle
import androidx.fragment.app.Fragment
import us.zoom.zimmsg.teamchat.more.MoreTabListFragment
import us.zoom.zimmsg.teamchat.pager.SubpageFactory
import us.zoom.zimmsg.teamchat.tab.def.MMCLTabItemDef

/** Builds the team chat's More tab page (MoreTabListFragment). */
class MoreSubpageFactory : SubpageFactory {
    override val name: String
        get() = MMCLTabItemDef.MORE.tabKey()

    override val classNameProvider: Function1<Any?, String>
        get() = { MoreTabListFragment::class.java.name }

    /**
     * Any other class name, or a null one, yields null.
     */
    override fun instantiateFragment(className: String?, args: Bundle?): Fragment? =
        if (className == MoreTabListFragment::class.java.name) MoreTabListFragment() else null
}
