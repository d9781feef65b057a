/*
 * Builds the team chat's Starred tab page: the tab key names it, and only CLStarredFragment's
 * class name yields a fragment.
 */
package us.zoom.proguard

import android.os.Bundle
import androidx.fragment.app.Fragment
import us.zoom.zimmsg.teamchat.chatlist.starred.CLStarredFragment
import us.zoom.zimmsg.teamchat.pager.SubpageFactory
import us.zoom.zimmsg.teamchat.tab.def.MMCLTabItemDef

/** Builds the team chat's Starred tab page (CLStarredFragment). */
class StarredSubpageFactory : SubpageFactory {
    override val name: String
        get() = MMCLTabItemDef.STARRED.tabKey()

    /**
     * The provider ignores its argument.
     */
    override val classNameProvider: Function1<Any?, String>
        get() = { CLStarredFragment::class.java.name }

    /**
     * Any other class name, or null, returns null.
     */
    override fun instantiateFragment(className: String?, args: Bundle?): Fragment? =
        if (className == CLStarredFragment::class.java.name) CLStarredFragment() else null
}
