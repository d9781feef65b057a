/*
 * Registers the team chat's Apps tab with the pager: the tab key is the page's name, the
 * class-name provider always yields CLAppsFragment's name, and instantiateFragment builds a fresh
 * CLAppsFragment only when asked for that name.
 */
package us.zoom.proguard

import android.os.Bundle
import androidx.fragment.app.Fragment
import us.zoom.zimmsg.teamchat.chatlist.app.CLAppsFragment
import us.zoom.zimmsg.teamchat.pager.SubpageFactory
import us.zoom.zimmsg.teamchat.tab.def.MMCLTabItemDef

/** Builds the team chat's Apps tab page (CLAppsFragment). */
class AppsSubpageFactory : SubpageFactory {
    override val name: String
        get() = MMCLTabItemDef.APPS.tabKey()

    override val classNameProvider: Function1<Any?, String>
        get() = { CLAppsFragment::class.java.name }

    /**
     * Any other class name gives null, and args are not passed on.
     */
    override fun instantiateFragment(className: String?, args: Bundle?): Fragment? =
        if (className == CLAppsFragment::class.java.name) CLAppsFragment() else null
}
